/*
 * Plays the video file named by the launching intent's "PATH" extra and lets the user copy it into
 * the saved-videos folder. onCreate reads both extras, hides the save button for videos opened
 * from the saved list, starts playback and wires the button to save. save creates the folder if
 * needed, copies the file under its own name, then shows a toast.
 */
package com.norrerio.WhatsAppStatus.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Plays the video in "PATH" and saves a copy of it into the folder DownLoadedVideoStatus lists.
 */
public class VideoActivitytwo extends AppCompatActivity {
    VideoView videoView;
    FloatingActionButton downloadstatus;
    String path;
    String typeofImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_activitytwo);

        videoView = findViewById(R.id.videoView);
        downloadstatus = findViewById(R.id.downloadstatus);
        path = getIntent().getStringExtra("PATH");
        typeofImage = getIntent().getStringExtra("where");
        // A video opened from the saved videos is saved already.
        if (typeofImage != null && typeofImage.equalsIgnoreCase("download")) {
            downloadstatus.setVisibility(View.GONE);
        }
        videoView.setVideoPath(path);
        videoView.start();

        downloadstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(new File(path));
            }
        });
    }

    public void save(File src) {
        try {
            // Built exactly as DownLoadedVideoStatus.fatchImage builds the folder it lists.
            File createDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    + "DownloadedStatus");
            // The Movies path and the folder name are joined with no separator, so a Movies path
            // ending in "Movies" gives a sibling folder ending in "MoviesDownloadedStatus".
            if (!createDir.exists()) {
                createDir.mkdir();
            }
            // Both channels close when the block ends, even if the copy throws; a file of the same
            // name already in the folder is overwritten.
            try (FileChannel srcChannel = new FileInputStream(src).getChannel();
                 FileChannel dst = new FileOutputStream(new File(createDir, src.getName())).getChannel()) {
                dst.transferFrom(srcChannel, 0, srcChannel.size());
            }
            // Reached only after the copy returns, so a failed save shows no toast.
            Toast.makeText(this, "Video Is Successfully Saved", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure goes only to standard output, so the user sees no message.
            System.out.println("Error :" + e.getMessage());
        }
    }
}
