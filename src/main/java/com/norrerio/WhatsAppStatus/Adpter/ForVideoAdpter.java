/*
 * Shows status files as a grid of square thumbnails and lets the user open, tick or delete each
 * one. Paths containing "mp4" get a video thumbnail and overlay; other paths get a photo
 * thumbnail. Both are loaded by Glide at a size the constructor computes from screen width. A long
 * click on a video records its position in the shared positions field and opens that row's dialog;
 * Save there deletes the file through removeItem. A checkbox tick passes the row to
 * DeleteItemInterface, and a plain click opens VideoActivitytwo with the path and typeofImage.
 */
package com.norrerio.WhatsAppStatus.Adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrerio.WhatsAppStatus.Activity.VideoActivitytwo;
import com.norrerio.WhatsAppStatus.Other.OnItemCountListener;
import com.norrerio.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Each bind builds a fresh dialog and fresh listeners for the row, so the work done per bind grows
 * with scrolling, not only with list size.
 */
public class ForVideoAdpter extends RecyclerView.Adapter<ForVideoAdpter.FileViewHolder> {
    private final Context context;
    Activity activity;
    Bundle bundle;
    /**
     * Overwritten on every bind, so these fields point at the text views of the dialog made by the
     * latest bind.
     */
    TextView detail, detail1;
    String typeofImage;
    public DeleteItemInterface deleteItemInterface;
    public String str;
    /**
     * Called from getItemCount, so it fires each time RecyclerView asks for the count.
     */
    private OnItemCountListener mListener;
    /**
     * The caller's list is stored as given, so removeItem removes entries from that same list.
     */
    private final ArrayList<String> paths;
    /**
     * Scratch lists that are reused for every tick and emptied right after the callback returns.
     */
    private final ArrayList<String> deleteItem = new ArrayList<>();
    private final ArrayList<Integer> deleteItemPosition = new ArrayList<>();
    /**
     * Side of each square thumbnail, for example 1080 px wide / 3 = 360 px.
     */
    private int imageSize;
    /**
     * Like detail, these are replaced at every bind; each row's listeners are set on the buttons
     * found in that bind.
     */
    Button skip, save;
    boolean deleteitem = true;
    /**
     * Adapter position of the last long click or tick, shared by all rows, which is why every
     * dialog's Save deletes whichever row set it last.
     */
    int positions = 0;


    /**
     * Once media is prepared, mutes the player, turns off looping and starts it; any exception is
     * only printed.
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


    /**
     * Fixes the grid at three columns by sizing thumbnails once, here.
     */
    public ForVideoAdpter(Context context, ArrayList<String> paths, String typeofImage, Activity activity, DeleteItemInterface deleteItemInterface, OnItemCountListener mListener) {
        this.context = context;
        this.paths = paths;
        this.typeofImage = typeofImage;
        this.activity = activity;
        this.mListener = mListener;
        this.deleteItemInterface = deleteItemInterface;

        setColumnNumber(context, 3);
    }

    /**
     * Integer division drops the remainder: 1081 px / 3 gives 360, the same as 1080 px.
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

        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new FileViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final FileViewHolder holder, int position) {
        // Any exception while binding is caught below, which logs it and hides the delete icon.
        try {
            // Each row has its own dialog, whose text names the row's kind. The save handler acts
            // on positions, not on the row bound here.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.deletedialoge);
            skip = dialog.findViewById(R.id.skip);
            save = dialog.findViewById(R.id.Save);
            detail = dialog.findViewById(R.id.detail);
            detail1 = dialog.findViewById(R.id.detail1);
            // Captured as final so the click and save handlers can read it later.
            final String path = paths.get(position);
            File f = new File(path);
            System.out.println(path);
            Log.e("Path", path);
            holder.text.setText(f.getName());
            // A plain substring test on the whole path, so a folder whose name contains mp4 also
            // makes the row show as a video.
            if (paths.get(position).contains("mp4")) {
                holder.VideoView.setVisibility(View.VISIBLE);
                // thumbnail(0.5f) shows a half-resolution load first, then the full override-sized
                // image.
                Glide.with(context)
                        .load(new File(path))
                        .apply(RequestOptions.centerCropTransform()
                                .dontAnimate()
                                .override(imageSize, imageSize)).thumbnail(0.5f)
                        .into(holder.VideoView);


                holder.video.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.j.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
                detail1.setText("Delete Video");
                detail.setText("This Video will be deleted");

            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.j.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                detail1.setText("Delete Photo");
                detail.setText("This Photo will be deleted");

            }

            // Only "1" in any case shows the icon; other values leave the icon as the layout or an
            // earlier bind set it.
            if (str != null && str.equalsIgnoreCase("1")) {
                holder.delete.setVisibility(View.VISIBLE);
            }

            /*
            // video click listeners
             */
            holder.video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the path by the position captured at bind time, not by the holder's
                    // current position.
                    Intent in = new Intent(context, VideoActivitytwo.class);
                    in.putExtra("PATH", paths.get(position));
                    in.putExtra("where", typeofImage);
                    context.startActivity(in);
                }
            });
            // Each tick hands on just the ticked video, then empties the lists and the box for
            // the next tick.
            holder.checkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.checkItem.isChecked()) {
                        // Both this and the position added below come from the holder, while the
                        // path comes from the bound position.
                        positions = holder.getPosition();
                        deleteItem.add(paths.get(position));
                        deleteItemPosition.add(holder.getPosition());
                        Log.e("SizeOfDeleteItem", String.valueOf(deleteItemPosition.size()));
                        Log.e("SizeOfDeleteItemPosi", String.valueOf(deleteItemPosition.size()));
                        // The receiver gets the adapter's own lists, which are cleared on the next
                        // line, so it must copy anything it keeps past the call.
                        deleteItemInterface.deleteData(deleteItem, deleteItemPosition);
                        deleteItem.clear();
                        deleteItemPosition.clear();
                        holder.checkItem.setChecked(false);
                    }
                }
            });
            holder.video.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Hides the row's overlays while the dialog is open; the dismiss listener
                    // shows them again.
                    holder.deleteItem.setVisibility(View.GONE);
                    holder.video.setVisibility(View.GONE);

                    positions = holder.getPosition();

                    dialog.show();
                    // Returning true consumes the long press, so no plain click follows and
                    // VideoActivitytwo is not started.
                    return true;

                }
            });
            // However the dialog closes, the row shows again what the long click hid.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    holder.deleteItem.setVisibility(View.VISIBLE);
                    holder.video.setVisibility(View.VISIBLE);
                }
            });
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing also triggers the dismiss listener, which restores the hidden
                    // overlays.
                    dialog.dismiss();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the bound position, which can differ from positions, the value actually
                    // used for the delete.
                    Log.e("position", String.valueOf(position));
                    Log.e("Path", path);
                    // The path is looked up by positions too, so the deleted file and the removed
                    // list entry refer to the same item.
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
            // Concatenation appends the literal text "null" to the exception's description.
            Log.e("Exception", e + "null");

            // Hides the delete icon for a row that failed to bind.
            holder.delete.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {

        if (mListener != null) {
            mListener.onItemCount();
        }
        Log.e("path_size", String.valueOf(paths.size()));

        return (paths.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever an earlier item is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }


    /**
     * Looks up the row's views once, when the holder is created, so binds do not repeat
     * findViewById.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;
        ImageView delete, VideoView;
        TextView text;
        RelativeLayout video;
        CheckBox checkItem;
        RelativeLayout deleteItem;
        FrameLayout j;

        public FileViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            delete = itemView.findViewById(R.id.delete);
            text = itemView.findViewById(R.id.text);
            video = itemView.findViewById(R.id.video);
            checkItem = itemView.findViewById(R.id.checkItem);
            deleteItem = itemView.findViewById(R.id.deleteItem);
            VideoView = itemView.findViewById(R.id.VideoView);
            j = itemView.findViewById(R.id.j);

        }
    }

    /*
    // Delete the file and remove it from the list
     */
    public void removeItem(int position, String path) {
        // The list entry is removed whether or not file.delete() succeeded; the result d is only
        // logged.
        try {
            File file = new File(path);
            Log.e("Path", path + "null");
            boolean d = file.delete();

            // An out-of-range position throws here and goes to the catch, which still refreshes
            // the list.
            paths.remove(position);
            Log.e("deleted", d + "null");
            notifyItemRemoved(position);
            // The full refresh rebinds every row, so the listeners pick up the shifted positions
            // after the removal.
            notifyDataSetChanged();
        } catch (Exception e) {

            notifyDataSetChanged();
            Log.e("Exception", String.valueOf(e));
        }
    }

    /*
    // Delete Interface
     */
    public interface DeleteItemInterface {
        /**
         * Receives the adapter's own lists, which hold the ticked video's path and position.
         */
        void deleteData(ArrayList<String> deleteItem, ArrayList<Integer> deleteItemPosition);

    }
}
