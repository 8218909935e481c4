/*
 * Starts the menu from the package's launch intent and checks that each entry opens the right
 * screen with the right "where" extra. Then it checks that back from each non-status screen starts
 * the menu again and finishes.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norrerio.WhatsAppStatus.Other.HomeScreen;
import com.norrerio.WhatsAppStatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the menu, whose entries open the screens that come back to it. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    @Test
    public void launcherOpensMenuAndItsScreensReturnToIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so the assertion below checks that the menu
        // is the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MenuScreen menu = (MenuScreen) Robolectric.buildActivity(MenuScreen.class, launch).setup().get();
        assertEquals(MenuScreen.class.getName(), launch.getComponent().getClassName());

        assertOpens(menu, R.id.status, HomeScreen.class, null);
        assertOpens(menu, R.id.gif, GifActivity.class, null);
        assertOpens(menu, R.id.savedPictures, DownloadedStaus.class, "download");
        assertOpens(menu, R.id.savedVideos, DownLoadedVideoStatus.class, "download");

        // Built with no intent, so these screens run without a where extra.
        for (Class<? extends Activity> screen : Arrays.asList(
                GifActivity.class, DownloadedStaus.class, DownLoadedVideoStatus.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertEquals(MenuScreen.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks only the intent
     * its own click started.
     */
    private static void assertOpens(Activity menu, int entry, Class<?> screen, String where) {
        menu.findViewById(entry).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Null for the status and GIF entries, "download" for the saved ones.
        assertEquals(where, started.getStringExtra("where"));
    }
}
