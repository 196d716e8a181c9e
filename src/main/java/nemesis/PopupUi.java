/*
 * Builds popup overlays in code. Each dialog adds a dimmed, clickable full-screen overlay to a
 * parent FrameLayout, puts a rounded panel in its centre, fills the panel with a title, content
 * and rows or buttons, then animates the panel in. Each row or button gets a listener that
 * receives the parent, the overlay and its own option, entry or action. The show methods follow
 * the same order: createOverlay, createPanel, content, then either createButtonRow or the list
 * rows, then overlay.addView(panel), then animateIn. Static helpers for other jobs sit beside the
 * UI code: gRPC service-config parsing, kotlin Result failures, suppressed exceptions, a
 * repeating-key XOR over an okio buffer, and Material elevation syncing.
 */
package nemesis;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import io.grpc.LoadBalancerProvider;
import io.grpc.LoadBalancerRegistry;
import io.grpc.NameResolver;
import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.ServiceConfigUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Result;
import okio.Buffer;

public abstract class PopupUi {

    public static final int[] spanTable = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] emptyInts = {};
    public static final int[] emptyIntsAlt = {};
    public static final Lock monitor = new Lock();

    public PopupUi() {}

    public PopupUi(int i) {}

    /**
     * Attaches throwable2 as a suppressed exception of throwable after checking that both are
     * non-null. Adding an exception to itself is skipped, because Throwable.addSuppressed rejects
     * self-suppression with IllegalArgumentException. Any failure, including a reflective lookup
     * or invocation error, is rethrown unchecked through sneakyThrow.
     */
    public static void suppress(Throwable throwable, Throwable throwable2) {
        try {
            RuntimeHelpers.checkParameterNotNull(throwable, "<this>");
            RuntimeHelpers.checkParameterNotNull(throwable2, "exception");
            if (throwable != throwable2) {
                Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
                // Older platforms have no Throwable.addSuppressed, so it is called by reflection
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    Method m = Throwable.class.getMethod("addSuppressed", Throwable.class);
                    if (m != null) {
                        m.invoke(throwable, throwable2);
                        return;
                    }
                } else {
                    throwable.addSuppressed(throwable2);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a vertical panel with a rounded, bordered background, 12dp elevation and 14/12/14/10
     * dp padding. It is 200dp wide with wrap-content height and is centred through FrameLayout
     * params, so it must go into a FrameLayout such as the overlay. Callers resize it by casting
     * getLayoutParams back to FrameLayout.LayoutParams.
     */
    public static LinearLayout createPanel(Activity ctx) {
        LinearLayout panel = new LinearLayout(ctx);
        panel.setOrientation(LinearLayout.VERTICAL);
        RoundedBackground bg = new RoundedBackground(
                UiUtils.dpToPx(14, ctx),
                false,
                -14538971,
                -15394793,
                536870911,
                Math.max(1f, UiUtils.dpToPx(0.8f, ctx))
        );
        bg.setCornerRadius(30);
        panel.setBackground(bg);
        UiUtils.applyElevation(panel, 12f);

        panel.setPadding(
                UiUtils.dpToPx(14, ctx),
                UiUtils.dpToPx(12, ctx),
                UiUtils.dpToPx(14, ctx),
                UiUtils.dpToPx(10, ctx)
        );
        // As a clickable view, the panel consumes taps itself, so taps inside it never reach the
        // overlay's click listener behind it.
        panel.setClickable(true);

        // The -2 height is WRAP_CONTENT, so the panel grows with its rows.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                UiUtils.dpToPx(200, ctx),
                -2
        );
        params.gravity = Gravity.CENTER;
        panel.setLayoutParams(params);
        return panel;
    }

    /**
     * Shows an optional header above one button per option, each with a tinted icon and a label,
     * and returns the overlay so the caller can remove it later. A tap on an option goes to
     * OptionClickListener with the parent, overlay and that option. When closable, a tap on the
     * dim area goes to RemoveViewClickListener; otherwise a listener that does nothing is set, so
     * such taps are just consumed.
     */
    public static FrameLayout showChoiceDialog(final Activity ctx, final FrameLayout parent, final String title, final DialogOption[] options, boolean closable) {
        FrameLayout overlay = createOverlay(ctx, parent);
        LinearLayout panel = createPanel(ctx);
        // Tighter padding and a 212dp width than createPanel's defaults; the width cast relies on
        // createPanel having set FrameLayout params.
        panel.setPadding(
                UiUtils.dpToPx(10, ctx),
                UiUtils.dpToPx(12, ctx),
                UiUtils.dpToPx(10, ctx),
                UiUtils.dpToPx(6, ctx)
        );
        ((FrameLayout.LayoutParams) panel.getLayoutParams()).width = UiUtils.dpToPx(212, ctx);

        // A null or empty title adds no header, so the first option sits at the top of the panel.
        if (title != null && !title.isEmpty()) {
            TextView header = UiUtils.createTextView(
                    ctx,
                    10.5f,
                    -1183250,
                    UiUtils.getBoldTypeface(ctx)
            );
            header.setText(title);
            header.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            headerParams.bottomMargin = UiUtils.dpToPx(10, ctx);
            headerParams.leftMargin = UiUtils.dpToPx(4, ctx);
            headerParams.rightMargin = UiUtils.dpToPx(4, ctx);
            panel.addView(header, headerParams);
        }

        for (final DialogOption option : options) {
            LinearLayout button = new LinearLayout(ctx);
            button.setOrientation(LinearLayout.HORIZONTAL);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setBackground(PopupUi.createItemBackground(ctx));
            button.setPadding(
                    UiUtils.dpToPx(7, ctx),
                    UiUtils.dpToPx(6, ctx),
                    UiUtils.dpToPx(10, ctx),
                    UiUtils.dpToPx(6, ctx)
            );
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            btnParams.bottomMargin = UiUtils.dpToPx(6, ctx);
            button.setLayoutParams(btnParams);

            // The icon box is 24dp square and holds a 13dp image or glyph; see createIconView.
            button.addView(createIconView(ctx, option.color, option.iconRes, 24, 13));

            TextView labelView = UiUtils.createTextView(
                    ctx,
                    9.5f,
                    -1183250,
                    UiUtils.getMediumTypeface(ctx)
            );
            labelView.setText((String) option.label);
            // Zero width with weight 1 lets the label take all the row width left after the icon.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    0,
                    -2,
                    1f
            );
            labelParams.leftMargin = UiUtils.dpToPx(9, ctx);
            button.addView(labelView, labelParams);

            button.setOnClickListener(new OptionClickListener(parent, overlay, option, 0));
            button.setOnTouchListener(new TouchAlphaListener());
            panel.addView(button);
        }

        overlay.addView(panel);
        animateIn(panel);

        if (closable) {
            overlay.setOnClickListener(new RemoveViewClickListener(parent, overlay, 0));
            return overlay;
        }
        overlay.setOnClickListener(new NoopClickListener(5));
        return overlay;
    }

    /**
     * Builds a right-aligned row with one text button per entry of texts. Each button is wired
     * through ActionClickListener to the action at the same index, or to null when actions is
     * shorter than texts. Example: texts of two labels with actions {null, h} give a plain first
     * button holding null and a padded, dark, elevated second button holding h. The 12dp top
     * margin separates the row from the content above it.
     */
    public static LinearLayout createButtonRow(final Activity ctx, final FrameLayout parent, final FrameLayout overlay, String[] texts, final ClickHandler[] actions) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = UiUtils.dpToPx(12, ctx);
        row.setLayoutParams(params);

        for (int index = 0; index < texts.length; index++) {
            // Actions beyond texts.length are ignored, and missing ones become null rather than
            // throwing.
            final ClickHandler action = index < actions.length ? actions[index] : null;
            // The last button is the highlighted one
            boolean isPrimary = index == texts.length - 1;

            TextView btn = UiUtils.createTextView(
                    ctx,
                    9.5f,
                    isPrimary ? -1183250 : -6642786,
                    UiUtils.getBoldTypeface(ctx)
            );
            btn.setText(texts[index]);
            btn.setGravity(Gravity.CENTER);
            // Only the primary button gets a dark background, elevation and wider 14dp side
            // padding; the others stay flat with 10dp side padding.
            if (isPrimary) {
                btn.setPadding(
                        UiUtils.dpToPx(14, ctx),
                        0,
                        UiUtils.dpToPx(14, ctx),
                        0
                );
                btn.setBackground(UiUtils.createDarkBackground(ctx, 7f));
                UiUtils.applyElevation(btn, 2f);
            } else {
                btn.setPadding(
                        UiUtils.dpToPx(10, ctx),
                        0,
                        UiUtils.dpToPx(10, ctx),
                        0
                );
            }

            btn.setOnClickListener(new ActionClickListener(parent, overlay, action, 3));
            btn.setOnTouchListener(new TouchAlphaListener());
            // The height is fixed at 26dp, so padding is applied only horizontally and the text is
            // centred vertically by gravity.
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(26, ctx)
            );
            // The 6dp gap goes only between buttons, never before the first one.
            if (index > 0) {
                btnParams.leftMargin = UiUtils.dpToPx(6, ctx);
            }
            row.addView(btn, btnParams);
        }
        return row;
    }

    /**
     * Shows a panel with an optional title, an optional message of up to six lines, and a
     * two-button row, then returns nothing. It sets no listener on the overlay itself, so taps on
     * the dim area are only absorbed by the clickable overlay.
     */
    public static void showMessageDialog(Activity ctx, FrameLayout parent, String title, String message, String btnText, ClickHandler action) {
        FrameLayout overlay = createOverlay(ctx, parent);
        LinearLayout panel = PopupUi.createPanel(ctx);

        if (title != null) {
            TextView titleView = createTitleView(ctx, title);
            panel.addView(titleView);
        }

        if (message != null) {
            TextView msgView = UiUtils.createTextView(
                    ctx,
                    9.5f,
                    -6642786,
                    UiUtils.getMediumTypeface(ctx)
            );
            msgView.setSingleLine(false);
            msgView.setMaxLines(6);
            // Adds 2dp of extra spacing between lines and keeps the multiplier at 1.
            msgView.setLineSpacing(UiUtils.dpToPx(2, ctx), 1f);
            msgView.setText(message);
            panel.addView(msgView);
        }

        // Index 0 pairs a null action with the first label and index 1 pairs action with btnText,
        // following createButtonRow's index pairing. Because btnText is last, it is styled as the
        // primary button.
        ClickHandler[] actions = {null, action};
        String[] labels = {StringDecoder.decode("", ""), btnText};

        panel.addView(createButtonRow(ctx, parent, overlay, labels, actions));
        overlay.addView(panel);
        animateIn(panel);
    }

    /**
     * Only policy 1 yields a RoundRobinPolicy; 0 and every other value, negative ones included,
     * fall back to DefaultPolicy.
     */
    public static Features createPolicy(int policy) {
        if (policy == 0) {
            return new DefaultPolicy();
        } else if (policy != 1) {
            return new DefaultPolicy();
        } else {
            return new RoundRobinPolicy();
        }
    }

    /**
     * Wraps a non-null throwable in kotlin's Result.Failure, the form that throwIfFailed
     * recognises and rethrows.
     */
    public static final Result.Failure errorResult(Throwable th) {
        RuntimeHelpers.checkParameterNotNull(th, "exception");
        return new Result.Failure(th);
    }

    /**
     * Shows a caller-supplied view, optionally under a title, followed by a button row built from
     * strArr and clickHandlerArr, and returns the overlay. A view with no layout params gets
     * match-parent width and wrap-content height. The view must not already have a parent, because
     * addView throws IllegalStateException for a child that has one.
     */
    public static FrameLayout showViewDialog(Activity activity, FrameLayout frameLayout, String str, View view, String[] strArr, ClickHandler[] clickHandlerArr) {
        FrameLayout layoutCreateOverlay = PopupUi.createOverlay(activity, frameLayout);
        LinearLayout layoutCreatePanel = PopupUi.createPanel(activity);
        if (str != null) {
            layoutCreatePanel.addView(PopupUi.createTitleView(activity, str));
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Styling runs before the view joins the panel. So if the passed view is itself an
        // EditText, it has no LinearLayout parent yet and gets no index-based 6dp top margin.
        PopupUi.styleEditTexts(activity, view);
        layoutCreatePanel.addView(view);
        layoutCreatePanel.addView(PopupUi.createButtonRow(activity, frameLayout, layoutCreateOverlay, strArr, clickHandlerArr));
        layoutCreateOverlay.addView(layoutCreatePanel);
        PopupUi.animateIn(layoutCreatePanel);
        return layoutCreateOverlay;
    }

    /**
     * Returns a square box i3 dp wide whose rounded background is built from colour i at alphas
     * 64, 34 and 90. With a non-zero drawable id i2, an ImageView i4 dp square is centred (gravity
     * 17 is CENTER) and tinted with i. With i2 of 0, a centred TextView sized i4 × 0.62 sp takes
     * its place; for example, i4 of 13 gives 8.06 sp.
     */
    public static FrameLayout createIconView(Activity activity, int i, int i2, int i3, int i4) {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackground(new RoundedBackground(
                0.0f, true,
                UiUtils.withAlpha(i, 64),
                UiUtils.withAlpha(i, 34),
                UiUtils.withAlpha(i, 90),
                Math.max(1.0f, UiUtils.dpToPx(0.6f, activity))
        ));
        if (i2 != 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(i2);
            imageView.setColorFilter(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(
                    UiUtils.dpToPx(i4, activity), UiUtils.dpToPx(i4, activity), 17));
        } else {
            TextView textView = new TextView(activity);
            textView.setText("");
            textView.setTextColor(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i4 * 0.62f);
            textView.setGravity(Gravity.CENTER);
            frameLayout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The box uses LinearLayout params, so it expects to sit in a LinearLayout row, as it does
        // in showChoiceDialog.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                UiUtils.dpToPx(i3, activity), UiUtils.dpToPx(i3, activity)));
        return frameLayout;
    }

    /**
     * Starts the panel at 94% scale and fully transparent, then grows it to full size and opacity
     * over 160 ms with a decelerating curve. It runs alongside createOverlay's 120 ms fade of the
     * dim background.
     */
    public static void animateIn(LinearLayout panel) {
        panel.setScaleX(0.94f);
        panel.setScaleY(0.94f);
        panel.setAlpha(0.0f);
        panel.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(160L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Walks a view tree depth-first and restyles every EditText it finds; other leaf views are
     * left untouched. Each EditText gets a rounded background, medium 10sp text and fixed text and
     * hint colours. Its layout params are replaced with new LinearLayout ones that keep only the
     * old top margin, so any other margins, weight or gravity are dropped.
     */
    public static void styleEditTexts(Activity activity, View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setBackground(UiUtils.createSelectedBackground(8f, activity));
            editText.setTypeface(UiUtils.getMediumTypeface(activity));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            editText.setTextColor(-1183250);
            editText.setHintTextColor(-9537678);
            // A field counts as multi-line if it allows more than one line or has the multi-line
            // input flag. Multi-line fields get 8dp vertical padding, top-start gravity and
            // wrap-content height; single-line fields are 30dp tall and centred vertically.
            boolean z = editText.getMaxLines() > 1 || (editText.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
            editText.setPadding(
                    UiUtils.dpToPx(10, activity),
                    z ? UiUtils.dpToPx(8, activity) : 0,
                    UiUtils.dpToPx(10, activity),
                    z ? UiUtils.dpToPx(8, activity) : 0);
            editText.setGravity(z ? Gravity.TOP | Gravity.START : Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams originalParams = editText.getLayoutParams();
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    z ? ViewGroup.LayoutParams.WRAP_CONTENT : UiUtils.dpToPx(30, activity));
            if (originalParams instanceof ViewGroup.MarginLayoutParams) {
                editParams.topMargin = ((ViewGroup.MarginLayoutParams) originalParams).topMargin;
            }
            // A field that is not the first child of a LinearLayout gets at least 6dp of top
            // spacing. For example, an existing 2dp margin becomes 6dp, while 10dp stays 10dp.
            if (editText.getParent() instanceof LinearLayout) {
                int index = ((LinearLayout) editText.getParent()).indexOfChild(editText);
                if (index > 0) {
                    editParams.topMargin = Math.max(editParams.topMargin, UiUtils.dpToPx(6, activity));
                }
            }
            editText.setLayoutParams(editParams);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in order; styling never adds or removes children, so
            // getChildCount stays stable during the loop.
            for (int i = 0; i < group.getChildCount(); i++) {
                styleEditTexts(activity, group.getChildAt(i));
            }
        }
    }

    /**
     * Returns a new rounded background on every call, so each option button or list row owns its
     * own drawable instance.
     */
    public static RoundedBackground createItemBackground(Activity activity) {
        RoundedBackground background = new RoundedBackground(
                UiUtils.dpToPx(10, activity), false,
                -14012371, -14868193, 452984831,
                Math.max(1.0f, UiUtils.dpToPx(0.6f, activity))
        );
        background.setCornerRadius(26);
        return background;
    }

    /**
     * Reads the list under key from a parsed JSON map and converts each entry to a gRPC
     * Status.Code, returning an unmodifiable set. It returns null when getList finds nothing under
     * the key. Numbers arrive as Double: 14.0 maps to UNAVAILABLE, while 14.5 fails as not
     * integral. Strings must match an enum name exactly, such as "UNAVAILABLE"; any other type
     * throws VerifyException. Duplicates collapse into one entry of the EnumSet.
     */
    public static Set parseStatusCodes(String key, Map json) {
        List<?> listOfValues = JsonUtil.getList(json, key);
        if (listOfValues == null) {
            return null;
        }
        EnumSet<Status.Code> result = EnumSet.noneOf(Status.Code.class);
        for (Object code : listOfValues) {
            Status.Code statusCode;
            if (code instanceof Double) {
                double doubleVal = (Double) code;
                // Casting to int and back to double exposes any fractional part.
                Verify.verify(doubleVal == (double) (int) doubleVal, "Status code %s is not integral", code);
                statusCode = Status.fromCodeValue((int) doubleVal).getCode();
                // Status.fromCodeValue maps unknown numbers to UNKNOWN, so comparing the value
                // back rejects an out-of-range code such as 99.0.
                Verify.verify(statusCode.value() == (int) ((Double) code).doubleValue(), "Status code %s is not valid", code);
            } else if (code instanceof String) {
                try {
                    statusCode = Status.Code.valueOf((String) code);
                } catch (IllegalArgumentException e) {
                    throw new VerifyException("Status code " + code + " is not valid", e);
                }
            } else {
                throw new VerifyException("Can not convert status code " + code + " to Status.Code, because its type is " + String.valueOf(code.getClass()));
            }
            result.add(statusCode);
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * Collects raw load-balancing config objects from a service-config map. Entries under
     * "loadBalancingConfig" take precedence. Only when they yield nothing is the
     * "loadBalancingPolicy" string turned into a one-entry map from its lower-cased name to an
     * empty config. Example: {"loadBalancingPolicy":"ROUND_ROBIN"} gives [{"round_robin":{}}]. The
     * returned list is unmodifiable.
     */
    public static List getLoadBalancingConfigs(Map json) {
        ArrayList configs = new ArrayList();
        if (json.containsKey("loadBalancingConfig")) {
            List lbConfigs = JsonUtil.getList(json, "loadBalancingConfig");
            if (lbConfigs != null) {
                JsonUtil.checkObjectList(lbConfigs);
            }
            configs.addAll(lbConfigs);
        }
        if (configs.isEmpty()) {
            String policyName = JsonUtil.getString(json, "loadBalancingPolicy");
            if (policyName != null) {
                // Locale.ROOT makes the lower-casing independent of the device locale, so names
                // such as ROUND_ROBIN lower-case the same everywhere.
                configs.add(Collections.singletonMap(policyName.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(configs);
    }

    /**
     * Returns an immutable one-element list. The element may be null; the null check applies to
     * the list, not to the element.
     */
    public static final List singletonOf(Object element) {
        List list = Collections.singletonList(element);
        RuntimeHelpers.checkNotNullNamed(list, "singletonList(...)");
        return list;
    }

    /**
     * Shows a scrollable list of name entries. Each row has a coloured initial avatar, the display
     * name and, when present, the id underneath. A tap on a row goes to ActionClickListener with
     * that entry, and a tap on the dim area goes to RemoveViewClickListener. title must be
     * non-null, because isEmpty is called on it directly.
     */
    public static void showListDialog(final NvEventQueueActivity activity, final FrameLayout parent, String title, NameEntry[] players) {
        FrameLayout overlay = createOverlay(activity, parent);
        LinearLayout panel = createPanel(activity);
        panel.setPadding(
                UiUtils.dpToPx(10, activity),
                UiUtils.dpToPx(12, activity),
                UiUtils.dpToPx(10, activity),
                UiUtils.dpToPx(8, activity));
        ((FrameLayout.LayoutParams) panel.getLayoutParams()).width = UiUtils.dpToPx(222, activity);
        if (!title.isEmpty()) {
            TextView titleView = UiUtils.createTextView(activity, 10.5f, -1183250, UiUtils.getBoldTypeface(activity));
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.bottomMargin = UiUtils.dpToPx(10, activity);
            panel.addView(titleView, titleParams);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        ViewGroup itemsList = CommonUtils.createLinearLayout(activity, LinearLayout.VERTICAL);
        for (NameEntry player : players) {
            LinearLayout row = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
            row.setBackground(PopupUi.createItemBackground(activity));
            row.setPadding(
                    UiUtils.dpToPx(7, activity),
                    UiUtils.dpToPx(6, activity),
                    UiUtils.dpToPx(10, activity),
                    UiUtils.dpToPx(6, activity));
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = UiUtils.dpToPx(6, activity);
            row.setLayoutParams(rowParams);

            int[] avatarColors = ChatPanel.avatarColors;
            String vName = (String) player.name;
            String pName = (String) player.id;
            String displayName = (vName == null || vName.isEmpty()) ? StringDecoder.decode("", "") : (String) player.name;
            // The avatar colour is picked from the id, or from the name when there is no id
            String seed = (pName == null || pName.isEmpty()) ? displayName : pName;
            int colorIndex = 0;
            if (seed != null && !seed.isEmpty()) {
                colorIndex = Math.abs(seed.hashCode());
            }
            // Colour index example: a seed hashing to 21 gives 21 % 8 = 5, so colour 5 is used;
            // the same seed always maps to the same colour.
            int avatarColor = avatarColors[colorIndex % 8];

            // The avatar is a 28dp square showing the upper-cased first character of the display
            // name.
            row.addView(
                    UiUtils.createTextButton(
                            activity,
                            28,
                            avatarColor,
                            displayName.substring(0, 1).toUpperCase()),
                    new LinearLayout.LayoutParams(
                            UiUtils.dpToPx(28, activity),
                            UiUtils.dpToPx(28, activity)));

            LinearLayout textContainer = new LinearLayout(activity);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    0,
                    -2,
                    1f);
            containerParams.leftMargin = UiUtils.dpToPx(9, activity);

            TextView nameView = UiUtils.createTextView(
                    activity,
                    9.5f,
                    -1183250,
                    UiUtils.getBoldTypeface(activity));
            nameView.setText(displayName);
            textContainer.addView(nameView);

            // The id line is added only for a non-empty id, so rows without an id show a single
            // line.
            if (pName != null && !pName.isEmpty()) {
                TextView idView = UiUtils.createTextView(
                        activity,
                        7.5f,
                        -6642786,
                        UiUtils.getMediumTypeface(activity));
                idView.setText(pName);
                LinearLayout.LayoutParams idParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                idParams.topMargin = UiUtils.dpToPx(2, activity);
                textContainer.addView(idView, idParams);
            }

            row.addView(textContainer, containerParams);

            row.setOnClickListener(new ActionClickListener(parent, overlay, player, 4));
            row.setOnTouchListener(new TouchAlphaListener());
            itemsList.addView(row);
        }
        scrollView.addView(itemsList);
        // The scroll height is estimated at 46dp per row and capped at 196dp. For example, 3
        // entries give 138dp and fit, while 5 entries would give 230dp, so the list is capped and
        // scrolls. The -1 width below is MATCH_PARENT.
        int listHeight = (UiUtils.dpToPx(46, activity) * players.length);
        int panelHeight = UiUtils.dpToPx(196, activity);
        panel.addView(scrollView, new LinearLayout.LayoutParams(
                -1,
                Math.min(listHeight, panelHeight)));
        overlay.addView(panel);
        animateIn(panel);
        overlay.setOnClickListener(new RemoveViewClickListener(parent, overlay, 2));
    }

    /**
     * Collects values in a single slot without allocating a list for the one-value case. null
     * becomes obj2 itself, a lone value becomes a new ArrayList of both values, and an existing
     * ArrayList gets obj2 appended in place and is returned. Example: appendValue(null, a) is a,
     * then appendValue(a, b) is [a, b], then appendValue of that list with c is the same list, now
     * [a, b, c]. A lone value that is itself an ArrayList is treated as the list.
     */
    public static final Object appendValue(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (!(obj instanceof ArrayList)) {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(obj);
            arrayList.add(obj2);
            return arrayList;
        }
        ((ArrayList) obj).add(obj2);
        return obj;
    }

    /**
     * Adds a full-size, dark, translucent FrameLayout to the parent and fades it in over 120 ms;
     * the fade begins only after the view is attached. Being clickable, the overlay absorbs
     * touches meant for views below it. Its children are not clipped, so the panel can draw
     * outside the overlay's bounds.
     */
    public static FrameLayout createOverlay(Activity activity, FrameLayout frameLayout) {
        FrameLayout frameLayout2 = new FrameLayout(activity);
        frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout2.setBackgroundColor(-1207959552);
        frameLayout2.setClickable(true);
        frameLayout2.setClipChildren(false);
        frameLayout2.setAlpha(0.0f);
        frameLayout.addView(frameLayout2);
        frameLayout2.animate().alpha(1.0f).setDuration(120L).start();
        return frameLayout2;
    }

    /**
     * Walks LbConfig entries in order and picks the first whose policy name has a provider in the
     * registry. Names without a provider are collected; they are logged at FINEST once a usable
     * entry is found, and reported in an UNKNOWN status if none is found. If the chosen provider
     * fails to parse its raw config, that error is returned at once and later entries are not
     * tried. Example: [unknown_x, round_robin] with only round_robin registered yields
     * round_robin's PolicySelection after logging [unknown_x].
     */
    public static NameResolver.ConfigOrError selectChildPolicy(List list, LoadBalancerRegistry registry) {
        ArrayList arrayList = new ArrayList();
        for (ServiceConfigUtil.LbConfig policyEntry : (List<ServiceConfigUtil.LbConfig>) list) {
            String name = policyEntry.getPolicyName();
            LoadBalancerProvider provider = registry.getProvider(name);
            if (provider == null) {
                arrayList.add(name);
                continue;
            }
            if (!arrayList.isEmpty()) {
                Logger.getLogger(PopupUi.class.getName()).log(Level.FINEST, "{0} specified by Service Config are not available", arrayList);
            }
            NameResolver.ConfigOrError parsed = provider.parseLoadBalancingPolicyConfig(policyEntry.getRawConfigValue());
            if (parsed.getError() != null) {
                return parsed;
            }
            ServiceConfigUtil.PolicySelection selection = new ServiceConfigUtil.PolicySelection(provider, parsed.getConfig());
            return NameResolver.ConfigOrError.fromConfig(selection);
        }
        Status status = Status.UNKNOWN.withDescription("None of " + arrayList + " specified by Service Config are available.");
        return NameResolver.ConfigOrError.fromError(status);
    }

    /**
     * Keeps a Material shape drawable's elevation overlay in step with where its view sits in the
     * tree; for example, ancestors at 2 and 4 give a parent elevation of 6. It does nothing when
     * the overlay is disabled, and it writes only when the value has changed.
     */
    public static void updateElevation(View view, MaterialShapeDrawable drawable) {
        if (!drawable.isElevationOverlayEnabled()) {
            return;
        }
        // Sum of the elevations of all ancestor views
        float parentElevation = 0.0f;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            parentElevation += ViewCompat.getElevation((View) parent);
        }
        if (drawable.getParentAbsoluteElevation() != parentElevation) {
            drawable.setParentAbsoluteElevation(parentElevation);
        }
    }

    /**
     * Rethrows, unchecked, the exception held by a kotlin Result.Failure, such as one built by
     * errorResult. Any other value, including a success value or null, returns normally.
     */
    public static final void throwIfFailed(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a bold 11.5sp title of up to two lines with an 8dp gap below; both showMessageDialog
     * and showViewDialog use it.
     */
    public static TextView createTitleView(Activity activity, String str) {
        TextView textViewCreateTextView = UiUtils.createTextView(
                activity,
                11.5f,
                -1183250,
                UiUtils.getBoldTypeface(activity));
        textViewCreateTextView.setSingleLine(false);
        textViewCreateTextView.setMaxLines(2);
        textViewCreateTextView.setText(str);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = UiUtils.dpToPx(8, activity);
        textViewCreateTextView.setLayoutParams(layoutParams);
        return textViewCreateTextView;
    }

    /**
     * Shows a short-lived bubble near the bottom of frameLayout: it fades in and slides up 8dp
     * over 150 ms. After 1800 ms it posts DismissRunnable on the main looper with the bubble and
     * its parent. A null frameLayout shows nothing. Call it on the UI thread, because it adds a
     * view directly.
     */
    public static void showToast(Activity activity, FrameLayout frameLayout, CharSequence charSequence) {
        if (frameLayout == null) {
            return;
        }
        TextView textViewCreateTextView = UiUtils.createTextView(
                activity,
                9.0f,
                -1183250,
                UiUtils.getMediumTypeface(activity));
        textViewCreateTextView.setSingleLine(false);
        textViewCreateTextView.setMaxLines(3);
        textViewCreateTextView.setGravity(Gravity.CENTER);
        textViewCreateTextView.setText(charSequence);
        textViewCreateTextView.setPadding(
                UiUtils.dpToPx(14, activity),
                UiUtils.dpToPx(8, activity),
                UiUtils.dpToPx(14, activity),
                UiUtils.dpToPx(8, activity));
        RoundedBackground roundedBackground = new RoundedBackground(
                UiUtils.dpToPx(14, activity),
                false,
                -232116179,
                -233301222,
                654311423,
                Math.max(1.0f, UiUtils.dpToPx(0.8f, activity)));
        roundedBackground.setCornerRadius(34);
        textViewCreateTextView.setBackground(roundedBackground);
        UiUtils.applyElevation(textViewCreateTextView, 8.0f);
        // The 16dp side margins keep a long message off the screen edges, and the text wraps to at
        // most three lines.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = UiUtils.dpToPx(44, activity);
        layoutParams.leftMargin = UiUtils.dpToPx(16, activity);
        layoutParams.rightMargin = UiUtils.dpToPx(16, activity);
        textViewCreateTextView.setLayoutParams(layoutParams);
        textViewCreateTextView.setAlpha(0.0f);
        textViewCreateTextView.setTranslationY(UiUtils.dpToPx(8, activity));
        frameLayout.addView(textViewCreateTextView);
        textViewCreateTextView.animate().alpha(1.0f).translationY(0.0f).setDuration(150L).start();
        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(textViewCreateTextView, frameLayout), 1800L);
    }

    // XORs every byte the cursor can reach with the repeating key
    public static void applyXorKey(Buffer.UnsafeCursor cursor, byte[] key) {
        RuntimeHelpers.checkParameterNotNull(cursor, "cursor");
        RuntimeHelpers.checkParameterNotNull(key, "key");
        // An empty key makes keyIndex % length throw ArithmeticException as soon as any byte is
        // reached.
        int length = key.length;
        // keyIndex carries over between segments, so the key pattern continues across segment
        // boundaries. For example, with a 3-byte key and a 4-byte first segment, the next segment
        // starts at key[1].
        int keyIndex = 0;
        long offset;
        do {
            byte[] data = cursor.data;
            int start = cursor.start;
            int end = cursor.end;
            if (data != null) {
                while (start < end) {
                    int index = keyIndex % length;
                    data[start] ^= key[index];
                    start++;
                    keyIndex = index + 1;
                }
            }
            long position = cursor.offset;
            Buffer buffer = cursor.buffer;
            RuntimeHelpers.checkNotNull(buffer);
            if (position == buffer.size()) {
                throw new IllegalStateException("no more bytes");
            }
            offset = cursor.offset;
        } while (cursor.seek(offset == -1L ? 0L : offset + (cursor.end - cursor.start)) != -1);
    }

    /**
     * Converts raw JSON config maps into LbConfig objects. Each map must have exactly one entry:
     * its key is the policy name and its value is that policy's config object. Example:
     * {"pick_first":{}} gives an LbConfig for pick_first, while {} or a map naming two policies
     * throws. A null list returns null, and the result is unmodifiable.
     */
    public static List parseLbConfigs(List list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Map map : (List<Map>) list) {
            if (map.size() != 1) {
                throw new RuntimeException("There are " + map.size() + " fields in a LoadBalancingConfig object. Exactly one is expected. Config=" + map);
            }
            String key = (String) ((Map.Entry) map.entrySet().iterator().next()).getKey();
            arrayList.add(new ServiceConfigUtil.LbConfig(key, JsonUtil.getObject(map, key)));
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Returns the package that owns a known string resource, which can differ from the application
     * package. If the resource cannot be found, it falls back to context.getPackageName().
     */
    public static String getResourcePackageName2(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
