/*
 * Shows the .jpg and .png files from a downloaded-status folder under the public Pictures
 * directory in a three-column grid. onCreate binds the views, reads the "where" extra and calls
 * fatchImage. That method sorts the folder's entries into list and videoList, then passes list to
 * addThemToView, which builds an ImageAdapterVideo over it. An item-count callback toggles the
 * reletive empty-state view from the size of list. Back navigation opens MenuScreen and finishes
 * this screen.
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norrerio.WhatsAppStatus.Adpter.ImageAdapterVideo;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadedStaus extends AppCompatActivity {

    ImageView back;
    private Context context;
    ImageView delete;
    RecyclerView recyclerView;
    ImageView photo;
    AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Paths of .jpg and .png files from the last scan; only this list is given to the adapter.
     */
    ArrayList<String> list =new ArrayList<>();
    ArrayList<String> videoList =new ArrayList<>();
    ArrayList<String> list1 =new ArrayList<>();
    ArrayList<String> filePaths = new ArrayList<>();
    RelativeLayout reletive;
    ImageAdapterVideo imageAdapter;

    String typeofImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_staus);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerView = findViewById(R.id.recyclerview);
        reletive=findViewById(R.id.reletive);
        context = this;
        back = findViewById(R.id.back);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "7");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ListofStatusPhoto");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Click");

        typeofImage = getIntent().getStringExtra("where");

        // The back arrow runs onBackPressed, so it opens MenuScreen and finishes; the transition
        // pair is then set again.
        back.setOnClickListener(new View.OnClickListener() {
            @Override @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
            }
        });

        fatchImage();

    }

    public void fatchImage(){

        // The folder name is joined to the Pictures path with no separator, so
        // /storage/emulated/0/Pictures gives /storage/emulated/0/PicturesDownloadedStatus.
        File dir2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "DownloadedStatus");
        // If that path is not a directory, nothing is listed and no adapter is set.
        if (dir2.isDirectory())
        {
            String[] children = dir2.list();
            int filesCount = children.length;
            if (list.size() > 0){
                Log.e("listsizebefore",String.valueOf(list.size()));
                list.clear();
                Log.e("listsizeafter",String.valueOf(list.size()));
            }
            for (int i = 0; i < filesCount; i++)
            {
                String path = new File(dir2, children[i]).getPath();
                // Substring tests on the whole path run in order: a name holding mp4 goes to
                // videoList even if it also holds jpg, and names with none of the three are
                // skipped.
                if (path.contains("mp4")){
                    videoList.add(path);
                }else if (path.contains("jpg")||path.contains("png")){
                    list.add(path);
                }
            }
            addThemToView(list,docPaths);
        }
    }
    /**
     * Adds both argument lists to filePaths, then, if the grid exists, sets a vertical three-span
     * staggered layout and a new adapter built on the list field.
     */
    void addThemToView(ArrayList<String> imagePaths, ArrayList<String> docPaths) {
        if (imagePaths != null) {
            filePaths.addAll(imagePaths);
        }

        if (docPaths != null) {
            filePaths.addAll(docPaths);
        }

        if (recyclerView != null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            imageAdapter = new ImageAdapterVideo(this,list,typeofImage,this, new OnItemCountListener() {
                @Override
                public void onItemCount() {
                    // Reads list at call time: zero paths shows the empty-state view, and one or
                    // more hides it.
                    if (list.size() > 0) {
                        Log.e("paath if:", String.valueOf(list.size()));
                        reletive.setVisibility(View.GONE);
                    } else {

                        Log.e("paath else:", String.valueOf(list.size()));
                        reletive.setVisibility(View.VISIBLE);
                    }
                }
            });
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }



    /**
     * Opens MenuScreen as a new activity and finishes this one, instead of returning to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent itn = new Intent(DownloadedStaus.this, MenuScreen.class);
        startActivity(itn);
        finish();
        overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
    }
}
