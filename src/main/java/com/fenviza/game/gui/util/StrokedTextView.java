/*
 * TextView that paints its text twice on each draw: first an outline in strokeColor at
 * strokeWidth, then the normal fill in the text colour on top. Both values default to black and
 * 4.0 and can be overridden from XML attributes.
 */
package com.fenviza.game.gui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import nemesis.ResourceIds;

public final class StrokedTextView extends AppCompatTextView {
    public int strokeColor;
    public float strokeWidth;

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.strokeColor = Color.BLACK;
        this.strokeWidth = 4.0f;

        if (attrs != null) {
            // Index 0 is read as the colour and index 1 as the width, so the order of entries in
            // ResourceIds.ATTRIBUTES must match.
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.ATTRIBUTES, 0, 0);
            this.strokeColor = a.getColor(0, Color.BLACK);
            this.strokeWidth = a.getFloat(1, 4.0f);
            a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Saved before the stroke pass so the fill pass can restore the real text colour.
        int originalColor = getCurrentTextColor();

        // First pass draws the outline, second pass draws the fill on top of it.
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeJoin(Paint.Join.ROUND);
        getPaint().setStrokeWidth(strokeWidth);
        // TextView's onDraw sets the paint's colour to the text colour: a filter gives the stroke its own.
        getPaint().setColorFilter(new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN));
        super.onDraw(canvas);

        getPaint().setStyle(Paint.Style.FILL);
        // Without clearing the filter, the fill pass would also be tinted to strokeColor and the
        // text colour would never show.
        getPaint().setColorFilter(null);
        getPaint().setColor(originalColor);
        super.onDraw(canvas);
    }
}
