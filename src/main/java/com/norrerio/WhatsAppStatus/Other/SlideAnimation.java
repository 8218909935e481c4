package com.norrerio.WhatsAppStatus.Other;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page turn for the pagers: the left page slides away over the right one, which waits in place
 * and fades in. The pagers draw pages last to first, so the left page lies on top.
 */
public class SlideAnimation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position > 0 && position < 1) {
            page.setAlpha(1 - position);
            // Cancels the pager's own scroll, so this page stays where it is.
            page.setTranslationX(-page.getWidth() * position);
        } else {
            page.setAlpha(1);
            page.setTranslationX(0);
        }
    }
}
