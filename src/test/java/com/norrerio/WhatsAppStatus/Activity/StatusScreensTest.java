/*
 * Covers the status picture and video screens, the image pager opened on the status, saved and UPC
 * folders, the slide page turn and the video player. The picture grid and the pager filter the
 * status folder alike, so a tapped position picks the same file in both. The player's save writes
 * to the folder the saved video screen lists.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.norrerio.WhatsAppStatus.Other.HomeScreen;
import com.norrerio.WhatsAppStatus.Other.SlideAnimation;
import com.norrerio.WhatsAppStatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static com.norrerio.WhatsAppStatus.Activity.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The status pictures and videos, their pager and their player. */
@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {

    @Test
    public void homeTilesOpenStatusPicturesAndVideos() {
        // The home screen's photo and Video tiles open the picture and video grids.
        HomeScreen home = start(HomeScreen.class, null);
        home.findViewById(R.id.photo).performClick();
        assertEquals(ImageViewActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.Video).performClick();
        assertEquals(VideoViewActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void statusPictureOpensPagerAtTheTappedPicture() throws Exception {
        // d.txt and c.mp4 check that only jpg and png names reach the picture grid.
        put(statuses(), "a.jpg", "b.png", "c.mp4", "d.txt");
        ImageViewActivity pictures = start(ImageViewActivity.class, null);
        assertEquals(listed(statuses(), "a.jpg", "b.png"), pictures.list);
        assertEquals(2, grid(pictures).getAdapter().getItemCount());

        tile(pictures, 1, R.id.iv_photo).performClick();
        Intent tapped = next(pictures);
        assertEquals(1, tapped.getIntExtra("position", -1));
        ImageSliderActivity pager = start(ImageSliderActivity.class, tapped);
        // Holds because the pager filters the folder as the grid does, so index 1 names the same
        // file in both.
        assertEquals(pictures.list.get(1), pager.list.get(pager.viewPager.getCurrentItem()));

        // The back button only finishes; no other screen is started.
        pictures.findViewById(R.id.back).performClick();
        assertTrue(pictures.isFinishing());
        assertNull(next(pictures));
    }

    @Test
    public void pagerSavesAndSharesTheShownPicture() throws Exception {
        put(statuses(), "a.jpg", "b.png");
        String shown = listed(statuses(), "a.jpg", "b.png").get(1);
        // With no where extra, the pager lists the status folder.
        ImageSliderActivity pager = start(ImageSliderActivity.class, new Intent().putExtra("position", 1));
        View page = currentPage(pager.viewPager);

        page.findViewById(R.id.downloadstatus).performClick();
        // The saved copy keeps the status file's name and bytes.
        File saved = new File(savedPictures(), new File(shown).getName());
        assertArrayEquals(Files.readAllBytes(new File(shown).toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Image Is Successfully Saved", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.shareImage).performClick();
        Intent chooser = next(pager);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file://" + shown), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedAndUpcPicturesPageTheirFoldersWithoutSave() throws Exception {
        put(statuses(), "a.jpg");
        put(savedPictures(), "s.jpg");
        // The status folder's parent is WhatsApp/Media, so u.jpg goes into its WhatsApp Images
        // folder, which is what the UPC pager lists.
        put(new File(statuses().getParent(), "WhatsApp Images"), "u.jpg");
        for (String[] where : new String[][] {{"download", "s.jpg"}, {"UPC", "u.jpg"}}) {
            ImageSliderActivity pager = start(ImageSliderActivity.class, new Intent().putExtra("where", where[0]));
            assertEquals(1, pager.list.size());
            assertEquals(where[1], new File(pager.list.get(0)).getName());
            // Both folders open with the save button hidden on the page.
            assertEquals(View.GONE, currentPage(pager.viewPager).findViewById(R.id.downloadstatus).getVisibility());
        }
    }

    @Test
    public void pageTurnSlidesTheLeftPageOverTheWaitingRightOne() {
        // Worked numbers: the page is 200 wide, so position 0.25 gives translation -200 × 0.25 =
        // -50 and alpha 1 - 0.25 = 0.75. Position -0.25 falls outside (0, 1) and resets both
        // values to 0 and 1.
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 200, 100);
        new SlideAnimation().transformPage(page, 0.25f);
        assertEquals(-50f, page.getTranslationX(), 0f);
        assertEquals(0.75f, page.getAlpha(), 0f);
        new SlideAnimation().transformPage(page, -0.25f);
        assertEquals(0f, page.getTranslationX(), 0f);
        assertEquals(1f, page.getAlpha(), 0f);
    }

    @Test
    public void statusVideoOpensThePlayer() throws Exception {
        put(statuses(), "a.jpg", "c.mp4", "e.mp4");
        VideoViewActivity videos = start(VideoViewActivity.class, null);
        assertEquals(listed(statuses(), "c.mp4", "e.mp4"), videos.list);

        tile(videos, 1, R.id.video).performClick();
        Intent tapped = next(videos);
        assertEquals(VideoActivitytwo.class.getName(), tapped.getComponent().getClassName());
        assertEquals(videos.list.get(1), tapped.getStringExtra("PATH"));
        // The status video grid passes no where extra, so the player keeps its save button.
        assertNull(tapped.getStringExtra("where"));
    }

    @Test
    public void playerPlaysAndSavesACopyThatSavedVideosLists() throws Exception {
        put(statuses(), "c.mp4");
        String path = new File(statuses(), "c.mp4").getPath();
        VideoActivitytwo player = start(VideoActivitytwo.class, new Intent().putExtra("PATH", path));
        // Robolectric's VideoView shadow records the path the player set.
        assertEquals(path, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());

        player.findViewById(R.id.downloadstatus).performClick();
        File saved = new File(savedVideos(), "c.mp4");
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(saved.toPath()));
        // The saved video screen lists exactly the copy, showing that the player saves into the
        // folder that screen reads.
        DownLoadedVideoStatus savedVideos = start(DownLoadedVideoStatus.class, new Intent().putExtra("where", "download"));
        assertEquals(Collections.singletonList(saved.getPath()), savedVideos.list);

        VideoActivitytwo again = start(VideoActivitytwo.class,
                new Intent().putExtra("PATH", saved.getPath()).putExtra("where", "download"));
        // Opened with where set to "download", the player hides its save button.
        assertEquals(View.GONE, again.findViewById(R.id.downloadstatus).getVisibility());
    }
}
