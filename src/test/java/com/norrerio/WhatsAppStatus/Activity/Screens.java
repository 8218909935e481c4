package com.norrerio.WhatsAppStatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrerio.WhatsAppStatus.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The folders, files and views that the screen tests share. Test names stay clear of gif, mp4, jpg
 * and png: the screens look for those anywhere in a path, and Robolectric's folders bear the name.
 */
final class Screens {
    private Screens() {
    }

    static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    static File savedPictures() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "DownloadedStatus");
    }

    static File savedVideos() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "DownloadedStatus");
    }

    /** Writes files of the given names into dir, each holding its own name. */
    static void put(File dir, String... names) throws IOException {
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes("UTF-8"));
            }
        }
    }

    /** A whole GIF of one transparent pixel. */
    static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, -1, -1, -1, 0, 0, 0,
            '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    static File putGif(String name) throws IOException {
        File gif = new File(statuses(), name);
        statuses().mkdirs();
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write(GIF);
        }
        return gif;
    }

    /** The paths of the named files, in the order the folder lists them. */
    static List<String> listed(File dir, String... names) {
        List<String> paths = new ArrayList<>();
        for (String child : dir.list()) {
            if (Arrays.asList(names).contains(child)) {
                paths.add(new File(dir, child).getPath());
            }
        }
        return paths;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    static View tile(Activity activity, int position, int view) {
        return grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The pager's page in view: the one laid out where the pager has scrolled to. */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }
}
