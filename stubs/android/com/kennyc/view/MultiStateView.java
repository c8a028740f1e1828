package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for com.kennyc:multistateview (no served version has the states ERROR_NETWORK and
 * NO_CONTENT_VIEW): a FrameLayout that shows its content child in the CONTENT state, or else the
 * layout set for the current state.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY, ERROR_NETWORK, NO_CONTENT_VIEW
    }

    private final Map<ViewState, View> stateViews = new EnumMap<>(ViewState.class);
    private View contentView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    /**
     * The XML state layouts and starting state, which the library reads, are ignored.
     */
    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child at inflation becomes content; the library takes any non-state child
        // added.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setViewForState(int layoutRes, ViewState state) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        stateViews.put(state, view);
        addView(view);
        showState();
    }

    public View getView(ViewState state) {
        return state == ViewState.CONTENT ? contentView : stateViews.get(state);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        showState();
    }

    private void showState() {
        if (contentView != null) {
            contentView.setVisibility(viewState == ViewState.CONTENT ? VISIBLE : GONE);
        }
        for (Map.Entry<ViewState, View> entry : stateViews.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == viewState ? VISIBLE : GONE);
        }
    }
}
