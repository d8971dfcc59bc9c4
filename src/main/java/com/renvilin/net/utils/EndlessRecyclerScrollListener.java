/*
 * Scroll listener that asks its subclass for the next page. Each page request sets loading to
 * true. Loading clears only once the adapter's row count grows past the count last seen, and only
 * then can a scroll near the end ask again.
 */
package com.renvilin.net.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when the list comes within VISIBLE_THRESHOLD rows
 * of its end, once per page that arrives.
 */
public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager linearLayoutManager;
    /**
     * The comparison below is done in long, since this threshold is a long.
     */
    private long VISIBLE_THRESHOLD = 5;
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Starts at 0 and is incremented before each call, so the first onLoadMore receives page 1.
     */
    private int current_page = 0;

    public EndlessRecyclerScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public void setVISIBLE_THRESHOLD(long VISIBLE_THRESHOLD) {
        this.VISIBLE_THRESHOLD = VISIBLE_THRESHOLD;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        // previousTotal starts at 0 with loading true, so the first rows to arrive arm the
        // listener. A page that adds no rows leaves the count unchanged, and no further page is
        // requested.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // For example, with 10 rows, 5 visible and the first visible at 0, 10 - 5 = 5 <= 0 + 5, so
        // page 1 is asked for as soon as the list is laid out.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            current_page++;
            loading = true;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);
}
