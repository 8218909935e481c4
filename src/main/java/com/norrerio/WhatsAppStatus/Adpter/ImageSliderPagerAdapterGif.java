/*
 * Pages through files like the image slider, but shows paths containing "gif" through a
 * GifDrawable in a separate view and other files as bitmaps. Sharing goes through a scratch folder
 * under Pictures. share empties that folder, copies the chosen file into it, and then sharetwo
 * sends a file URI of the copy with ACTION_SEND. instantiateItem also empties the same folder each
 * time a page is built, and both methods write the shared copyPath field.
 */
package com.norrerio.WhatsAppStatus.Adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class ImageSliderPagerAdapterGif extends PagerAdapter {
    Context context;
    ArrayList<String> list;
    LayoutInflater layoutInflater;
    /**
     * Overwritten by every instantiateItem call, so it refers to the last page built.
     */
    File imgFile;
    ImageView delete;
    String imgFileString;
    /**
     * Written by both instantiateItem and share; sharetwo receives whatever value share left in
     * it.
     */
    String copyPath;
    int posi = 0;
    Bundle bundle;

    public ImageSliderPagerAdapterGif(Context context, ArrayList<String> list, int posi) {
        this.posi = posi;
        this.context = context;
        this.list = list;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        final View itemView = this.layoutInflater.inflate(R.layout.itemgif, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        ImageView gifImage = itemView.findViewById(R.id.gifImage);
        FloatingActionButton shareImage = itemView.findViewById(R.id.shareImage);
        delete = itemView.findViewById(R.id.delete);
        this.imgFile = new File(this.list.get(position));
        this.imgFileString = this.imgFile.toString();


        // Substring test on the whole path, not just the extension.
        if (list.get(position).contains("gif")) {
            GifDrawable gifFromPath = null;
            try {
                // Throws IOException when the file cannot be read as a GIF; the bitmap view then
                // stays visible instead.
                gifFromPath = new GifDrawable(list.get(position));
                gifImage.setImageDrawable(gifFromPath);
                gifImage.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


        if (this.imgFile.exists()) {
            // Runs for GIFs as well, where the bitmap view has already been hidden.
            Bitmap myBitmap = BitmapFactory.decodeFile(this.imgFile.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);
        }

        // Clear the temporary share folder
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "Photo");
        // The isDirectory check guards the loop, because File.list returns null for a path that is
        // not a directory.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                copyPath = new File(dir, child).getPath();
                File file = new File(copyPath);
                Log.e("Path", copyPath + "null");
                // Each deletion result is only logged; a failed delete leaves the file in place.
                boolean deleted = file.delete();
                Log.e("list", String.valueOf(deleted) + "null");
            }
        }

        // The page is attached before its listeners are set; ViewPager keys it by the returned
        // view.
        container.addView(itemView);

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File imgFile = new File(list.get(position));
                // The path is read at click time using the position captured when the page was
                // built.
                share(imgFile);
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the root of R.layout.itemgif is a RelativeLayout.
        container.removeView((RelativeLayout) object);

    }

    public void removeItem(int position, String path) {
        File file = new File(path);
        // The result of the delete is ignored; the page leaves the list either way.
        file.delete();
        list.remove(position);
        notifyDataSetChanged();
        // Hides the delete icon of the most recently built page.
        delete.setVisibility(View.GONE);

    }

    public void share(File src) {

        try {
            // Joined without a separator, so the folder is a sibling of Pictures, such as
            // ".../PicturesPhoto", the same folder instantiateItem clears.
            File createDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "Photo");
            if (!createDir.exists()) {
                createDir.mkdir();
            } else {
                // If the path exists but is not a directory, list returns null and the outer catch
                // ends the share.
                String[] children = createDir.list();
                for (int i = 0; i < children.length; i++) {
                    File file = new File(createDir, children[i]);
                    Log.e("Document", String.valueOf(file.delete()));
                }
            }
            // The copy keeps the source file's name.
            File destination = new File(createDir, src.getName());
            if (src.exists()) {
                try (FileChannel srcChannel = new FileInputStream(src).getChannel();
                     FileChannel dst = new FileOutputStream(destination).getChannel()) {
                    dst.transferFrom(srcChannel, 0, srcChannel.size());
                }

                // Same path as createDir, looked up again after the copy.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "Photo");
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    // Leaves copyPath at the last listed entry. That is the new copy only while the
                    // folder holds nothing else. copyPath is shared with instantiateItem.
                    for (String child : children) {
                        copyPath = new File(dir, child).getPath();
                    }

                }
                // If dir is not a directory, copyPath keeps whatever value instantiateItem or an
                // earlier share left in it.
                sharetwo(copyPath);
            }
        } catch (Exception e) {
            System.out.println("Error :" + e.getMessage());
        }

    }

    public void sharetwo(String path) {

        File f = new File(path);
        Log.e("path", path + "nfk");
        Uri uri = Uri.fromFile(f);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
            /*Add the URI*/
        share.putExtra(Intent.EXTRA_STREAM, uri);
            /* Start the share activity.*/
        context.startActivity(share);

    }
}
