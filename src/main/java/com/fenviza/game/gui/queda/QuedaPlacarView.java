/*
 * Draws a scoreboard: a title, an optional score line, then a ranked list of horizontal bars whose
 * fill shows each entry's value against the largest, and an optional second table below. The
 * caller fills the public parallel arrays and requests a redraw; onDraw sorts a separate index
 * array, so the arrays keep the order the caller gave them. Each draw also stores the list's
 * on-screen bounds and its largest scroll offset. onTouchEvent reads those to decide whether a
 * drag scrolls the list, so no drag can scroll before the first draw has run.
 */
package com.fenviza.game.gui.queda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Locale;

import nemesis.BoardRowComparator;
import nemesis.StringDecoder;
import nemesis.CommonUtils;

public class QuedaPlacarView extends View {
	// the teams' colours, by the engine's colour index (0 to 15)
	public static final int[] palette = {
		0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1, 0xFFD81B60,
		0xFF6D4C41, 0xFF757575, 0xFF7CB342, 0xFF3949AB, 0xFFFFB300, 0xFF00897B, 0xFFF4511E, 0xFFFFFFFF};
	/**
	 * Shown together with bonus, and only when bonus is above zero.
	 */
	public int score;
	public int bonus;
	/**
	 * The ranked list has as many rows as the shortest of names, colorIndices and values; counts
	 * may be shorter, and a missing entry shows as 0.
	 */
	public String[] names;
	public int[] colorIndices;
	public int[] values;
	public int[] counts;
	/**
	 * The second table has as many rows as the shortest of these four arrays, and it is skipped
	 * when that is zero.
	 */
	public String[] secondaryNames;
	public int[] secondaryColorIndices;
	public int[] secondaryValues;
	public int[] secondaryCounts;
	public final Paint trackPaint;
	public final Paint textPaint;
	public final Paint barPaint;
	public final RectF barRect;
	/**
	 * Display density; every size in onDraw is a base number multiplied by it.
	 */
	public float scale;
	/**
	 * Pixels the list is scrolled by, kept within 0 to maxScrollOffset both in onDraw and while
	 * dragging.
	 */
	public float scrollOffset;
	public float maxScrollOffset;
	/**
	 * Vertical bounds of the visible list window, recomputed on each draw and used as the touch
	 * hit area.
	 */
	public float listTop;
	public float listBottom;
	public float lastTouchY;
	public boolean dragging;

	public QuedaPlacarView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.score = 0;
		this.bonus = 0;
		this.names = new String[0];
		this.colorIndices = new int[0];
		this.values = new int[0];
		this.counts = new int[0];
		this.secondaryNames = new String[0];
		this.secondaryColorIndices = new int[0];
		this.secondaryValues = new int[0];
		this.secondaryCounts = new int[0];
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		this.trackPaint = new Paint(1);
		this.textPaint = new Paint(1);
		this.barPaint = new Paint(1);
		this.barRect = new RectF();
		this.scale = 1.0f;
		this.scrollOffset = 0.0f;
		this.maxScrollOffset = 0.0f;
		this.listTop = 0.0f;
		this.listBottom = 0.0f;
		this.lastTouchY = 0.0f;
		this.dragging = false;
		this.scale = this.getResources().getDisplayMetrics().density;
		this.trackPaint.setStyle(Paint.Style.FILL);
		this.barPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setFakeBoldText(true);
		this.setClickable(true);
		this.setFocusable(true);
	}

	/**
	 * All text shares textPaint, so size, colour and alignment are set again on every call and
	 * nothing carries over from the call before.
	 */
	public final void drawText(final Canvas canvas, final String text,
			final float x, final float y, final float size,
			final int color, final Paint.Align align) {
		this.textPaint.setTextSize(size);
		this.textPaint.setColor(color);
		this.textPaint.setTextAlign(align);
		canvas.drawText(text, x, y, this.textPaint);
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		final float w = (float) this.getWidth();
		final float h = (float) this.getHeight();
		// The view has no size before layout, so nothing is drawn.
		if (w <= 0.0f || h <= 0.0f) {
			return;
		}
		this.trackPaint.setColor(-267775977);
		canvas.drawRect(0.0f, 0.0f, w, h, this.trackPaint);
		final float margin = Math.min(w, h) * 0.06f;
		// y is a running cursor that moves down through the title, the score line and the list.
		float y = margin + 22.0f * this.scale;
		this.drawText(canvas, StringDecoder.decode("", ""), w / 2.0f, y, 21.0f * this.scale,
			-1642765, Paint.Align.CENTER);
		y += 20.0f * this.scale;
		if (this.bonus > 0) {
			this.drawText(canvas, StringDecoder.decode("", "") + this.score + StringDecoder.decode("", "")
				+ this.bonus, w / 2.0f, y, 13.0f * this.scale,
				-7363664,
				Paint.Align.CENTER);
		}
		y += 26.0f * this.scale;
		final int itemCount = Math.min(this.names.length,
				Math.min(this.colorIndices.length,
					this.values.length));
		// Boxed Integers are needed because Arrays.sort with a comparator only takes objects;
		// after sorting, position n is the rank shown and sortedIndices[n] is the row in the
		// arrays.
		final Integer[] sortedIndices = new Integer[itemCount];
		for (int i = 0; i < itemCount; ++i) {
			sortedIndices[i] = i;
		}
		Arrays.sort(sortedIndices, new BoardRowComparator(this, 2));
		// Starting at 1 keeps the division below from being by zero, so all-zero values draw empty
		// bars instead of failing.
		int maxVal = 1;
		for (int j = 0; j < itemCount; ++j) {
			maxVal = Math.max(maxVal, this.values[j]);
		}
		final float rowH = 52.0f * this.scale;
		final float gap = 7.0f * this.scale;
		final float barW = Math.min(w - margin * 2.0f, 460.0f * this.scale);
		final float barX = (w - barW) / 2.0f;
		// The window is exactly four rows tall; at scale 2 rowH is 104 and gap is 14, so visibleH
		// is 4*104 + 3*14 = 458.
		final float visibleH = 4.0f * rowH + 3.0f * gap;
		// No trailing gap after the last row; six rows at scale 2 give 6*118 - 14 = 694, so
		// maxScrollOffset becomes 694 - 458 = 236.
		final float totalH = (itemCount > 0) ? (itemCount * (rowH + gap) - gap)
				: 0.0f;
		this.listTop = y;
		this.listBottom = y + visibleH;
		this.maxScrollOffset = Math.max(0.0f, totalH - visibleH);
		// The data may have shrunk since the last drag, so the offset is clamped again here.
		if (this.scrollOffset > this.maxScrollOffset) {
			this.scrollOffset = this.maxScrollOffset;
		}
		if (this.scrollOffset < 0.0f) {
			this.scrollOffset = 0.0f;
		}
		canvas.save();
		canvas.clipRect(0.0f, this.listTop, w, this.listBottom);
		for (int n = 0; n < itemCount; ++n) {
			final int originalIndex = (int) sortedIndices[n];
			final int colorIdx = this.colorIndices[originalIndex];
			final int color = (colorIdx >= 0 && colorIdx < 16) ? QuedaPlacarView.palette[colorIdx]
					: QuedaPlacarView.palette[0];
			final float top = this.listTop
					+ n * (rowH + gap) - this.scrollOffset;
			final float bottom = top + rowH;
			// Rows wholly outside the window are skipped; a row that is partly visible is drawn
			// and cut off by the clip.
			if (bottom < this.listTop
					|| top > this.listBottom) {
				continue;
			}
			this.barRect.set(barX, top, barX + barW, bottom);
			this.trackPaint.setColor(-15326933);
			canvas.drawRoundRect(this.barRect, 6.0f * this.scale,
				6.0f * this.scale, this.trackPaint);
			// Since maxVal is at least every value, a value equal to the largest fills the whole
			// bar.
			final float fill = this.values[originalIndex] / (float) maxVal;
			final float fillRight = barX + barW * fill;
			this.barRect.set(barX, top, fillRight, bottom);
			// The gradient keeps the team colour's RGB and swaps its alpha for two fixed ones; a
			// new shader is needed for each row because it ends at fillRight, and it is cleared
			// after use so barPaint carries no stale shader.
			this.barPaint
					.setShader(new LinearGradient(barX, 0.0f,
							fillRight, 0.0f, (color & 16777215)
									| 0x66000000,
							(color & 16777215) | 0x18000000,
							Shader.TileMode.CLAMP));
			canvas.drawRoundRect(this.barRect, 6.0f * this.scale,
				6.0f * this.scale, this.barPaint);
			this.barPaint.setShader(null);
			// A thin strip in the full team colour marks the bar's left edge.
			this.barRect.set(barX, top, barX + 4.0f * this.scale,
				bottom);
			this.trackPaint.setColor(color);
			canvas.drawRect(this.barRect, this.trackPaint);
			// The rank number is n + 1, and the first row gets a colour of its own.
			this.drawText(canvas, (n + 1) + StringDecoder.decode("", ""), barX + 20.0f
				* this.scale, top + rowH * 0.63f, 14.0f * this.scale,
				(n == 0) ? -1525685 : -7363664,
				Paint.Align.CENTER);
			this.drawText(canvas, this.names[originalIndex], barX
				+ 38.0f * this.scale, top + rowH * 0.42f, 16.0f
				* this.scale, -1642765, Paint.Align.LEFT);
			final int matches = (originalIndex < this.counts.length) ? this.counts[originalIndex]
					: 0;
			// One of two suffixes is chosen by whether matches is exactly 1.
			this.drawText(canvas, matches
				+ ((matches == 1) ? StringDecoder.decode("", "")
					: StringDecoder.decode("", "")), barX + 38.0f * this.scale,
				top + rowH * 0.82f, 11.0f * this.scale,
				-7363664,
				Paint.Align.LEFT);
			this.drawText(canvas, String.valueOf(this.values[originalIndex]),
				barX + barW - 16.0f * this.scale, top + rowH * 0.46f,
				18.0f * this.scale, color, Paint.Align.RIGHT);
			this.drawText(canvas, StringDecoder.decode("", ""),
				barX + barW - 16.0f * this.scale, top + rowH * 0.82f,
				10.0f * this.scale, -7363664,
				Paint.Align.RIGHT);
		}
		canvas.restore();
		// The scrollbar is drawn only when the rows overflow the window.
		if (this.maxScrollOffset > 0.0f) {
			final float sbX = barX + barW + 5.0f * this.scale;
			// The thumb's height is proportional to the visible share, but never under 24 scaled
			// units; with 458 visible of 694 it is 458/694*458, about 302.
			final float thumbH = Math.max(24.0f * this.scale,
					visibleH / totalH * visibleH);
			// Maps the offset from 0 to maxScrollOffset onto thumb positions from listTop to
			// listBottom - thumbH.
			final float thumbY = this.scrollOffset / this.maxScrollOffset
					* (visibleH - thumbH) + this.listTop;
			this.barRect.set(sbX, this.listTop, sbX + 3.0f
					* this.scale, this.listBottom);
			this.trackPaint.setColor(872415231);
			canvas.drawRoundRect(this.barRect,
				2.0f * this.scale, 2.0f * this.scale, this.trackPaint);
			this.barRect.set(sbX, thumbY, sbX + 3.0f
					* this.scale, thumbY + thumbH);
			this.trackPaint.setColor(-1427706125);
			canvas.drawRoundRect(this.barRect,
				2.0f * this.scale, 2.0f * this.scale, this.trackPaint);
			// Counts rows beyond the first four, whatever the scroll position.
			final int hidden = itemCount - 4;
			if (hidden > 0) {
				final StringBuilder builder = new StringBuilder();
				CommonUtils.append("", "", builder, hidden);
				builder.append((hidden == 1) ? StringDecoder.decode("", "")
						: StringDecoder.decode("", ""))
						.append(StringDecoder.decode("", ""));
				this.drawText(canvas, builder.toString(), barX + barW, this.listBottom + 12.0f
							* this.scale, 10.0f * this.scale,
					-7363664,
					Paint.Align.RIGHT);
			}
		}
		// The next section begins lower when the scroll hint line was drawn.
		y = this.listBottom
				+ ((this.maxScrollOffset > 0.0f) ? (18.0f * this.scale)
						: (4.0f * this.scale));
		final int secondaryCount = Math.min(
				this.secondaryNames.length,
				Math.min(this.secondaryColorIndices.length,
					Math.min(this.secondaryValues.length,
						this.secondaryCounts.length)));
		if (secondaryCount <= 0) {
			return;
		}
		y += 16.0f * this.scale;
		this.drawText(canvas, StringDecoder.decode("", ""), barX,
			y, 12.0f * this.scale, -7363664,
			Paint.Align.LEFT);
		this.drawText(canvas, StringDecoder.decode("", ""), barX + barW - 96.0f
			* this.scale, y, 9.0f * this.scale, -7363664,
			Paint.Align.RIGHT);
		this.drawText(canvas, StringDecoder.decode("", ""), barX + barW - 46.0f
			* this.scale, y, 9.0f * this.scale, -7363664,
			Paint.Align.RIGHT);
		this.drawText(canvas, StringDecoder.decode("", ""), barX + barW - 8.0f
			* this.scale, y, 9.0f * this.scale, -7363664,
			Paint.Align.RIGHT);
		y += 16.0f * this.scale;
		final float dpadRowH = 28.0f * this.scale;
		// Rows stop once the next one would cross the bottom margin; any rows left over are not
		// drawn, since this table does not scroll.
		for (int l = 0; l < secondaryCount && y + dpadRowH <= h - margin; ++l) {
			this.drawText(canvas, (l + 1) + StringDecoder.decode("", ""), barX + 10.0f
				* this.scale, y + dpadRowH * 0.68f,
				12.0f * this.scale, -7363664,
				Paint.Align.CENTER);
			this.drawText(canvas, this.secondaryNames[l], barX
				+ 26.0f * this.scale, y + dpadRowH * 0.68f,
				14.0f * this.scale,
				(this.secondaryColorIndices[l] >= 0
						&& this.secondaryColorIndices[l] < 16) ? QuedaPlacarView.palette[this.secondaryColorIndices[l]]
						: QuedaPlacarView.palette[0],
				Paint.Align.LEFT);
			this.drawText(canvas, String.valueOf(this.secondaryValues[l]),
				barX + barW - 96.0f * this.scale,
				y + dpadRowH * 0.68f, 14.0f * this.scale, -1642765,
				Paint.Align.RIGHT);
			this.drawText(canvas, String.valueOf(this.secondaryCounts[l]),
				barX + barW - 46.0f * this.scale,
				y + dpadRowH * 0.68f, 13.0f * this.scale, -7363664,
				Paint.Align.RIGHT);
			// With a count of zero, one of two fixed strings is picked by whether the value is
			// positive; otherwise value/count is formatted with Locale.US, so the result does not
			// depend on the device locale.
			final String avg = (this.secondaryCounts[l] == 0) ? ((this.secondaryValues[l] > 0) ? StringDecoder.decode("", "")
					: StringDecoder.decode("", "")) : String.format(Locale.US,
					StringDecoder.decode("", ""), this.secondaryValues[l]
					/ (float) this.secondaryCounts[l]);
			this.drawText(canvas, avg, barX + barW - 8.0f
				* this.scale,
				y + dpadRowH * 0.68f, 13.0f * this.scale,
				(this.secondaryCounts[l] == 0 && this.secondaryValues[l] > 0) ? -1525685 : -7363664,
				Paint.Align.RIGHT);
			y += dpadRowH;
		}
		// Only reached when the second table exists, because of the early return above.
		this.drawText(canvas, StringDecoder.decode("", ""), w
			/ 2.0f, h - margin * 0.6f, 12.0f * this.scale,
			-7363664,
			Paint.Align.CENTER);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		final float y = event.getY();
		switch (event.getActionMasked()) {
			// ACTION_DOWN starts a drag only if the list can scroll and the touch lands inside its
			// window.
			case 0: {
				this.dragging = (this.maxScrollOffset > 0.0f
						&& y >= this.listTop && y <= this.listBottom);
				this.lastTouchY = y;
				return true;
			}
			case 2: {
				if (this.dragging) {
					// Moving the finger up lowers y and raises the offset, so the content follows
					// the finger.
					this.scrollOffset -= y - this.lastTouchY;
					this.lastTouchY = y;
					if (this.scrollOffset < 0.0f) {
						this.scrollOffset = 0.0f;
					}
					if (this.scrollOffset > this.maxScrollOffset) {
						this.scrollOffset = this.maxScrollOffset;
					}
					this.invalidate();
				}
				return true;
			}
			// ACTION_UP and ACTION_CANCEL both end the drag.
			case 1:
			case 3: {
				this.dragging = false;
				return true;
			}
			default: {
				return true;
			}
		}
	}
}
