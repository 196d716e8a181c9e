/*
 * Button that paints a grey bar across its full width and middle half of its height under the
 * button's own content. The bar is drawn before super.onDraw.
 */
package com.fenviza.game.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class KeyboardButtonSpaceView extends AppCompatButton {
    int myColor = 0xFF86888A;

    public KeyboardButtonSpaceView(@NonNull Context context) {
        super(context);
    }
    public KeyboardButtonSpaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public KeyboardButtonSpaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        Paint paint = new Paint();

        int w = getWidth();
        int h = getHeight();
        path.reset();
        // The bar covers 25%–75% of the height; for a 40 px height that is y = 10 to 30.
        path.moveTo(0, (float) (h*0.25));

        path.lineTo(w, (float) (h*0.25));
        path.lineTo(w, (float) (h*0.75));
        path.lineTo(0, (float) (h*0.75));

        path.close();

        paint.setColor(myColor);
        canvas.drawPath(path, paint);

        // Called after the bar so the button's text is drawn on top of it.
        super.onDraw(canvas);
    }
}
