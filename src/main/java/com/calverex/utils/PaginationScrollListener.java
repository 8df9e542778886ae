/*
 * Scroll listener for a linear RecyclerView. It calls loadMoreItems once the last item is in view,
 * and it calls onShow or onHide once the scroll in one direction passes 20 pixels.
 */
package com.calverex.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    LinearLayoutManager layoutManager;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // This check runs on every scroll event, so isLoading must turn true as soon as
        // loadMoreItems starts, or repeated loads follow.
        if (!isLoading() && !isLastPage()) {
            // For example, with 10 items, the first visible at position 3 and 7 on screen,
            // 3+7=10>=10 and a load fires. A position of -1 means nothing is laid out yet.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }

        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onShow();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onHide();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Adds dy only in the direction that can flip the flag, so the distance builds past 20
        // while the flag is true or below -20 while it is false.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void onShow();

    public abstract void onHide();

}
