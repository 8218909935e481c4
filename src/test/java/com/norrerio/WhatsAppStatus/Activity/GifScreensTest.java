/*
 * Walks the GIF grid through its pager, then to sharing and back. The status folder also holds a
 * picture and a video, so the grid's count of one shows that only the GIF is listed.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.norrerio.WhatsAppStatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import pl.droidsonroids.gif.GifDrawable;

import static com.norrerio.WhatsAppStatus.Activity.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The GIFs, their pager and its share. */
@RunWith(RobolectricTestRunner.class)
public class GifScreensTest {
    @Test
    public void animationOpensPagerWhoseShareCopiesAndSendsIt() throws Exception {
        put(statuses(), "y.jpg", "z.mp4");
        putGif("x.gif");
        GifActivity gifs = start(GifActivity.class, null);
        assertEquals(1, grid(gifs).getAdapter().getItemCount());
        View tile = tile(gifs, 0, R.id.gifImage);
        assertEquals(View.VISIBLE, tile.getVisibility());
        // The tile shows a GifDrawable decoded from the one-pixel GIF that putGif wrote.
        assertTrue(((ImageView) tile).getDrawable() instanceof GifDrawable);

        tile.performClick();
        Intent tapped = next(gifs);
        assertEquals(ImageSliderActivityGif.class.getName(), tapped.getComponent().getClassName());
        // Tapping a tile finishes the grid as it opens the pager.
        assertTrue(gifs.isFinishing());
        ImageSliderActivityGif pager = start(ImageSliderActivityGif.class, tapped);
        currentPage(pager.viewPager).findViewById(R.id.shareImage).performClick();
        // The pictures folder path is joined to "Photo" with no separator, so the copy lands in a
        // sibling folder whose name ends in Photo.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "Photo", "x.gif");
        assertArrayEquals(GIF, Files.readAllBytes(copy.toPath()));
        Intent share = next(pager);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share sends the copy's file URI directly, with no chooser wrapped round it.
        assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));

        pager.onBackPressed();
        // Back from the pager starts the grid screen again.
        assertEquals(GifActivity.class.getName(), next(pager).getComponent().getClassName());
    }
}
