/*
 * Exercises the saved pictures and saved videos screens, opened with where set to "download". It
 * covers deleting by tick and by long-press dialog on them and on the GIF grid, and which screens
 * show their empty state. Files are written by Screens.put and expected paths come from
 * Screens.listed, so expectations follow the order File.list gives.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrerio.WhatsAppStatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

import static com.norrerio.WhatsAppStatus.Activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The saved pictures and videos, deleting and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SavedScreensTest {
    /**
     * The extra the menu passes for saved screens; it points them at the saved folders rather than
     * the status folder.
     */
    private static final Intent SAVED = new Intent().putExtra("where", "download");

    @Test
    public void savedPictureOpensPagerOnTheSavedFolder() throws Exception {
        // r.mp4 sits in the pictures folder to show that the picture screen skips videos.
        put(savedPictures(), "p.jpg", "q.png", "r.mp4");
        DownloadedStaus saved = start(DownloadedStaus.class, SAVED);
        assertEquals(listed(savedPictures(), "p.jpg", "q.png"), saved.list);

        tile(saved, 1, R.id.iv_photo).performClick();
        Intent tapped = next(saved);
        assertEquals("download", tapped.getStringExtra("where"));
        ImageSliderActivity pager = start(ImageSliderActivity.class, tapped);
        // The pager lists the same folder as the grid and opens at the tapped position, here 1.
        assertEquals(saved.list, pager.list);
        assertEquals(1, pager.viewPager.getCurrentItem());
    }

    @Test
    public void tickingSavedVideosDeletesEachFileAndTileInTurn() throws Exception {
        put(savedVideos(), "v1.mp4", "v2.mp4");
        List<String> videos = listed(savedVideos(), "v1.mp4", "v2.mp4");
        DownLoadedVideoStatus saved = start(DownLoadedVideoStatus.class, SAVED);

        tile(saved, 0, R.id.checkItem).performClick();
        // Drains the main looper so whatever the tap queued has run before the file and list are
        // checked.
        idle();
        assertFalse(new File(videos.get(0)).exists());
        assertTrue(new File(videos.get(1)).exists());
        assertEquals(videos.subList(1, 2), saved.list);
        assertEquals(1, grid(saved).getAdapter().getItemCount());

        // After the first removal, the remaining video has moved up to position 0.
        tile(saved, 0, R.id.checkItem).performClick();
        idle();
        assertFalse(new File(videos.get(1)).exists());
        assertEquals(Collections.emptyList(), saved.list);
    }

    @Test
    public void longPressDialogSkipsOrDeletes() throws Exception {
        put(savedPictures(), "p.jpg", "q.png");
        List<String> pictures = listed(savedPictures(), "p.jpg", "q.png");
        DownloadedStaus saved = start(DownloadedStaus.class, SAVED);

        Dialog dialog = longPress(saved, R.id.iv_photo);
        assertEquals("Delete Photo", ((TextView) dialog.findViewById(R.id.detail1)).getText().toString());
        // Skip closes the dialog and leaves the file in place.
        dialog.findViewById(R.id.skip).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(pictures.get(0)).exists());

        dialog = longPress(saved, R.id.iv_photo);
        // The Save button in this dialog is the one that deletes.
        dialog.findViewById(R.id.Save).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(pictures.get(0)).exists());
        assertEquals(pictures.subList(1, 2), saved.list);
        assertEquals(1, grid(saved).getAdapter().getItemCount());
    }

    @Test
    public void animationAndSavedVideoDialogsDeleteToo() throws Exception {
        putGif("x.gif");
        GifActivity gifs = start(GifActivity.class, null);
        Dialog dialog = longPress(gifs, R.id.gifImage);
        assertEquals("Delete Gif", ((TextView) dialog.findViewById(R.id.detail1)).getText().toString());
        // No idle here: the GIF file and its tile are already gone when the click returns.
        dialog.findViewById(R.id.Save).performClick();
        assertFalse(new File(statuses(), "x.gif").exists());
        assertEquals(0, grid(gifs).getAdapter().getItemCount());

        put(savedVideos(), "v.mp4", "w.mp4");
        List<String> paths = listed(savedVideos(), "v.mp4", "w.mp4");
        DownLoadedVideoStatus videos = start(DownLoadedVideoStatus.class, SAVED);
        dialog = longPress(videos, R.id.video);
        assertEquals("Delete Video", ((TextView) dialog.findViewById(R.id.detail1)).getText().toString());
        dialog.findViewById(R.id.skip).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The tick box stays shown after a skip, and again after a delete.
        assertTrue(tile(videos, 0, R.id.checkItem).isShown());
        dialog = longPress(videos, R.id.video);
        dialog.findViewById(R.id.Save).performClick();
        idle();
        assertFalse(new File(paths.get(0)).exists());
        assertEquals(paths.subList(1, 2), videos.list);
        assertTrue(tile(videos, 0, R.id.checkItem).isShown());
    }

    @Test
    public void emptyStateShowsOnlyWhenTheListIsEmpty() throws Exception {
        // Before any file is written in this test, the GIF grid shows its empty-state view.
        assertEquals(View.VISIBLE, start(GifActivity.class, null).findViewById(R.id.reletive).getVisibility());
        put(statuses(), "c.mp4");
        // A status folder holding only c.mp4 leaves the picture grid empty, so its empty state
        // shows, while the video grid lists c.mp4 and hides it.
        assertEquals(View.VISIBLE, start(ImageViewActivity.class, null).findViewById(R.id.reletive).getVisibility());
        assertEquals(View.GONE, start(VideoViewActivity.class, null).findViewById(R.id.reletive).getVisibility());
    }

    /**
     * Long-presses the given view in the first tile and returns the dialog that opened, failing if
     * it is not showing.
     */
    private static Dialog longPress(Activity screen, int view) {
        tile(screen, 0, view).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
