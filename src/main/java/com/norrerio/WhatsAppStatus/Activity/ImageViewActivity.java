package com.norrerio.WhatsAppStatus.Activity;

import android.os.Environment;

import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the status pictures in the saved pictures' grid. The status folder is filtered as
 * ImageSliderActivity.fatchImage filters it, so a tapped position opens the same picture there.
 */
public class ImageViewActivity extends DownloadedStaus {

    @Override
    public void fatchImage() {
        for (String path : statuses()) {
            if (path.contains("mp4")) {
                videoList.add(path);
            } else if (path.contains("jpg") || path.contains("png")) {
                list.add(path);
            }
        }
        addThemToView(list, docPaths);
    }

    /**
     * The paths in the status folder, in the order File.list gives them; none if it is missing.
     */
    ArrayList<String> statuses() {
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media", ".Statuses");
        if (dir.isDirectory()) {
            for (String child : dir.list()) {
                paths.add(new File(dir, child).getPath());
            }
        }
        return paths;
    }

    // Opened from HomeScreen, so back just closes it.
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
    }
}
