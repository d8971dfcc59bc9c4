/*
 * Shows video search results in a RecyclerView, binding each row to an item's snippet title,
 * description and medium thumbnail, and hands the item to a CallbackSearchVideoClick when the
 * row's card is tapped. The owning activity appends pages with addMoreVideos and must call
 * notifyDataSetChanged itself, because appending does not notify.
 */
package com.renvilin.net.searchvideo;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renvilin.net.R;
import com.renvilin.net.callbacks.CallbackSearchVideoClick;
import com.renvilin.net.model.searchvideo.Item;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoAdapter extends RecyclerView.Adapter<SearchVideoAdapter.MyViewHolder> {
    /**
     * Only ever grows by appends, and rows read it by position, so its order is the display order.
     */
    private List<Item> itemList = new ArrayList<>();
    private Activity mActivity;
    private CallbackSearchVideoClick callbackSearchVideoClick;

    public SearchVideoAdapter(Activity activity) {
        mActivity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView video_thumbnail;
        AppCompatTextView video_title, video_description;
        CardView item_click;

        public MyViewHolder(View view) {
            super(view);
            video_thumbnail = view.findViewById(R.id.video_thumbnail);
            video_title = view.findViewById(R.id.video_title);
            video_description = view.findViewById(R.id.video_description);
            item_click = view.findViewById(R.id.item_click);
            // A TextView only runs a marquee while selected, so this lets a long title scroll if
            // the row layout ellipsizes it that way.
            video_title.setSelected(true);
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so the caller may later clear or
     * replace its list without changing the rows.
     */
    public void addMoreVideos(List<Item> list) {
        itemList.addAll(list);
    }

    public void setCallback(CallbackSearchVideoClick callback) {
        this.callbackSearchVideoClick = callback;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only hands a
     * recycled holder back to that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_search_videos, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Item item = itemList.get(position);
        holder.video_title.setText(item.getSnippet().getTitle());
        holder.video_description.setText(item.getSnippet().getDescription());
        // Glide loads the thumbnail only for a non-null, non-empty URL; otherwise the image view
        // is left as it is.
        if (item.getSnippet().getThumbnails().getMedium().getUrl() != null && !item.getSnippet().getThumbnails().getMedium().getUrl().equalsIgnoreCase("")) {
            Glide.with(mActivity).load(item.getSnippet().getThumbnails().getMedium().getUrl()).into(holder.video_thumbnail);
        }
        // The listener captures this row's item and reads the callback field when tapped, so a tap
        // before setCallback does nothing.
        holder.item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbackSearchVideoClick != null) {
                    callbackSearchVideoClick.setClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
