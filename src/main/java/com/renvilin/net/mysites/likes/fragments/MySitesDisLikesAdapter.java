/*
 * Adapter for the dislikes list. It keeps its own list of rows, which the activity appends to with
 * addMoreVideos. Each bind fills in the title, thumbnail, paused icon and counts, and sets click
 * listeners that forward the row's item to the delete, pause/resume or edit callback. The activity
 * must call notifyDataSetChanged after appending and must set the callbacks; with a null callback,
 * taps on that button do nothing.
 */
package com.renvilin.net.mysites.likes.fragments;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renvilin.net.R;
import com.renvilin.net.callbacks.CallbackDelete;
import com.renvilin.net.callbacks.CallbackEdit;
import com.renvilin.net.callbacks.CallbackResumePause;
import com.renvilin.net.model.mysites.MySitesData;

import java.util.ArrayList;
import java.util.List;

public class MySitesDisLikesAdapter extends RecyclerView.Adapter<MySitesDisLikesAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * The adapter's own append-only copy; later changes to the list passed to addMoreVideos don't
     * affect these rows.
     */
    private List<MySitesData> mySitesDataList = new ArrayList<>();
    private CallbackDelete callbackDelete;
    private CallbackResumePause callbackResumePause;
    private CallbackEdit callbackEdit;

    /**
     * Initialize
     */
    public MySitesDisLikesAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Add MySitesData
     */
    public void addMoreVideos(List<MySitesData> videos) {
        // Does not notify the view, so the caller must call notifyDataSetChanged after appending.
        mySitesDataList.addAll(videos);
    }

    public void setDeleteCallback(CallbackDelete callbackDelete) {
        this.callbackDelete = callbackDelete;
    }

    public void setResumePauseCallback(CallbackResumePause callbackResumePause) {
        this.callbackResumePause = callbackResumePause;
    }

    public void setEditCallback(CallbackEdit callbackEdit) {
        this.callbackEdit = callbackEdit;
    }


    /**
     * View Holder
     */
    @NonNull
    @Override
    public MySitesDisLikesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_videos, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Binding
     */
    @Override
    public void onBindViewHolder(@NonNull MySitesDisLikesAdapter.MyViewHolder holder, int position) {
        MySitesData mySitesData = mySitesDataList.get(position);

        // A null or empty title shows the "No Title Found!" placeholder.
        if (mySitesData.getTitle() != null && !mySitesData.getTitle().equalsIgnoreCase("")) {
            holder.video_title.setText(mySitesData.getTitle());
        } else {
            holder.video_title.setText("No Title Found!");
        }

        try {
            // Glide loads into the row's image view with this activity; a null or empty thumbnail
            // loads the launcher icon instead.
            if (mySitesData.getThumbnail() != null && !mySitesData.getThumbnail().equalsIgnoreCase("")) {
                Glide.with(activity).load(mySitesData.getThumbnail())
                        .into(holder.video_thumbnail);
            } else {
                Glide.with(activity).load(R.mipmap.ic_launcher)
                        .into(holder.video_thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // "0" shows the pause icon, and any other value, null included, shows the resume icon.
            // The icon is set as the text view's background.
            if (mySitesData.getIsPaused() != null && mySitesData.getIsPaused().equalsIgnoreCase("0")) {
                holder.pause_resume_image.setBackgroundResource(R.drawable.ic_pause);
            } else {
                holder.pause_resume_image.setBackgroundResource(R.drawable.ic_resume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Label, newline, then the value; String.format prints a null value as "null".
        holder.video_details_set.setText(String.format("Dislikes set\n%s", mySitesData.getPointperview()));
        holder.video_details_get.setText(String.format("Dislikes get\n%s", mySitesData.getCurrentViewStatus()));

        // Listeners are set again on each bind and capture this row's item, so a reused holder
        // never fires for an old row.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbackDelete != null) {
                    callbackDelete.deleteVideo(mySitesData);
                }
            }
        });

        holder.pause_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbackResumePause != null) {
                    callbackResumePause.resumePauseVideo(mySitesData);
                }
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbackEdit != null) {
                    callbackEdit.editVideo(mySitesData);
                }
            }
        });
    }

    /**
     * MySitesData Size
     */
    @Override
    public int getItemCount() {
        return mySitesDataList.size();
    }

    /**
     * Item View Type
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView video_thumbnail;
        AppCompatTextView video_title, video_details_set, video_details_get, pause_resume_image;
        LinearLayout delete, edit, pause_resume;

        public MyViewHolder(View view) {
            super(view);
            video_thumbnail = view.findViewById(R.id.video_thumbnail);
            video_title = view.findViewById(R.id.video_title);
            video_details_set = view.findViewById(R.id.video_details_set);
            video_details_get = view.findViewById(R.id.video_details_get);
            delete = view.findViewById(R.id.delete);
            edit = view.findViewById(R.id.edit);
            pause_resume = view.findViewById(R.id.pause_resume);
            pause_resume_image = view.findViewById(R.id.pause_resume_image);
            // A TextView marquee only scrolls while the view is selected, so the title is selected
            // once here.
            video_title.setSelected(true);
        }
    }
}
