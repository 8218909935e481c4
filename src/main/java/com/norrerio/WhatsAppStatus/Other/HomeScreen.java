/*
 * Serves as a menu screen with two tappable areas, one opening the image activity and the other
 * the video activity, both using the same slide-in transition.
 */
package com.norrerio.WhatsAppStatus.Other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrerio.WhatsAppStatus.Activity.ImageViewActivity;
import com.norrerio.WhatsAppStatus.Activity.VideoViewActivity;
import com.norrerio.WhatsAppStatus.R;

public class HomeScreen extends AppCompatActivity {
RelativeLayout photo,Video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views
        // and return null.
        setContentView(R.layout.activity_home_screen);

        photo = findViewById(R.id.photo);
        Video = findViewById(R.id.Video);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itn = new Intent(HomeScreen.this, ImageViewActivity.class);
                startActivity(itn);
                // Called right after startActivity so these enter and exit animations replace the
                // default transition for this launch.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        Video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itn = new Intent(HomeScreen.this, VideoViewActivity.class);
                startActivity(itn);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }
}
