/*
 * Draws a set of floating labels. Each is a rounded plate centred on xs[i] with its bottom edge at
 * ys[i]; it holds an optional badge image, a text label, a progress bar and an optional thinner
 * bar above that bar. An optional bar can sit above the plate, with a tinted icon above that. The
 * caller sets count and the public parallel arrays; only count, xs, ys and labels limit the loop,
 * and each other array falls back to a default for indexes past its end. Images are looked up by
 * resource name on the first draw with a positive count and cached in two maps keyed by integer
 * ids; the view takes no touches.
 */
package com.fenviza.game.gui.queda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import nemesis.StringDecoder;

public class QuedaPlacasView extends View {
	public static final int TRACK_COLOR = Color.argb(180, 12, 30, 46);
	public static final int BAR_FILL_COLOR = Color.argb(255, 226, 58, 48);
	public static final int BAR_TRACK_COLOR = Color.argb(190, 40, 10, 8);
	public static final int HIGHLIGHT_COLOR = Color.argb(255, 255, 255, 255);
	public static final int TEXT_COLOR = Color.argb(255, 255, 255, 255);
	/**
	 * Number of labels to draw; zero or less draws nothing and defers image loading.
	 */
	public int count;
	public float[] xs;
	public float[] ys;
	public float[] scales;
	public String[] labels;
	public int[] colors;
	public int[] iconIds;
	public int[] badgeIds;
	public float[] fillRatios;
	public float[] highlightRatios;
	public float[] markerRatios;
	public final Paint fillPaint;
	public final Paint textPaint;
	public final Paint bitmapPaint;
	public final Paint tintPaint;
	public final RectF rect;
	public final Rect srcRect;
	public final RectF dstRect;
	/**
	 * Keyed by the values found in iconIds; keys with no loaded image yield null, and the icon is
	 * skipped.
	 */
	public final HashMap iconBitmaps;
	/**
	 * Keyed by the values found in badgeIds; only keys 1, 2 and 3 are ever loaded.
	 */
	public final HashMap badgeBitmaps;
	public boolean bitmapsLoaded;
	public float scale;

	public QuedaPlacasView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.count = 0;
		this.xs = new float[0];
		this.ys = new float[0];
		this.scales = new float[0];
		this.labels = new String[0];
		this.colors = new int[0];
		this.iconIds = new int[0];
		this.badgeIds = new int[0];
		this.fillRatios = new float[0];
		this.highlightRatios = new float[0];
		this.markerRatios = new float[0];
		this.fillPaint = new Paint(1);
		this.textPaint = new Paint(1);
		// Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths scaled images.
		this.bitmapPaint = new Paint(2);
		this.tintPaint = new Paint(2);
		this.rect = new RectF();
		this.srcRect = new Rect();
		this.dstRect = new RectF();
		this.iconBitmaps = new HashMap();
		this.badgeBitmaps = new HashMap();
		this.bitmapsLoaded = false;
		this.scale = 1.0f;
		this.scale = this.getResources().getDisplayMetrics().density;
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		this.textPaint.setFakeBoldText(true);
		this.textPaint.setShadowLayer(2.5f, 0.0f, 1.0f,
			Color.argb(190, 0, 0, 0));
		// SRC_IN with opaque white keeps each icon's alpha shape and paints every visible pixel
		// white.
		this.tintPaint.setColorFilter(new PorterDuffColorFilter(-1,
			PorterDuff.Mode.SRC_IN));
		this.setClickable(false);
		this.setFocusable(false);
	}

	/**
	 * An id of 0 means no resource has that name; that case, a null decode and any thrown error
	 * all leave the key missing from the map, so onDraw simply omits that image.
	 */
	public final void loadBitmap(final Map target, final int key, final String name,
			final BitmapFactory.Options opts) {
		try {
			final int id = this.getResources().getIdentifier(name,
				StringDecoder.decode("", ""), this.getContext().getPackageName());
			if (id == 0) {
				return;
			}
			final Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
				id, opts);
			if (bmp != null) {
				target.put(key, bmp);
			}
		} catch (final Throwable t) {
		}
	}

	public final void drawBitmap(final Canvas canvas, final Bitmap bmp,
			final float cx, final float top, final float height,
			final Paint paint) {
		// A zero height would make the aspect ratio below divide by zero.
		if (bmp.getHeight() <= 0) {
			return;
		}
		// Keeps the aspect ratio; a 40x20 image at height 26 becomes 52 wide, centred on cx.
		final float width = height * (bmp.getWidth() / (float) bmp.getHeight());
		this.srcRect.set(0, 0, bmp.getWidth(), bmp.getHeight());
		this.dstRect.set(cx - width / 2.0f, top, cx + width / 2.0f, top
			+ height);
		canvas.drawBitmap(bmp, this.srcRect, this.dstRect, paint);
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		if (this.count <= 0) {
			return;
		}
		// The flag is set before loading, so a name that fails to load is not tried again;
		// inScaled false keeps the decoded pixel size, since drawBitmap scales each image to its
		// slot anyway.
		if (!this.bitmapsLoaded) {
			this.bitmapsLoaded = true;
			final BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inScaled = false;
			this.loadBitmap(this.iconBitmaps, 0, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.iconBitmaps, 1, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.iconBitmaps, 24, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.iconBitmaps, 29, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.iconBitmaps, 30, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.iconBitmaps, 31, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.badgeBitmaps, 1, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.badgeBitmaps, 2, StringDecoder.decode("", ""), opts);
			this.loadBitmap(this.badgeBitmaps, 3, StringDecoder.decode("", ""), opts);
		}
		for (int i = 0; i < this.count
				&& i < this.xs.length
				&& i < this.ys.length
				&& i < this.labels.length; ++i) {
			final float cx = this.xs[i];
			final float by = this.ys[i];
			final float itemScale = (i < this.scales.length) ? this.scales[i] : 1.0f;
			final String text = (this.labels[i] == null) ? "" : this.labels[i];
			// Defaults: a white accent, no icon (-1 is never a key), no badge (0 is never a key),
			// a full main bar, no highlight bar and no marker.
			final int accent = (i < this.colors.length) ? this.colors[i]
					: -1;
			final int iconId = (i < this.iconIds.length) ? this.iconIds[i]
					: -1;
			final int badgeId = (i < this.badgeIds.length) ? this.badgeIds[i]
					: 0;
			final float fill = (i < this.fillRatios.length) ? this.fillRatios[i]
					: 1.0f;
			final float hl = (i < this.highlightRatios.length) ? this.highlightRatios[i]
					: 0.0f;
			final float marker = (i < this.markerRatios.length) ? this.markerRatios[i]
					: -1.0f;
			// All sizes follow h; at scale 2 and itemScale 1, h is 52, padding 8.32, the font
			// 21.84 and the corner radius 9.36.
			final float h = 26.0f * this.scale * itemScale;
			final float padding = h * 0.16f;
			final float fs = h * 0.42f;
			final float radius = h * 0.18f;
			this.textPaint.setTextSize(fs);
			final Bitmap badge = (Bitmap) this.badgeBitmaps.get(badgeId);
			final Bitmap icon = (Bitmap) this.iconBitmaps.get(iconId);
			final float badgeW = (badge != null) ? h : 0.0f;
			final float labelW = this.textPaint.measureText(text);
			// Width is the badge cell plus the text plus three paddings: left of the text, right
			// of it, and one more.
			final float bodyW = badgeW + labelW + padding * 3.0f;
			final float barH = h * 0.13f;
			// The plate grows when a highlight bar is present, making room for it above the main
			// bar.
			final float totalH = h + ((i < this.highlightRatios.length && this.highlightRatios[i] > 0.0f) ? h * 0.13f * 1.17f
					: 0.0f);
			// ys[i] is the plate's bottom edge, so the plate grows upward.
			final float top = by - totalH;
			final float left = cx - bodyW / 2.0f;
			final float right = left + bodyW;
			final float bottom = top + totalH;
			this.rect.set(left, top, right, bottom);
			// The plate uses the accent colour darkened to 32%.
			this.fillPaint.setColor(Color.argb(220,
				(int) (Color.red(accent) * 0.32f),
				(int) (Color.green(accent) * 0.32f),
				(int) (Color.blue(accent) * 0.32f)));
			canvas.drawRoundRect(this.rect, radius, radius, this.fillPaint);
			// A marker of 0 or more shows an empty track above the plate, a positive one fills it
			// too, and the fill is capped at the plate's width.
			if (marker >= 0.0f) {
				final float markerH = Math.max(1.5f * this.scale, h * 0.1f);
				final float markerTop = top - markerH - padding;
				final float markerBottom = markerTop + markerH;
				this.rect.set(left, markerTop, right, markerBottom);
				this.fillPaint.setColor(QuedaPlacasView.BAR_TRACK_COLOR);
				canvas.drawRoundRect(this.rect, markerH / 2.0f, markerH / 2.0f,
					this.fillPaint);
				if (marker > 0.0f) {
					this.rect.set(left, markerTop,
						left + bodyW * Math.min(1.0f, marker), markerBottom);
					this.fillPaint.setColor(QuedaPlacasView.BAR_FILL_COLOR);
					canvas.drawRoundRect(this.rect, markerH / 2.0f, markerH / 2.0f,
						this.fillPaint);
				}
			}
			float x = left;
			// The badge gets a square cell h wide at the left, darker than the plate, and the
			// image is fitted inside it by height.
			if (badge != null) {
				this.rect.set(x, top, x + badgeW, bottom);
				this.fillPaint.setColor(Color.argb(235,
					(int) (Color.red(accent) * 0.18f),
					(int) (Color.green(accent) * 0.18f),
					(int) (Color.blue(accent) * 0.18f)));
				canvas.drawRoundRect(this.rect, radius, radius, this.fillPaint);
				this.drawBitmap(canvas, badge, x + badgeW / 2.0f,
					top + padding, totalH - padding * 2.0f, this.bitmapPaint);
				x += badgeW;
			}
			x += padding;
			this.textPaint.setColor(QuedaPlacasView.TEXT_COLOR);
			canvas.drawText(text, x, top + padding + fs * 0.92f,
				this.textPaint);
			float barY = bottom - padding - barH;
			// The bars span the text area, which is labelW plus one padding wide.
			final float barW = bodyW - badgeW - padding * 2.0f;
			if (hl > 0.0f) {
				// The highlight bar is 72% as tall as the main bar and sits just above it.
				final float hlY = barY - (barH * 0.72f + barH * 0.45f);
				this.rect.set(x, hlY, x + barW, hlY + barH * 0.72f);
				this.fillPaint.setColor(QuedaPlacasView.TRACK_COLOR);
				canvas.drawRoundRect(this.rect, barH * 0.72f / 2.0f,
					barH * 0.72f / 2.0f, this.fillPaint);
				this.rect.set(x, hlY, x + barW * Math.min(1.0f, hl), hlY + barH * 0.72f);
				this.fillPaint.setColor(QuedaPlacasView.HIGHLIGHT_COLOR);
				canvas.drawRoundRect(this.rect, barH * 0.72f / 2.0f,
					barH * 0.72f / 2.0f, this.fillPaint);
			}
			this.rect.set(x, barY, x + barW, barY + barH);
			this.fillPaint.setColor(QuedaPlacasView.TRACK_COLOR);
			canvas.drawRoundRect(this.rect, barH / 2.0f, barH / 2.0f, this.fillPaint);
			if (fill > 0.0f) {
				this.rect.set(x, barY, x + barW * Math.min(1.0f, fill), barY + barH);
				this.fillPaint.setColor(accent);
				canvas.drawRoundRect(this.rect, barH / 2.0f, barH / 2.0f, this.fillPaint);
			}
			// The icon sits above the plate, a radius apart, and is drawn white through tintPaint.
			if (icon != null) {
				final float size = h * 0.62f;
				this.drawBitmap(canvas, icon, cx, top - size - radius, size,
					this.tintPaint);
			}
		}
	}
}
