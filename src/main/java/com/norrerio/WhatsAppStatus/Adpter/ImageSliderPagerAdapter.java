/*
 * Pages through image files in a ViewPager, one page per path, decoding each existing file into a
 * bitmap. Each page's share button opens a chooser for a file URI of that image. Its download
 * button copies the file into a folder under public Pictures, and the button is hidden when
 * typeofImage equals "download" or "upc" in any case. instantiateItem overwrites the delete,
 * imgFile and imgFileString fields each time it builds a page. Because ViewPager builds
 * neighbouring pages ahead, those fields may refer to a page next to the visible one.
 */
package com.norrerio.WhatsAppStatus.Adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ImageSliderPagerAdapter extends PagerAdapter {
    //Context
    Context context;
    //Intent
    Intent share;
    //Image
    ImageView delete;
    //Array List
    ArrayList<String> list;
    //Layout Inflater
    LayoutInflater layoutInflater;
    File imgFile;
    String imgFileString;
    String lastFilePath;
    //Boolean
    boolean count;
    //String
    String typeofImage;
    //Int
    int posi = 0;
    Bundle bundle;

    /**
     * Keeps the caller's list reference, so removeItem also shortens the caller's list.
     */
    public ImageSliderPagerAdapter(Context context, ArrayList<String> list, String typeofImage, int posi) {
        this.posi = posi;
        count = true;
        share = new Intent(Intent.ACTION_SEND);
        this.typeofImage = typeofImage;
        this.context = context;
        this.list = list;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = layoutInflater.inflate(R.layout.item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        FloatingActionButton shareImage = itemView.findViewById(R.id.shareImage);
        FloatingActionButton downloadstatus = itemView.findViewById(R.id.downloadstatus);
        delete = itemView.findViewById(R.id.delete);
        this.imgFile = new File(this.list.get(position));
        this.imgFileString = this.imgFile.toString();
        // The double negation reduces to: typeofImage is non-null and equals "download" ignoring
        // case.
        if (!(this.typeofImage == null || !this.typeofImage.equalsIgnoreCase("download"))) {
            downloadstatus.setVisibility(View.GONE);
        }
        if (this.typeofImage != null && this.typeofImage.equalsIgnoreCase("upc")) {
            downloadstatus.setVisibility(View.GONE);
        }
        if (this.imgFile.exists()) {
            // The whole file is decoded at full size; a missing file leaves the page without an
            // image.
            imageView.setImageBitmap(BitmapFactory.decodeFile(this.imgFile.getAbsolutePath()));
        }
        container.addView(itemView);
        shareImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The path is read when the button is clicked, using the position captured when
                // the page was built.
                File imgFile = new File(list.get(position));
                sharetwo(imgFile);
            }
        });
        downloadstatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File imgFile = new File(list.get(position));
                share(imgFile);
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                return true;
            }
        });
        return itemView;
    }

    public void share(File src) {
        try {
            // The folder name is joined without a separator, so "/storage/emulated/0/Pictures"
            // becomes "/storage/emulated/0/PicturesDownloadedStatus".
            File createDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "DownloadedStatus");
            if (!createDir.exists()) {
                // mkdir creates only this last level; its parent must already exist.
                createDir.mkdir();
            }
            // The copy keeps the source name, so saving the same file twice overwrites the earlier
            // copy.
            File destination = new File(createDir, src.getName());
            if (src.exists()) {
                // try-with-resources closes both channels even if the transfer fails; the copy
                // starts at offset 0 and covers the source's full size.
                try (FileChannel srcChannel = new FileInputStream(src).getChannel();
                     FileChannel dst = new FileOutputStream(destination).getChannel()) {
                    dst.transferFrom(srcChannel, 0, srcChannel.size());
                }
                Toast.makeText(context, "Image Is Successfully Saved", Toast.LENGTH_LONG).show();
                // This "Photo" path is also joined without a separator, and the loop leaves
                // lastFilePath at whichever entry dir.list returns last.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "Photo");
                if (dir.isDirectory()) {
                    String[] list = dir.list();
                    int length = list.length;
                    for (int i = 0; i < length; i++) {
                        this.lastFilePath = new File(dir, list[i]).getPath();
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so the user sees no message when the copy fails.
            System.out.println("Error :" + e.getMessage());
        }
    }

    public void sharetwo(File file) {
        Log.e("path", file + "nfk");
        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");
        // createChooser makes the system show the app picker on every share.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.context.startActivity(Intent.createChooser(share, "Share image File"));

    }



    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the root of R.layout.item is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    public void removeItem(int position, String path) {
        File file = new File(path);
        // The result of the delete is ignored; the page leaves the list either way.
        file.delete();
        this.list.remove(position);
        // Only the page count is refreshed, because getItemPosition is not overridden and pages
        // already built keep their views.
        notifyDataSetChanged();
        // Hides the delete icon of the most recently built page, not necessarily the one on
        // screen.
        this.delete.setVisibility(View.GONE);

    }
}
