package com.norrerio.WhatsAppStatus.Activity;

/**
 * Shows the status videos in the same grid; a tapped video plays in VideoActivitytwo.
 */
public class VideoViewActivity extends ImageViewActivity {

    @Override
    public void fatchImage() {
        for (String path : statuses()) {
            if (path.contains("mp4")) {
                list.add(path);
            }
        }
        addThemToView(list, docPaths);
    }
}
