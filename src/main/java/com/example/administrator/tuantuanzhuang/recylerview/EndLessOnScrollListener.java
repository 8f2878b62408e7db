/*
 * Watches the scroll events of a list laid out by the given LinearLayoutManager and numbers the
 * pages it asks for. A loading flag is kept between calls and is cleared only when the item count
 * rises above the count seen on the previous scroll. Later pages are therefore asked for only
 * after the caller has appended items.
 */
package com.example.administrator.tuantuanzhuang.recylerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滑到列表底部时回调 onLoadMore(currentPage)。回调之后，直到列表的条数增加才会再次回调。
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Raised before each callback, so the first call gets page 1.
     */
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = false;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            // The page asked for has arrived.
            loading = false;
        }
        previousTotal = totalItemCount;
        // Only a scroll towards the end counts, not the layout pass that reports dy 0.
        if (!loading && dy > 0
                && mLinearLayoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            // Fires once the last item is visible: with 20 items, a downward scroll that shows
            // position 19 asks for the next page.
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    /**
     * Called from onScrolled on the thread that dispatches scroll events. The caller fetches that
     * page and appends its items.
     */
    public abstract void onLoadMore(int currentPage);
}
