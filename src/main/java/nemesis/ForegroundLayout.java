/*
 * Linear layout that draws one optional foreground drawable over its children, placed inside
 * either the whole view or the padded area. The styled attributes set the drawable, its gravity
 * and the fill-padding flag. setForeground, onLayout and onSizeChanged only mark the bounds dirty.
 * draw recomputes the rectangle from the current size, padding and gravity just once per dirty
 * mark, then draws the drawable after the children. State, hotspot, jump and verify overrides pass
 * the view's drawable events on to the foreground so that stateful or animated drawables stay in
 * sync.
 */
package nemesis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class ForegroundLayout extends LinearLayoutCompat {
    public final Rect selfBounds = new Rect();
    public final Rect overlayBounds = new Rect();
    public int gravity = Gravity.FILL;
    @Nullable
    public Drawable foreground;
    public boolean fillPadding = true;
    /**
     * Set whenever the foreground, layout or size changes, and cleared by draw once it has
     * recomputed overlayBounds, so the gravity math is skipped on plain redraws.
     */
    public boolean boundsDirty = false;

    public ForegroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read by index: 0 is the drawable, 1 the gravity and 2 the fill-padding
        // flag.
        TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ForegroundLinearLayout, 0, 0);
        this.gravity = a.getInt(1, this.gravity);
        Drawable d = a.getDrawable(0);
        if (d != null) {
            this.setForeground(d);
        }
        // Reading this after setForeground is harmless, because fillPadding is only used in draw.
        this.fillPadding = a.getBoolean(2, true);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Drawable foreground = this.foreground;
        if (foreground != null) {
            // Example: a 200x100 view with 10px padding on every side and fillPadding false gives
            // selfBounds (10,10,190,90), and Gravity.apply then sizes and places the drawable's
            // intrinsic box inside it.
            if (this.boundsDirty) {
                this.boundsDirty = false;
                int w = this.getRight() - this.getLeft();
                int h = this.getBottom() - this.getTop();
                if (this.fillPadding) {
                    this.selfBounds.set(0, 0, w, h);
                } else {
                    this.selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
                }

                Gravity.apply(
                        this.gravity,
                        foreground.getIntrinsicWidth(),
                        foreground.getIntrinsicHeight(),
                        this.selfBounds,
                        this.overlayBounds
                );

                foreground.setBounds(this.overlayBounds);
            }

            foreground.draw(canvas);
        }
    }

    @Override
    public final void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            this.foreground.setHotspot(x, y);
        }

    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(this.getDrawableState());
        }

    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Claiming the foreground here lets invalidation and scheduling requests coming from its
        // callback be accepted by View.
        return super.verifyDrawable(who) || who == this.foreground;
    }

    @Override
    @Nullable
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    public void setForeground(@Nullable Drawable drawable) {
        // Identity check, so setting the same drawable again does nothing and keeps its callback
        // and state.
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // Detaching the old drawable stops it from invalidating or scheduling frames on
                // this view after it is replaced.
                this.foreground.setCallback(null);
                this.unscheduleDrawable(this.foreground);
            }

            this.foreground = drawable;
            this.boundsDirty = true;
            if (drawable != null) {
                // Layouts normally skip draw, so drawing must be enabled for the foreground to
                // appear; a null drawable turns the skip back on.
                this.setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(this.getDrawableState());
                }

                if (this.gravity == 119) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                this.setWillNotDraw(true);
            }

            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    public int getForegroundGravity() {
        return this.gravity;
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (this.gravity != gravity) {
            // Gravity that has no horizontal bits in this mask gets START, and gravity with no
            // vertical bits gets TOP, so both axes are always defined before it is stored.
            if ((8388615 & gravity) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            if (this.gravity == 119 && this.foreground != null) {
                Rect padding = new Rect();
                this.foreground.getPadding(padding);
            }

            this.requestLayout();
        }

    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // OR-ing keeps a pending dirty mark from an earlier change when this layout pass reports
        // no change.
        this.boundsDirty |= changed;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.boundsDirty = true;
    }
}
