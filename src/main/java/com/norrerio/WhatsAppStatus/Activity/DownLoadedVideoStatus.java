/*
 * Shows the .mp4 files from a downloaded-status folder under the public Movies directory in a
 * three-column grid, and deletes the ones picked. onCreate binds the views, reads the "where"
 * extra and calls fatchImage. That method scans the folder and passes the video paths to
 * addThemToView, which builds a ForVideoAdpter over the list field. The list field is the shared
 * state: the adapter receives it, the item-count callback reads its size, and deleteData (the
 * DeleteItemInterface callback) removes entries from it.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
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
import com.norrerio.WhatsAppStatus.Adpter.ForVideoAdpter;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

public class DownLoadedVideoStatus extends AppCompatActivity  implements ForVideoAdpter.DeleteItemInterface{

    ImageView back;
    private Context context;
    ImageView delete;
    FloatingActionButton deleteItemData;
    RecyclerView recyclerView;
    ImageView photo;
    AdView mAdView;
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Paths of .mp4 files from the last scan; this one reference goes to the adapter, the
     * item-count callback and deleteData.
     */
    ArrayList<String> list =new ArrayList<>();
    ArrayList<String> imageList =new ArrayList<>();
    ArrayList<String> list1 =new ArrayList<>();
    ArrayList<String> filePaths = new ArrayList<>();
    RelativeLayout reletive;
    ForVideoAdpter imageAdapter;

    private FirebaseAnalytics mFirebaseAnalytics;
    String typeofImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_loaded_video_status);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerView = findViewById(R.id.recyclerview);
        reletive=findViewById(R.id.reletive);
        context = this;
        back = findViewById(R.id.back);
        deleteItemData = findViewById(R.id.deleteItemData);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "7");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ListofStatusPhoto");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Click");

        typeofImage = getIntent().getStringExtra("where");

        // The back arrow runs onBackPressed, so it also opens MenuScreen and finishes; the same
        // transition pair is then requested a second time.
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

        // The folder name is joined to the Movies path with no separator, so a Movies path of
        // /storage/emulated/0/Movies gives /storage/emulated/0/MoviesDownloadedStatus.
        File dir2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + "DownloadedStatus");
        // If that path is not a directory, nothing is listed, no adapter is set and reletive keeps
        // its layout state.
        if (dir2.isDirectory())
        {
            String[] children = dir2.list();
            int filesCount = children.length;
            // Clearing first keeps a repeated call from listing each file twice.
            if (list.size() > 0){
                Log.e("listsizebefore",String.valueOf(list.size()));
                list.clear();
                Log.e("listsizeafter",String.valueOf(list.size()));
            }
            for (int i = 0; i < filesCount; i++)
            {
                String path = new File(dir2, children[i]).getPath();
                // Matching is by substring of the whole path, not by extension: a.mp4 goes to
                // list, and a name holding both mp4 and jpg counts as video because this test runs
                // first.
                if (path.contains("mp4")){
                    list.add(path);
                }else if (path.contains("jpg")||path.contains("png")){
                    imageList.add(path);
                }
            }
            addThemToView(list,docPaths);
        }
    }
    /**
     * Adds both argument lists to filePaths, then gives the grid a vertical three-span staggered
     * layout and a new ForVideoAdpter; the adapter is built on the list field, not on the
     * arguments.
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
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            imageAdapter = new ForVideoAdpter(this,list,typeofImage
                    ,this,this,new OnItemCountListener() {
                @Override
                public void onItemCount() {
                    // Reads list at call time: with zero paths the empty-state view is shown, and
                    // with one or more it is hidden.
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



    @Override
    public void onBackPressed() {
        Intent itn = new Intent(DownLoadedVideoStatus.this, MenuScreen.class);
        startActivity(itn);
        finish();
        overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
    }

    @Override
    public void deleteData(ArrayList<String> path, ArrayList<Integer> position) {
        Log.e("sizeofdata",String.valueOf(path.size()));
        for (int i = 0; i < position.size(); i++) {
            File fdelete = new File(path.get(i));
            fdelete.delete();
            // intValue() selects remove(int index); passing the Integer would call remove(Object)
            // and search the String list for an equal element.
            list.remove(position.get(i).intValue());
        }
        imageAdapter.notifyDataSetChanged();
    }
}
