/*
 * Turns the ranked rows built by LeaderboardActivity into list items, one row_item_leaderboard
 * view per entry. onCreateViewHolder inflates a row, and MyViewHolder looks up its four views
 * once. onBindViewHolder fills in the name, points and rank, colours the name by whether the row's
 * id matches the user id, and picks a prize image from the rank. The list is held by reference and
 * is not copied.
 */
package com.renvilin.net.leaderboard;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvilin.net.R;
import com.renvilin.net.model.leaderboard.LeaderboardFinalData;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.MyViewHolder> {

    private Activity mActivity;

    private List<LeaderboardFinalData> leaderboardFinalDataList = new ArrayList<>();

    private String mUserID = "";

    public LeaderboardAdapter(Activity activity, List<LeaderboardFinalData> leaderboardFinalDataList, String mUserID) {
        mActivity = activity;
        this.leaderboardFinalDataList = leaderboardFinalDataList;
        this.mUserID = mUserID;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_item_leaderboard, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        LeaderboardFinalData leaderboardFinalData = leaderboardFinalDataList.get(position);

        // Setter exceptions are only logged, so the colour and image steps below still run for
        // that row.
        try {
            holder.user_name.setText(leaderboardFinalData.getName());
            holder.user_points.setText(leaderboardFinalData.getPoints());
            holder.user_rank.setText(leaderboardFinalData.getRank());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The user's own row, matched by id ignoring case, gets green text and every other row
        // gets red_dark, which also resets the colour on a reused holder.
        if (mUserID.equalsIgnoreCase(leaderboardFinalData.getId())) {
            holder.user_name.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
        } else {
            holder.user_name.setTextColor(ContextCompat.getColor(mActivity, R.color.red_dark));
        }

        // Ranks "1" to "3" get the first, second and third prize images and any other rank gets
        // the rest image; a null rank leaves the image background as it was.
        if (leaderboardFinalData.getRank() != null){
            if (leaderboardFinalData.getRank().equalsIgnoreCase("1")){
                holder.rank_image.setBackgroundResource(R.drawable.ic_first_price);
            } else if (leaderboardFinalData.getRank().equalsIgnoreCase("2")){
                holder.rank_image.setBackgroundResource(R.drawable.ic_second_price);
            } else if (leaderboardFinalData.getRank().equalsIgnoreCase("3")){
                holder.rank_image.setBackgroundResource(R.drawable.ic_third_price);
            } else {
                holder.rank_image.setBackgroundResource(R.drawable.ic_rest_price);
            }
        }
    }

    @Override
    public int getItemCount() {
        return leaderboardFinalDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView user_name;
        AppCompatTextView user_rank;
        AppCompatTextView user_points;
        AppCompatImageView rank_image;

        /**
         * Views are looked up once here so that binding does not search the row again.
         */
        public MyViewHolder(View view) {
            super(view);
            user_name = view.findViewById(R.id.user_name);
            user_rank = view.findViewById(R.id.user_rank);
            user_points = view.findViewById(R.id.user_points);
            rank_image = view.findViewById(R.id.rank_image);
        }
    }
}
