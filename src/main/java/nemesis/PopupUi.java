package nemesis;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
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

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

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

public abstract class PopupUi {

    public static final int[] spanTable = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] emptyInts = {};
    public static final int[] emptyIntsAlt = {};
    public static final Lock monitor = new Lock();

    public PopupUi() {}

    public PopupUi(int i) {}

    public static void suppress(Throwable throwable, Throwable throwable2) {
        try {
            w81.n(throwable, "<this>");
            w81.n(throwable2, "exception");
            if (throwable != throwable2) {
                Integer sdkVersion = m91.a;
                // Older platforms have no Throwable.addSuppressed, so it is called by reflection
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    Method m = f42.a;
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

    public static LinearLayout createPanel(Activity ctx) {
        LinearLayout panel = new LinearLayout(ctx);
        panel.setOrientation(LinearLayout.VERTICAL);
        RoundedBackground bg = new RoundedBackground(
                ViewUtils.dpToPx(14, ctx),
                false,
                -14538971,
                -15394793,
                536870911,
                Math.max(1f, ViewUtils.dpToPx(0.8f, ctx))
        );
        bg.setCornerRadius(30);
        panel.setBackground(bg);
        ViewUtils.applyElevation(panel, 12f);

        panel.setPadding(
                ViewUtils.dpToPx(14, ctx),
                ViewUtils.dpToPx(12, ctx),
                ViewUtils.dpToPx(14, ctx),
                ViewUtils.dpToPx(10, ctx)
        );
        panel.setClickable(true);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewUtils.dpToPx(200, ctx),
                -2
        );
        params.gravity = Gravity.CENTER;
        panel.setLayoutParams(params);
        return panel;
    }

    public static FrameLayout showChoiceDialog(final Activity ctx, final FrameLayout parent, final String title, final DialogOption[] options, boolean closable) {
        FrameLayout overlay = createOverlay(ctx, parent);
        LinearLayout panel = createPanel(ctx);
        panel.setPadding(
                ViewUtils.dpToPx(10, ctx),
                ViewUtils.dpToPx(12, ctx),
                ViewUtils.dpToPx(10, ctx),
                ViewUtils.dpToPx(6, ctx)
        );
        ((FrameLayout.LayoutParams) panel.getLayoutParams()).width = ViewUtils.dpToPx(212, ctx);

        if (title != null && !title.isEmpty()) {
            TextView header = ViewUtils.createTextView(
                    ctx,
                    10.5f,
                    -1183250,
                    ViewUtils.getBoldTypeface(ctx)
            );
            header.setText(title);
            header.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            headerParams.bottomMargin = ViewUtils.dpToPx(10, ctx);
            headerParams.leftMargin = ViewUtils.dpToPx(4, ctx);
            headerParams.rightMargin = ViewUtils.dpToPx(4, ctx);
            panel.addView(header, headerParams);
        }

        for (final DialogOption option : options) {
            LinearLayout button = new LinearLayout(ctx);
            button.setOrientation(LinearLayout.HORIZONTAL);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setBackground(PopupUi.createItemBackground(ctx));
            button.setPadding(
                    ViewUtils.dpToPx(7, ctx),
                    ViewUtils.dpToPx(6, ctx),
                    ViewUtils.dpToPx(10, ctx),
                    ViewUtils.dpToPx(6, ctx)
            );
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            btnParams.bottomMargin = ViewUtils.dpToPx(6, ctx);
            button.setLayoutParams(btnParams);

            button.addView(createIconView(ctx, option.color, option.iconRes, 24, 13));

            TextView labelView = ViewUtils.createTextView(
                    ctx,
                    9.5f,
                    -1183250,
                    ViewUtils.getMediumTypeface(ctx)
            );
            labelView.setText((String) option.label);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    0,
                    -2,
                    1f
            );
            labelParams.leftMargin = ViewUtils.dpToPx(9, ctx);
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

    public static LinearLayout createButtonRow(final Activity ctx, final FrameLayout parent, final FrameLayout overlay, String[] texts, final ClickHandler[] actions) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = ViewUtils.dpToPx(12, ctx);
        row.setLayoutParams(params);

        for (int index = 0; index < texts.length; index++) {
            final ClickHandler action = index < actions.length ? actions[index] : null;
            // The last button is the highlighted one
            boolean isPrimary = index == texts.length - 1;

            TextView btn = ViewUtils.createTextView(
                    ctx,
                    9.5f,
                    isPrimary ? -1183250 : -6642786,
                    ViewUtils.getBoldTypeface(ctx)
            );
            btn.setText(texts[index]);
            btn.setGravity(Gravity.CENTER);
            if (isPrimary) {
                btn.setPadding(
                        ViewUtils.dpToPx(14, ctx),
                        0,
                        ViewUtils.dpToPx(14, ctx),
                        0
                );
                btn.setBackground(ViewUtils.createDarkBackground(ctx, 7f));
                ViewUtils.applyElevation(btn, 2f);
            } else {
                btn.setPadding(
                        ViewUtils.dpToPx(10, ctx),
                        0,
                        ViewUtils.dpToPx(10, ctx),
                        0
                );
            }

            btn.setOnClickListener(new ActionClickListener(parent, overlay, action, 3));
            btn.setOnTouchListener(new TouchAlphaListener());
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewUtils.dpToPx(26, ctx)
            );
            if (index > 0) {
                btnParams.leftMargin = ViewUtils.dpToPx(6, ctx);
            }
            row.addView(btn, btnParams);
        }
        return row;
    }

    public static void showMessageDialog(Activity ctx, FrameLayout parent, String title, String message, String btnText, ClickHandler action) {
        FrameLayout overlay = createOverlay(ctx, parent);
        LinearLayout panel = PopupUi.createPanel(ctx);

        if (title != null) {
            TextView titleView = createTitleView(ctx, title);
            panel.addView(titleView);
        }

        if (message != null) {
            TextView msgView = ViewUtils.createTextView(
                    ctx,
                    9.5f,
                    -6642786,
                    ViewUtils.getMediumTypeface(ctx)
            );
            msgView.setSingleLine(false);
            msgView.setMaxLines(6);
            msgView.setLineSpacing(ViewUtils.dpToPx(2, ctx), 1f);
            msgView.setText(message);
            panel.addView(msgView);
        }

        ClickHandler[] actions = {null, action};
        String[] labels = {StringDecoder.decode("", ""), btnText};

        panel.addView(createButtonRow(ctx, parent, overlay, labels, actions));
        overlay.addView(panel);
        animateIn(panel);
    }

    public static Features createPolicy(int policy) {
        if (policy == 0) {
            return new DefaultPolicy();
        } else if (policy != 1) {
            return new DefaultPolicy();
        } else {
            return new RoundRobinPolicy();
        }
    }

    public static final de2 errorResult(Throwable th) {
        w81.n(th, "exception");
        return new de2(th);
    }

    public static FrameLayout showViewDialog(Activity activity, FrameLayout frameLayout, String str, View view, String[] strArr, ClickHandler[] clickHandlerArr) {
        FrameLayout layoutCreateOverlay = PopupUi.createOverlay(activity, frameLayout);
        LinearLayout layoutCreatePanel = PopupUi.createPanel(activity);
        if (str != null) {
            layoutCreatePanel.addView(PopupUi.createTitleView(activity, str));
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        PopupUi.styleEditTexts(activity, view);
        layoutCreatePanel.addView(view);
        layoutCreatePanel.addView(PopupUi.createButtonRow(activity, frameLayout, layoutCreateOverlay, strArr, clickHandlerArr));
        layoutCreateOverlay.addView(layoutCreatePanel);
        PopupUi.animateIn(layoutCreatePanel);
        return layoutCreateOverlay;
    }

    public static FrameLayout createIconView(Activity activity, int i, int i2, int i3, int i4) {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackground(new RoundedBackground(
                0.0f, true,
                ViewUtils.withAlpha(i, 64),
                ViewUtils.withAlpha(i, 34),
                ViewUtils.withAlpha(i, 90),
                Math.max(1.0f, ViewUtils.dpToPx(0.6f, activity))
        ));
        if (i2 != 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(i2);
            imageView.setColorFilter(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(
                    ViewUtils.dpToPx(i4, activity), ViewUtils.dpToPx(i4, activity), 17));
        } else {
            TextView textView = new TextView(activity);
            textView.setText("");
            textView.setTextColor(i);
            textView.setTextSize(2, i4 * 0.62f);
            textView.setGravity(17);
            frameLayout.addView(textView, new FrameLayout.LayoutParams(-1, -1));
        }
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(i3, activity), ViewUtils.dpToPx(i3, activity)));
        return frameLayout;
    }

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

    public static void styleEditTexts(Activity activity, View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setBackground(ViewUtils.createSelectedBackground(8f, activity));
            editText.setTypeface(ViewUtils.getMediumTypeface(activity));
            editText.setTextSize(2, 10f);
            editText.setTextColor(-1183250);
            editText.setHintTextColor(-9537678);
            boolean z = editText.getMaxLines() > 1 || (editText.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
            editText.setPadding(
                    ViewUtils.dpToPx(10, activity),
                    z ? ViewUtils.dpToPx(8, activity) : 0,
                    ViewUtils.dpToPx(10, activity),
                    z ? ViewUtils.dpToPx(8, activity) : 0);
            editText.setGravity(z ? Gravity.TOP | Gravity.START : Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams originalParams = editText.getLayoutParams();
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    z ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewUtils.dpToPx(30, activity));
            if (originalParams instanceof ViewGroup.MarginLayoutParams) {
                editParams.topMargin = ((ViewGroup.MarginLayoutParams) originalParams).topMargin;
            }
            if (editText.getParent() instanceof LinearLayout) {
                int index = ((LinearLayout) editText.getParent()).indexOfChild(editText);
                if (index > 0) {
                    editParams.topMargin = Math.max(editParams.topMargin, ViewUtils.dpToPx(6, activity));
                }
            }
            editText.setLayoutParams(editParams);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleEditTexts(activity, group.getChildAt(i));
            }
        }
    }

    public static RoundedBackground createItemBackground(Activity activity) {
        RoundedBackground background = new RoundedBackground(
                ViewUtils.dpToPx(10, activity), false,
                -14012371, -14868193, 452984831,
                Math.max(1.0f, ViewUtils.dpToPx(0.6f, activity))
        );
        background.setCornerRadius(26);
        return background;
    }

    public static Set parseStatusCodes(String key, Map json) {
        List<Object> listOfValues = eb1.c(key, json);
        if (listOfValues == null) {
            return null;
        }
        EnumSet<qs2> result = EnumSet.noneOf(qs2.class);
        for (Object code : listOfValues) {
            qs2 statusCode;
            if (code instanceof Double) {
                double doubleVal = (Double) code;
                i71.t("Status code %s is not integral", doubleVal == (double) (int) doubleVal, code);
                statusCode = ss2.d((int) doubleVal).a;
                i71.t("Status code %s is not valid", statusCode.d == (int) ((Double) code).doubleValue(), code);
            } else if (code instanceof String) {
                try {
                    statusCode = qs2.valueOf((String) code);
                } catch (IllegalArgumentException e) {
                    throw new rv(8, "Status code " + code + " is not valid", e);
                }
            } else {
                throw new rv("Can not convert status code " + code + " to Status.Code, because its type is " + String.valueOf(code.getClass()), 8);
            }
            result.add(statusCode);
        }
        return Collections.unmodifiableSet(result);
    }

    public static List getLoadBalancingConfigs(Map json) {
        ArrayList configs = new ArrayList();
        if (json.containsKey("loadBalancingConfig")) {
            List<Map> lbConfigs = eb1.c("loadBalancingConfig", json);
            if (lbConfigs != null) {
                eb1.a(lbConfigs);
            }
            configs.addAll(lbConfigs);
        }
        if (configs.isEmpty()) {
            String policyName = eb1.h("loadBalancingPolicy", json);
            if (policyName != null) {
                configs.add(Collections.singletonMap(policyName.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(configs);
    }

    public static final List singletonOf(Object element) {
        List list = Collections.singletonList(element);
        w81.l(list, "singletonList(...)");
        return list;
    }

    public static void showListDialog(final NvEventQueueActivity activity, final FrameLayout parent, String title, NameEntry[] players) {
        FrameLayout overlay = createOverlay(activity, parent);
        LinearLayout panel = createPanel(activity);
        panel.setPadding(
                ViewUtils.dpToPx(10, activity),
                ViewUtils.dpToPx(12, activity),
                ViewUtils.dpToPx(10, activity),
                ViewUtils.dpToPx(8, activity));
        ((FrameLayout.LayoutParams) panel.getLayoutParams()).width = ViewUtils.dpToPx(222, activity);
        if (!title.isEmpty()) {
            TextView titleView = ViewUtils.createTextView(activity, 10.5f, -1183250, ViewUtils.getBoldTypeface(activity));
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.bottomMargin = ViewUtils.dpToPx(10, activity);
            panel.addView(titleView, titleParams);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        ViewGroup itemsList = Strings.createLinearLayout(activity, LinearLayout.VERTICAL);
        for (NameEntry player : players) {
            LinearLayout row = LayoutFactory.createRow(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
            row.setBackground(PopupUi.createItemBackground(activity));
            row.setPadding(
                    ViewUtils.dpToPx(7, activity),
                    ViewUtils.dpToPx(6, activity),
                    ViewUtils.dpToPx(10, activity),
                    ViewUtils.dpToPx(6, activity));
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = ViewUtils.dpToPx(6, activity);
            row.setLayoutParams(rowParams);

            int[] avatarColors = new int[]{};
            String vName = (String) player.name;
            String pName = (String) player.id;
            String displayName = (vName == null || vName.isEmpty()) ? StringDecoder.decode("", "") : (String) player.name;
            // The avatar colour is picked from the id, or from the name when there is no id
            String seed = (pName == null || pName.isEmpty()) ? displayName : pName;
            int colorIndex = 0;
            if (seed != null && !seed.isEmpty()) {
                colorIndex = Math.abs(seed.hashCode());
            }
            int avatarColor = avatarColors[colorIndex % 8];

            row.addView(
                    ViewUtils.createTextButton(
                            activity,
                            28,
                            avatarColor,
                            displayName.substring(0, 1).toUpperCase()),
                    new LinearLayout.LayoutParams(
                            ViewUtils.dpToPx(28, activity),
                            ViewUtils.dpToPx(28, activity)));

            LinearLayout textContainer = new LinearLayout(activity);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    0,
                    -2,
                    1f);
            containerParams.leftMargin = ViewUtils.dpToPx(9, activity);

            TextView nameView = ViewUtils.createTextView(
                    activity,
                    9.5f,
                    -1183250,
                    ViewUtils.getBoldTypeface(activity));
            nameView.setText(displayName);
            textContainer.addView(nameView);

            if (pName != null && !pName.isEmpty()) {
                TextView idView = ViewUtils.createTextView(
                        activity,
                        7.5f,
                        -6642786,
                        ViewUtils.getMediumTypeface(activity));
                idView.setText(pName);
                LinearLayout.LayoutParams idParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                idParams.topMargin = ViewUtils.dpToPx(2, activity);
                textContainer.addView(idView, idParams);
            }

            row.addView(textContainer, containerParams);

            row.setOnClickListener(new ActionClickListener(parent, overlay, player, 4));
            row.setOnTouchListener(new TouchAlphaListener());
            itemsList.addView(row);
        }
        scrollView.addView(itemsList);
        int listHeight = (ViewUtils.dpToPx(46, activity) * players.length);
        int panelHeight = ViewUtils.dpToPx(196, activity);
        panel.addView(scrollView, new LinearLayout.LayoutParams(
                -1,
                Math.min(listHeight, panelHeight)));
        overlay.addView(panel);
        animateIn(panel);
        overlay.setOnClickListener(new RemoveViewClickListener(parent, overlay, 2));
    }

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

    public static FrameLayout createOverlay(Activity activity, FrameLayout frameLayout) {
        FrameLayout frameLayout2 = new FrameLayout(activity);
        frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frameLayout2.setBackgroundColor(-1207959552);
        frameLayout2.setClickable(true);
        frameLayout2.setClipChildren(false);
        frameLayout2.setAlpha(0.0f);
        frameLayout.addView(frameLayout2);
        frameLayout2.animate().alpha(1.0f).setDuration(120L).start();
        return frameLayout2;
    }

    public static uu1 selectChildPolicy(List list, te1 registry) {
        ArrayList arrayList = new ArrayList();
        for (cl2 policyEntry : (List<cl2>) list) {
            String name = policyEntry.a;
            se1 provider = registry.b(name);
            if (provider == null) {
                arrayList.add(name);
                continue;
            }
            if (!arrayList.isEmpty()) {
                Logger.getLogger(PopupUi.class.getName()).log(Level.FINEST, "{0} specified by Service Config are not available", arrayList);
            }
            uu1 parsed = provider.c(policyEntry.b);
            if (parsed.a != null) {
                return parsed;
            }
            dl2 selection = new dl2(provider, parsed.b);
            return new uu1(selection);
        }
        ss2 status = ss2.g.h("None of " + arrayList + " specified by Service Config are available.");
        return new uu1(status);
    }

    public static void updateElevation(View view, cj1 drawable) {
        qf0 elevationFlag = drawable.d.b;
        if (elevationFlag == null || !elevationFlag.a) {
            return;
        }
        // Sum of the elevations of all ancestor views
        float parentElevation = 0.0f;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            parentElevation += ViewCompat.getElevation((View) parent);
        }
        bj1 elevationState = drawable.d;
        if (elevationState.l != parentElevation) {
            elevationState.l = parentElevation;
            drawable.n();
        }
    }

    public static final void throwIfFailed(Object obj) {
        try {
            if (obj instanceof de2) {
                throw ((de2) obj).d;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static TextView createTitleView(Activity activity, String str) {
        TextView textViewCreateTextView = ViewUtils.createTextView(
                activity,
                11.5f,
                -1183250,
                ViewUtils.getBoldTypeface(activity));
        textViewCreateTextView.setSingleLine(false);
        textViewCreateTextView.setMaxLines(2);
        textViewCreateTextView.setText(str);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = ViewUtils.dpToPx(8, activity);
        textViewCreateTextView.setLayoutParams(layoutParams);
        return textViewCreateTextView;
    }

    public static void showToast(Activity activity, FrameLayout frameLayout, CharSequence charSequence) {
        if (frameLayout == null) {
            return;
        }
        TextView textViewCreateTextView = ViewUtils.createTextView(
                activity,
                9.0f,
                -1183250,
                ViewUtils.getMediumTypeface(activity));
        textViewCreateTextView.setSingleLine(false);
        textViewCreateTextView.setMaxLines(3);
        textViewCreateTextView.setGravity(Gravity.CENTER);
        textViewCreateTextView.setText(charSequence);
        textViewCreateTextView.setPadding(
                ViewUtils.dpToPx(14, activity),
                ViewUtils.dpToPx(8, activity),
                ViewUtils.dpToPx(14, activity),
                ViewUtils.dpToPx(8, activity));
        RoundedBackground roundedBackground = new RoundedBackground(
                ViewUtils.dpToPx(14, activity),
                false,
                -232116179,
                -233301222,
                654311423,
                Math.max(1.0f, ViewUtils.dpToPx(0.8f, activity)));
        roundedBackground.setCornerRadius(34);
        textViewCreateTextView.setBackground(roundedBackground);
        ViewUtils.applyElevation(textViewCreateTextView, 8.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = ViewUtils.dpToPx(44, activity);
        layoutParams.leftMargin = ViewUtils.dpToPx(16, activity);
        layoutParams.rightMargin = ViewUtils.dpToPx(16, activity);
        textViewCreateTextView.setLayoutParams(layoutParams);
        textViewCreateTextView.setAlpha(0.0f);
        textViewCreateTextView.setTranslationY(ViewUtils.dpToPx(8, activity));
        frameLayout.addView(textViewCreateTextView);
        textViewCreateTextView.animate().alpha(1.0f).translationY(0.0f).setDuration(150L).start();
        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(textViewCreateTextView, frameLayout), 1800L);
    }

    // XORs every byte the cursor can reach with the repeating key
    public static void applyXorKey(dk cursor, byte[] key) {
        w81.n(cursor, "cursor");
        w81.n(key, "key");
        int length = key.length;
        int keyIndex = 0;
        long offset;
        do {
            byte[] data = cursor.w;
            int start = cursor.x;
            int end = cursor.y;
            if (data != null) {
                while (start < end) {
                    int index = keyIndex % length;
                    data[start] ^= key[index];
                    start++;
                    keyIndex = index + 1;
                }
            }
            long position = cursor.v;
            gk buffer = cursor.d;
            w81.h(buffer);
            if (position == buffer.n) {
                throw new IllegalStateException("no more bytes");
            }
            offset = cursor.v;
        } while (cursor.c(offset == -1L ? 0L : offset + (cursor.y - cursor.x)) != -1);
    }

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
            arrayList.add(new cl2(key, eb1.g(key, map)));
        }
        return Collections.unmodifiableList(arrayList);
    }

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
        throw (T) thrown;
    }
}
