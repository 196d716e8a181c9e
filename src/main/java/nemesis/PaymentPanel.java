/*
 * Builds and redraws a phone-style payment panel inside a FrameLayout that the caller supplies,
 * using views made in code rather than XML layouts. Data arrives as JSON through parseSummary
 * (balance, name, counts) and parseEntries (a list of bill entries). Each parser stores its values
 * in fields and redraws only if the panel is already on the page that shows them. Each show method
 * first records the new PanelState, then calls createRootLayout, which empties the container, so
 * only one page exists at a time and every redraw rebuilds all its views from the fields. Small
 * factory methods build the shared pieces, and clicks go to listener objects that receive this
 * panel.
 */
package nemesis;

import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the last-parsed data next to the current page. The fields are public and mutable, and the
 * show methods read them only at draw time, so changing a field has no visible effect until the
 * next show call.
 */
public final class PaymentPanel {
    // The avatar colour by the index the summary gives (< 12): the twelve plain colours of the chat's avatars.
    public static final int[] avatarColors = ChatPanel.avatarColors;
    /**
     * The activity serves as the Context for every view built here and as the source of system
     * services.
     */
    public final NvEventQueueActivity activity;
    /**
     * Host view owned by the caller; createRootLayout empties it and replaces its background on
     * every page change.
     */
    public final FrameLayout container;
    /**
     * Starts as INITIAL so that the first summary passed to parseSummary opens the balance page;
     * each show method overwrites it before drawing.
     */
    public PanelState state = PanelState.INITIAL;
    /**
     * This counter, the ones below and the name are overwritten together by parseSummary, each
     * falling back to 0 (or the empty name) when its key is absent.
     */
    public int ticketCount = 0;
    /**
     * Out-of-range values are not rejected here; showBalancePage maps anything outside 0..11 to 0
     * when it picks a colour.
     */
    public int colorIndex = 0;
    public int balance = 0;
    public int alertCount = 0;
    public int cashTotal = 0;
    public String name = "";
    /**
     * Set to true by every parseSummary call and never cleared by this class.
     */
    public boolean loaded = false;
    /**
     * Raw list that holds only BillEntry objects, since parseEntries adds nothing else;
     * showHistoryPage casts each element back. Each parseEntries call replaces its whole contents.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Pattern and locale come from decoded strings; the one formatter is shared by all history
     * rows and is used only to render entry timestamps in showHistoryPage.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), new Locale(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
    public ActionHandler callback = null;

    // Groups the digits of the absolute value in threes with '.' and prefixes a sign-dependent text.
    public static String formatAmount(int value) {
        // Math.abs strips the sign so the loop works on digits only; the sign is shown instead by
        // the prefix chosen at the end.
        String digits = String.valueOf(Math.abs(value));
        StringBuilder formatted = new StringBuilder();
        int group = 0;
        // Walks from the last digit backwards so that groups are counted from the right. Example
        // 1234567: it appends 7,6,5,'.',4,3,2,'.',1, giving 765.432.1, which the reverse below
        // turns into 1.234.567.
        for (int index = digits.length() - 1; index >= 0; index--) {
            formatted.append(digits.charAt(index));
            // The index > 0 test stops a leading dot: 123456 builds 654.321 and reverses to
            // 123.456, not .123.456.
            if (++group % 3 == 0 && index > 0) {
                formatted.append('.');
            }
        }
        formatted.reverse();
        StringBuilder result = new StringBuilder();
        // Zero takes the non-negative branch and yields just "0" after that prefix.
        result.append(value < 0 ? StringDecoder.decode("", "") : StringDecoder.decode("", "")).append((CharSequence) formatted);
        return result.toString();
    }

    /**
     * Keeps only the two references; nothing is drawn until a show method or parseSummary runs.
     */
    public PaymentPanel(NvEventQueueActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Builds one tappable tile for the balance page's action row: a 40dp icon square over a small
     * label. The zero-width, weight 1 params make tiles in one horizontal row split its width
     * equally, so three tiles each get a third.
     */
    public final LinearLayout createMenuItem(int iconResId, String labelText, View.OnClickListener listener) {
        NvEventQueueActivity activity = this.activity;
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Turning off child clipping lets the icon square draw beyond the tile's bounds, such as
        // its elevation shadow.
        item.setClipChildren(false);
        item.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        FrameLayout iconBox = new FrameLayout(activity);
        iconBox.setBackground(UiUtils.createTintedBackground(activity, -14012371, -15329001, 536870911));
        UiUtils.applyElevation(iconBox, 3.0f);
        iconBox.addView(UiUtils.createIconView(activity, iconResId, -10758518), new FrameLayout.LayoutParams(UiUtils.dpToPx(16.0f, activity), UiUtils.dpToPx(16.0f, activity), Gravity.CENTER));
        item.addView(iconBox, new LinearLayout.LayoutParams(UiUtils.dpToPx(40.0f, activity), UiUtils.dpToPx(40.0f, activity)));
        TextView label = UiUtils.createTextView(activity, 8.0f, -1183250, UiUtils.getMediumTypeface(activity));
        label.setText(labelText);
        label.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = UiUtils.dpToPx(6.0f, activity);
        item.addView(label, labelParams);
        // The caller's listener decides what the tile does; PressEffect is attached to every tile
        // for touch feedback.
        item.setOnClickListener(listener);
        item.setOnTouchListener(new PressEffect());
        return item;
    }

    /**
     * Builds the top bar used by the Pix form and history pages: a 26dp back button, then a title
     * that takes the remaining width through weight 1.
     */
    public final LinearLayout createHeaderBar(String title) {
        NvEventQueueActivity activity = this.activity;
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(6.0f, activity));
        FrameLayout backButton = new FrameLayout(activity);
        backButton.setBackground(UiUtils.createTintedBackground(activity, -14275799, -15329001, 452984831));
        backButton.setContentDescription(StringDecoder.decode("", ""));
        backButton.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_voltar, -1183250), new FrameLayout.LayoutParams(UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(12.0f, activity), Gravity.CENTER));
        // The back button always carries code 5, so every page built with this header shares one
        // back action.
        backButton.setOnClickListener(new MenuClickListener(this, 5));
        backButton.setOnTouchListener(new PressEffect());
        UiUtils.applyElevation(backButton, 2.0f);
        header.addView(backButton, new LinearLayout.LayoutParams(UiUtils.dpToPx(26.0f, activity), UiUtils.dpToPx(26.0f, activity)));
        TextView titleView = UiUtils.createTextView(activity, 13.0f, -1183250, UiUtils.getBoldTypeface(activity));
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        titleParams.leftMargin = UiUtils.dpToPx(10.0f, activity);
        header.addView(titleView, titleParams);
        return header;
    }

    /**
     * Builds a dark rounded strip with a 13dp icon and a letter-spaced bold label. No click
     * listener is set here; showPixForm and showHistoryPage attach their own after creating it.
     */
    public final LinearLayout createBadge(int iconResId, String labelText) {
        NvEventQueueActivity activity = this.activity;
        LinearLayout badge = new LinearLayout(activity);
        badge.setOrientation(LinearLayout.HORIZONTAL);
        badge.setGravity(Gravity.CENTER);
        badge.setBackground(UiUtils.createDarkBackground(activity, 8.0f));
        UiUtils.applyElevation(badge, 3.0f);
        badge.addView(UiUtils.createIconView(activity, iconResId, -1183250), new LinearLayout.LayoutParams(UiUtils.dpToPx(13.0f, activity), UiUtils.dpToPx(13.0f, activity)));
        TextView label = UiUtils.createTextView(activity, 10.0f, -1183250, UiUtils.getBoldTypeface(activity));
        label.setText(labelText);
        label.setLetterSpacing(0.04f);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = UiUtils.dpToPx(7.0f, activity);
        badge.addView(label, labelParams);
        badge.setOnTouchListener(new PressEffect());
        return badge;
    }

    /**
     * Reads the summary object. optInt and optString return 0 or the empty string for missing
     * keys, so even a partial object overwrites every field and marks the panel loaded.
     */
    public final void parseSummary(JSONObject json) {
        this.ticketCount = json.optInt(StringDecoder.decode("", ""), 0);
        this.name = json.optString(StringDecoder.decode("", ""), "");
        this.colorIndex = json.optInt(StringDecoder.decode("", ""), 0);
        this.balance = json.optInt(StringDecoder.decode("", ""), 0);
        this.alertCount = json.optInt(StringDecoder.decode("", ""), 0);
        this.cashTotal = json.optInt(StringDecoder.decode("", ""), 0);
        this.loaded = true;
        // Redraws only when the balance page is showing or nothing has been drawn yet. While the
        // Pix form or history page is open, the fields update silently, so createRootLayout does
        // not wipe typed form input. Example: in state PIX_FORM a summary arrives, and the form
        // keeps its text and shows the new balance only on the next showPixForm.
        if (this.state == PanelState.INITIAL || this.state == PanelState.BALANCE) {
            showBalancePage();
        }
    }

    /**
     * Replaces the entry list with the objects in the JSON array found under a decoded key.
     */
    public final void parseEntries(JSONObject json) {
        // Clearing first means a response without the array, or with an empty one, leaves no
        // entries, and the history page then shows its empty placeholder.
        this.items.clear();
        JSONArray entries = json.optJSONArray(StringDecoder.decode("", ""));
        if (entries != null) {
            for (int index = 0; index < entries.length(); index++) {
                JSONObject entry = entries.optJSONObject(index);
                // Elements that are not objects come back null from optJSONObject and are skipped,
                // so the list can be shorter than the array; for example [obj, 5, obj] yields two
                // entries.
                if (entry != null) {
                    BillEntry billEntry = new BillEntry();
                    billEntry.title = "";
                    billEntry.detail = "";
                    billEntry.code = entry.optInt(StringDecoder.decode("", ""), 0);
                    billEntry.amount = entry.optInt(StringDecoder.decode("", ""), 0);
                    billEntry.title = entry.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    billEntry.detail = entry.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    // Read as a long; showHistoryPage treats it as seconds, with 0 meaning no
                    // date.
                    billEntry.timestamp = entry.optLong(StringDecoder.decode("", ""), 0L);
                    this.items.add(billEntry);
                }
            }
        }
        // Redraws only if the history page is open, the same rule parseSummary applies to the
        // balance page.
        if (this.state == PanelState.HISTORY) {
            showHistoryPage();
        }
    }

    /**
     * Hides the soft keyboard using the container's window token. A null manager, or a container
     * not yet attached to a window (null token), does nothing. Any exception, including a failed
     * cast of the service, is swallowed.
     */
    public final void hideKeyboard() {
        View view = this.container;
        try {
            InputMethodManager manager = (InputMethodManager) this.activity.getSystemService(StringDecoder.decode("", ""));
            if (manager != null && view.getWindowToken() != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Builds a small card with an icon-and-label row above a larger value. iconTint colours the
     * icon and, at several alpha levels, the round glow behind it, while valueTint colours only
     * the value text, so callers can colour the two separately, as the alert card does.
     */
    public final LinearLayout createStatCard(String labelText, int iconResId, String valueText, int iconTint, int valueTint) {
        NvEventQueueActivity activity = this.activity;
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(9.0f, activity), UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(10.0f, activity));
        card.setBackground(UiUtils.createOutlineBackground(10.0f, activity));
        UiUtils.applyElevation(card, 2.0f);
        LinearLayout row = LayoutFactory.createLinearLayout(activity, 0, 16);
        FrameLayout glow = new FrameLayout(activity);
        // Math.max keeps the glow's stroke at least 1 even where 0.6dp converts to less.
        glow.setBackground(new RoundedBackground(0.0f, true, UiUtils.withAlpha(iconTint, 56), UiUtils.withAlpha(iconTint, 30), UiUtils.withAlpha(iconTint, 70), Math.max(1.0f, UiUtils.dpToPx(0.6f, activity))));
        glow.addView(UiUtils.createIconView(activity, iconResId, iconTint), new FrameLayout.LayoutParams(UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(10.0f, activity), Gravity.CENTER));
        row.addView(glow, new LinearLayout.LayoutParams(UiUtils.dpToPx(18.0f, activity), UiUtils.dpToPx(18.0f, activity)));
        TextView label = UiUtils.createTextView(activity, 7.5f, -6642786, UiUtils.getMediumTypeface(activity));
        label.setText(labelText);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = UiUtils.dpToPx(6.0f, activity);
        row.addView(label, labelParams);
        card.addView(row);
        TextView value = UiUtils.createTextView(activity, 11.0f, valueTint, UiUtils.getBoldTypeface(activity));
        value.setText(valueText);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.topMargin = UiUtils.dpToPx(7.0f, activity);
        card.addView(value, valueParams);
        return card;
    }

    /**
     * Creates a single-line field for the Pix form. Every field built here gets a numeric input
     * type, so both of the form's fields offer a number keyboard; the caller sets the height.
     */
    public final EditText createInputField(String hintText) {
        NvEventQueueActivity activity = this.activity;
        EditText field = new EditText(activity);
        field.setHint(hintText);
        field.setHintTextColor(-9537678);
        field.setTextColor(-1183250);
        field.setTypeface(UiUtils.getMediumTypeface(activity));
        field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setSingleLine(true);
        field.setGravity(Gravity.CENTER_VERTICAL);
        field.setPadding(UiUtils.dpToPx(10.0f, activity), 0, UiUtils.dpToPx(10.0f, activity), 0);
        field.setBackground(UiUtils.createSelectedBackground(8.0f, activity));
        return field;
    }

    /**
     * Returns full-width, wrap-height params with the given top margin in dp, used to space
     * stacked rows. Each call returns a new object, so no two views share params.
     */
    public final LinearLayout.LayoutParams matchWidthParams(int topMarginDp) {
        NvEventQueueActivity activity = this.activity;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = UiUtils.dpToPx(topMarginDp, activity);
        return params;
    }

    /**
     * Starts every page. It removes all views from the container, so the old page and its
     * listeners are gone, resets the background, and adds a fresh vertical root that fills the
     * container.
     */
    public final LinearLayout createRootLayout() {
        FrameLayout container = this.container;
        container.removeAllViews();
        container.setBackground(new PanelBackground());
        LinearLayout root = new LinearLayout(this.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(root);
        return root;
    }

    /**
     * Draws the Pix form: a header, a card with the current balance, two labelled numeric fields
     * and a confirm badge.
     */
    public final void showPixForm() {
        // The state is set before drawing, so a summary that arrives while the form is open will
        // not replace it.
        this.state = PanelState.PIX_FORM;
        LinearLayout root = createRootLayout();
        root.addView(createHeaderBar(StringDecoder.decode("", "")));
        NvEventQueueActivity activity = this.activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(8.0f, activity), UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(12.0f, activity));
        content.setClipChildren(false);
        LinearLayout balanceCard = new LinearLayout(activity);
        balanceCard.setOrientation(LinearLayout.VERTICAL);
        balanceCard.setBackground(UiUtils.createOutlineBackground(10.0f, activity));
        balanceCard.setPadding(UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(8.0f, activity), UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(9.0f, activity));
        UiUtils.applyElevation(balanceCard, 2.0f);
        TextView balanceLabel = UiUtils.createTextView(activity, 7.5f, -6642786, UiUtils.getMediumTypeface(activity));
        balanceLabel.setText(StringDecoder.decode("", ""));
        balanceCard.addView(balanceLabel);
        TextView balanceValue = UiUtils.createTextView(activity, 14.0f, -10758518, UiUtils.getBoldTypeface(activity));
        // The balance is read at draw time; a later summary shows up here only after a redraw.
        balanceValue.setText(formatAmount(this.balance));
        LinearLayout.LayoutParams balanceValueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        balanceValueParams.topMargin = UiUtils.dpToPx(4.0f, activity);
        balanceCard.addView(balanceValue, balanceValueParams);
        content.addView(balanceCard);
        String keyLabelText = StringDecoder.decode("", "");
        TextView keyLabel = UiUtils.createTextView(activity, 7.5f, -6642786, UiUtils.getMediumTypeface(activity));
        keyLabel.setText(keyLabelText);
        content.addView(keyLabel, matchWidthParams(14));
        // Both fields are created fresh on each call, so any text typed earlier is lost when the
        // form is redrawn.
        EditText keyField = createInputField(StringDecoder.decode("", ""));
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(32.0f, activity));
        keyParams.topMargin = UiUtils.dpToPx(4.0f, activity);
        content.addView(keyField, keyParams);
        String valueLabelText = StringDecoder.decode("", "");
        TextView valueLabel = UiUtils.createTextView(activity, 7.5f, -6642786, UiUtils.getMediumTypeface(activity));
        valueLabel.setText(valueLabelText);
        content.addView(valueLabel, matchWidthParams(10));
        EditText valueField = createInputField(StringDecoder.decode("", ""));
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(32.0f, activity));
        valueParams.topMargin = UiUtils.dpToPx(4.0f, activity);
        content.addView(valueField, valueParams);
        LinearLayout pixButton = createBadge(R.drawable.cel_ic_pix, StringDecoder.decode("", ""));
        // The listener gets both fields and code 0, so it can read what they hold at click time
        // rather than when the form was drawn.
        pixButton.setOnClickListener(new ItemClickListener(this, keyField, valueField, 0));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(36.0f, activity));
        buttonParams.topMargin = UiUtils.dpToPx(16.0f, activity);
        content.addView(pixButton, buttonParams);
        root.addView(content);
    }

    /**
     * Draws the balance page inside a scroll view: avatar and first name, a gradient balance card,
     * cash and alert stat cards, and a row of three action tiles.
     */
    public final void showBalancePage() {
        this.state = PanelState.BALANCE;
        LinearLayout root = createRootLayout();
        NvEventQueueActivity activity = this.activity;
        ScrollView scroll = new ScrollView(activity);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setClipToPadding(false);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(16.0f, activity));
        content.setClipChildren(false);
        content.setClipToPadding(false);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // Clamps to the twelve avatar colours: 5 stays 5, while 12, 40 or -1 fall back to 0, so
        // the array index stays in bounds.
        int colorIndex = (this.colorIndex >= 0 && this.colorIndex < 12) ? this.colorIndex : 0;
        int avatarColor = avatarColors[colorIndex];
        // Takes the first character of the trimmed name and upper-cases it with the default
        // locale; for example "  maria" gives "M". A null or blank name uses a decoded fallback
        // instead.
        String initial = (this.name != null && !this.name.trim().isEmpty()) ? this.name.trim().substring(0, 1).toUpperCase() : StringDecoder.decode("", "");
        header.addView(UiUtils.createTextButton(activity, 28, avatarColor, initial), new LinearLayout.LayoutParams(UiUtils.dpToPx(28.0f, activity), UiUtils.dpToPx(28.0f, activity)));
        LinearLayout nameColumn = new LinearLayout(activity);
        nameColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams nameColumnParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        nameColumnParams.leftMargin = UiUtils.dpToPx(8.0f, activity);
        TextView nameLabel = UiUtils.createTextView(activity, 7.5f, -6642786, UiUtils.getMediumTypeface(activity));
        nameLabel.setText(StringDecoder.decode("", ""));
        nameColumn.addView(nameLabel);
        TextView nameValue = UiUtils.createTextView(activity, 11.0f, -1183250, UiUtils.getBoldTypeface(activity));
        String displayName = StringDecoder.decode("", "");
        // Shows only the first word. "joao_da_silva" becomes "joao da silva", and the space at
        // index 4 (char code 32 is ' ') cuts it to "joao". A name with no space after trimming is
        // shown whole.
        if (!this.name.isEmpty()) {
            displayName = this.name.replace('_', ' ').trim();
            int space = displayName.indexOf(32);
            if (space > 0) {
                displayName = displayName.substring(0, space);
            }
        }
        nameValue.setText(displayName);
        LinearLayout.LayoutParams nameValueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameValueParams.topMargin = UiUtils.dpToPx(2.0f, activity);
        nameColumn.addView(nameValue, nameValueParams);
        header.addView(nameColumn, nameColumnParams);
        content.addView(header);
        FrameLayout gradientCard = new FrameLayout(activity);
        // Clipping to an outline taken from the background makes the card's children respect its
        // 12dp rounded corners.
        gradientCard.setBackground(new RoundedBackground(UiUtils.dpToPx(12.0f, activity)));
        gradientCard.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        gradientCard.setClipToOutline(true);
        UiUtils.applyElevation(gradientCard, 6.0f);
        gradientCard.setPadding(UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(10.0f, activity));
        // Loads the black italic font once into the static UiUtils.regularTypeface and reuses it
        // for every later draw and every instance. If loading throws or returns null, the default
        // bold italic typeface is cached instead, so the load is not retried.
        if (UiUtils.regularTypeface == null) {
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
            try {
                Typeface loaded = ResourcesCompat.getFont(activity, R.font.din_pro_black_italic);
                if (loaded != null) {
                    typeface = loaded;
                }
            } catch (Throwable e) {
            }
            UiUtils.regularTypeface = typeface;
        }
        TextView balanceCaption = UiUtils.createTextView(activity, 9.0f, -637534209, UiUtils.regularTypeface);
        balanceCaption.setText(StringDecoder.decode("", ""));
        balanceCaption.setLetterSpacing(0.04f);
        gradientCard.addView(balanceCaption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        View chip = new View(activity);
        int chipRadius = UiUtils.dpToPx(2.5f, activity);
        // A small 17x13dp rounded chip pinned to the card's top end corner, with its background
        // angle set to 90.
        RoundedBackground chipBackground = new RoundedBackground(chipRadius, false, -928630, -4945355, 1728053247, Math.max(1.0f, UiUtils.dpToPx(0.6f, activity)));
        chipBackground.setAngle(90);
        chip.setBackground(chipBackground);
        gradientCard.addView(chip, new FrameLayout.LayoutParams(UiUtils.dpToPx(17.0f, activity), UiUtils.dpToPx(13.0f, activity), Gravity.TOP | Gravity.END));
        LinearLayout balanceColumn = new LinearLayout(activity);
        balanceColumn.setOrientation(LinearLayout.VERTICAL);
        TextView currencyLabel = UiUtils.createTextView(activity, 7.5f, -1275068417, UiUtils.getMediumTypeface(activity));
        currencyLabel.setText(StringDecoder.decode("", ""));
        balanceColumn.addView(currencyLabel);
        TextView balanceValue = UiUtils.createTextView(activity, 19.0f, -1, UiUtils.getBoldTypeface(activity));
        balanceValue.setText(formatAmount(this.balance));
        balanceValue.setShadowLayer(UiUtils.dpToPx(3.0f, activity), 0.0f, UiUtils.dpToPx(1.0f, activity), 1711276032);
        LinearLayout.LayoutParams balanceValueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        balanceValueParams.topMargin = UiUtils.dpToPx(3.0f, activity);
        balanceColumn.addView(balanceValue, balanceValueParams);
        gradientCard.addView(balanceColumn, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        TextView nameTag = UiUtils.createTextView(activity, 7.0f, -1073741825, UiUtils.getMediumTypeface(activity));
        // The full name, with underscores turned into spaces, upper-cased using a locale built
        // from decoded strings rather than the default one. The 64dp right margin keeps it clear
        // of the ticket text at the bottom end.
        String nameTagText = this.name.isEmpty() ? "" : this.name.replace('_', ' ').toUpperCase(new Locale(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        nameTag.setText(nameTagText);
        nameTag.setLetterSpacing(0.12f);
        FrameLayout.LayoutParams nameTagParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        nameTagParams.rightMargin = UiUtils.dpToPx(64.0f, activity);
        gradientCard.addView(nameTag, nameTagParams);
        TextView ticketTag = UiUtils.createTextView(activity, 7.0f, -1073741825, UiUtils.getMediumTypeface(activity));
        // The decoded prefix is joined to the raw ticketCount, without the dot grouping that
        // formatAmount would add.
        ticketTag.setText(StringDecoder.decode("", "") + this.ticketCount);
        gradientCard.addView(ticketTag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        LinearLayout.LayoutParams gradientParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(108.0f, activity));
        gradientParams.topMargin = UiUtils.dpToPx(12.0f, activity);
        content.addView(gradientCard, gradientParams);
        LinearLayout statsRow = new LinearLayout(activity);
        statsRow.setOrientation(LinearLayout.HORIZONTAL);
        statsRow.setClipChildren(false);
        String cashLabelText = StringDecoder.decode("", "");
        // Cash goes through formatAmount, so 1500 renders as 1.500 after the prefix.
        String cashValueText = formatAmount(this.cashTotal);
        int cashColor = -10758518;
        LinearLayout cashCard = createStatCard(cashLabelText, R.drawable.cel_ic_dinheiro, cashValueText, cashColor, -1183250);
        LinearLayout.LayoutParams cashCardParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        statsRow.addView(cashCard, cashCardParams);
        String alertLabelText = StringDecoder.decode("", "");
        String alertValueText = formatAmount(this.alertCount);
        // When alertCount is above 0, the icon and the value both take the same highlight colour;
        // otherwise they get two muted tones. cashColor is reused here to hold the value colour.
        int alertColor1 = (this.alertCount > 0) ? -34182 : -9537678;
        cashColor = (this.alertCount > 0) ? -34182 : -6642786;
        LinearLayout alertCard = createStatCard(alertLabelText, R.drawable.cel_ic_alerta, alertValueText, alertColor1, cashColor);
        // In the stats row only the alert card is clickable; it sends code 0, while the action
        // tiles below use 1 to 3.
        alertCard.setOnClickListener(new MenuClickListener(this, 0));
        alertCard.setOnTouchListener(new PressEffect());
        LinearLayout.LayoutParams alertCardParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        alertCardParams.leftMargin = UiUtils.dpToPx(8.0f, activity);
        statsRow.addView(alertCard, alertCardParams);
        content.addView(statsRow, matchWidthParams(12));
        LinearLayout actionRow = new LinearLayout(activity);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setClipChildren(false);
        actionRow.addView(createMenuItem(R.drawable.cel_ic_pix, StringDecoder.decode("", ""), new MenuClickListener(this, 1)));
        actionRow.addView(createMenuItem(R.drawable.cel_ic_cartao, StringDecoder.decode("", ""), new MenuClickListener(this, 2)));
        actionRow.addView(createMenuItem(R.drawable.cel_ic_recibo, StringDecoder.decode("", ""), new MenuClickListener(this, 3)));
        content.addView(actionRow, matchWidthParams(16));
        scroll.addView(content);
        // Zero height with weight 1 lets the scroll view take all the height left in the root.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Draws the entry list under a header: a summary card with alertCount, then either an empty
     * placeholder or one row per BillEntry.
     */
    public final void showHistoryPage() {
        this.state = PanelState.HISTORY;
        LinearLayout root = createRootLayout();
        root.addView(createHeaderBar(StringDecoder.decode("", "")));
        NvEventQueueActivity activity = this.activity;
        ScrollView scroll = new ScrollView(activity);
        scroll.setVerticalScrollBarEnabled(false);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(8.0f, activity), UiUtils.dpToPx(12.0f, activity), UiUtils.dpToPx(16.0f, activity));
        content.setClipChildren(false);
        content.setClipToPadding(false);
        LinearLayout summaryCard = new LinearLayout(activity);
        summaryCard.setOrientation(LinearLayout.VERTICAL);
        summaryCard.setBackground(UiUtils.createOutlineBackground(10.0f, activity));
        summaryCard.setPadding(UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(9.0f, activity), UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(10.0f, activity));
        UiUtils.applyElevation(summaryCard, 2.0f);
        TextView summaryLabel = UiUtils.createTextView(activity, 7.5f, -6642786, UiUtils.getMediumTypeface(activity));
        summaryLabel.setText(StringDecoder.decode("", ""));
        summaryCard.addView(summaryLabel);
        // The value is coloured by whether alertCount is positive, the same rule the balance page
        // uses.
        TextView summaryValue = UiUtils.createTextView(activity, 15.0f, (this.alertCount > 0) ? -34182 : -10758518, UiUtils.getBoldTypeface(activity));
        summaryValue.setText(formatAmount(this.alertCount));
        LinearLayout.LayoutParams summaryValueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        summaryValueParams.topMargin = UiUtils.dpToPx(4.0f, activity);
        summaryCard.addView(summaryValue, summaryValueParams);
        // The extra badge with code 4 appears only when at least one entry exists.
        if (!this.items.isEmpty()) {
            LinearLayout managePixButton = createBadge(R.drawable.cel_ic_cartao, StringDecoder.decode("", ""));
            managePixButton.setOnClickListener(new MenuClickListener(this, 4));
            LinearLayout.LayoutParams manageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(32.0f, activity));
            manageParams.topMargin = UiUtils.dpToPx(10.0f, activity);
            summaryCard.addView(managePixButton, manageParams);
        }
        content.addView(summaryCard);
        if (this.items.isEmpty()) {
            String emptyText = StringDecoder.decode("", "");
            LinearLayout empty = LayoutFactory.createLinearLayout(activity, 1, 1);
            empty.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_recibo, -9537678), new LinearLayout.LayoutParams(UiUtils.dpToPx(26.0f, activity), UiUtils.dpToPx(26.0f, activity)));
            TextView emptyLabel = UiUtils.createTextView(activity, 8.5f, -6642786, UiUtils.getMediumTypeface(activity));
            emptyLabel.setText(emptyText);
            emptyLabel.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams emptyLabelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyLabelParams.topMargin = UiUtils.dpToPx(8.0f, activity);
            empty.addView(emptyLabel, emptyLabelParams);
            content.addView(empty, matchWidthParams(28));
        } else {
            // Rows follow the order of the JSON array, in which parseEntries appended them.
            for (Object item : this.items) {
                BillEntry entry = (BillEntry) item;
                LinearLayout row = LayoutFactory.createLinearLayout(activity, 0, 16);
                row.setPadding(UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(9.0f, activity), UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(9.0f, activity));
                row.setBackground(UiUtils.createOutlineBackground(10.0f, activity));
                UiUtils.applyElevation(row, 1.5f);
                FrameLayout iconGlow = new FrameLayout(activity);
                iconGlow.setBackground(new RoundedBackground(0.0f, true, UiUtils.withAlpha(-34182, 50), UiUtils.withAlpha(-34182, 26), UiUtils.withAlpha(-34182, 70), Math.max(1.0f, UiUtils.dpToPx(0.6f, activity))));
                iconGlow.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_alerta, -34182), new FrameLayout.LayoutParams(UiUtils.dpToPx(10.0f, activity), UiUtils.dpToPx(10.0f, activity), Gravity.CENTER));
                row.addView(iconGlow, new LinearLayout.LayoutParams(UiUtils.dpToPx(20.0f, activity), UiUtils.dpToPx(20.0f, activity)));
                LinearLayout texts = new LinearLayout(activity);
                texts.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                textsParams.leftMargin = UiUtils.dpToPx(8.0f, activity);
                TextView entryTitle = UiUtils.createTextView(activity, 9.5f, -1183250, UiUtils.getBoldTypeface(activity));
                entryTitle.setText(entry.title);
                texts.addView(entryTitle);
                TextView entryDetail = UiUtils.createTextView(activity, 7.0f, -9537678, UiUtils.getMediumTypeface(activity));
                String dateText = "";
                // Timestamps are in seconds, and multiplying by 1000 gives the milliseconds Date
                // expects; 90 becomes 90000. The 1000L keeps the product in long arithmetic. A
                // timestamp of 0 or below gets no date.
                if (entry.timestamp > 0L) {
                    Date date = new Date(entry.timestamp * 1000L);
                    dateText = this.dateFormat.format(date);
                }
                StringBuilder detailText = new StringBuilder();
                // The detail line is a decoded prefix plus entry.detail; a decoded separator and
                // the date are appended only when a date string was produced.
                detailText.append(StringDecoder.decode("", "")).append(entry.detail);
                if (!dateText.isEmpty()) {
                    detailText.append(StringDecoder.decode("", "")).append(dateText);
                }
                entryDetail.setText(detailText.toString());
                LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                detailParams.topMargin = UiUtils.dpToPx(3.0f, activity);
                texts.addView(entryDetail, detailParams);
                row.addView(texts, textsParams);
                LinearLayout amountColumn = new LinearLayout(activity);
                amountColumn.setOrientation(LinearLayout.VERTICAL);
                amountColumn.setGravity(Gravity.END);
                TextView amountValue = UiUtils.createTextView(activity, 10.0f, -34182, UiUtils.getBoldTypeface(activity));
                // The amount goes through formatAmount, so negative and positive amounts differ
                // only in the prefix.
                amountValue.setText(formatAmount(entry.amount));
                amountColumn.addView(amountValue);
                TextView payButton = UiUtils.createTextView(activity, 7.5f, -10758518, UiUtils.getBoldTypeface(activity));
                payButton.setText(StringDecoder.decode("", ""));
                payButton.setGravity(Gravity.CENTER);
                payButton.setPadding(UiUtils.dpToPx(8.0f, activity), UiUtils.dpToPx(3.0f, activity), UiUtils.dpToPx(8.0f, activity), UiUtils.dpToPx(3.0f, activity));
                int payBackground = UiUtils.dpToPx(8.0f, activity);
                RoundedBackground payBackgroundDrawable = new RoundedBackground(payBackground, false, UiUtils.withAlpha(-10758518, 40), UiUtils.withAlpha(-10758518, 22), UiUtils.withAlpha(-10758518, 90), Math.max(1.0f, UiUtils.dpToPx(0.6f, activity)));
                payButton.setBackground(payBackgroundDrawable);
                // Each pay button carries its own entry with this panel and code 3, so the
                // listener knows which row was tapped without needing an index.
                payButton.setOnClickListener(new com.fenviza.launcher.ClickDispatcher(3, this, entry));
                payButton.setOnTouchListener(new PressEffect());
                LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                payParams.topMargin = UiUtils.dpToPx(4.0f, activity);
                amountColumn.addView(payButton, payParams);
                LinearLayout.LayoutParams amountColumnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                amountColumnParams.leftMargin = UiUtils.dpToPx(8.0f, activity);
                row.addView(amountColumn, amountColumnParams);
                content.addView(row, matchWidthParams(8));
            }
        }
        scroll.addView(content);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Forwards a command string to the static native method of NvEventQueueActivity. Failures
     * other than a missing native library are ignored, and the caller gets no result either way.
     */
    public final void sendCommand(String command) {
        try {
            NvEventQueueActivity.waCommand(command);
        } catch (UnsatisfiedLinkError unavailable) {
            // Native bridge is not loaded; tell the user instead of failing silently.
            showMessage(StringDecoder.decode("", ""));
        } catch (Throwable e) {
        }
    }

    /**
     * Shows a short message through PopupUi, tied to this panel's activity and container.
     */
    public final void showMessage(String text) {
        PopupUi.showToast(this.activity, this.container, text);
    }
}
