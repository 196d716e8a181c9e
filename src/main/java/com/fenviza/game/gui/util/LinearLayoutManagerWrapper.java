/*
 * Linear layout manager for RecyclerView that catches IndexOutOfBoundsException during layout and
 * logs it, and turns off predictive item animations.
 */
package com.fenviza.game.gui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nemesis.StringDecoder;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    /**
     * RecyclerView uses this four-argument form when the manager is named in a layout XML
     * attribute.
     */
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Inconsistent adapter data can make RecyclerView throw here; log it instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive add and
     * remove animations.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
