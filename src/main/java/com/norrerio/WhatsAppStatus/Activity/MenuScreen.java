/*
 * Launcher menu whose four buttons each start one screen through open, which puts a "where" extra
 * on the intent and then plays a slide-in transition. The status and GIF entries pass null, and
 * the two saved entries pass "download".
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.norrerio.WhatsAppStatus.Other.HomeScreen;
import com.norrerio.WhatsAppStatus.R;

/**
 * Launcher menu: opens the status screen, the GIFs and the saved pictures and videos.
 */
public class MenuScreen extends AppCompatActivity {
/**
 * Bound in onCreate once the layout is set; they stay null until then.
 */
Button status,gif,savedPictures,savedVideos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, or findViewById finds no views and setting the
        // listeners fails.
        setContentView(R.layout.activity_menu_screen);

        status = findViewById(R.id.status);
        gif = findViewById(R.id.gif);
        savedPictures = findViewById(R.id.savedPictures);
        savedVideos = findViewById(R.id.savedVideos);

        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(HomeScreen.class, null);
            }
        });
        gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(GifActivity.class, null);
            }
        });
        // The saved screens hand "download" on, so their pagers and players offer no save.
        savedPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(DownloadedStaus.class, "download");
            }
        });
        savedVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(DownLoadedVideoStatus.class, "download");
            }
        });
    }

    /**
     * A null where still puts the key, and getStringExtra on it returns null, the same as an
     * absent extra.
     */
    private void open(Class<?> screen, String where) {
        Intent itn = new Intent(MenuScreen.this, screen);
        itn.putExtra("where", where);
        startActivity(itn);
        // The transition applies to the activity just started, so this call has to follow
        // startActivity.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
