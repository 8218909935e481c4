/*
 * Shows status files from a list of paths as a RecyclerView grid, loading each thumbnail through
 * Glide at a square size. Video paths also get a thumbnail overlay layout that opens a player, and
 * image paths open a slider activity. Binding a row builds that row's delete dialog, and a long
 * press stores the holder's current position in the shared positions field before showing the
 * dialog. Confirming calls removeItem, which deletes the file, drops the path from the list and
 * refreshes the adapter. The constructors keep the caller's list reference, so removals also
 * change the caller's list.
 */
package com.norrerio.WhatsAppStatus.Adpter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrerio.WhatsAppStatus.Activity.ImageSliderActivity;
import com.norrerio.WhatsAppStatus.Activity.VideoActivitytwo;
import com.norrerio.WhatsAppStatus.Activity.VideoViewActivity;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapterVideo extends RecyclerView.Adapter<ImageAdapterVideo.FileViewHolder> {

    //Context
    private final Context context;
    //Array list
    private final ArrayList<String> paths;
    /**
     * Used to build each row's dialog and finished after a video is opened from the image view.
     */
    Activity activity;

    //Boolean
    boolean deleteitem = true;
    //Int
    int positions = 0;
    /**
     * Set only by the first constructor.
     */
    public String str;
    /**
     * Set only by the second constructor and passed on as the "where" extra, so it stays null with
     * the first constructor.
     */
    String nevigate;
    /**
     * Overwritten on every bind with the buttons of the dialog just built; listeners are attached
     * in the same bind, so each dialog keeps its own handlers.
     */
    Button skip, save;
    TextView detail, detail1;
    /**
     * Computed only by the second constructor, so it stays 0 when the first constructor is used.
     */
    private int imageSize;
    Bundle bundle;
    /**
     * Optional; getItemCount checks it for null.
     */
    private OnItemCountListener mListener;

    //Constructer
    public ImageAdapterVideo(Context context, ArrayList<String> paths, String where) {
        this.str = where;
        this.context = context;
        this.paths = paths;
        // The cast throws ClassCastException unless the given context is an Activity.
        this.activity = (Activity) context;

    }
    //Constructer
    public ImageAdapterVideo(Context context, ArrayList<String> paths, String where, Activity activity, OnItemCountListener mListener) {
        this.context = context;
        this.paths = paths;
        this.activity = activity;
        this.nevigate = where;
        this.mListener = mListener;
        // Three columns, so a 1080 px wide display gives 360 px thumbnails.
        setColumnNumber(context, 3);

    }
    //Set Row Column
    private void setColumnNumber(Context context, int columnNum) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // Integer division drops the remainder: 1081 / 3 also gives 360.
        imageSize = widthPixels / columnNum;
    }
    //Position
    public long getItemId(int position) {
        // The id is the position itself, so ids shift after a removal.
        return position;
    }

    public int getItemViewType(int position) {
        // Each position is its own view type, so the recycled-view pool never hands a holder built
        // for one position to another type.
        return position;
    }
   //CreateView
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives correct layout params without attaching; RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout, parent, false);
        return new FileViewHolder(v);

    }
    //BindView
    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position) {

        // Any failure while binding is logged and hides the row's delete icon instead of crashing
        // the list.
        try {
            //Dialog
            final Dialog dialog = new Dialog(activity);
            // Each row has its own dialog, so a long press shows the text of that row's
            // Photo/Video kind.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A new dialog is built on every bind, so rebinding a row replaces the dialog its
            // listeners show.
            dialog.setContentView(R.layout.deletedialoge);
            //Button
            skip = dialog.findViewById(R.id.skip);
            //Button
            save = dialog.findViewById(R.id.Save);
            //TextView
            detail = dialog.findViewById(R.id.detail);
            //TextView
            detail1 = dialog.findViewById(R.id.detail1);
            //Path
            String path = paths.get(position);
            //File
            File f = new File(path);
            System.out.println(path);
            Log.e("Path", path);
            //Set Text
            holder.text.setText(f.getName());
            //If else Condition
            if (paths.get(position).contains("mp4")) {
                holder.VideoView.setVisibility(View.VISIBLE);

                // Glide reads a frame from the video file for the overlay, loading a half-size
                // thumbnail first.
                Glide.with(context)
                        .load(new File(path))
                        .apply(RequestOptions.centerCropTransform()
                                .dontAnimate()
                                .override(imageSize, imageSize))
                        .thumbnail(0.5f)
                        .into(holder.VideoView);
                // Only the video branch changes visibilities; image rows keep the defaults from
                // item_layout.
                holder.video.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.j.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
                detail1.setText("Delete Video");
                detail.setText("This Video will be deleted");
            } else {
                detail1.setText("Delete Photo");
                detail.setText("This Photo will be deleted");
            }
            //Onclick of video layout
            holder.video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   //Intent
                    Intent in = new Intent(context, VideoActivitytwo.class);
                    // Uses the position captured at bind time, not the holder's current position.
                    in.putExtra("PATH", paths.get(position));
                    in.putExtra("where", nevigate);
                    context.startActivity(in);
                }
            });

            //On Long click for delete video
            holder.video.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reads the holder's position at press time and stores it where the dialog's
                    // save button reads it.
                    positions = holder.getPosition();
                    dialog.show();
                    return true;
                }
            });
            //Image on click
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (paths.get(position).contains("mp4")) {
                            Intent in = new Intent(context, VideoViewActivity.class);
                            in.putExtra("PATH", paths.get(position));
                            context.startActivity(in);
                            // The hosting activity is closed after the player is started.
                            activity.finish();
                        } else {
                            Intent in = new Intent(context, ImageSliderActivity.class);
                            // The slider receives the index, not the path.
                            in.putExtra("position", position);
                            in.putExtra("where", nevigate);
                            context.startActivity(in);
                        }
                    } catch (Exception e) {
                        // A failure here, such as an index left stale by a removal, refreshes the
                        // whole list.
                        notifyDataSetChanged();
                        Log.e("Exception", e + "null");
                        holder.delete.setVisibility(View.GONE);
                    }
                }
            });
           //Image on Long click
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    positions = holder.getPosition();
                    dialog.show();
                    return true;
                }
            });
            //Button on click
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //Button on click
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The log uses the bind-time position and path, while the delete below uses
                    // the long-pressed positions value.
                    Log.e("position", String.valueOf(position));
                    Log.e("Path", path);
                    //Delete the long-pressed item
                    removeItem(positions, paths.get(positions));
                    dialog.dismiss();
                }
            });

            // The same file is also loaded into the image view for videos, where that view is
            // hidden.
            Glide.with(context)
                    .load(new File(path))
                    .apply(RequestOptions.centerCropTransform()
                            .dontAnimate()
                            .override(imageSize, imageSize))
                    .thumbnail(0.5f)
                    .into(holder.imageView);
        } catch (Exception e) {
            Log.e("Exception", e + "null");
            holder.delete.setVisibility(View.GONE);
        }

    }

    /**
     * Mutes and plays once without looping; if the player is already playing it is stopped and
     * released, and the local variable is replaced by a new player before those calls.
     */
    MediaPlayer.OnPreparedListener PreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = new MediaPlayer();
                }

                mp.setVolume(0, 0);
                mp.setLooping(false);
                mp.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count many times during layout, so the listener is notified on
        // each of those calls.
        if (mListener != null) {
            mListener.onItemCount();
        }
        Log.e("path_size", String.valueOf(paths.size()));
        return this.paths.size();
    }

    /**
     * Holds the view lookups from item_layout so binding does not repeat findViewById.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        //AppCompactImage View
        AppCompatImageView imageView;
        //ImageView
        ImageView delete, VideoView;
        //TextView
        TextView text;
        //RelativeLayout
        RelativeLayout video;
      //FrameView
        FrameLayout j;

        public FileViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            delete = itemView.findViewById(R.id.delete);
            text = itemView.findViewById(R.id.text);
            video = itemView.findViewById(R.id.video);
            VideoView = itemView.findViewById(R.id.VideoView);
            j = itemView.findViewById(R.id.j);

        }

    }
    //Remove Item
    public void removeItem(int position, String path) {

        try {
            //File
            File file = new File(path);
            // The path is logged before the delete is tried.
            Log.e("Path", path + "null");
            //Delete File[ Image or video]
            boolean deleted = file.delete();
            // The entry is removed from the list whatever file.delete returned, so a file that
            // could not be deleted still leaves the grid.
            paths.remove(position);
            Log.e("deleted", deleted + "null");
            notifyItemRemoved(position);
            // A full refresh follows the removal notice so that every row is rebound and its
            // listeners capture the shifted positions.
            notifyDataSetChanged();
            notifyAll();

        } catch (Exception e) {
            // An index outside the list leaves it unchanged and triggers only a refresh.
            notifyDataSetChanged();
            Log.e("Exception", String.valueOf(e));
        }

    }


}
