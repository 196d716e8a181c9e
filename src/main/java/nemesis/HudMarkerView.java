/*
 * Shows one HUD element as a draggable oval in the editor, drawn with its asset image plus name
 * and scale text, or with just its label if no image loads. Decoded bitmaps are shared between
 * instances through a static cache keyed by asset path. Touch handling moves the view by raw
 * pointer deltas and turns its center into 0-1 fractions of the container for reporting. A tap
 * without movement instead advances through SCALE_STEPS and remeasures. setContainer must be
 * called first, since the methods that normalize, clamp or restore a position return early without
 * a container.
 */
package nemesis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fenviza.game.gui.HudButton.HudEditorActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * Custom view for a movable/scalable HUD marker.
 * Renders as an oval showing the element's image, or its label when there is no image.
 * Supports dragging and tapping to cycle the scale. Converts between pixel and normalized coordinates.
 */
public final class HudMarkerView extends View {

	// Bitmap cache keyed by asset path
	public static final HashMap BITMAP_CACHE = new HashMap();

	public final int itemId;
	public final String label;
	public final Bitmap bitmap; // may be null if no image

	// Normalized position (0.0-1.0)
	public float normCx, normCy;
	/**
	 * Size multiplier used by onMeasure; after a tap it always equals SCALE_STEPS[scaleIndex].
	 */
	public float scale;
	public int scaleIndex;

	// Element size as a fraction of the screen size
	public final float widthRatio, heightRatio;

	// Drag state
	public boolean dragging;
	/**
	 * Last raw pointer position, used for per-move deltas.
	 */
	public float lastRawX, lastRawY;
	/**
	 * Raw position at ACTION_DOWN, used on release to tell a tap from a drag.
	 */
	public float downRawX, downRawY;

	// Reference to parent container for dimensions
	public View container;

	public final Paint fillPaint;
	public final Paint labelPaint;
	public final Paint strokePaint;
	public final Paint bitmapPaint;
	public final Paint leftTextPaint;
	public final Paint rightTextPaint;
	public final RectF ovalRect = new RectF();
	public final RectF bitmapRect = new RectF();

	public PositionChangedListener positionListener;

	public HudMarkerView(HudEditorActivity activity, int itemId, String label,
						 String bitmapPath, float normCx, float normCy,
						 float scale, float widthRatio, float heightRatio) {
		super(activity);
		this.itemId = itemId;
		this.label = label;

		Bitmap loadedBitmap = null;
		// Without a path, or when decoding fails, bitmap stays null and onDraw takes the
		// label-only branch.
		if (bitmapPath != null) {
			loadedBitmap = (Bitmap) BITMAP_CACHE.get(bitmapPath);
			if (loadedBitmap == null) {
				try (InputStream is = activity.getAssets().open(bitmapPath)) {
					loadedBitmap = BitmapFactory.decodeStream(is);
					// Only successful decodes are cached, so a path that fails to decode is
					// retried by the next instance.
					if (loadedBitmap != null) BITMAP_CACHE.put(bitmapPath, loadedBitmap);
				} catch (IOException e) {
					String tag = StringCodec.decode("", "");
					StringBuilder message = new StringBuilder();
					StringBuilderUtil.append("", "", message, bitmapPath);
					Log.w(tag, message.append(StringCodec.decode("", "")).append(e.getMessage()).toString());
					loadedBitmap = null;
				}
			}
		}
		bitmap = loadedBitmap;

		this.normCx = normCx;
		this.normCy = normCy;
		this.scale = scale;
		// Find closest scale step to current value
		int best = 0;
		// Picks the step nearest the given scale, keeping the earlier index on ties because the
		// comparison is strict; for example 1.1 gives distances 0.1 to 1.0 and 0.3 to 1.4, so
		// index 2.
		float bestDist = Float.MAX_VALUE;
		for (int i = 0; i < SCALE_STEPS.length; i++) {
			float dist = Math.abs(SCALE_STEPS[i] - scale);
			if (dist < bestDist) { bestDist = dist; best = i; }
		}
		this.scaleIndex = best;

		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;

		// Paint setup
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(0xCC1565C0); // semi-transparent blue
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(0xFFFFFFFF);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3f);

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(0xFFFFFFFF);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(28f);

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		leftTextPaint.setColor(0xCCFFFFFF);
		leftTextPaint.setTextAlign(Paint.Align.LEFT);
		leftTextPaint.setTextSize(18f);
		leftTextPaint.setShadowLayer(3f, 1f, 1f, 0xFF000000);

		rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rightTextPaint.setColor(0xFFFFE040);
		rightTextPaint.setTextAlign(Paint.Align.RIGHT);
		rightTextPaint.setTextSize(18f);
		rightTextPaint.setShadowLayer(3f, 1f, 1f, 0xFF000000);

		// Without clickable, the view would not keep receiving the touch stream after ACTION_DOWN.
		setClickable(true);
		setFocusable(true);
	}

	public void setContainer(View container) {
		this.container = container;
	}

	public void setOnPositionChangedListener(PositionChangedListener listener) {
		this.positionListener = listener;
	}

	public int getItemId() { return itemId; }
	public float getNormCx() { return normCx; }
	public float getNormCy() { return normCy; }
	public float getScale() { return scale; }

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Size proportional to element's normalized dimensions, scaled by current scale factor
		int widthPx, heightPx;
		// For example, a 1080-pixel-wide screen, widthRatio 0.1 and scale 1.4 give 151 px; with no
		// valid ratios the fallback is a 100 px base times scale.
		if (widthRatio > 0 && heightRatio > 0) {
			widthPx = (int) (dm.widthPixels * widthRatio * scale);
			heightPx = (int) (dm.heightPixels * heightRatio * scale);
		} else {
			widthPx = (int) (100 * scale);
			heightPx = (int) (100 * scale);
		}
		// A 36 dp floor keeps small elements tappable, which is 108 px at density 3, and the
		// screen size is the ceiling.
		int minPx = (int) (36f * dm.density);
		widthPx = Math.max(minPx, Math.min(dm.widthPixels, widthPx));
		heightPx = Math.max(minPx, Math.min(dm.heightPixels, heightPx));
		setMeasuredDimension(widthPx, heightPx);
	}

	public static final float[] SCALE_STEPS = {0.4f, 0.7f, 1.0f, 1.4f, 1.8f, 2.2f, 2.6f, 3.0f, 3.4f};

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth(), h = getHeight();
		float cx = w / 2f, cy = h / 2f;
		float pad = 2f;
		ovalRect.set(pad, pad, w - pad, h - pad);

		String localLabel = this.label;
		Paint localFill = this.fillPaint;
		Paint localStroke = this.strokePaint;
		Bitmap localBitmap = this.bitmap;

		if (localBitmap != null) {
			canvas.drawOval(ovalRect, localFill);
			// The orange outline while dragging is only applied in the image branch.
			localStroke.setColor(dragging ? 0xFFFF6D00 : 0xFFFFFFFF);
			canvas.drawOval(ovalRect, localStroke);

			// Scale bitmap to fit inside the oval with a margin
			float centerPadding = Math.min(w, h) * 0.10f * 2f;
			float imgW = localBitmap.getWidth();
			float imgH = localBitmap.getHeight();
			// Fits the image while keeping its aspect ratio; for a 200x100 view and a 50x50 image
			// the padding is 20, the factor is min(3.6, 1.6) = 1.6, and the image is drawn 80x80
			// at left 60, top 10.
			float scaleBmp = Math.min((w - centerPadding) / imgW, (h - centerPadding) / imgH);
			float drawW = imgW * scaleBmp;
			float drawH = imgH * scaleBmp;
			float left = (w - drawW) / 2f;
			float top = (h - drawH) / 2f;

			bitmapRect.set(left, top, left + drawW, top + drawH);
			canvas.drawBitmap(localBitmap, null, bitmapRect, this.bitmapPaint);

			// Label overlaid on bottom of image
			float textSize = Math.max(11f, Math.min(22f, Math.min(w, h) * 0.13f));
			this.leftTextPaint.setTextSize(textSize);
			this.rightTextPaint.setTextSize(textSize);

			float textPad = 12f;
			// Places the baseline so the descenders end about 6 px above the bottom edge.
			float bottomY = h - 6f - this.leftTextPaint.descent();
			canvas.drawText(localLabel, textPad, bottomY, this.leftTextPaint);
			canvas.drawText(String.format(Locale.US, StringCodec.decode("", ""), scale), w - textPad, bottomY, this.rightTextPaint);
		} else {
			// Fallback: no bitmap, draw label text only
			canvas.drawOval(ovalRect, localFill);
			canvas.drawOval(ovalRect, localStroke);

			Paint localLabel2 = this.labelPaint;
			// Shifts the baseline by half of ascent plus descent so the text is vertically
			// centered on cy.
			float textY = cy - (localLabel2.ascent() + localLabel2.descent()) / 2f;
			canvas.drawText(localLabel, cx, textY, localLabel2);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used because setX/setY move the view, which would
				// shift view-local coordinates under the finger.
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				downRawX = lastRawX;
				downRawY = lastRawY;
				dragging = true;
				fillPaint.setColor(0xCCE65100); // orange highlight while dragging
				// Raises the marker above its siblings so it is not hidden behind them while it is
				// dragged.
				bringToFront();
				invalidate();
				return true;

			case MotionEvent.ACTION_MOVE:
				if (!dragging) return false;
				float dx = event.getRawX() - lastRawX;
				float dy = event.getRawY() - lastRawY;
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();

				// Moves by the delta since the last event, not since the down event, so the view
				// follows the finger step by step.
				setX(getX() + dx);
				setY(getY() + dy);
				updateNormalizedFromPosition();
				if (positionListener != null) {
					// The live update goes to the static activity method and runs only when a
					// listener has been set.
					HudEditorActivity.setHudItemNorm(itemId, normCx, normCy, scale);
				}
				return true;

			case MotionEvent.ACTION_UP:
				dragging = false;
				fillPaint.setColor(0xCC1565C0);
				float totalDx = event.getRawX() - downRawX;
				float totalDy = event.getRawY() - downRawY;
				// A tap without movement cycles to the next scale step
				if (Math.abs(totalDx) < 16 && Math.abs(totalDy) < 16) {
					invalidate();
					// Wraps from the last step back to the first, so 3.4 becomes 0.4.
					scaleIndex = (scaleIndex + 1) % SCALE_STEPS.length;
					scale = SCALE_STEPS[scaleIndex];
					requestLayout();
					// The new size only exists after the layout pass that requestLayout triggers,
					// so the follow-up work is registered as a global layout listener.
					getViewTreeObserver().addOnGlobalLayoutListener(
							new LayoutListener(this, 3));
					return true;
				}
				// Clamping before normalizing keeps the reported center on the position the view
				// actually ends at.
				clampToContainer();
				updateNormalizedFromPosition();
				invalidate();
				if (positionListener != null) {
					((PositionListenerAdapter) positionListener).onPositionChanged(itemId, normCx, normCy, scale);
				}
				return true;

			case MotionEvent.ACTION_CANCEL:
				// A cancel clamps and renormalizes like a release but notifies no listener.
				dragging = false;
				fillPaint.setColor(0xCC1565C0);
				clampToContainer();
				updateNormalizedFromPosition();
				invalidate();
				return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Position the view at the stored normalized coordinates.
	 */
	public final void snapToContainerPosition() {
		// A container with zero width has not been laid out yet, so there is nothing to position
		// against.
		if (container == null || container.getWidth() == 0) return;
		int cw = container.getWidth();
		int ch = container.getHeight();
		// Before its own layout, the view assumes a 100 px base times scale.
		int vw = getWidth() > 0 ? getWidth() : (int)(100 * scale);
		int vh = getHeight() > 0 ? getHeight() : (int)(100 * scale);
		// Converts the stored center to a top-left corner; normCx 0.5, container 1000 and view 200
		// give x = 400.
		float px = normCx * cw - vw / 2f;
		float py = normCy * ch - vh / 2f;
		setX(px);
		setY(py);
	}

	public final void clampToContainer() {
		if (container == null) return;
		int cw = container.getWidth();
		int ch = container.getHeight();
		// If the view is wider than the container, the upper bound goes negative and the outer max
		// pins x to 0.
		float x = Math.max(0, Math.min(cw - getWidth(), getX()));
		float y = Math.max(0, Math.min(ch - getHeight(), getY()));
		setX(x);
		setY(y);
	}

	public final void updateNormalizedFromPosition() {
		if (container == null || container.getWidth() == 0) return;
		int cw = container.getWidth();
		int ch = container.getHeight();
		float centerX = getX() + getWidth() / 2f;
		float centerY = getY() + getHeight() / 2f;
		// The fractions are clamped to 0-1, so a center pushed past an edge is stored at that
		// edge.
		normCx = centerX / cw;
		normCy = centerY / ch;
		normCx = Math.max(0f, Math.min(1f, normCx));
		normCy = Math.max(0f, Math.min(1f, normCy));
	}
}
