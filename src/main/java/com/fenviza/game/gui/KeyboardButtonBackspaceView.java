/*
 * Draws a grey backspace glyph: a left-pointing triangle joined to a rectangle, with every point
 * given as a fraction of the view's width and height so the glyph scales with the view.
 */
package com.fenviza.game.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class KeyboardButtonBackspaceView extends View {
    int myColor = 0xFF86888A;

    public KeyboardButtonBackspaceView(Context context) {
        super(context);
    }
    public KeyboardButtonBackspaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public KeyboardButtonBackspaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public KeyboardButtonBackspaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        Paint paint = new Paint();

        int w = getWidth();
        int h = getHeight();
        path.reset();
        // Tip at 35% width and mid height; the triangle's base lies on x = 45% from 30% to 70%
        // height.
        path.moveTo((float) (w*0.35), (float) (h*0.5));
        path.lineTo((float) (w*0.45), (float) (h*0.30));
        path.lineTo((float) (w*0.45), (float) (h*0.70));
        // Starts a second contour; the open triangle contour is still filled because fill closes
        // each contour implicitly.
        path.moveTo((float) (w*0.45), (float) (h*0.30));

        // Rectangle spans 45%–65% width and 30%–70% height; close() returns to (45%, 30%).
        path.lineTo((float) (w*0.65), (float) (h*0.30));
        path.lineTo((float) (w*0.65), (float) (h*0.70));
        path.lineTo((float) (w*0.45), (float) (h*0.70));

        path.close();

        // A new Paint uses the default fill style, so both contours come out solid.
        paint.setColor(myColor);
        canvas.drawPath(path, paint);
    }
}
