/*
 * Pages through status images full screen, starting at the index given in the intent. onCreate
 * reads "position" and "where", then picks one loader by where. "upc" scans
 * WhatsApp/Media/WhatsApp Images, "download" scans the downloaded-status folder under Pictures,
 * and anything else, null included, scans WhatsApp/Media/.Statuses. Each loader puts .jpg and .png
 * paths in list and .mp4 paths in videoList, then calls addThemToView, which pages list through an
 * ImageSliderPagerAdapter. Back returns to the previous screen.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.norrerio.WhatsAppStatus.Adpter.ImageSliderPagerAdapter;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.Other.SlideAnimation;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

public class ImageSliderActivity extends AppCompatActivity {
    ViewPager viewPager;
    ImageSliderPagerAdapter PagerAdapter;
    ImageView back;
    int position;
    ArrayList<String> list =new ArrayList<>();
    ArrayList<String> videoList =new ArrayList<>();
    boolean flag=false;
    ImageView photo;
    private OnItemCountListener mListener;
    String typeofImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);

        viewPager = findViewById(R.id.viewPager);
        // Defaults to 0 when the extra is missing; this index is given to the adapter and is also
        // used as the first page shown.
        position = getIntent().getIntExtra("position", 0);
        flag = true;
        back = findViewById(R.id.back);
        typeofImage = getIntent().getStringExtra("where");
        Log.e("typeofImage",typeofImage+"null");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass directly and skips this class's override; the effect is the
                // same, since the override also calls super and sets the same transition.
                ImageSliderActivity.super.onBackPressed();
                overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
            }
        });

        // where is compared ignoring case, so "UPC" or "Download" also match.
        if( typeofImage!=null&& typeofImage.equalsIgnoreCase("upc")){
            fatchImage2();
        }else  if( typeofImage!=null&& typeofImage.equalsIgnoreCase("download")){
            downloadStatusImage();
        }else {
            fatchImage();
        }

    }

    public void fatchImage(){
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + ("/WhatsApp/Media");
        File dir1 = new File(path + "/" + File.separator);
        File dir = new File(dir1, ".Statuses");
        // If .Statuses is missing, addThemToView is never called and the pager has no adapter.
        if(dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                int filesCount = children.length;
                for (int i = 0; i < filesCount; i++)
                {
                    String path1 = new File(dir, children[i]).getPath();
                    // This is a substring test on the whole path: a name holding mp4 goes to
                    // videoList even if it also holds jpg, and other names are skipped.
                    if (path1.contains("mp4")){
                        videoList.add(path1);
                    }else if (path1.contains("jpg")||path1.contains("png")){
                        list.add(path1);
                    }
                }

            }
            Log.e("listsize",String.valueOf(list.size()));
            Log.e("videoList",String.valueOf(videoList.size()));
            addThemToView();

        }
    }
    public void fatchImage2(){
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + ("/WhatsApp/Media");


        File dir1 = new File(path + "/" + File.separator);
        // Same scan as fatchImage, but over the WhatsApp Images folder.
        File dir = new File(dir1, "WhatsApp Images");
        Log.e("nvnv","vjrbjrbj");
        if(dir.exists()) {


            if (dir.isDirectory()) {
                String[] children = dir.list();
                int filesCount = children.length;
                for (int i = 0; i < filesCount; i++)
                {
                    String path1 = new File(dir, children[i]).getPath();
                    if (path1.contains("mp4")){
                        videoList.add(path1);
                    }else if (path1.contains("jpg")||path1.contains("png")){
                        list.add(path1);
                    }
                }

            }
            Log.e("listsize",String.valueOf(list.size()));
            Log.e("videoList",String.valueOf(videoList.size()));
            addThemToView();

        }
    }
    public void downloadStatusImage()
    {
        // Same folder expression and jpg/png filter as DownloadedStaus.fatchImage; the name is
        // appended to the Pictures path with no separator.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "DownloadedStatus");
        Log.e("nvnv","vjrbjrbj");
        if(dir.exists()) {

            if (dir.isDirectory()) {
                String[] children = dir.list();
                int filesCount = children.length;
                for (int i = 0; i < filesCount; i++)
                {
                    String path1 = new File(dir, children[i]).getPath();
                    if (path1.contains("mp4")){
                        videoList.add(path1);
                    }else if (path1.contains("jpg")||path1.contains("png")){
                        list.add(path1);
                    }
                }

            }
            Log.e("listsize",String.valueOf(list.size()));
            Log.e("videoList",String.valueOf(videoList.size()));
            addThemToView();

        }


    }
    /**
     * Builds a new adapter over list on each call, then jumps to position and applies
     * SlideAnimation; true asks the pager to draw pages from last to first.
     */
    public void addThemToView(){
        PagerAdapter = new ImageSliderPagerAdapter(this, list,typeofImage, position);
        viewPager.setAdapter(PagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setPageTransformer(true, new SlideAnimation());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
    }
}
