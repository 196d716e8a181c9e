/*
 * Makes a VideoView take the full size its parent offers instead of fitting the video's aspect
 * ratio, so the video stretches to fill the area.
 */
package com.fenviza.game.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
	
    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for exact or at-most specs, and the given 0 when
        // the spec is unspecified.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
