/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and turns user gestures into
 * RecyclerViewWidgetListener calls: shouldRefresh on pull-to-refresh, isAtTop when the first
 * visible position moves off or back to 0, and shouldPaginate when the last item comes into view.
 * The scroll listener and the caller share the paging state: a loading flag, a last-page flag and
 * a page counter. After every refresh or page request the caller must call
 * finishedRetrievingFromServer, and setLastPage once nothing more exists. setListener must come
 * before any scroll or pull, because the callbacks use the listener without a null check.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;

public class RecyclerViewWidget extends LinearLayout {

    @BindView(R.id.widget_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.widget_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerViewWidgetListener mRecyclerViewWidgetListener;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;

    private final int mPaginationSize = 10;
    private final int mFirstPage = 1;
    /**
     * While true, scrolling to the end asks for nothing; only finishedRetrievingFromServer sets it
     * back to false.
     */
    private Boolean mIsLoading = false;
    private Boolean mIsLastPage = false;
    private int mPageNumber = mFirstPage;
    /**
     * Starts true so isAtTop is reported only on changes; the first report is isAtTop(false), once
     * the list has scrolled past position 0.
     */
    private Boolean mIsAtTop = true;

    public RecyclerViewWidget(Context context) {
        super(context);
        init(context, null);
    }

    public RecyclerViewWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecyclerViewWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RecyclerViewWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_recycler_view, this, true);
        ButterKnife.bind(this, view);

        this.mContext = context;

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        setupSwipeRefreshLayout();

        setupOnScrollListener();
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerViewWidgetListener.shouldRefresh();
            }
        });
    }

    private void setupOnScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                // An empty list yields -1, which matches neither branch, so the stored top state
                // is left as it was.
                if (firstVisibleItemPosition > 0 && mIsAtTop) {
                    mIsAtTop = false;
                    mRecyclerViewWidgetListener.isAtTop(false);
                } else if (firstVisibleItemPosition == 0 && !mIsAtTop) {
                    mIsAtTop = true;
                    mRecyclerViewWidgetListener.isAtTop(true);
                }

                int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLinearLayoutManager.getItemCount();

                // Request the next page once the last item becomes visible
                if (!mIsLoading && !mIsLastPage) {
                    // An empty list (both values -1) has no end to reach, so it asks for no page.
                    if (totalItemCount > 0 && lastVisibleItemPosition == (totalItemCount - 1)) {
                        mIsLoading = true;

                        // Example: with page 1 loaded as 10 items, position 9 becoming visible
                        // sets loading, moves the page to 2 and calls shouldPaginate(2). Later
                        // scrolls ask for nothing until loading is cleared.
                        mPageNumber++;
                        mRecyclerViewWidgetListener.shouldPaginate(mPageNumber);
                    }
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setListener(RecyclerViewWidgetListener recyclerViewWidgetListener) {
        this.mRecyclerViewWidgetListener = recyclerViewWidgetListener;
    }

    /**
     * Always 1, the page that resetPagination returns to.
     */
    public int getFirstPage() {
        return mFirstPage;
    }
    public int getPageNumber() {
        return mPageNumber;
    }
    /**
     * Sets loading to true so scrolling cannot request more pages during the refresh; the caller
     * must call finishedRetrievingFromServer afterwards. Paging starts again from the first page.
     */
    public void resetPagination() {
        mIsLoading = true;
        mPageNumber = mFirstPage;
        mIsLastPage = false;
    }

    public void smoothScrollToBottom() {
        mRecyclerView.smoothScrollToPosition(mLinearLayoutManager.getItemCount() );
    }

    public void smoothScrollToTop() {
        // Jumps straight to the first item without animation.
        mRecyclerView.getLayoutManager().scrollToPosition(0);
    }

    public void finishedRetrievingFromServer() {
        // Clearing both the loading flag and the refresh spinner lets one call end either a
        // pull-to-refresh or a page load.
        mIsLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This class never reads the size itself; it only exposes it to callers.
     */
    public int getPaginationSize() {
        return mPaginationSize;
    }

    public void setLastPage() {
        // Once set, reaching the end requests no more pages until resetPagination clears it.
        this.mIsLastPage = true;
    }
}
