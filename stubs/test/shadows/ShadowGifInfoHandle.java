package shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native half of android-gif-drawable, whose library is built for Android and
 * cannot load on this JVM: a Robolectric shadow of its GifInfoHandle, registered for every run in
 * robolectric.properties. It skips loading the library, opens a file by reading its GIF header and
 * answers the size from it; Robolectric answers the other natives with their defaults, so the real
 * GifDrawable runs but draws no frames.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final Map<Long, int[]> SIZES = new ConcurrentHashMap<>();
    private static final AtomicLong LAST = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        byte[] header = new byte[10];
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.readFully(header);
        }
        if (header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
            throw new IOException(path + " is not a GIF file");
        }
        long handle = LAST.incrementAndGet();
        // The logical screen's width and height follow the signature, little-endian.
        SIZES.put(handle, new int[] {(header[6] & 0xff) | (header[7] & 0xff) << 8,
                (header[8] & 0xff) | (header[9] & 0xff) << 8});
        return handle;
    }

    @Implementation
    protected static int getWidth(long handle) {
        return SIZES.get(handle)[0];
    }

    @Implementation
    protected static int getHeight(long handle) {
        return SIZES.get(handle)[1];
    }
}
