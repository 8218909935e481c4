/*
 * Shows gif files in a grid. Paths containing "gif" are decoded into a GifDrawable shown on the
 * row's GifImageView, and every row also gets a square Glide thumbnail. A click on a gif opens
 * ImageSliderActivityGif with the row's position and closes the current activity; a click on the
 * video area opens VideoActivitytwo. A long click records the row in the shared positions field
 * and shows the dialog held in the dialog field, whose Save deletes that file through removeItem.
 */
package com.norrerio.WhatsAppStatus.Adpter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrerio.WhatsAppStatus.Activity.ImageSliderActivityGif;
import com.norrerio.WhatsAppStatus.Activity.VideoActivitytwo;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Each bind replaces the shared dialog and button fields, so their state always belongs to the
 * most recently bound row.
 */
public class GifAdpter extends RecyclerView.Adapter<GifAdpter.FileViewHolder> {
    private final Context context;
    Activity activity;
    public String str;
    private OnItemCountListener mListener;
    private final ArrayList<String> paths;
    Bundle bundle;
    private int imageSize;
    Button skip, save;
    TextView detail, detail1;
    /**
     * One field for all rows, read when a long click happens, so every row shows the dialog
     * created by the latest bind.
     */
    Dialog dialog;
    boolean deleteitem = true;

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

    /**
     * Set by a long click and read by every Save handler, so the dialog deletes the row that was
     * long-pressed last.
     */
    int positions = 0;

    /**
     * Sets str and takes the activity from context, but not mListener or imageSize, so the count
     * listener never fires.
     */
    public GifAdpter(Context context, ArrayList<String> paths, String str) {
        this.str = str;
        this.context = context;
        this.paths = paths;
        // The cast throws ClassCastException when the context is not an Activity.
        this.activity = (Activity) context;
    }


    /**
     * Leaves str null, so bind never makes the delete icon visible for adapters built this way.
     */
    public GifAdpter(Context context, ArrayList<String> paths, Activity activity, OnItemCountListener mListener) {
        this.context = context;
        this.paths = paths;
        this.activity = activity;
        this.mListener = mListener;
        setColumnNumber(context, 3);

    }

    /**
     * With three columns, a 720 px wide screen gives 240 px thumbnails; the remainder of the
     * division is dropped.
     */
    private void setColumnNumber(Context context, int columnNum) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        imageSize = widthPixels / columnNum;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses the gif row layout, whose ids FileViewHolder looks up.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layoutgif, parent, false);
        return new GifAdpter.FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileViewHolder holder, int position) {
        try {
            // Rebuilt at every bind, overwriting the dialog made for the previously bound row.
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.deletedialoge);
            skip = dialog.findViewById(R.id.skip);
            save = dialog.findViewById(R.id.Save);
            detail = dialog.findViewById(R.id.detail);
            detail1 = dialog.findViewById(R.id.detail1);

            final String path = paths.get(position);
            File f = new File(path);
            System.out.println(path);
            Log.e("Path", path);
            holder.text.setText(f.getName());
            // GifDrawable(String) throws IOException for an unreadable file; the catch then hides
            // the row's delete icon. Rows that do not match keep their visibilities from the
            // layout or an earlier bind.
            if (paths.get(position).contains("gif")) {
                GifDrawable gifFromPath = new GifDrawable(paths.get(position));
                holder.gifImage.setImageDrawable(gifFromPath);
                Log.e("Pathgif", path);
                detail1.setText("Delete Gif");
                detail.setText("This Gif will be deleted");
                holder.gifImage.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.video.setVisibility(View.GONE);

            }


            // Only "1" in any case shows the icon; nothing here hides it again for other values.
            if (str != null && str.equalsIgnoreCase("1")) {
                holder.delete.setVisibility(View.VISIBLE);
            }


            /**
             * Open Image Activity
             */
            holder.gifImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, ImageSliderActivityGif.class);
                    // Passes only the position, not the path, to the slider.
                    in.putExtra("position", position);
                    context.startActivity(in);
                    // Finishes the grid activity right after starting the slider.
                    activity.finish();
                }
            });
            holder.gifImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Recorded before the dialog opens, because the Save handler reads this field
                    // rather than the bound position.
                    positions = holder.getPosition();
                    dialog.show();
                    return true;
                }
            });

            holder.video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, VideoActivitytwo.class);
                    // Unlike the video adapter, no "where" extra is added.
                    in.putExtra("PATH", paths.get(position));
                    context.startActivity(in);
                    activity.finish();
                }
            });
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("position", String.valueOf(position));
                    Log.e("Path", path);
                    // Looks up the path by positions, so the file and the list entry removed
                    // belong to the same item.
                    removeItem(positions, paths.get(positions));
                    dialog.dismiss();
                }
            });


            /*
            // Load Image
             */
            Glide.with(context)
                    .load(new File(path))
                    .apply(RequestOptions.centerCropTransform()
                            .dontAnimate()
                            .override(imageSize, imageSize)).thumbnail(0.5f)
                    .into(holder.imageView);


        } catch (Exception e) {
            // The literal text "null" is appended to the logged exception.
            Log.e("Exception", e + "null");

            holder.delete.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {

        // Fires on every count query and only when the four-argument constructor supplied a
        // listener.
        if (mListener != null) {
            mListener.onItemCount();
        }
        Log.e("path_size", String.valueOf(paths.size()));

        return (paths.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when an earlier item is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are only reused for the same position.
        return position;
    }


    /**
     * Looks up the views of item_layoutgif once per inflated row.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;
        ImageView delete;
        VideoView VideoView;
        GifImageView gifImage;
        TextView text;
        RelativeLayout video;

        public FileViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            delete = itemView.findViewById(R.id.delete);
            text = itemView.findViewById(R.id.text);
            video = itemView.findViewById(R.id.video);
            gifImage = itemView.findViewById(R.id.gifImage);
            VideoView = itemView.findViewById(R.id.VideoView);

        }

    }


    /*
    // Delete the file and remove it from the list
     */
    public void removeItem(int position, String path) {
        // Removes the list entry even if file.delete() returned false; on an out-of-range position
        // the catch refreshes all rows.
        try {
            File file = new File(path);
            Log.e("Path", path + "null");
            boolean d = file.delete();

            paths.remove(position);
            Log.e("deleted", d + "null");
            notifyItemRemoved(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            notifyDataSetChanged();
            Log.e("Exception", String.valueOf(e));
        }
    }
}
