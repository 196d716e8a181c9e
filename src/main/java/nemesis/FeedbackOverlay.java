/*
 * Builds an Android overlay panel inside a supplied FrameLayout: a header, a scrolling list with
 * one card per entry in items, a footer note, and an input row with a send button. rebuild clears
 * the container and recreates every view from items and the collapsed flag, so a change to either
 * shows only after another rebuild. Cards may carry chips and a status line whose clicks reach
 * ActionClickListener with the item and an action code. submitReport marks an item submitted,
 * redraws, shows a toast and sends the report on a new thread. validatePath screens typed text as
 * a slash command.
 */
package nemesis;

import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.util.ArrayList;

public final class FeedbackOverlay {

    /**
     * Each constant is decoded once, when the class initializes, and shared by every overlay.
     */
    public static final String titleText = StringDecoder.decode("", "");
    public static final String subtitleText = StringDecoder.decode("", "");
    public static final String emptyText = StringDecoder.decode("", "");
    public static final String footerText = StringDecoder.decode("", "");

    /**
     * Four labels are decoded at class initialization; the array itself stays mutable even though
     * the field is final.
     */
    public static final String[] menuLabels = new String[] {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    public final NvEventQueueActivity activity;
    public final FrameLayout container;
    /**
     * Raw list of ReportItem; rebuild casts each element, so anything else added here throws
     * ClassCastException during the next rebuild.
     */
    public final ArrayList items = new ArrayList();

    /**
     * These three views are replaced by every rebuild and are null before the first one, so
     * references kept from an earlier rebuild point at detached views.
     */
    public ScrollView scrollView;
    public LinearLayout listLayout;
    public EditText inputField;
    /**
     * Read by rebuild for the subtitle text and by createReportRow to hide status lines; set it
     * before calling rebuild.
     */
    public boolean collapsed = false;
    public ActionHandler pendingAction = null;
    public ActionHandler selectedAction = null;

    public FeedbackOverlay(NvEventQueueActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    // Returns the trimmed text if it is a short slash command without ';' or control characters, else null.
    public static String validatePath(String path) {
        if (path == null)
            return null;

        // Trimming first means surrounding spaces neither count toward the 60-char cap nor hide
        // the leading slash: "  /help " becomes "/help", length 5, and is returned.
        String value = path.trim();

        // An empty result, a first char other than '/', or a length of 61 or more all fall through
        // to null.
        if (!value.isEmpty() && value.charAt(0) == '/' && value.length() <= 60) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);

                // Chars below 32 are the ASCII control range, so an inner tab or newline rejects
                // the text just as "/a;b" does.
                if (c == ';' || c < 32)
                    return null;
            }

            return value;
        }

        return null;
    }

    /**
     * Builds a pill with an icon and a label capped at 150dp, reusing the single color at alphas
     * 46, 24 and 100 for the three color arguments of RoundedBackground. The chip is returned with
     * its own top-margin params, the click listener and a press effect.
     */
    public final LinearLayout createChip(int icon, int color, View.OnClickListener listener, String text) {
        LinearLayout chip = new LinearLayout(activity);

        chip.setOrientation(LinearLayout.HORIZONTAL);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setPadding(UiUtils.dpToPx(8f, activity), UiUtils.dpToPx(5f, activity),
                UiUtils.dpToPx(9f, activity), UiUtils.dpToPx(5f, activity));

        RoundedBackground chipBackground = new RoundedBackground(
                UiUtils.dpToPx(8f, activity),
                false,
                UiUtils.withAlpha(color, 46),
                UiUtils.withAlpha(color, 24),
                UiUtils.withAlpha(color, 100),
                Math.max(1f, UiUtils.dpToPx(0.6f, activity)));

        chipBackground.setShadowSize(26);
        chip.setBackground(chipBackground);
        chip.addView(UiUtils.createIconView(activity, icon, color),
                new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(10f, activity),
                        UiUtils.dpToPx(10f, activity)));

        TextView label = UiUtils.createTextView(activity, 8.5f, color,
                UiUtils.getBoldTypeface(activity));

        label.setText(text);
        label.setMaxWidth(UiUtils.dpToPx(150f, activity));

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        labelParams.leftMargin = UiUtils.dpToPx(5f, activity);
        chip.addView(label, labelParams);

        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        chipParams.topMargin = UiUtils.dpToPx(7f, activity);
        // Params are set on the chip itself so callers that add it without params, as
        // createReportRow does, still get the 7dp gap.
        chip.setLayoutParams(chipParams);
        chip.setOnClickListener(listener);
        chip.setOnTouchListener(new PressEffect());

        return chip;
    }

    /**
     * Returns a full-width horizontal wrapper around the card, not the card itself, so the spacer
     * can push the card to one side. The card stacks the title, an optional location chip (action
     * 2), an optional path chip (action 0) and, for unresolved items, a status line.
     */
    public final LinearLayout createReportRow(ReportItem item) {
        LinearLayout row = new LinearLayout(activity);

        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(UiUtils.dpToPx(10f, activity), UiUtils.dpToPx(7f, activity),
                UiUtils.dpToPx(10f, activity), UiUtils.dpToPx(8f, activity));

        // Resolved items get a filled RoundedBackground; all others get the outline background
        // from UiUtils.
        if (item.resolved) {
            RoundedBackground rowBackground = new RoundedBackground(
                    UiUtils.dpToPx(12f, activity),
                    false,
                    -10580155,
                    -12621266,
                    -2138655893,
                    Math.max(1f, UiUtils.dpToPx(0.6f, activity)));

            rowBackground.setShadowSize(48);
            row.setBackground(rowBackground);
        } else {
            row.setBackground(UiUtils.createOutlineBackground(12f, activity));
        }

        UiUtils.applyElevation(row, 2f);
        row.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView title = UiUtils.createTextView(activity, 9.5f, -1183250,
                UiUtils.getMediumTypeface(activity));

        // The title is multi-line with no line cap or ellipsis, so long titles wrap in full within
        // the 170dp width limit.
        title.setSingleLine(false);
        title.setMaxLines(Integer.MAX_VALUE);
        title.setEllipsize(null);
        title.setLineSpacing(UiUtils.dpToPx(1.5f, activity), 1f);
        title.setText(item.title);
        title.setMaxWidth(UiUtils.dpToPx(170f, activity));
        row.addView(title);

        // The chip shows a decoded prefix followed by the label; an empty or null label adds no
        // chip.
        if (item.label != null && !item.label.isEmpty()) {
            String locationLabel = StringDecoder.decode("", "")
                    + item.label;

            row.addView(createChip(R.drawable.cel_ic_pin, -9456641,
                    new ActionClickListener(this, item, 2), locationLabel));
        }

        if (item.path != null && !item.path.isEmpty()) {
            // fallbackPath wins when non-empty, and the path is appended after a decoded separator
            // only if the chosen text does not already contain it. With path "/map", fallbackPath
            // "Map" gives "Map" + separator + "/map", while fallbackPath "Go /map" is shown
            // unchanged.
            String pathLabel = (item.fallbackPath != null && !item.fallbackPath.isEmpty())
                    ? item.fallbackPath
                    : item.path;

            if (!pathLabel.contains(item.path)) {
                pathLabel = LayoutFactory.builderOf(pathLabel).append(StringDecoder.decode("", "")).append(item.path).toString();
            }

            row.addView(createChip(R.drawable.cel_ic_play, -10758518,
                    new ActionClickListener(this, item, 0), pathLabel));
        }

        // A status line appears only for unresolved items that have a title, and never while
        // collapsed.
        if (!item.resolved && !collapsed && item.title != null && !item.title.isEmpty()) {
            LinearLayout status = LayoutFactory.createLinearLayout(
                    activity,
                    LinearLayout.HORIZONTAL,
                    Gravity.CENTER_VERTICAL);

            status.setPadding(0, UiUtils.dpToPx(6f, activity), 0, 0);

            // submitted picks both the color and the icon: a check for submitted items, an alert
            // otherwise.
            int statusColor = item.submitted ? -9537678 : -6642786;

            status.addView(UiUtils.createIconView(activity,
                    item.submitted ? R.drawable.cel_ic_check : R.drawable.cel_ic_alerta,
                    statusColor),
                    new LinearLayout.LayoutParams(
                            UiUtils.dpToPx(9f, activity),
                            UiUtils.dpToPx(9f, activity)));

            TextView statusText = UiUtils.createTextView(
                    activity,
                    7.5f,
                    statusColor,
                    UiUtils.getMediumTypeface(activity));

            statusText.setText(item.submitted
                    ? StringDecoder.decode("", "")
                    : StringDecoder.decode("", ""));

            LinearLayout.LayoutParams statusTextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            statusTextParams.leftMargin = UiUtils.dpToPx(4f, activity);
            status.addView(statusText, statusTextParams);

            // Only an unsubmitted status line takes clicks (action 1); once submitReport sets
            // submitted and rebuilds, the new line is inert.
            if (!item.submitted) {
                status.setOnClickListener(new ActionClickListener(this, item, 1));
                status.setOnTouchListener(new PressEffect());
            }

            row.addView(status);
        }

        LinearLayout rowWrapper = new LinearLayout(activity);

        rowWrapper.setOrientation(LinearLayout.HORIZONTAL);
        // Turning off clipping lets children draw past the wrapper's bounds, so the card's
        // elevation shadow is not cut off.
        rowWrapper.setClipChildren(false);

        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        wrapperParams.bottomMargin = UiUtils.dpToPx(8f, activity);
        rowWrapper.setLayoutParams(wrapperParams);

        View spacer = new View(activity);

        // Zero width with weight 1 takes all leftover width, so the card keeps its wrap-content
        // size.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f));

        // Resolved items sit on the right, the others on the left.
        if (item.resolved) {
            rowWrapper.addView(spacer);
            rowWrapper.addView(row);
        } else {
            rowWrapper.addView(row);
            rowWrapper.addView(spacer);
        }

        return rowWrapper;
    }

    /**
     * Must run on the UI thread, since it rebuilds views and shows a toast before starting the
     * background work.
     */
    public final void submitReport(final ReportItem item, final String fallbackMessage) {
        // Set before rebuild so the redrawn row shows the submitted status and drops its click
        // target.
        item.submitted = true;
        rebuild();

        PopupUi.showToast(activity, container,
                StringDecoder.decode("", ""));

        // A null message or title becomes an empty string, so ReportTask always receives non-null
        // values for these two.
        final String message = item.message != null ? item.message : "";
        final String title = item.title != null ? item.title : "";

        // Each call starts a new thread and returns at once; nothing here waits for or reports the
        // result.
        new Thread(new ReportTask(message, title, fallbackMessage, 0)).start();
    }

    /**
     * Drops every child of container and rebuilds the whole panel from items and collapsed. The
     * new EditText starts empty, so text typed before a rebuild is lost.
     */
    public final void rebuild() {
        container.removeAllViews();
        // A new PanelBackground replaces the container's background on every rebuild.
        container.setBackground(new PanelBackground());

        LinearLayout root = new LinearLayout(activity);

        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout header = new LinearLayout(activity);

        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(9f, activity),
                UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(9f, activity));

        RoundedBackground headerBackground = new RoundedBackground(
                0f,
                false,
                -266723812,
                -267250413,
                452984831,
                Math.max(1f, UiUtils.dpToPx(0.6f, activity)));

        headerBackground.setShadowSize(24);
        header.setBackground(headerBackground);
        UiUtils.applyElevation(header, 4f);

        header.addView(new CircleView(activity, R.drawable.phone_ic_claude),
                new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(28f, activity),
                        UiUtils.dpToPx(28f, activity)));

        LinearLayout titleColumn = new LinearLayout(activity);

        titleColumn.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams titleColumnParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f);

        titleColumnParams.leftMargin = UiUtils.dpToPx(9f, activity);

        TextView headerTitle = UiUtils.createTextView(activity, 11f, -1183250,
                UiUtils.getBoldTypeface(activity));

        headerTitle.setText(StringDecoder.decode("", ""));
        titleColumn.addView(headerTitle);

        LinearLayout subtitleRow = LayoutFactory.createLinearLayout(
                activity,
                LinearLayout.HORIZONTAL,
                Gravity.CENTER_VERTICAL);

        View dot = new View(activity);

        dot.setBackground(UiUtils.createTintedBackground(activity, -10758518,
                -12601236, 0));
        subtitleRow.addView(dot,
                new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(5f, activity),
                        UiUtils.dpToPx(5f, activity)));

        TextView subtitle = UiUtils.createTextView(activity, 7.5f, -6642786,
                UiUtils.getMediumTypeface(activity));

        // The subtitle wording follows collapsed, choosing one of two decoded strings.
        subtitle.setText(collapsed
                ? StringDecoder.decode("", "")
                : StringDecoder.decode("", ""));

        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        subtitleParams.leftMargin = UiUtils.dpToPx(4f, activity);
        subtitleRow.addView(subtitle, subtitleParams);

        LinearLayout.LayoutParams subtitleRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        subtitleRowParams.topMargin = UiUtils.dpToPx(2f, activity);
        titleColumn.addView(subtitleRow, subtitleRowParams);
        header.addView(titleColumn, titleColumnParams);
        root.addView(header);

        scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);

        // Height 0 with weight 1 makes the list fill whatever height the header, footer and input
        // row leave.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f);

        scrollView.setLayoutParams(scrollParams);

        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        // Clipping is off so the wrappers' cards and their shadows are not cut at the list edges.
        listLayout.setClipChildren(false);
        listLayout.setPadding(UiUtils.dpToPx(10f, activity), UiUtils.dpToPx(10f, activity),
                UiUtils.dpToPx(10f, activity), UiUtils.dpToPx(8f, activity));

        // Rows appear in list order; an empty items list leaves the scroll area empty.
        for (Object obj : items) {
            ReportItem item = (ReportItem) obj;
            listLayout.addView(createReportRow(item));
        }

        scrollView.addView(listLayout);
        root.addView(scrollView);

        TextView footer = UiUtils.createTextView(activity, 6.5f, -9537678,
                UiUtils.getMediumTypeface(activity));

        footer.setText(footerText);
        footer.setSingleLine(false);
        // The footer wraps to at most two centered lines.
        footer.setMaxLines(2);
        footer.setGravity(Gravity.CENTER);
        footer.setLineSpacing(UiUtils.dpToPx(1f, activity), 1f);
        footer.setPadding(UiUtils.dpToPx(14f, activity), UiUtils.dpToPx(4f, activity),
                UiUtils.dpToPx(14f, activity), UiUtils.dpToPx(4f, activity));
        root.addView(footer);

        LinearLayout inputRow = new LinearLayout(activity);

        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);

        RoundedBackground inputRowBackground = new RoundedBackground(
                0f,
                false,
                -266723812,
                -150073329,
                452984831,
                Math.max(1f, UiUtils.dpToPx(0.6f, activity)));

        inputRowBackground.setShadowSize(30);
        inputRow.setBackground(inputRowBackground);
        inputRow.setPadding(UiUtils.dpToPx(8f, activity), UiUtils.dpToPx(6f, activity),
                UiUtils.dpToPx(8f, activity), UiUtils.dpToPx(6f, activity));

        inputField = new EditText(activity);

        inputField.setHint(StringDecoder.decode("", ""));
        inputField.setHintTextColor(-9537678);
        inputField.setTextColor(-1183250);
        inputField.setTypeface(UiUtils.getMediumTypeface(activity));
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        // Plain text input with the first letter of each sentence capitalized, shown on at most
        // two lines.
        inputField.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        inputField.setMaxLines(2);
        inputField.setPadding(UiUtils.dpToPx(11f, activity), UiUtils.dpToPx(7f, activity),
                UiUtils.dpToPx(11f, activity), UiUtils.dpToPx(7f, activity));
        inputField.setBackground(UiUtils.createSelectedBackground(15f, activity));

        // Weight 1 lets the field take the row's width left after the 30dp send button and its 7dp
        // margin.
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f);

        inputRow.addView(inputField, inputParams);

        FrameLayout sendButton = new FrameLayout(activity);

        sendButton.setContentDescription(StringDecoder.decode("", ""));
        sendButton.setBackground(UiUtils.createTintedBackground(activity, -9707882,
                -13722025, 1728053247));
        sendButton.addView(
                UiUtils.createIconView(activity, R.drawable.cel_ic_enviar, -16048366),
                new FrameLayout.LayoutParams(
                        UiUtils.dpToPx(14f, activity),
                        UiUtils.dpToPx(14f, activity),
                        Gravity.CENTER));

        UiUtils.applyElevation(sendButton, 3f);
        sendButton.setOnTouchListener(new PressEffect());
        // Uses an ActionClickListener from another package, built from this overlay and code 3
        // with no item, unlike the row listeners.
        sendButton.setOnClickListener(new com.fenviza.launcher.ActionClickListener(this, 3));

        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(
                UiUtils.dpToPx(30f, activity),
                UiUtils.dpToPx(30f, activity));

        sendParams.leftMargin = UiUtils.dpToPx(7f, activity);
        inputRow.addView(sendButton, sendParams);

        root.addView(inputRow);
        container.addView(root);

        // post queues the runnable on the UI message queue, so action 6 runs after rebuild returns
        // and the new views can be laid out.
        if (scrollView != null)
            scrollView.post(new com.fenviza.launcher.ActionRunnable(this, 6));
    }
}
