/*
 * Draws an upward arrow glyph in colorArrow and gives press feedback through itself as its own
 * touch listener. The background turns orange on ACTION_DOWN and transparent on ACTION_UP. Points
 * are fractions of the view size, so the glyph scales with the view.
 */
package com.fenviza.game.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class KeyboardButtonShiftView extends View implements View.OnTouchListener {
    int colorArrow = 0xFF86888A;

    public KeyboardButtonShiftView(Context context) {
        super(context);
        goInit();
    }

    public KeyboardButtonShiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        goInit();
    }
    public KeyboardButtonShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        goInit();
    }

    /**
     * Each constructor calls this, so the touch feedback is active however the view is created.
     */
    public void goInit() {
        this.setOnTouchListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        Paint paint = new Paint();

        int w = getWidth();
        int h = getHeight();
        path.reset();
        // Arrowhead tip at (50%, 30%), with its base along 50% height from 35% to 65% width.
        path.moveTo((float) (w*0.50), (float) (h*0.30));
        path.lineTo((float) (w*0.35), (float) (h*0.50));
        path.lineTo((float) (w*0.65), (float) (h*0.50));
        // Stem is 15% of the width wide (42.5%–57.5%) and runs from 50% to 70% height.
        path.moveTo((float) (w*0.425), (float) (h*0.50));

        path.lineTo((float) (w*0.425), (float) (h*0.70));
        path.lineTo((float) (w*0.575), (float) (h*0.70));
        path.lineTo((float) (w*0.575), (float) (h*0.50));

        path.close();

        paint.setColor(colorArrow);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            this.setBackgroundColor(0xFFF59132);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.setBackgroundColor(0x00000000);
        }
        // Returning false does not consume the event, so it still reaches the view's onTouchEvent
        // and any click handling.
        return false;
    }

    /**
     * Invalidates so the new colour appears on the next draw.
     */
    public void setColorArrow(int myColor) {
        this.colorArrow = myColor;
        this.invalidate();
    }
}
