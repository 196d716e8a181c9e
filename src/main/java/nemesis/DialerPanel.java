package nemesis;

import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.ClickDispatcher;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The phone app: a keypad for the typed number ({@code query}), the recent calls ({@code history}) and the
 * contacts ({@code contacts}, number to name), one page at a time ({@code mode}). Calls and contact changes go to
 * the game as commands; {@code callListener} takes the phone to the call, {@code closeListener} leaves the app.
 */
public final class DialerPanel {
    public static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};

    public NvEventQueueActivity activity;
    public FrameLayout container;
    public String query = "";
    public LinkedHashMap contacts = new LinkedHashMap();
    public ArrayList history = new ArrayList();
    public Mode mode = Mode.DEFAULT;
    public String contactName = "";
    public Runnable callListener;
    public Runnable closeListener;
    public SimpleDateFormat dateFormat;

    public LinearLayout tabRow;
    public FrameLayout content;

    /** The app's frame: title and close button, the page, and the tabs under it. */
    public final void buildLayout() {
        NvEventQueueActivity activity = this.activity;
        FrameLayout container = this.container;
        container.removeAllViews();
        container.setBackground(new PanelBackground());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        container.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout header = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        header.setPadding(UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(10f, activity), UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(6f, activity));
        FrameLayout close = new FrameLayout(activity);
        close.setBackground(UiUtils.createTintedBackground(activity, -14275799, -15329001, 452984831));
        close.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_voltar, -1183250), new FrameLayout.LayoutParams(UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(12f, activity), Gravity.CENTER));
        close.setOnClickListener(v -> {
            if (closeListener != null) closeListener.run();
        });
        header.addView(close, new LinearLayout.LayoutParams(UiUtils.dpToPx(26f, activity), UiUtils.dpToPx(26f, activity)));
        TextView title = UiUtils.createTextView(activity, 13f, -1183250, UiUtils.getBoldTypeface(activity));
        title.setText(StringDecoder.decode("", ""));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1f);
        titleParams.leftMargin = UiUtils.dpToPx(10f, activity);
        header.addView(title, titleParams);
        root.addView(header);

        content = new FrameLayout(activity);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        tabRow = new LinearLayout(activity);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setPadding(UiUtils.dpToPx(8f, activity), UiUtils.dpToPx(4f, activity), UiUtils.dpToPx(8f, activity), UiUtils.dpToPx(8f, activity));
        for (Mode each : Mode.values()) {
            TextView tab = UiUtils.createTextView(activity, 8f, -6642786, UiUtils.getMediumTypeface(activity));
            tab.setText(StringDecoder.decode("", ""));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, UiUtils.dpToPx(6f, activity), 0, UiUtils.dpToPx(6f, activity));
            tab.setTag(each);
            tab.setOnClickListener(new ClickDispatcher(11, this, each));
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        root.addView(tabRow);
        refreshTabs();
    }

    /** Marks the tab of the page shown. */
    public final void refreshTabs() {
        if (tabRow == null) return;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            TextView tab = (TextView) tabRow.getChildAt(i);
            boolean active = tab.getTag() == mode;
            tab.setTextColor(active ? -10758518 : -6642786);
            tab.setTypeface(active ? UiUtils.getBoldTypeface(activity) : UiUtils.getMediumTypeface(activity));
        }
    }

    public final void showMode(Mode mode) {
        if (content == null) buildLayout();
        this.mode = mode;
        refreshTabs();
        content.removeAllViews();
        switch (mode) {
            case RECENTS:
                showRecents();
                return;
            case CONTACTS:
                showContacts();
                return;
            default:
                showKeypad();
                return;
        }
    }

    /** The contact's name for a number, else the name given, else the number. */
    public final String resolveDisplayName(String number, String name) {
        Object known = number != null ? contacts.get(number) : null;
        if (known != null && !((String) known).isEmpty()) return (String) known;
        if (name != null && !name.isEmpty()) return name;
        return number != null ? number : "";
    }

    public final void sendCommand(String command) {
        try {
            NvEventQueueActivity.waCommand(command);
        } catch (Throwable e) {
            PopupUi.showToast(activity, container, StringDecoder.decode("", ""));
        }
    }

    /** Calls a number: the game places the call and the phone shows it. */
    public final void call(String number, String name) {
        if (number == null || number.isEmpty()) return;
        CallHistoryEntry entry = new CallHistoryEntry();
        entry.number = number;
        entry.name = resolveDisplayName(number, name);
        entry.timestamp = System.currentTimeMillis() / 1000L;
        history.add(0, entry);
        sendCommand(StringDecoder.decode("", "") + number);
        if (callListener != null) callListener.run();
    }

    /** Asks for a name and number and keeps them as a contact. */
    public final void editContact(String number, String name) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText nameInput = new EditText(activity);
        nameInput.setHint(StringDecoder.decode("", ""));
        nameInput.setText(name);
        form.addView(nameInput);
        EditText numberInput = new EditText(activity);
        numberInput.setHint(StringDecoder.decode("", ""));
        numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        numberInput.setText(number);
        form.addView(numberInput);
        PopupUi.showViewDialog(activity, container, StringDecoder.decode("", ""), form,
                new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")},
                new ClickHandler[]{null, () -> {
                    String newName = nameInput.getText().toString().trim();
                    String newNumber = numberInput.getText().toString().trim();
                    if (newName.isEmpty() || newNumber.isEmpty()) return;
                    if (number != null && !number.equals(newNumber)) contacts.remove(number);
                    contacts.put(newNumber, newName);
                    sendCommand(StringDecoder.decode("", "") + newNumber + " " + newName);
                    showMode(mode);
                }});
    }

    public final void deleteContact(String number) {
        contacts.remove(number);
        sendCommand(StringDecoder.decode("", "") + number);
        showMode(mode);
    }

    private void showKeypad() {
        NvEventQueueActivity activity = this.activity;
        LinearLayout page = LayoutFactory.createLinearLayout(activity, LinearLayout.VERTICAL, Gravity.CENTER_HORIZONTAL);
        TextView nameView = UiUtils.createTextView(activity, 8f, -6642786, UiUtils.getMediumTypeface(activity));
        TextView field = UiUtils.createTextView(activity, 16f, -1183250, UiUtils.getBoldTypeface(activity));
        field.setGravity(Gravity.CENTER);
        field.setSingleLine(true);
        field.setText(query);
        contactName = query.isEmpty() ? "" : resolveDisplayName(query, "");
        nameView.setText(contactName.equals(query) ? "" : contactName);
        page.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(nameView);

        LinearLayout grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(activity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                String key = KEYS[row * 3 + col];
                TextView button = UiUtils.createTextView(activity, 13f, -1183250, UiUtils.getBoldTypeface(activity));
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setBackground(UiUtils.createDefaultBackground(18f, activity));
                button.setOnClickListener(v -> {
                    query = query + key;
                    field.setText(query);
                    contactName = resolveDisplayName(query, "");
                    nameView.setText(contactName.equals(query) ? "" : contactName);
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dpToPx(36f, activity), UiUtils.dpToPx(36f, activity));
                params.setMargins(UiUtils.dpToPx(5f, activity), UiUtils.dpToPx(3f, activity), UiUtils.dpToPx(5f, activity), UiUtils.dpToPx(3f, activity));
                line.addView(button, params);
            }
            grid.addView(line);
        }
        page.addView(grid);

        LinearLayout actions = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER);
        FrameLayout callButton = PopupUi.createIconView(activity, -14298266, R.drawable.cel_ic_fone, 0, 0);
        callButton.setOnClickListener(v -> call(query, ""));
        actions.addView(callButton, new LinearLayout.LayoutParams(UiUtils.dpToPx(36f, activity), UiUtils.dpToPx(36f, activity)));
        TextView erase = UiUtils.createTextView(activity, 12f, -6642786, UiUtils.getBoldTypeface(activity));
        erase.setText(StringDecoder.decode("", ""));
        erase.setPadding(UiUtils.dpToPx(14f, activity), 0, 0, 0);
        erase.setOnClickListener(new ClickDispatcher(10, this, field));
        actions.addView(erase);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = UiUtils.dpToPx(6f, activity);
        page.addView(actions, actionParams);
        content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showRecents() {
        LinearLayout list = newList();
        if (history.isEmpty()) {
            list.addView(emptyText());
        }
        for (Object item : history) {
            CallHistoryEntry entry = (CallHistoryEntry) item;
            String when = entry.timestamp > 0 && dateFormat != null ? dateFormat.format(new Date(entry.timestamp * 1000L)) : "";
            View row = newRow(resolveDisplayName(entry.number, entry.name), when, entry.missed ? -1754827 : -6642786);
            row.setOnClickListener(new ClickDispatcher(12, this, entry));
            list.addView(row);
        }
    }

    private void showContacts() {
        LinearLayout list = newList();
        TextView add = UiUtils.createTextView(activity, 9f, -10758518, UiUtils.getBoldTypeface(activity));
        add.setText(StringDecoder.decode("", ""));
        add.setPadding(0, 0, 0, UiUtils.dpToPx(6f, activity));
        add.setOnClickListener(v -> editContact("", ""));
        list.addView(add);
        if (contacts.isEmpty()) {
            list.addView(emptyText());
        }
        for (Object item : contacts.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Contact contact = new Contact((String) entry.getValue(), (String) entry.getKey());
            View row = newRow(contact.name, contact.number, -6642786);
            row.setOnClickListener(new ClickDispatcher(9, this, contact));
            list.addView(row);
        }
    }

    private LinearLayout newList() {
        ScrollView scroll = new ScrollView(activity);
        scroll.setVerticalScrollBarEnabled(false);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(4f, activity), UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(8f, activity));
        scroll.addView(list);
        content.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    private View newRow(String title, String subtitle, int subtitleColor) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(UiUtils.dpToPx(10f, activity), UiUtils.dpToPx(7f, activity), UiUtils.dpToPx(10f, activity), UiUtils.dpToPx(7f, activity));
        row.setBackground(UiUtils.createOutlineBackground(10f, activity));
        TextView titleView = UiUtils.createTextView(activity, 9.5f, -1183250, UiUtils.getBoldTypeface(activity));
        titleView.setText(title);
        row.addView(titleView);
        TextView subtitleView = UiUtils.createTextView(activity, 7f, subtitleColor, UiUtils.getMediumTypeface(activity));
        subtitleView.setText(subtitle);
        row.addView(subtitleView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = UiUtils.dpToPx(6f, activity);
        row.setLayoutParams(params);
        return row;
    }

    private TextView emptyText() {
        TextView text = UiUtils.createTextView(activity, 8.5f, -6642786, UiUtils.getMediumTypeface(activity));
        text.setText(StringDecoder.decode("", ""));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, UiUtils.dpToPx(24f, activity), 0, 0);
        return text;
    }
}
