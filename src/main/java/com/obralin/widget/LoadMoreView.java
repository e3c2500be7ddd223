/*
 * Footer row for a SwipeMenuRecyclerView that shows the paging state. While a page loads it shows
 * a spinner and a label. When nothing is left, or a request fails, it shows a plain message. It is
 * hidden while more pages may follow. The recycler view drives it through the LoadMoreView
 * callbacks, and a tap on the row calls the listener given to setLoadMoreListener, so a failed
 * page can be requested again.
 */
package com.obralin.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obralin.R;
import com.obralin.util.DensityUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LoadMoreView extends LinearLayout implements View.OnClickListener,
        SwipeMenuRecyclerView.LoadMoreView {
    private static final String TAG = LoadMoreView.class.getSimpleName();
    private ProgressBar progressBar;
    private TextView statusText;

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;

    public LoadMoreView(Context context) {
        super(context);
        // Full width and content height so the footer spans the list row; the inflated content is
        // centered with 10dp padding on every side.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        int padding = DensityUtil.dp2px(context, 10);
        setPadding(padding, padding, padding, padding);

        inflate(context, R.layout.footer_load_more, this);
        progressBar = (ProgressBar) findViewById(R.id.footer_load_more_pb);
        statusText = (TextView) findViewById(R.id.footer_load_more_tv);

        // The whole row takes the click, not just the label, so a tap anywhere asks for the next
        // page.
        setOnClickListener(this);
    }

    public void setLoadMoreListener(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        statusText.setText("loading");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // Only hasMore decides the state: with more pages left the footer is hidden, otherwise it
        // stays visible with the spinner removed.
        if (hasMore) {
            setVisibility(GONE);

        } else {
            setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            statusText.setText("no more data");
        }

    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
    }

    @Override
    public void onLoadError(int i, String s) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        statusText.setText("Internet error, click to retry");
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until setLoadMoreListener has been called; the listener passed to
        // onWaitToLoadMore is not stored.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();

        }
    }



}
