/*
 * Shows a pannable, zoomable map bitmap and draws world-space overlays on top of it: gang zone
 * rectangles, map icons, a range ring, a target with its route, vehicles, other players and the
 * local player arrow. Every overlay goes through mapToBitmap and then drawMatrix, which
 * updateMatrix rebuilds from scale, offsetX and offsetY. fitMap sets the scale limits once the
 * bitmap and the view size are both known. Gestures and zoomBy change the same fields and then
 * call clampOffsets. The setters swap in new lists and call invalidate, and onDraw reads those
 * lists on each frame.
 */
package com.fenviza.game.gui.mobilemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nemesis.DispatchComparator;
import nemesis.DispatchTask3;
import nemesis.GangZone;
import nemesis.IconLoader;
import nemesis.MapGestureListener;
import nemesis.MapClickListener;
import nemesis.MapIcon;
import nemesis.OtherPlayer;
import nemesis.StringDecoder;
import nemesis.VehicleMarker;
import nemesis.ZoomListener;

public class RadarMapView extends View {

    public static final String ASSET_PATH = StringDecoder.decode("", "");

    public static final String label = StringDecoder.decode("", "");

    private static final int DEFAULT_ROUTE_COLOR = 0xFFFFE135;

    private static final int OTHER_PLAYER_RADIUS_DP = 20;

    private static final int MAP_ICON_SIZE_DP = 20;

    private static final int RISK_MARKER_SIZE_DP = 22;

    private static final int VEHICLE_SIZE_DP = 6;

    private static final float GANG_ZONE_PULSE_MS = 500f;
    private static final float GANG_ZONE_FALLBACK_ALPHA = 0.2f;

    /**
     * The world spans -3000..3000 on both axes, so WORLD_SPAN is 6000 and one bitmap side covers
     * the whole range.
     */
    private static final float WORLD_MIN = -3000f;
    private static final float WORLD_MAX = 3000f;
    private static final float WORLD_SPAN = WORLD_MAX - WORLD_MIN;

    private static final float INITIAL_ZOOM = 4.0f;
    private static final float MAX_ZOOM_MULTIPLIER = 8.0f;

    /**
     * Despite the Y in its name, clampOffsets uses this fraction for both the horizontal and the
     * vertical margin.
     */
    private static final float CENTER_HEADROOM_Y = 0.25f;


    public Bitmap mapBitmap;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    public final Matrix drawMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();

    public float scale = 1f;
    public float minScale = 1f;
    public float maxScale = 6f;

    public float offsetX = 0f;
    public float offsetY = 0f;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public boolean ready = false;
    public float focusX, focusY;
    public float heading = 0f;


    /**
     * While true and ready, the first frame (or a fitMap) zooms in and centres on the focus point;
     * onDraw clears it after doing that once.
     */
    public boolean fitPending = true;

    public boolean hasTarget = false;
    public float targetX, targetY;
    public int routeColor = DEFAULT_ROUTE_COLOR;

    public int routeCount = 0;
    public float[] routeXs = new float[0];
    public float[] routeYs = new float[0];

    /**
     * Raw lists are cast to their element types in onDraw. The setters replace a null argument
     * with an empty list, so the isEmpty checks never see null.
     */
    public List other_players = Collections.emptyList();

    public List icons = Collections.emptyList();

    public List vehicles = Collections.emptyList();

    public List markerZones = Collections.emptyList();

    public boolean hasRange = false;
    public float rangeX, rangeY, rangeR;

    public MapClickListener tapListener;

    public RadarMapView(Context c, @Nullable AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }

    public RadarMapView(NvEventQueueActivity context) {
        super(context);
        init(context);
    }

    /**
     * Both gesture detectors are created before the background thread starts. That thread gets the
     * application context, so it holds no reference to an Activity context.
     */
    public final void init(Context c) {
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(c, new ZoomListener(this, 1));
        gestureDetector = new GestureDetector(c, new MapGestureListener(this));

        final Context appContext = c.getApplicationContext();
        new Thread(new DispatchTask3(16, this, appContext), StringDecoder.decode("", "")).start();
    }

    // the tiles are drawn into mapBitmap: fit it to the view
    public final void onMapLoaded() {
        fitMap();
    }

    /**
     * Keeps the point under the view centre fixed. The screen centre is mapped back to bitmap
     * coordinates through the inverse matrix, and zoomAt then moves the offsets so that point
     * lands in the same place at the new scale. If the clamped scale is unchanged, nothing is
     * redrawn.
     */
    public final void zoomBy(float factor) {
        float newScale = clamp(scale * factor, minScale, maxScale);
        if (newScale == scale) return;
        updateMatrix();
        Matrix m = drawMatrix;
        Matrix inv = inverseMatrix;
        m.invert(inv);
        float[] center = new float[]{getWidth() / 2f, getHeight() / 2f};
        inv.mapPoints(center);
        zoomAt(newScale, center[0], center[1]);
        invalidate();
    }

    /**
     * Limits panning. When the scaled map is wider than the view, its edges may not come inside
     * the view: a 3000 px map in a 1000 px view allows offsetX from -2000 to 0. When the map is
     * smaller, it may float, but at least a quarter of the view's size stays covered: a 500 px map
     * in a 1000 px view allows offsetX from -250 to 750.
     */
    public final void clampOffsets() {
        if (!hasBitmap() || getWidth() == 0 || getHeight() == 0) return;
        float imgW = mapBitmap.getWidth() * scale;
        float imgH = mapBitmap.getHeight() * scale;
        float marginX = getWidth() * CENTER_HEADROOM_Y;
        float marginY = getHeight() * CENTER_HEADROOM_Y;

        float minX, maxX, minY, maxY;
        if (imgW >= getWidth()) {
            minX = getWidth() - imgW;
            maxX = 0;
        } else {
            minX = marginX - imgW;
            maxX = getWidth() - marginX;
        }
        if (imgH >= getHeight()) {
            minY = getHeight() - imgH;
            maxY = 0;
        } else {
            minY = marginY - imgH;
            maxY = getHeight() - marginY;
        }

        offsetX = clamp(offsetX, minX, maxX);
        offsetY = clamp(offsetY, minY, maxY);
        updateMatrix();
    }

    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * minScale is the largest scale that still shows the whole bitmap. For a 1080x720 view and a
     * 2048 px square bitmap it is min(0.527, 0.352) = 0.352, and maxScale is max(2.81, 6) = 6. It
     * returns early until both the bitmap and a non-zero size exist, so onMapLoaded and
     * onSizeChanged both call it.
     */
    public final void fitMap() {
        if (!hasBitmap()) return;
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;

        float bw = mapBitmap.getWidth();
        float bh = mapBitmap.getHeight();
        minScale = Math.min(w / bw, h / bh);
        maxScale = Math.max(minScale * MAX_ZOOM_MULTIPLIER, 6f);

        // With a pending fit and a known position, the map opens at four times the fit scale
        // around the player; otherwise the whole map is centred at the fit scale.
        if (fitPending && ready) {
            scale = clamp(minScale * INITIAL_ZOOM, minScale, maxScale);
            centerOnFocus();
        } else {
            scale = minScale;
            offsetX = (w - bw * scale) / 2f;
            offsetY = (h - bh * scale) / 2f;
        }
        clampOffsets();
        updateMatrix();
    }

    /**
     * focalX and focalY are bitmap coordinates. The point is mapped to the screen with the old
     * matrix and again after the scale change, and the difference is added to the offsets so the
     * point stays put. m is the same object as drawMatrix, so updateMatrix refreshes it between
     * the two mappings.
     */
    public final void zoomAt(float newScale, float focalX, float focalY) {
        float[] src = new float[]{focalX, focalY};
        Matrix m = drawMatrix;
        m.mapPoints(src);
        scale = newScale;
        updateMatrix();
        float[] after = new float[]{focalX, focalY};
        m.mapPoints(after);
        offsetX += src[0] - after[0];
        offsetY += src[1] - after[1];
        clampOffsets();
        updateMatrix();
    }

    /**
     * Scale comes first and the translate second, so offsets are in screen pixels and are not
     * multiplied by scale.
     */
    public final void updateMatrix() {
        Matrix m = drawMatrix;
        m.reset();
        m.postScale(scale, scale);
        m.postTranslate(offsetX, offsetY);
    }

    // coordenadas do mundo (-3000..3000 nos dois eixos) para pixels do bitmap; y cresce para cima no mundo
    public final float[] mapToBitmap(float wx, float wy) {
        // Example with a 2048 px square bitmap: world (0, 0) maps to (1024, 1024), and world
        // (3000, 3000) maps to (2048, 0), the top-right corner.
        if (mapBitmap == null) return new float[]{0, 0};
        float bx = (wx - WORLD_MIN) / WORLD_SPAN * mapBitmap.getWidth();
        float by = (1f - (wy - WORLD_MIN) / WORLD_SPAN) * mapBitmap.getHeight();
        return new float[]{bx, by};
    }

    /**
     * Inverse of mapToScreen. The matrix is rebuilt and inverted on every call, so it matches the
     * current scale and offsets even between frames.
     */
    public static float[] screenToMap(RadarMapView view, float sx, float sy) {
        Matrix inv = view.inverseMatrix;
        if (view.mapBitmap == null) return new float[]{0f, 0f};
        view.updateMatrix();
        view.drawMatrix.invert(inv);
        float[] pts = new float[]{sx, sy};
        inv.mapPoints(pts);

        float u = pts[0] / view.mapBitmap.getWidth();
        float v = 1f - (pts[1] / view.mapBitmap.getHeight());
        float wx = WORLD_MIN + u * WORLD_SPAN;
        float wy = WORLD_MIN + v * WORLD_SPAN;
        return new float[]{wx, wy};
    }

    public final float[] mapToScreen(float wx, float wy) {
        float[] pts = mapToBitmap(wx, wy);
        drawMatrix.mapPoints(pts);
        return pts;
    }

    /**
     * Draws the whole bitmap stretched into a square of sizePx centred on the point, whatever the
     * icon's own aspect ratio.
     */
    public final void drawIcon(Canvas canvas, Bitmap icon, float cx, float cy, int sizePx) {
        if (icon == null) return;
        float half = sizePx / 2f;
        RectF dst = new RectF(cx - half, cy - half, cx + half, cy + half);
        canvas.drawBitmap(icon, null, dst, bitmapPaint);
    }

    public final int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public final boolean hasBitmap() {
        return mapBitmap != null && !mapBitmap.isRecycled();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered by both measure specs, whatever their mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitMap();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors receive every event; the results are stored first so that a pinch does
        // not stop the gesture detector from seeing the stream.
        boolean consumedZoom = scaleDetector.onTouchEvent(event);
        boolean consumedTap = gestureDetector.onTouchEvent(event);
        // When a gesture ends, the offsets are clamped once more so that a fling or pinch cannot
        // leave the map outside its limits.
        if (event.getActionMasked() == MotionEvent.ACTION_UP ||
            event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            clampOffsets();
            invalidate();
        }
        return consumedZoom || consumedTap || super.onTouchEvent(event);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a usable bitmap exists, only a translucent white 13sp message centred in the view
        // is drawn.
        if (!hasBitmap()) {
            canvas.drawColor(Color.TRANSPARENT);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(0x33FFFFFF);
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                    getResources().getDisplayMetrics()));
            p.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            String msg = StringDecoder.decode("", "");
            float tw = p.measureText(msg);
            canvas.drawText(msg, (getWidth() - tw) / 2f, getHeight() / 2f, p);
            return;
        }

        if (fitPending && ready && getWidth() > 0) {
            scale = clamp(minScale * INITIAL_ZOOM, minScale, maxScale);
            centerOnFocus();
            fitPending = false;
        }

        updateMatrix();

        canvas.save();
        canvas.concat(drawMatrix);
        canvas.drawBitmap(mapBitmap, 0, 0, bitmapPaint);
        canvas.restore();

        if (!markerZones.isEmpty()) {
            Paint pulse = new Paint(Paint.ANTI_ALIAS_FLAG);
            pulse.setStyle(Paint.Style.FILL);
            // Toggles every 500 ms between the zone's normal colour and its blink colour.
            boolean pulseOn = (System.currentTimeMillis() / (long) GANG_ZONE_PULSE_MS) % 2 == 1;
            for (GangZone z : (List<GangZone>) markerZones) {
                float[] tl = mapToScreen(z.minX, z.maxY);
                float[] br = mapToScreen(z.maxX, z.minY);

                int argb = pulseOn ? z.blinkColor : z.color;
                int alpha = (argb >>> 24) & 0xFF;
                // The threshold is 0.2 * 160 = 32. A colour whose alpha is below 32 is replaced
                // with black at alpha 0xB4, so faint zones still show.
                if (alpha < (int) (GANG_ZONE_FALLBACK_ALPHA * 160f)) {
                    argb = 0xB4000000;
                }
                pulse.setColor(argb);

                // A world rectangle's maxY maps to the top of the screen, and min/max sort the
                // corners so the rectangle is well formed whatever the zone's values.
                float left = Math.min(tl[0], br[0]);
                float top = Math.min(tl[1], br[1]);
                float right = Math.max(tl[0], br[0]);
                float bottom = Math.max(tl[1], br[1]);
                canvas.drawRect(left, top, right, bottom, pulse);
            }
        }

        if (!icons.isEmpty()) {
            int iconPx = dpToPx(MAP_ICON_SIZE_DP);
            for (MapIcon icon : (List<MapIcon>) icons) {
                float[] sp = mapToScreen(icon.x, icon.y);
                String basePath = IconLoader.BASE_PATH;

                boolean drewFallback = false;
                // Ids 0 and 1 are drawn as squares with no bitmap, 0.35 * 20 dp in half size. Id 1
                // is always white; id 0 uses its own colour, or white when the colour is 0.
                if (icon.iconId == 0 || icon.iconId == 1) {
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    int c;
                    if (icon.iconId == 1) {
                        c = 0xFFFFFFFF;
                    } else if (icon.color != 0) {
                        c = icon.color;
                    } else {
                        c = 0xFFFFFFFF;
                    }
                    p.setColor(c);
                    float s = iconPx * 0.35f;
                    canvas.drawRect(sp[0] - s, sp[1] - s, sp[0] + s, sp[1] + s, p);
                    drewFallback = true;
                }
                if (!drewFallback) {
                    drawIcon(canvas, IconLoader.loadIcon(getContext(), icon.iconId), sp[0], sp[1], iconPx);
                }
            }
        }

        if (hasRange) {
            float[] center = mapToScreen(rangeX, rangeY);
            float riskR = rangeR;
            // Converts the world radius to screen pixels: the fraction of the world span, times
            // the bitmap width, times the zoom. The ring is drawn only when its radius is over 4
            // dp, so it cannot collapse onto the marker.
            float pxPerWorld = mapBitmap == null ? 0f : (riskR / WORLD_SPAN) * mapBitmap.getWidth();
            pxPerWorld *= scale;
            float cross = dpToPx(4);
            if (pxPerWorld > cross) {
                Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
                ring.setStyle(Paint.Style.STROKE);
                ring.setStrokeWidth(dpToPx(2));
                ring.setColor(0xFFFFD700);
                canvas.drawCircle(center[0], center[1], pxPerWorld, ring);
            }
            int iconPx = dpToPx(RISK_MARKER_SIZE_DP);
            drawIcon(canvas, IconLoader.loadIcon(getContext(), 41), center[0], center[1], iconPx);
        }

        if (hasTarget) {
            float tx = targetX, ty = targetY;
            float[] spTarget = mapToScreen(tx, ty);

            // A route needs at least two points, and only the first routeCount entries of the
            // arrays are used. Without a route, a dashed straight line from the player to the
            // target is drawn, but only once the player position is known.
            if (routeCount >= 2) {
                Paint rp = new Paint(Paint.ANTI_ALIAS_FLAG);
                rp.setStyle(Paint.Style.STROKE);
                rp.setColor(routeColor);
                rp.setStrokeWidth(dpToPx(3));
                rp.setStrokeJoin(Paint.Join.ROUND);
                rp.setStrokeCap(Paint.Cap.ROUND);

                Path path = new Path();
                float[] first = mapToScreen(routeXs[0], routeYs[0]);
                path.moveTo(first[0], first[1]);
                for (int i = 1; i < routeCount; i++) {
                    float[] pt = mapToScreen(routeXs[i], routeYs[i]);
                    path.lineTo(pt[0], pt[1]);
                }
                canvas.drawPath(path, rp);
            } else if (ready) {
                float[] spSrc = mapToScreen(focusX, focusY);
                Paint dash = new Paint(Paint.ANTI_ALIAS_FLAG);
                dash.setColor(routeColor);
                dash.setStrokeWidth(dpToPx(2));
                dash.setPathEffect(new DashPathEffect(new float[]{dpToPx(8), dpToPx(6)}, 0));
                canvas.drawLine(spSrc[0], spSrc[1], spTarget[0], spTarget[1], dash);
            }

            // Repeats every 900 ms. The halo grows from 5 dp to 15 dp while its alpha falls from
            // 170 to 0, under a fixed red dot with a black outline.
            float ringPhase = (System.currentTimeMillis() % 900) / 900f;
            Paint core = new Paint(Paint.ANTI_ALIAS_FLAG);
            core.setStyle(Paint.Style.FILL);
            float radiusStart = dpToPx(5);
            float radiusEnd = dpToPx(15);
            float r = radiusStart + (radiusEnd - radiusStart) * ringPhase;
            int alpha = (int) ((1f - ringPhase) * 170);
            core.setColor(Color.argb(alpha, 0xFF, 0x00, 0x00));
            canvas.drawCircle(spTarget[0], spTarget[1], r, core);
            core.setColor(0xFFFF0000);
            canvas.drawCircle(spTarget[0], spTarget[1], dpToPx(5), core);
            core.setStyle(Paint.Style.STROKE);
            core.setStrokeWidth(dpToPx(2));
            core.setColor(0xFF000000);
            canvas.drawCircle(spTarget[0], spTarget[1], dpToPx(5), core);
        }

        if (!vehicles.isEmpty()) {
            // Integer division gives a 3 dp radius; the player dots below get 20 / 4 = 5 dp.
            float vehicleR = dpToPx(VEHICLE_SIZE_DP / 2);
            Paint vp = new Paint(Paint.ANTI_ALIAS_FLAG);
            vp.setStyle(Paint.Style.FILL);
            vp.setColor(0xFF555555);
            for (VehicleMarker v : (List<VehicleMarker>) vehicles) {
                float[] sp = mapToScreen(v.x, v.y);
                canvas.drawCircle(sp[0], sp[1], vehicleR, vp);
            }
        }

        if (!other_players.isEmpty()) {
            float playerR = dpToPx(OTHER_PLAYER_RADIUS_DP / 4);
            Paint fillP = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillP.setStyle(Paint.Style.FILL);
            Paint strokeP = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokeP.setStyle(Paint.Style.STROKE);
            strokeP.setStrokeWidth(dpToPx(1));
            strokeP.setColor(0xFF000000);

            for (OtherPlayer pl : (List<OtherPlayer>) other_players) {
                float[] sp = mapToScreen(pl.x, pl.y);
                fillP.setColor(pl.color);
                canvas.drawCircle(sp[0], sp[1], playerR, fillP);
                canvas.drawCircle(sp[0], sp[1], playerR, strokeP);
            }
        }

        if (ready) {
            float[] sp = mapToScreen(focusX, focusY);
            Context context = getContext();
            String basePath = IconLoader.BASE_PATH;
            Bitmap user = IconLoader.loadBitmap(context, StringDecoder.decode("", ""));
            int px = dpToPx(28);
            canvas.save();
            // heading is in radians, and the canvas is rotated by its negative around the player's
            // screen point. save/restore keep the rotation from reaching anything drawn after
            // this.
            canvas.rotate((float) -Math.toDegrees(heading), sp[0], sp[1]);
            if (user != null) {
                drawIcon(canvas, user, sp[0], sp[1], px);
            } else {
                Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
                dot.setColor(0xFF3BE87F);
                canvas.drawCircle(sp[0], sp[1], px * 0.4f, dot);
            }
            canvas.restore();
        }
        // Only a target keeps requesting frames. The gang zone blink advances only when something
        // else invalidates the view.
        if (hasTarget) postInvalidateOnAnimation();
    }

    public void setVehicles(List<VehicleMarker> v) {
        vehicles = (v == null) ? Collections.emptyList() : v;
        invalidate();
    }

    public void setMapIcons(List<MapIcon> list) {
        icons = (list == null) ? Collections.emptyList() : list;
        invalidate();
    }

    public void setOtherPlayers(List<OtherPlayer> list) {
        other_players = (list == null) ? Collections.emptyList() : list;
        invalidate();
    }

    public void setGangZones(List<GangZone> zones) {
        if (zones == null || zones.isEmpty()) {
            markerZones = Collections.emptyList();
        } else {
            // Sorting happens on a copy, so the caller's list keeps its order. Zones later in the
            // sorted order are painted over earlier ones.
            List copy = new ArrayList(zones);
            Collections.sort(copy, new DispatchComparator(14));
            markerZones = copy;
        }
        invalidate();
    }

    public void setOnMapTapListener(@Nullable MapClickListener listener) {
        this.tapListener = listener;
    }

    /**
     * Places the focus point's bitmap position at the view centre at the current scale, then lets
     * clampOffsets pull it back if that would break the pan limits.
     */
    public final void centerOnFocus() {
        if (mapBitmap == null || !ready || getWidth() == 0 || getHeight() == 0) return;
        float[] f = mapToBitmap(focusX, focusY);
        offsetX = getWidth() * 0.5f - f[0] * scale;
        offsetY = getHeight() * 0.5f - f[1] * scale;
        clampOffsets();
        invalidate();
    }
}
