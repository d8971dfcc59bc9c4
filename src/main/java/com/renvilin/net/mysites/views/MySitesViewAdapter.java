/*
 * Binds the user's site entries to rows that show a title, a thumbnail, a pause or resume icon and
 * two view counts. The activity feeds it pages through addMoreVideos and registers itself for the
 * three row actions. Each row's delete, pause/resume and edit buttons pass that row's MySitesData
 * to the matching callback, if one is set.
 */
package com.renvilin.net.mysites.views;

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

public class MySitesViewAdapter extends RecyclerView.Adapter<MySitesViewAdapter.MyViewHolder> {
    /**
     * The adapter's own list; addMoreVideos copies each page into it, so the caller can reuse or
     * clear the list it passed in.
     */
    private List<MySitesData> mySitesDataList = new ArrayList<>();
    private Activity activity;
    private CallbackDelete callbackDelete;
    private CallbackResumePause callbackResumePause;
    private CallbackEdit callbackEdit;

    public MySitesViewAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Appends and does not replace, and it does not notify the RecyclerView; the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void addMoreVideos(List<MySitesData> mySitesDataList){
        this.mySitesDataList.addAll(mySitesDataList);
    }

    public void setDeleteCallback(CallbackDelete deleteCallback) {
        this.callbackDelete = deleteCallback;
    }

    public void setResumePauseCallback(CallbackResumePause resumePauseCallback) {
        this.callbackResumePause = resumePauseCallback;
    }

    public void setEditCallback(CallbackEdit editCallback) {
        this.callbackEdit = editCallback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_videos, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // mySitesData is final so that each click listener below sends this row's own object to
        // its callback.
        final MySitesData mySitesData = mySitesDataList.get(position);

        // A null or empty title shows the "No Title Found!" placeholder instead.
        if (mySitesData.getTitle() != null &&
                !mySitesData.getTitle().equalsIgnoreCase("")) {
            holder.video_title.setText(mySitesData.getTitle());
        } else {
            holder.video_title.setText("No Title Found!");
        }
        try {
            // Rows without a thumbnail URL load the launcher icon instead, so a reused row does
            // not keep showing another row's image.
            if (mySitesData.getThumbnail() != null &&
                    !mySitesData.getThumbnail().equalsIgnoreCase("")) {
                Glide.with(activity).load(mySitesData.getThumbnail()).into(holder.video_thumbnail);
            } else {
                Glide.with(activity).load(R.mipmap.ic_launcher).into(holder.video_thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only "0" shows the pause icon; "1", null or any other value shows the resume icon.
            if (mySitesData.getIsPaused() != null &&
                    mySitesData.getIsPaused().equalsIgnoreCase("0")) {
                holder.pause_resume_image.setBackgroundResource(R.drawable.ic_pause);
            } else {
                holder.pause_resume_image.setBackgroundResource(R.drawable.ic_resume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each count is shown on two lines: a label, a line break, then the value, for example
        // "Views set\n50".
        holder.video_details_set.setText(String.format("Views set\n%s", mySitesData.getPointperview()));
        holder.video_details_get.setText(String.format("Views get\n%s", mySitesData.getCurrentViewStatus()));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row button does nothing until its callback has been registered.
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

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position; onCreateViewHolder inflates the same layout for every
        // type.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout delete, edit, pause_resume;
        AppCompatImageView video_thumbnail;
        AppCompatTextView video_title, video_details_set, video_details_get, pause_resume_image;

        public MyViewHolder(View itemView) {
            super(itemView);

            video_thumbnail = itemView.findViewById(R.id.video_thumbnail);
            video_title = itemView.findViewById(R.id.video_title);
            video_details_set = itemView.findViewById(R.id.video_details_set);
            video_details_get = itemView.findViewById(R.id.video_details_get);
            delete = itemView.findViewById(R.id.delete);
            edit = itemView.findViewById(R.id.edit);
            pause_resume = itemView.findViewById(R.id.pause_resume);
            pause_resume_image = itemView.findViewById(R.id.pause_resume_image);
            // Marks the title selected, which TextView requires before it runs marquee scrolling.
            video_title.setSelected(true);
        }
    }
}
