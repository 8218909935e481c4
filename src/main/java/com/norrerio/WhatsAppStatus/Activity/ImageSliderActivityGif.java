/*
 * Pages through the GIFs in WhatsApp/Media/.Statuses full screen, starting at the "position"
 * extra, which defaults to 0. onCreate splits the folder's entries into gifList and list by a
 * substring test. It then hands gifList to an ImageSliderPagerAdapterGif and opens the pager at
 * that index. Both the back arrow and system back open GifActivity afresh and finish this screen.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.norrerio.WhatsAppStatus.Adpter.ImageSliderPagerAdapterGif;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.Other.SlideAnimation;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

public class ImageSliderActivityGif extends AppCompatActivity {
    ViewPager viewPager;
    ImageSliderPagerAdapterGif PagerAdapter;
    ImageView back;
    int position;
    ArrayList<String> list =new ArrayList<>();
    ArrayList<String> gifList =new ArrayList<>();
    boolean flag=false;
    ImageView photo;
    private OnItemCountListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);

        viewPager = findViewById(R.id.viewPager);
        position = getIntent().getIntExtra("position", 0);
        flag = true;

        back = findViewById(R.id.back);
        // Same effect as onBackPressed below.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itn = new Intent(ImageSliderActivityGif.this, GifActivity.class);
                startActivity(itn);
                finish();
                overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
            }
        });

        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + ("/WhatsApp/Media");


        File dir1 = new File(path + "/" + File.separator);
        File dir = new File(dir1, ".Statuses");
        // There is no exists() check here, but isDirectory() is false for a missing path. The loop
        // is then skipped, and the adapter is still set, over an empty gifList.
        if (dir.isDirectory()) {
            String[] children = dir.list();
                for (String aChildren : children) {
                    String path1 = new File(dir, aChildren).getPath();
                    // Substring test on the whole path: any path containing gif, such as a.gif, is
                    // paged.
                    if (path1.contains("gif")){
                        gifList.add(path1);
                    }else {
                        list.add(path1);
                    }
                }

        }
        // Only the GIFs are paged; list holds everything else.
        PagerAdapter = new ImageSliderPagerAdapterGif(this, gifList, position);
        viewPager.setAdapter(PagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setPageTransformer(true, new SlideAnimation());
    }

    @Override
    public void onBackPressed() {
        Intent itn = new Intent(this, GifActivity.class);
        startActivity(itn);
        finish();
        overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
    }
}
