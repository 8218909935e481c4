/*
 * Shows the GIF files from the hidden WhatsApp/Media/.Statuses folder in a three-column staggered
 * grid. onCreate binds the views and scans the folder, sorting each entry into videoList, gifList
 * or list. It then calls addThemToView, which builds a GifAdpter along with an item-count callback
 * that toggles the reletive empty-state view. Back navigation opens MenuScreen and finishes this
 * screen.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.norrerio.WhatsAppStatus.Adpter.GifAdpter;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

public class GifActivity extends AppCompatActivity {

    ImageView back;
    private Context context;
    ImageView delete;
    RecyclerView recyclerView;
    ImageView photo;
    AdView mAdView;
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> docPaths = new ArrayList<>();
    ArrayList<String> list =new ArrayList<>();
    ArrayList<String> videoList =new ArrayList<>();
    ArrayList<String> gifList =new ArrayList<>();
    ArrayList<String> filePaths = new ArrayList<>();
    RelativeLayout reletive;
    GifAdpter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);

        recyclerView = findViewById(R.id.recyclerview);
        reletive=findViewById(R.id.reletive);
        context = this;
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
            }
        });

        // Statuses are read from the .Statuses folder under WhatsApp/Media on the external storage
        // root.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + ("/WhatsApp/Media");
        // The extra slash gives .../WhatsApp/Media//, which java.io.File normalizes, so dir1 is
        // the Media folder itself.
        File dir1 = new File(path + "/" + File.separator);
        File dir = new File(dir1, ".Statuses");
        // With no .Statuses folder, no adapter is set and reletive is left as the layout defines
        // it.
        if(dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                int filesCount = children.length;
                for (int i = 0; i < filesCount; i++)
                {
                    String path1 = new File(dir, children[i]).getPath();
                    // The tests run in order on the whole path: mp4 first, then gif, and every
                    // other name falls into list. A name containing both mp4 and gif counts as
                    // video.
                    if (path1.contains("mp4")){
                        videoList.add(path1);
                    }else if (path1.contains("gif")){
                        gifList.add(path1);
                    }else {
                        list.add(path1);
                    }
                }

            }
            Log.e("listsize",String.valueOf(gifList.size()));
            Log.e("videoList",String.valueOf(videoList.size()));
                // Only gifList, the GIFs, reaches the grid. The other lists are filled but not
                // shown.
                addThemToView(gifList,docPaths);

        }
    }




    /**
     * Adds both argument lists to filePaths and, if the grid exists, sets a vertical three-span
     * staggered layout and a new GifAdpter.
     */
    private void addThemToView(ArrayList<String> imagePaths, ArrayList<String> docPaths) {
        if (imagePaths != null) {
            filePaths.addAll(imagePaths);
        }

        if (docPaths != null) {
            filePaths.addAll(docPaths);
        }

        if (recyclerView != null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            // This gap strategy lets the layout move items between columns to close gaps left by
            // uneven item heights.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // The same gifList instance is shared with the adapter, and the callback below checks
            // its size.
            imageAdapter = new GifAdpter(this,gifList,this, new OnItemCountListener() {
                @Override
                public void onItemCount() {
                    // With zero GIFs the empty-state view is shown, and with one or more it is
                    // hidden.
                    if (gifList.size() > 0) {
                        Log.e("paath if:", String.valueOf(gifList.size()));
                        reletive.setVisibility(View.GONE);
                    } else {

                        Log.e("paath else:", String.valueOf(gifList.size()));
                        reletive.setVisibility(View.VISIBLE);
                    }
                }
            });
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Opens MenuScreen and finishes this screen instead of popping back.
     */
    @Override
    public void onBackPressed() {
        Intent itn = new Intent(GifActivity.this, MenuScreen.class);
        startActivity(itn);
        finish();
        overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
    }
}
