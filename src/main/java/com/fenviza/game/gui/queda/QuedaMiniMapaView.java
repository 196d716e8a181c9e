package com.fenviza.game.gui.queda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import nemesis.DispatchTask3;
import nemesis.StringDecoder;

// The mode's minimap: its map image loads on a worker thread (DispatchTask3 kind 14) and is drawn to the view's size.
public class QuedaMiniMapaView extends View {
	public static final int INITIAL_STATE = 0;
	public Bitmap mapBitmap;
	// true while the map loads
	public boolean showRoute = true;
	// true when the map could not be loaded: the view stays empty
	public boolean showPlayer;
	public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	public final RectF dstRect = new RectF();

	public QuedaMiniMapaView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		new Thread(new DispatchTask3(14, this, context.getApplicationContext()), StringDecoder.decode("", "")).start();
	}

	public static Bitmap loadMapTiles(final Context context) throws IOException {
		try (InputStream in = context.getAssets().open(StringDecoder.decode("", ""))) {
			return BitmapFactory.decodeStream(in);
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (showRoute || mapBitmap == null) {
			return;
		}
		dstRect.set(0f, 0f, getWidth(), getHeight());
		canvas.drawBitmap(mapBitmap, null, dstRect, bitmapPaint);
	}
}
