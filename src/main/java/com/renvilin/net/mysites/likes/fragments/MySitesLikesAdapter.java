/*
 * Binds the item list to rows of row_item_my_videos: each row shows a title, a thumbnail loaded
 * with Glide, a pause or resume icon and two count labels. Taps on a row's delete, pause/resume
 * and edit areas go to the callbacks the caller set. The caller appends rows with addMoreVideos
 * and must then notify the adapter itself; a callback left unset makes taps on its area do
 * nothing.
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

public class MySitesLikesAdapter extends RecyclerView.Adapter<MySitesLikesAdapter.MyViewHolder> {

    /**
     * Filled only by addMoreVideos, so clearing or replacing the caller's list does not change the
     * rows.
     */
    private List<MySitesData> mySitesDataList = new ArrayList<>();
    /**
     * Used as the Glide context, so image loads follow this activity's lifecycle.
     */
    private Activity activity;
    private CallbackDelete callbackDelete;
    private CallbackResumePause callbackResumePause;
    private CallbackEdit callbackEdit;

    public MySitesLikesAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends and sends no change notice; a null list makes addAll throw a NullPointerException.
     */
    public void addMoreVideos(List<MySitesData> moreVideos) {
        mySitesDataList.addAll(moreVideos);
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

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_videos, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MySitesData mySitesData = mySitesDataList.get(position);

        // A null or empty title shows the fixed No Title Found! text instead.
        if (mySitesData.getTitle() != null && !mySitesData.getTitle().equalsIgnoreCase("")) {
            holder.video_title.setText(mySitesData.getTitle());
        } else {
            holder.video_title.setText("No Title Found!");
        }

        try {
            // A null or empty thumbnail URL loads the launcher icon; any exception from Glide is
            // printed and the image view keeps what it had.
            if (mySitesData.getThumbnail() != null && !mySitesData.getThumbnail().equalsIgnoreCase("")) {
                Glide.with(activity)
                        .load(mySitesData.getThumbnail())
                        .into(holder.video_thumbnail);
            } else {
                Glide.with(activity)
                        .load(R.mipmap.ic_launcher)
                        .into(holder.video_thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only isPaused equal to 0 shows the pause icon; 1, null or any other value shows the
            // resume icon.
            if (mySitesData.getIsPaused() != null && mySitesData.getIsPaused().equalsIgnoreCase("0")) {
                holder.pause_resume_image.setBackgroundResource(R.drawable.ic_pause);
            } else {
                holder.pause_resume_image.setBackgroundResource(R.drawable.ic_resume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // String.format prints a null count as the word null, so a missing value reads Likes set
        // with null on the second line.
        holder.video_details_set.setText(String.format("Likes set\n%s", mySitesData.getPointperview()));
        holder.video_details_get.setText(String.format("Likes get\n%s", mySitesData.getCurrentViewStatus()));

        // The listeners are set again on each bind, so each one captures the item at this position
        // now.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setDeleteCallback has been called; the two listeners below
                // follow the same rule with their own setters.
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

    @Override
    public int getItemCount() {
        return mySitesDataList.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position and onCreateViewHolder runs for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's views once, so each bind only sets text, images and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView video_thumbnail;
        AppCompatTextView video_title, video_details_set, video_details_get, pause_resume_image;
        LinearLayout delete, pause_resume, edit;

        public MyViewHolder(View view) {
            super(view);
            video_thumbnail = view.findViewById(R.id.video_thumbnail);
            video_title = view.findViewById(R.id.video_title);
            video_details_set = view.findViewById(R.id.video_details_set);
            video_details_get = view.findViewById(R.id.video_details_get);
            delete = view.findViewById(R.id.delete);
            pause_resume = view.findViewById(R.id.pause_resume);
            edit = view.findViewById(R.id.edit);
            pause_resume_image = view.findViewById(R.id.pause_resume_image);

            // A TextView scrolls marquee text only while it is selected, so the title is selected
            // once when the holder is made.
            video_title.setSelected(true);
        }
    }
}
