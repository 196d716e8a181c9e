/*
 * Builds and drives a full-screen character-editor overlay inside the given FrameLayout, fed by
 * JSON messages. handleMessage reads a type field and sends each message to one of three paths:
 * applyConfig replaces the whole EditorState and shows the overlay, updateItem changes one option
 * in place, and hide closes it. Showing tells the native activity that the editor is entered, then
 * rebuild() redraws every view from state and focusCurrentItem() sends the selected option's focus
 * target. The fields selectedIndex, visible, scrollView and scrollOffset are shared across these
 * calls, and rebuild relies on them to keep highlight and scroll position between redraws.
 */
package nemesis;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CharEditorPopup {

    /**
     * Log tag for runCommand and handleMessage failures; the editor enter, exit and focus calls
     * log under CharEditorLog.TAG instead.
     */
    public static final String TAG = StringCipher.decode("", "");

    /**
     * Sends a command string to the native activity and catches any Throwable, Errors included, so
     * a failed native call is logged with the command text instead of propagating into a click
     * handler or hide().
     */
    public static void runCommand(String s) {
        try {
            NvEventQueueActivity.waCommand(s);
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            CommonUtils.appendDecoded("", "", sb, s);
            String message = sb.append(StringCipher.decode("", "")).append(th).toString();
            Log.e(TAG, message);
        }
    }

    public final NvEventQueueActivity activity;
    public final FrameLayout container;

    /**
     * Replaced as a whole by applyConfig, while updateItem mutates its options in place; rebuild
     * reads tabs, items and mandatory from it on every redraw.
     */
    public EditorState state = new EditorState(1);

    /**
     * Index into state.items of the highlighted row; applyConfig resets it to 0, and
     * focusCurrentItem does nothing when it is out of range.
     */
    public int selectedIndex = 0;
    /**
     * Guards hide() and showDialog() and decides whether updateItem redraws; it is set only after
     * applyConfig has found at least one option.
     */
    public boolean visible = false;

    /**
     * Bound to the main looper; hide() removes from it every runnable stored in pendingRunnables
     * before clearing that map.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SparseArray pendingRunnables = new SparseArray<>();

    /**
     * The list built by the latest rebuild; the next rebuild reads its scrollY into scrollOffset
     * before discarding the views, and applyConfig and hide() null it so a stale view is not read.
     */
    public ScrollView scrollView;
    public int scrollOffset = 0;

    public CharEditorPopup(NvEventQueueActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Converts density-independent pixels to pixels with the current display metrics, truncating
     * by the int cast; at density 1.5, 7dp gives 10.5 and becomes 10, and 16dp gives 24.
     */
    public final int dpToPx(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }

    /**
     * Null or empty input is ignored without logging. A missing type field defaults to an empty
     * string before it is compared. Malformed JSON and any exception thrown by the handlers are
     * caught and logged here, and an unrecognised type only logs a warning that includes the type.
     */
    public final void handleMessage(String str) {
        if (str == null || str.isEmpty()) return;
        String tag = TAG;
        try {
            JSONObject json = new JSONObject(str);
            String type = json.optString(StringCipher.decode("", ""), "");
            if (type.equals(StringCipher.decode("", ""))) {
                updateItem(json);
            } else if (type.equals(StringCipher.decode("", ""))) {
                applyConfig(json);
            } else if (type.equals(StringCipher.decode("", ""))) {
                // Passing false closes the overlay without sending the notify command.
                hide(false);
            } else {
                Log.w(tag, StringCipher.decode("", "").concat(type));
            }
        } catch (Throwable th) {
            Log.e(tag, StringCipher.decode("", "") + th);
        }
    }

    /**
     * Builds a complete new state from the message instead of patching the old one, so tabs or
     * options left out of the message disappear. Entries that are not JSON objects, or whose id is
     * missing or negative, are skipped.
     */
    public final void applyConfig(JSONObject json) {
        EditorState next = new EditorState(1);
        ArrayList items = (ArrayList) next.items;
        // Mandatory only when the field is exactly 1; missing or any other value means optional,
        // which shows the close button and the extra footer button.
        next.mandatory = json.optInt(StringCipher.decode("", ""), 0) == 1;
        // The default of -1 can never match a tab, because tabs with negative ids are dropped
        // below, so no tab is highlighted.
        next.activeTabId = json.optInt(StringCipher.decode("", ""), -1);

        JSONArray tabsArray = json.optJSONArray(StringCipher.decode("", ""));
        if (tabsArray != null) {
            for (int i = 0; i < tabsArray.length(); i++) {
                JSONObject tabJson = tabsArray.optJSONObject(i);
                EditorTab tab = null;
                if (tabJson != null) {
                    int tabId = tabJson.optInt(StringCipher.decode("", ""), -1);
                    if (tabId >= 0) {
                        tab = new EditorTab(tabId, tabJson.optString(StringCipher.decode("", ""), ""));
                    }
                }
                if (tab != null) {
                    ((ArrayList) next.tabs).add(tab);
                }
            }
        }
        JSONArray optionsArray = json.optJSONArray(StringCipher.decode("", ""));
        if (optionsArray != null) {
            for (int i = 0; i < optionsArray.length(); i++) {
                JSONObject optionJson = optionsArray.optJSONObject(i);
                // Non-object entries produce a null option, and the id check below also turns
                // options with a negative id into null, so neither is added.
                EditorOption option = optionJson != null ? new EditorOption(
                    optionJson.optInt(StringCipher.decode("", ""), -1),
                    optionJson.optString(StringCipher.decode("", ""), ""),
                    optionJson.optString(StringCipher.decode("", ""), StringCipher.decode("", "")),
                    optionJson.optInt(StringCipher.decode("", ""), -1)
                ) : null;
                if (option != null) {
                    if (option.id >= 0) {
                        JSONArray valuesArray = optionJson.optJSONArray(StringCipher.decode("", ""));
                        ArrayList values = option.values;
                        if (valuesArray != null) {
                            for (int j = 0; j < valuesArray.length(); j++) {
                                // Each value is read with optString, so non-string entries are
                                // converted to text and null entries take the decoded default.
                                values.add(valuesArray.optString(j, StringCipher.decode("", "")));
                            }
                        }
                        // An out-of-range selection falls back to the first value, or none
                        if (option.valueIndex >= values.size()) {
                            // For example, with three values an index of 5 becomes 0, and with no
                            // values an index of 2 becomes -1.
                            option.valueIndex = values.isEmpty() ? -1 : 0;
                        }
                    } else {
                        option = null;
                    }
                }
                if (option != null) items.add(option);
            }
        }

        // The state is swapped even when no option survived, but in that case the method returns
        // before the overlay is shown or redrawn.
        this.state = next;
        if (items.isEmpty()) {
            Log.w(TAG, StringCipher.decode("", ""));
            return;
        }
        // Resets the highlight and scroll position; nulling scrollView stops rebuild() from
        // copying the scrollY of a previous list into scrollOffset.
        this.selectedIndex = 0;
        this.scrollOffset = 0;
        this.scrollView = null;
        this.visible = true;

        String logTag = CharEditorLog.TAG;
        try {
            // Native enter notification; if it throws, the failure is only logged and the overlay
            // is still built.
            NvEventQueueActivity.charEditorEnter(true);
        } catch (Throwable th) {
            Log.e(CharEditorLog.TAG, StringCipher.decode("", "") + th);
        }
        // Redraws first so the views exist, then sends the focus target of row 0.
        rebuild();
        focusCurrentItem();
    }

    /**
     * Looks up the first option whose id matches and stops there; with no match nothing changes.
     * Values are replaced only when the message carries a values array, otherwise the old list is
     * kept and only the index changes. For example, with values a and b, an index of 4 becomes 0.
     * A missing index stays -1, and the row then shows the fallback text.
     */
    public final void updateItem(JSONObject json) {
        int optionId = json.optInt(StringCipher.decode("", ""), -1);
        int valueIndex = json.optInt(StringCipher.decode("", ""), -1);

        JSONArray valuesArray = json.optJSONArray(StringCipher.decode("", ""));

        for (Object o : (ArrayList) state.items) {
            EditorOption item = (EditorOption) o;
            if (item.id != optionId) continue;
            ArrayList values = item.values;
            if (valuesArray != null) {
                values.clear();
                for (int j = 0; j < valuesArray.length(); j++) {
                    values.add(valuesArray.optString(j, StringCipher.decode("", "")));
                }
            }
            item.valueIndex = valueIndex;
            if (valueIndex >= values.size()) {
                item.valueIndex = !values.isEmpty() ? 0 : -1;
            }
            if (visible) rebuild();
            break;
        }
    }

    /**
     * Does nothing while hidden. A mandatory editor gets a message dialog with one button and a
     * null handler. Otherwise the dialog's action is a DialogAction built with this popup.
     */
    public final void showDialog() {
        if (!visible) return;
        EditorState current = this.state;
        if (current != null && current.mandatory) {
            TextView messageView = new TextView(activity);
            messageView.setText(StringCipher.decode("", ""));
            messageView.setTextColor(0xFFCCCCCC);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.5f);

            PopupUi.showViewDialog(
                activity, container,
                StringCipher.decode("", ""),
                messageView,
                new String[]{StringCipher.decode("", "")},
                new ClickHandler[]{null}
            );
            return;
        }
        PopupUi.showMessageDialog(activity, container,
            StringCipher.decode("", ""),
            StringCipher.decode("", ""),
            StringCipher.decode("", ""),
            new com.fenviza.launcher.DialogAction(this, 7)
        );
    }

    /**
     * Tears down and rebuilds every child of the container from the current state: header,
     * optional tab strip, scrolling option list and footer buttons. The scroll offset is captured
     * first and restored after layout.
     */
    public final void rebuild() {
        if (scrollView != null) {
            // Read before removeAllViews so the saved offset belongs to the list that is about to
            // be discarded.
            scrollOffset = scrollView.getScrollY();
        }

        container.removeAllViews();
        container.setBackgroundColor(0x00000000);
        container.setVisibility(View.VISIBLE);
        // Setting a click listener makes the container clickable, so taps on its empty areas are
        // consumed by it instead of falling through to views behind it.
        container.setOnClickListener(new SimpleClickListener(0));

        LinearLayout headerRow = new LinearLayout(activity);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        headerRow.setPadding(dpToPx(16), dpToPx(10), dpToPx(16), dpToPx(6));
        FrameLayout.LayoutParams lpHeader = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeader.gravity = Gravity.TOP;
        headerRow.setLayoutParams(lpHeader);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(state.mandatory ?
            StringCipher.decode("", "") :
            StringCipher.decode("", ""));
        tvTitle.setTextColor(0xFFEDF3F5);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        tvTitle.setLetterSpacing(0.12f);
        // Weight 1 with zero width lets the title take the remaining width and pushes the close
        // button to the right edge.
        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        headerRow.addView(tvTitle);

        // The close button exists only when the editor is optional; its listener is
        // EditorClickListener with this popup and 2.
        if (!state.mandatory) {
            TextView btnClose = new TextView(activity);
            btnClose.setText(StringCipher.decode("", ""));
            btnClose.setTextColor(0xFF8A9BA8);
            btnClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btnClose.setPadding(dpToPx(12), dpToPx(2), dpToPx(4), dpToPx(2));
            btnClose.setOnClickListener(new EditorClickListener(this, 2));
            headerRow.addView(btnClose);
        }

        container.addView(headerRow);

        // The tab strip is added only when tabs exist, and its 44dp top margin places it just
        // under the header.
        if (!((ArrayList) state.tabs).isEmpty()) {
            HorizontalScrollView tabScrollView = new HorizontalScrollView(activity);
            tabScrollView.setHorizontalScrollBarEnabled(false);
            FrameLayout.LayoutParams lpTab = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTab.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lpTab.topMargin = dpToPx(44);
            tabScrollView.setLayoutParams(lpTab);

            LinearLayout tabRow = new LinearLayout(activity);
            tabRow.setOrientation(LinearLayout.HORIZONTAL);

            GradientDrawable tabBg = new GradientDrawable();
            tabBg.setColor(0xFF151C25);
            tabBg.setCornerRadius(dpToPx(20));
            tabRow.setBackground(tabBg);
            tabRow.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));

            for (Object o : (ArrayList) state.tabs) {
                EditorTab p = (EditorTab) o;
                boolean isActive = (p.id == state.activeTabId);
                TextView tab = new TextView(activity);
                tab.setText(p.title);
                tab.setTextColor(isActive ? 0xFF0B1016 : 0xFF8A9BA8);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.5f);
                tab.setTypeface(tab.getTypeface(), isActive ? Typeface.BOLD : Typeface.NORMAL);
                tab.setPadding(dpToPx(14), dpToPx(7), dpToPx(14), dpToPx(7));
                tab.setGravity(Gravity.CENTER);

                if (isActive) {
                    GradientDrawable activeBg = new GradientDrawable();
                    activeBg.setColor(0xFF3BB8F5);
                    activeBg.setCornerRadius(dpToPx(16));
                    tab.setBackground(activeBg);
                }

                LinearLayout.LayoutParams lpT = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpT.rightMargin = dpToPx(2);
                tab.setLayoutParams(lpT);

                // Only inactive tabs get a listener, so tapping the highlighted tab does nothing.
                if (!isActive) tab.setOnClickListener(new nemesis.TabClickListener(this, p));
                tabRow.addView(tab);
            }
            tabScrollView.addView(tabRow);
            container.addView(tabScrollView);
        }

        ScrollView sv = new ScrollView(activity);
        FrameLayout.LayoutParams lpSV = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpSV.gravity = Gravity.TOP;
        // The list starts below the header (46dp) or below the header and tab strip (84dp). The
        // 62dp bottom margin leaves room for the footer pinned to the bottom.
        lpSV.topMargin = dpToPx(((ArrayList) state.tabs).isEmpty() ? 46 : 84);
        lpSV.bottomMargin = dpToPx(62);
        lpSV.leftMargin = dpToPx(16);
        lpSV.rightMargin = dpToPx(16);
        sv.setLayoutParams(lpSV);
        sv.setVerticalScrollBarEnabled(false);

        LinearLayout itemList = new LinearLayout(activity);
        itemList.setOrientation(LinearLayout.VERTICAL);

        // Each option becomes a row with a fixed-width info box on the left, a weight-1 spacer,
        // and a node with the name, arrows and a position counter on the right.
        for (int i = 0; i < ((ArrayList) state.items).size(); i++) {
            EditorOption item = (EditorOption) ((ArrayList) state.items).get(i);
            LinearLayout row = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpRow.bottomMargin = dpToPx(6);
            row.setLayoutParams(lpRow);

            boolean isSelected = (i == selectedIndex);

            LinearLayout itemBox = CommonUtils.createLinearLayout(activity, LinearLayout.VERTICAL);
            itemBox.setPadding(dpToPx(10), dpToPx(7), dpToPx(10), dpToPx(7));
            GradientDrawable boxBg = new GradientDrawable();
            boxBg.setColor(isSelected ? 0xFF1B2836 : 0xFF151C25);
            boxBg.setCornerRadius(dpToPx(10));
            if (isSelected) boxBg.setStroke(dpToPx(1), 0xFF3BB8F5);
            itemBox.setBackground(boxBg);

            LinearLayout topRow = new LinearLayout(activity);
            topRow.setOrientation(LinearLayout.HORIZONTAL);
            topRow.setGravity(Gravity.CENTER_VERTICAL);

            TextView id = new TextView(activity);
            id.setText(StringCipher.decode("", ""));
            id.setTextColor(isSelected ? 0xFF3BB8F5 : 0xFF8A9BA8);
            id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            id.setPadding(0, 0, dpToPx(6), 0);
            topRow.addView(id);

            TextView nameTv = new TextView(activity);
            nameTv.setText(item.name);
            nameTv.setTextColor(isSelected ? 0xFFFFFFFF : 0xFFEDF3F5);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.5f);
            nameTv.setTypeface(nameTv.getTypeface(), isSelected ? Typeface.BOLD : Typeface.NORMAL);
            nameTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            topRow.addView(nameTv);
            itemBox.addView(topRow);

            TextView valueTv = new TextView(activity);
            int vi = item.valueIndex;
            // Shows the selected value only when the index is inside the list; a negative or stale
            // index shows the decoded fallback text instead.
            valueTv.setText(vi >= 0 && vi < item.values.size() ? (String) item.values.get(item.valueIndex) : StringCipher.decode("", ""));
            valueTv.setTextColor(isSelected ? 0xFF3BB8F5 : 0xFF8A9BA8);
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            valueTv.setSingleLine(true);
            valueTv.setEllipsize(TextUtils.TruncateAt.END);
            valueTv.setPadding(dpToPx(14), dpToPx(1), 0, 0);
            itemBox.addView(valueTv);
            // The listener receives the row index i, so it depends on the row order matching
            // state.items.
            itemBox.setOnClickListener(new ItemClickListener(this, i, 0));
            itemBox.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(186), ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(itemBox);

            View spacer = new View(activity);
            spacer.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            row.addView(spacer);

            boolean isSel2 = (i == selectedIndex);

            LinearLayout node = LayoutFactory.createLinearLayout(activity, LinearLayout.VERTICAL, Gravity.CENTER_HORIZONTAL);
            node.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(5));
            GradientDrawable nodeBg = new GradientDrawable();
            nodeBg.setColor(isSel2 ? 0xFF1B2836 : 0xFF151C25);
            nodeBg.setCornerRadius(dpToPx(10));
            if (isSel2) nodeBg.setStroke(dpToPx(1), 0xFF3BB8F5);
            node.setBackground(nodeBg);

            TextView szIv = new TextView(activity);
            szIv.setText(item.name);
            szIv.setTextColor(isSel2 ? 0xFF3BB8F5 : 0xFF8A9BA8);
            szIv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6.5f);
            szIv.setSingleLine(true);
            szIv.setEllipsize(TextUtils.TruncateAt.END);
            szIv.setMaxWidth(dpToPx(104));
            szIv.setGravity(Gravity.CENTER);
            node.addView(szIv);

            LinearLayout actRow = new LinearLayout(activity);
            actRow.setOrientation(LinearLayout.HORIZONTAL);
            actRow.setGravity(Gravity.CENTER);

            TextView left = createArrowButton(StringCipher.decode("", ""), item, i, -1);
            actRow.addView(left);

            TextView mid = new TextView(activity);
            // One-based position, then a separator, then the count; valueIndex 2 of 5 values shows
            // 3 and 5. Empty value lists show nothing.
            mid.setText(item.values.isEmpty() ? "" : (item.valueIndex + 1) + StringCipher.decode("", "") + item.values.size());
            mid.setTextColor(isSel2 ? 0xFFFFFFFF : 0xFFEDF3F5);
            mid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7.5f);
            mid.setGravity(Gravity.CENTER);
            mid.setMinWidth(dpToPx(38));
            actRow.addView(mid);

            TextView right = createArrowButton(StringCipher.decode("", ""), item, i, 1);
            actRow.addView(right);
            node.addView(actRow);
            row.addView(node);
            itemList.addView(row);
        }

        sv.addView(itemList);
        // Kept so the next rebuild can read this list's scrollY.
        scrollView = sv;

        // Restore the previous scroll position once the list is laid out
        int offset = scrollOffset;
        sv.post(new ScrollRunnable(sv, offset, 1));

        container.addView(sv);

        LinearLayout container2 = new LinearLayout(activity);
        container2.setOrientation(LinearLayout.HORIZONTAL);
        container2.setGravity(Gravity.CENTER);
        container2.setPadding(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(12));
        FrameLayout.LayoutParams lpSystemContainer = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSystemContainer.gravity = Gravity.BOTTOM;
        container2.setLayoutParams(lpSystemContainer);

        // The first footer button is always present. The red-text one appears only for optional
        // editors, and the green one's label depends on mandatory.
        container2.addView(createButton(0xFF151C25, 0xFFEDF3F5, new SimpleClickListener(1), StringCipher.decode("", "")));

        if (!state.mandatory)
            container2.addView(createButton(0xFF151C25, 0xFFE45858, new EditorClickListener(this, 0), StringCipher.decode("", "")));

        container2.addView(createButton(0xFF1DB954, 0xFFFFFFFF, new EditorClickListener(this, 1), state.mandatory ?
            StringCipher.decode("", "") :
            StringCipher.decode("", "")));

        container.addView(container2);
    }

    /**
     * With no values the arrow is dimmed and gets no listener, so it cannot step. Otherwise
     * ArrowClickListener receives the row index, the option and the direction, which is -1 or 1 at
     * the two call sites.
     */
    public final TextView createArrowButton(String arrow, EditorOption item, int index, int direction) {
        boolean isEmpty = item.values.isEmpty();
        TextView btn = new TextView(activity);
        btn.setText(arrow);
        btn.setTextColor(isEmpty ? 0xFF2A323B : 0xFFEDF3F5);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(dpToPx(13), dpToPx(8), dpToPx(13), dpToPx(8));
        if (!isEmpty) btn.setOnClickListener(new ArrowClickListener(this, index, item, direction));
        return btn;
    }

    /**
     * Pill-shaped footer button: rounded background, 9sp text and 6dp side margins so adjacent
     * buttons are spaced 12dp apart.
     */
    public final TextView createButton(int bgColor, int textColor, View.OnClickListener listener, String label) {
        TextView btn = new TextView(activity);
        btn.setText(label);
        btn.setTextColor(textColor);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(dpToPx(20), dpToPx(9), dpToPx(20), dpToPx(9));
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(bgColor);
        bgDrawable.setCornerRadius(dpToPx(20));
        btn.setBackground(bgDrawable);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dpToPx(6), 0, dpToPx(6), 0);
        btn.setLayoutParams(lp);
        btn.setOnClickListener(listener);
        return btn;
    }

    /**
     * Sends the selected option's focus target to the native activity. An out-of-range selection
     * sends nothing, a null or empty target is replaced by a decoded default path, and a failing
     * call is logged with the path.
     */
    public final void focusCurrentItem() {
        if (selectedIndex < 0 || selectedIndex >= ((ArrayList) state.items).size()) return;
        String path = ((EditorOption) ((ArrayList) state.items).get(selectedIndex)).focusTarget;
        String logTag = CharEditorLog.TAG;
        if (path == null || path.isEmpty()) path = StringCipher.decode("", "");
        try {
            NvEventQueueActivity.charEditorFocus(path);
        } catch (Throwable th) {
            String errorTag = CharEditorLog.TAG;
            StringBuilder sb = new StringBuilder();
            CommonUtils.appendDecoded("", "", sb, path);
            Log.e(errorTag, sb.append(StringCipher.decode("", "")).append(th).toString());
        }
    }

    /**
     * Runs only once per show because visible is cleared first. Queued callbacks are cancelled
     * before the native exit notification and the view teardown. Only when notify is true is a
     * command sent afterwards; handleMessage passes false.
     */
    public final void hide(boolean notify) {
        if (!visible) return;
        visible = false;

        for (int i = 0; i < pendingRunnables.size(); i++) {
            handler.removeCallbacks((Runnable) pendingRunnables.valueAt(i));
        }
        pendingRunnables.clear();

        String logTag = CharEditorLog.TAG;
        try {
            NvEventQueueActivity.charEditorEnter(false);
        } catch (Throwable th) {
            Log.e(CharEditorLog.TAG, StringCipher.decode("", "") + th);
        }
        container.removeAllViews();
        // GONE removes the container from layout until the next rebuild sets it visible again.
        container.setVisibility(View.GONE);
        scrollView = null;

        if (notify) runCommand(StringCipher.decode("", ""));
    }
}
