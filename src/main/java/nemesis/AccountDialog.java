/*
 * Runs a full-screen account flow inside a Dialog. On creation it shows a spinner, then either
 * logs in with a pending token or loads the server list, and later swaps in panels for login,
 * account creation and the player profile. Panels replace the children of contentLayout, while
 * password prompts are laid over everything on rootLayout and tracked in currentView, which
 * clearInputView, showPanel and the back key remove first. fillServerList fills the three server
 * lists together and getServerName reads them back by index. onLoginSuccess stores the new session
 * and opens the profile, and showProfile can end the dialog through finishWithCallback when
 * awaitingReturn is set and the returned instance matches pendingAccountId.
 */
package nemesis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.TelaCheia;
import com.fenviza.game.gui.BrpDialog;
import com.fenviza.launcher.ClickDispatcher;
import com.fenviza.launcher.MainHomeActionTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountDialog extends Dialog {
    public static final int DEFAULT_STATE = 0;
    public final Activity activity;
    public FrameLayout rootLayout, contentLayout;
    public View currentView;
    /**
     * Index-aligned with serverNames and serverAddresses: entry i of each list comes from the same
     * server object in fillServerList. Ids are stored boxed as Integer, so indexOf in
     * getServerName finds them through the autoboxed int argument and equals.
     */
    public final ArrayList serverIds = new ArrayList();
    public final ArrayList serverNames = new ArrayList();
    public final ArrayList serverAddresses = new ArrayList();
    /**
     * Stays -1 until selectServer stores a chosen id.
     */
    public int selectedServer = -1;
    /**
     * If set before the dialog is created, onCreate logs in asynchronously with this token instead
     * of loading the server list.
     */
    public String pendingToken = null;
    /**
     * Run at most once by finishWithCallback, which nulls this field before dismissing and running
     * it.
     */
    public MainHomeActionTask pendingCallback = null;
    /**
     * While true, showProfile ends the dialog instead of drawing the profile when the returned
     * instance's id equals pendingAccountId.
     */
    public boolean awaitingReturn = false;
    public int pendingAccountId = -1;
    // A silent login (no toast, no error line) and the server slot it waits to create an account on.
    public boolean silent = false;
    public int pendingSlot = -1;

    public AccountDialog(Activity activity) {
        // Uses a fullscreen translucent theme; onCreate also clears the window background and
        // stretches the window to the screen.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
    }

    /**
     * Takes a successful login response through its whole follow-up: it releases the old token,
     * records history, saves the session, removes the password overlay, shows a toast and opens
     * the profile. state.owner must be an AccountDialog, or the cast below throws
     * ClassCastException.
     */
    public static void onLoginSuccess(AccountDialog dialog, JSONObject response, int serverId, PromptState state, String message) {
        Activity activity = dialog.activity;
        String oldToken;
        // The old token is read only when the stored active slot is this same server, so logging
        // in on a different server does not release that other session here.
        if (SecureStorage.getActiveSlot(activity) == serverId) {
            oldToken = SecureStorage.readEncrypted(activity, SecureStorage.accessTokenKey);
        } else {
            oldToken = null;
        }
        // Release the previous session of the same server before storing the new one
        if (oldToken != null) {
            ApiClient.releaseToken(oldToken, new ApiCallback(20));
        }
        // May be null. saveSession then receives an empty string for the account field, and
        // showProfile falls back to the login form.
        JSONObject account = response.optJSONObject(StringDecoder.decode("", ""));
        String eventValue = StringDecoder.decode("", "");
        String prefix = LoginHistory.prefix;
        LoginHistory.record(activity, serverId, StringDecoder.decode("", ""), eventValue);
        // The final int argument defaults to 900 when the response lacks that key.
        SecureStorage.saveSession(dialog.activity, response.optString(StringDecoder.decode("", "")),
                response.optString(StringDecoder.decode("", "")), serverId,
                account != null ? account.optString(StringDecoder.decode("", "")) : "",
                response.optInt(StringDecoder.decode("", ""), 900));
        ((AccountDialog) state.owner).clearInputView();
        // A null message shows a decoded default text instead.
        Toast.makeText(activity, message == null ? StringDecoder.decode("", "") : message, Toast.LENGTH_LONG)
                .show();
        dialog.showProfile(account, response.optJSONObject(StringDecoder.decode("", "")));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = activity;
        // Builds three stacked layers in the root: the background image, a dark scrim, and
        // contentLayout on top, where every panel is placed.
        rootLayout = new FrameLayout(context);
        // Opaque ARGB color, visible when the bitmap fails to load.
        rootLayout.setBackgroundColor(0xFF0A0E0C);
        // Setting a listener makes the root clickable, so taps on empty areas are consumed here
        // and do nothing.
        rootLayout.setOnClickListener(view -> {
        });
        ImageView background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at the resource's own pixel size, without density scaling.
            options.inScaled = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.background_main, options);
        } catch (Throwable ignored) {
        }
        if (bitmap != null)
            background.setImageBitmap(bitmap);
        rootLayout.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View scrim = new View(context);
        // Black at alpha 0x66, which darkens the picture behind the panels.
        scrim.setBackgroundColor(0x66000000);
        rootLayout.addView(scrim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout = new FrameLayout(context);
        rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
        if (getWindow() != null) {
            // A transparent window background lets the translucent theme show the layers.
            // setLayout(-1, -1) is MATCH_PARENT in both directions.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(-1, -1);
        }
        // Re-applied in onWindowFocusChanged each time the window regains focus.
        TelaCheia.aplicar(this);
        TelaCheia.respeitarBarras(contentLayout);
        // The spinner stays up until the asynchronous token login or server fetch replaces the
        // panel.
        showLoading();
        if (pendingToken != null) {
            String tokenToLogin = pendingToken;
            ApiClient.runAsync(new ResponseDispatcher(10, this, new TokenTask(10, this, tokenToLogin)));
        } else {
            loadServers();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) TelaCheia.aplicar(this);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open password overlay; only with no overlay does it close the
        // dialog.
        if (currentView != null) clearInputView();
        else super.onBackPressed();
    }

    public final void showLoading() {
        showPanel(new ProgressBar(activity));
    }

    public final void showPanel(View v) {
        // Removes any overlay before replacing the panel, so an old prompt cannot stay above the
        // new content. The panel is centered and only as tall as its content.
        clearInputView();
        contentLayout.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        contentLayout.addView(v, params);
    }

    public final void loadServers() {
        // Mode 1 of DialogTask receives the server list result.
        DialogTask callback = new DialogTask(this, 1);
        ApiClient.fetchServers(activity, callback);
    }

    public final void showLogin(String errorMsg) {
        Activity activity = this.activity;
        // rootLayout is passed only to resolve layout params; showPanel then adds the view to
        // contentLayout.
        View view = LayoutInflater.from(activity).inflate(R.layout.conta_login, rootLayout, false);
        showPanel(view);
        setTextColorById(R.id.conta_erro, view, -34182);
        Spinner spinner = (Spinner) view.findViewById(R.id.conta_servidor);
        EditText emailInput = (EditText) view.findViewById(R.id.conta_nome);
        EditText passwordInput = (EditText) view.findViewById(R.id.conta_senha);
        TextView errorText = (TextView) view.findViewById(R.id.conta_erro);
        TextView loginBtn = (TextView) view.findViewById(R.id.conta_entrar);
        View closeBtn = (TextView) view.findViewById(R.id.conta_fechar_login);
        ImageView verSenha = (ImageView) view.findViewById(R.id.conta_ver_senha);
        if (errorMsg != null) {
            errorText.setText(errorMsg);
            errorText.setVisibility(View.VISIBLE);
        }
        // Prefills the e-mail field from the value stored under SecureStorage.userIdKey, if there
        // is one.
        String lastEmail = SecureStorage.mainPrefs(activity).getString(SecureStorage.userIdKey, null);
        if (lastEmail != null && !lastEmail.isEmpty()) {
            emailInput.setText(lastEmail);
            // A tap on the field puts the saved e-mail back, the cursor after it.
            emailInput.setOnClickListener(new ClickDispatcher(2, emailInput, lastEmail));
        }
        // The adapter starts with a single decoded placeholder entry; NameEntry is then run
        // asynchronously with this adapter and spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.conta_spinner_item, new ArrayList<>());
        adapter.setDropDownViewResource(R.layout.conta_spinner_dropdown);
        adapter.add(StringDecoder.decode("", ""));
        spinner.setAdapter(adapter);
        ApiClient.runAsync(new NameEntry(this, adapter, spinner, 8, false));
        // ClickDispatcher mode 1 is given the password field and its eye icon, the same pairing
        // used in showPasswordPrompt.
        verSenha.setOnClickListener(new ClickDispatcher(1, passwordInput, verSenha));
        closeBtn.setOnClickListener(new DialogClickListener(this, 6));
        TextView googleLoginBtn = (TextView) view.findViewById(R.id.conta_google);
        View googleSep = view.findViewById(R.id.conta_google_sep);
        // When GoogleAuth.isAvailable() is false, the sign-in button, create and forgot links all
        // keep their layout visibility and get no listeners. LoginOptionListener modes 0, 1 and 2
        // mark which of the three was tapped.
        if (googleLoginBtn != null && GoogleAuth.isAvailable()) {
            googleLoginBtn.setVisibility(View.VISIBLE);
            if (googleSep != null) googleSep.setVisibility(View.VISIBLE);
            TextView criarBtn = (TextView) view.findViewById(R.id.conta_criar);
            if (criarBtn != null) {
                criarBtn.setVisibility(View.VISIBLE);
                criarBtn.setOnClickListener(new LoginOptionListener(this, spinner, errorText, criarBtn, 1));
            }
            TextView esqueciBtn = (TextView) view.findViewById(R.id.conta_esqueci);
            if (esqueciBtn != null) {
                esqueciBtn.setVisibility(View.VISIBLE);
                esqueciBtn.setOnClickListener(new LoginOptionListener(this, spinner, errorText, esqueciBtn, 2));
            }
            googleLoginBtn.setOnClickListener(new LoginOptionListener(this, spinner, errorText, googleLoginBtn, 0));
        }
        // The e-mail/password login button is wired whether or not the other options are.
        loginBtn.setOnClickListener(new LoginListener(this, spinner, errorText, emailInput, passwordInput, loginBtn));
    }

    /**
     * Replaces the panel with the account-creation form for serverId. The header shows the server
     * name and the name decoded from googleToken, or a decoded fallback when none can be read.
     */
    public static void showCreateAccount(AccountDialog dialog, int serverId, String googleToken) {
        View view = LayoutInflater.from(dialog.activity).inflate(R.layout.conta_criar, dialog.contentLayout, false);
        dialog.showPanel(view);
        ((TextView) view.findViewById(R.id.criar_servidor)).setText(dialog.getServerName(serverId));
        String decodedName = decodeTokenName(googleToken);
        ((TextView) view.findViewById(R.id.criar_google)).setText(decodedName != null ? decodedName : StringDecoder.decode("", ""));
        EditText nameInput = (EditText) view.findViewById(R.id.criar_nome);
        EditText passwordInput = (EditText) view.findViewById(R.id.criar_senha);
        EditText confirmInput = (EditText) view.findViewById(R.id.criar_senha2);
        TextView errorText = (TextView) view.findViewById(R.id.criar_erro);
        TextView confirmBtn = (TextView) view.findViewById(R.id.criar_confirmar);
        ImageView knownUserIcon = (ImageView) view.findViewById(R.id.criar_ver);
        knownUserIcon.setOnClickListener(new DualPasswordToggle(passwordInput, confirmInput, knownUserIcon, 0));
        TextView sexoBrnBtn = (TextView) view.findViewById(R.id.criar_sexo_m);
        TextView sexMSwapBtn = (TextView) view.findViewById(R.id.criar_sexo_f);
        TextView childNameDente = (TextView) view.findViewById(R.id.criar_nome_status);
        ImageView nomeGerar = (ImageView) view.findViewById(R.id.criar_gerar);
        // A one-element array serves as a shared, mutable holder. GenderListener writes the chosen
        // value, and the name generator and CreateAccountListener read the same slot.
        final int[] sex = {0};
        TextView googleNameCheckBtn = view.findViewById(R.id.criar_vincular);
        // The same watcher is the name field's text listener and is also handed to the generator,
        // the back button and the confirm button, so they share its state.
        UsernameWatcher usernameWatcher = new UsernameWatcher(serverId, nameInput, childNameDente, googleNameCheckBtn);
        googleNameCheckBtn.setOnClickListener(new LinkAccountListener(dialog, nameInput, serverId, googleToken));
        GenderListener sexoListener = new GenderListener(dialog, sex, sexoBrnBtn, sexMSwapBtn, errorText);
        sexoBrnBtn.setOnClickListener(sexoListener);
        sexMSwapBtn.setOnClickListener(sexoListener);
        nomeGerar.setOnClickListener(new ActionClickListener(dialog, sex, errorText, usernameWatcher));
        nameInput.addTextChangedListener(usernameWatcher);
        view.findViewById(R.id.criar_voltar).setOnClickListener(new IndexedClickListener(2, dialog, usernameWatcher));
        confirmBtn.setOnClickListener(new CreateAccountListener(dialog, nameInput, passwordInput, confirmInput, sex, errorText, usernameWatcher, confirmBtn, serverId, googleToken));
    }

    /**
     * Captures the callback and resets pendingCallback and awaitingReturn before dismissing. A
     * later showProfile therefore will not short-circuit again, and the callback cannot run twice.
     */
    public final void finishWithCallback() {
        MainHomeActionTask callback = pendingCallback;
        pendingCallback = null;
        awaitingReturn = false;
        // The dialog is dismissed before the callback runs.
        dismiss();
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Does nothing without an overlay, so it is called freely before every panel change.
     */
    public final void clearInputView() {
        if (currentView == null) return;
        String serviceName = StringDecoder.decode("", "");
        // The system service name is a decoded string; a null manager only skips the keyboard
        // step.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(serviceName);
        if (imm != null)
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        rootLayout.removeView(currentView);
        currentView = null;
    }

    /**
     * Writes the message into the given inline TextView. With a null target it opens a BrpDialog
     * with decoded title, subtitle and button texts instead.
     */
    public final void showError(TextView target, String message) {
        if (target != null) {
            target.setText(message);
            target.setVisibility(View.VISIBLE);
            return;
        }
        // No inline error field: fall back to a dialog
        String title = StringDecoder.decode("", "");
        String subtitle = StringDecoder.decode("", "");
        String buttonText = StringDecoder.decode("", "");
        BrpDialog.info(activity, title, subtitle, message, buttonText, -45745, null);
    }

    public final String getServerName(int serverId) {
        // With serverIds [3, 7] and serverNames [A, B], id 7 gives index 1 and returns B; id 9
        // gives -1 and returns the decoded fallback. The size check also guards against the lists
        // differing in length.
        int idx = serverIds.indexOf(serverId);
        if (idx >= 0 && idx < serverNames.size())
            return (String) serverNames.get(idx);
        return StringDecoder.decode("", "");
    }

    /**
     * Stores the chosen id, then rebuilds the login form with the given string passed as its
     * message.
     */
    public final void selectServer(int serverId, String name) {
        selectedServer = serverId;
        showLogin(name);
    }

    /**
     * Draws the profile of a logged-in account from data, with instance carrying per-server
     * fields. Null data sends the user back to the login form with a decoded message.
     */
    public final void showProfile(JSONObject data, JSONObject instance) {
        if (data == null) {
            showLogin(StringDecoder.decode("", ""));
            return;
        }
        Context context = activity;
        // Server config is applied before the early exit, so it takes effect even when the dialog
        // finishes without showing the profile.
        ServerConfigHelper.applyServerConfig(context, instance);
        // A missing instance or a missing key reads as -1, which matches only when
        // pendingAccountId is also -1.
        if (awaitingReturn && instance != null && instance.optInt(StringDecoder.decode("", ""), -1) == pendingAccountId) {
            finishWithCallback();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.conta_perfil, contentLayout, false);
        // The profile bypasses showPanel, so the overlay is cleared here by hand, and the view
        // fills the whole area rather than being centered.
        clearInputView();
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The initial falls back to a decoded text for an empty name, because substring(0, 1)
        // would throw on an empty string. The id shown below tries one key, then a second key,
        // then 0.
        String name = data.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        ((TextView) view.findViewById(R.id.conta_nome_jogador)).setText(name);
        ((TextView) view.findViewById(R.id.conta_inicial))
                .setText(name.isEmpty() ? StringDecoder.decode("", "") : name.substring(0, 1).toUpperCase());
        ((TextView) view.findViewById(R.id.conta_id))
                .setText(StringDecoder.decode("", "") + data.optInt(StringDecoder.decode("", ""), data.optInt(StringDecoder.decode("", ""), 0)));
        TextView badge = (TextView) view.findViewById(R.id.conta_badge);
        // A true ban flag switches the badge, avatar ring and ban box to ban styling. Otherwise
        // the badge shows the uppercased instance role, or a decoded default.
        if (data.optBoolean(StringDecoder.decode("", ""), false)) {
            badge.setBackgroundResource(R.drawable.conta2_badge_ban);
            badge.setTextColor(-34182);
            badge.setText(StringDecoder.decode("", ""));
            view.findViewById(R.id.conta_avatar_anel).setBackgroundResource(R.drawable.conta2_avatar_ban);
            view.findViewById(R.id.conta_ban_box).setVisibility(View.VISIBLE);
            String banReason = data.optString(StringDecoder.decode("", ""), "");
            TextView banMsg = (TextView) view.findViewById(R.id.conta_ban_motivo);
            // The reason is shown only when it is non-empty and differs from a decoded sentinel
            // value; otherwise its line is hidden.
            if (banReason != null && !banReason.isEmpty() && !StringDecoder.decode("", "").equals(banReason))
                banMsg.setText(banReason);
            else
                banMsg.setVisibility(View.GONE);
        } else {
            String cargo = instance != null ? instance.optString(StringDecoder.decode("", ""), "") : "";
            badge.setText(cargo.isEmpty() ? StringDecoder.decode("", "") : cargo.toUpperCase());
        }
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen._13sdp);
        Drawable badgeIcon = ContextCompat.getDrawable(context, R.drawable.cfg_ic_servidores);
        if (badgeIcon != null) badgeIcon.setBounds(0, 0, iconSize, iconSize);
        badge.setCompoundDrawablesRelative(badgeIcon, null, null, null);
        badge.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen._7sdp));
        // Runs after the text color is set on either branch, so the icon tint follows the ban
        // color too.
        badge.setCompoundDrawableTintList(ColorStateList.valueOf(badge.getCurrentTextColor()));
        badge.setClickable(false);
        badge.setForeground(null);
        ((TextView) view.findViewById(R.id.conta_dinheiro))
                .setText(StringDecoder.decode("", "") + formatMoney(data.optLong(StringDecoder.decode("", ""), 0L)));
        ((TextView) view.findViewById(R.id.conta_banco))
                .setText(StringDecoder.decode("", "") + formatMoney(data.optLong(StringDecoder.decode("", ""), 0L)));
        // Each value is clamped to 0 to 100 inside bindStatusRow.
        bindStatusRow(view, R.id.linha_fome, R.drawable.conta_ic_fome, StringDecoder.decode("", ""), data.optInt(StringDecoder.decode("", ""), 0));
        bindStatusRow(view, R.id.linha_sede, R.drawable.conta_ic_sede, StringDecoder.decode("", ""), data.optInt(StringDecoder.decode("", ""), 0));
        bindStatusRow(view, R.id.linha_sono, R.drawable.conta_ic_sono, StringDecoder.decode("", ""), data.optInt(StringDecoder.decode("", ""), 0));
        // Tabs 0 and 1 switch pages within this view; support and logout go through
        // DialogClickListener modes 2 and 3.
        view.findViewById(R.id.conta_menu_conta).setOnClickListener(new TabClickListener(this, view, 0));
        view.findViewById(R.id.conta_menu_config).setOnClickListener(new TabClickListener(this, view, 1));
        view.findViewById(R.id.conta_menu_suporte).setOnClickListener(new DialogClickListener(this, 2));
        view.findViewById(R.id.conta_menu_sair).setOnClickListener(new DialogClickListener(this, 3));
        // The profile always opens on the account page.
        showTab(view, 0);
        View googleBox = view.findViewById(R.id.conta_box_google);
        TextView googleBtn = (TextView) view.findViewById(R.id.conta_google_linha);
        TextView googleDesc = (TextView) view.findViewById(R.id.conta_google_desc);
        if (googleBox != null && googleBtn != null) {
            if (!GoogleAuth.isAvailable()) {
                googleBox.setVisibility(View.GONE);
            } else {
                boolean linked = data.optBoolean(StringDecoder.decode("", ""), false);
                String email = data.optString(StringDecoder.decode("", ""), "");
                // An e-mail equal to the decoded sentinel counts as empty.
                if (StringDecoder.decode("", "").equals(email)) email = "";
                if (linked) {
                    StringBuilder emailStr = new StringBuilder(StringDecoder.decode("", ""));
                    if (email.isEmpty()) emailStr.append(StringDecoder.decode("", ""));
                    else {
                        // Mask the local part of the e-mail after its first two characters
                        int at = email.indexOf(64);
                        // indexOf(64) finds '@'. For an address with '@' at index 5, characters 0
                        // and 1 are kept, then a decoded filler, then everything from '@' on. With
                        // '@' at index 2 or lower, or missing (-1), the address is shown whole.
                        emailStr.append(at > 2 ? email.substring(0, 2) + StringDecoder.decode("", "") + email.substring(at) : email);
                    }
                    emailStr.append(StringDecoder.decode("", ""));
                    googleDesc.setText(emailStr.toString());
                    googleBtn.setBackgroundResource(R.drawable.conta2_btn_sec);
                    googleBtn.setText(StringDecoder.decode("", ""));
                    // A linked account gets an unlink-style button (mode 0) plus a password
                    // button. An unlinked one gets a link button, GoogleClickListener mode 1.
                    googleBtn.setOnClickListener(new DialogClickListener(this, 0));
                    TextView senharBtn = (TextView) view.findViewById(R.id.conta_google_senha);
                    if (senharBtn != null) {
                        senharBtn.setVisibility(View.VISIBLE);
                        senharBtn.setOnClickListener(new GoogleClickListener(this, senharBtn, 0));
                    }
                } else {
                    googleDesc.setText(StringDecoder.decode("", ""));
                    googleBtn.setBackgroundResource(R.drawable.play_button_bg);
                    googleBtn.setText(StringDecoder.decode("", ""));
                    googleBtn.setOnClickListener(new GoogleClickListener(this, googleBtn, 1));
                }
            }
        }
        TextView deleteInfo = (TextView) view.findViewById(R.id.conta_excluir_desc);
        TextView excluirBtn = (TextView) view.findViewById(R.id.conta_excluir);
        String deleteUntil = data.optString(StringDecoder.decode("", ""), "");
        // A non-empty deletion date that differs from the sentinel switches the text to show the
        // date in formatDate form and changes the delete button's label.
        if (deleteUntil != null && !deleteUntil.isEmpty() && !StringDecoder.decode("", "").equals(deleteUntil)) {
            deleteInfo.setText(StringDecoder.decode("", "") + formatDate(deleteUntil) + StringDecoder.decode("", ""));
            deleteInfo.setTextColor(-34182);
            excluirBtn.setText(StringDecoder.decode("", ""));
        }
        // The listener receives the full data object whether or not a deletion is pending.
        excluirBtn.setOnClickListener(new IndexedClickListener(3, this, data));
        View atualizar = view.findViewById(R.id.conta_atualizar);
        TextView atualizarTxt = (TextView) view.findViewById(R.id.conta_atualizar_txt);
        // ActionClickListener mode 2 drives the refresh row and its label.
        atualizar.setOnClickListener(new ActionClickListener(this, atualizar, atualizarTxt, 2));
        view.findViewById(R.id.conta_fechar).setOnClickListener(new DialogClickListener(this, 1));
    }

    /**
     * Clamps before display, so 130 shows as 100 and -5 as 0 in both the text and the bar. A
     * missing row is skipped silently.
     */
    public static void bindStatusRow(View parent, int rowId, int iconRes, String label, int percentage) {
        View row = parent.findViewById(rowId);
        if (row == null)
            return;
        if (percentage < 0) percentage = 0;
        if (percentage > 100) percentage = 100;
        ((ImageView) row.findViewById(R.id.status_icone)).setImageResource(iconRes);
        ((TextView) row.findViewById(R.id.status_rotulo)).setText(label);
        ((TextView) row.findViewById(R.id.status_valor)).setText(percentage + StringDecoder.decode("", ""));
        ((ProgressBar) row.findViewById(R.id.status_barra)).setProgress(percentage);
    }

    /**
     * Disables the button while loading. The button with id conta_google is only dimmed to half
     * alpha and never relabelled. Other buttons get text back only when loading ends and text is
     * non-null.
     */
    public static void setButtonState(AccountDialog dialog, TextView btn, boolean loading, String text) {
        btn.setEnabled(!loading);
        if (btn.getId() == R.id.conta_google)
            btn.setAlpha(loading ? 0.5f : 1.0f);
        else if (!loading && text != null)
            btn.setText(text);
    }

    public static void setTextVisible(TextView tv, String msg) {
        tv.setText(msg);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the three server lists from a JSON array and appends display names to the adapter,
     * if one is given. The adapter is not cleared, so names go after any entries it already holds.
     */
    public static void fillServerList(AccountDialog dialog, JSONArray servers, ArrayAdapter adapter) {
        // All three lists are cleared together, and the loop adds to all three at once, which
        // keeps them index-aligned.
        dialog.serverIds.clear();
        dialog.serverNames.clear();
        dialog.serverAddresses.clear();
        if (servers != null) {
            for (int i = 0; i < servers.length(); i++) {
                JSONObject serverObj = servers.optJSONObject(i);
                // Non-object entries are skipped in every list, so a list index can be smaller
                // than the JSON index it came from.
                if (serverObj != null) {
                    String name = serverObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    // A missing id is stored as -1 and a missing address as an empty string.
                    dialog.serverIds.add(serverObj.optInt(StringDecoder.decode("", ""), -1));
                    dialog.serverNames.add(name);
                    dialog.serverAddresses.add(serverObj.optString(StringDecoder.decode("", ""), ""));
                    if (adapter != null) {
                        // When the boolean key is false (it defaults to true), the shown name is
                        // two decoded parts joined with the normalized name. The stored
                        // serverNames entry stays the raw name.
                        String displayName = !serverObj.optBoolean(StringDecoder.decode("", ""), true) ? LayoutFactory.concat(StringDecoder.decode("", ""), StringDecoder.decode("", ""), LayoutFactory.normalize(name)) : name;
                        adapter.add(displayName);
                    }
                }
            }
        }
    }

    /**
     * Opens the password prompt for recovery. The name decoded from the token is appended to the
     * message only when one is found, and AppInfo mode 8 receives the password with serverId and
     * the token.
     */
    public static void showRecoveryDialog(AccountDialog dialog, int serverId, String googleToken) {
        String googleName = decodeTokenName(googleToken);
        dialog.showPasswordPrompt(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + (googleName != null ? StringDecoder.decode("", "").concat(googleName) : ""),
                StringDecoder.decode("", ""),
                new AppInfo((Object) dialog, serverId, (Object) googleToken, 8));
    }

    /**
     * Lays a password prompt over the whole dialog on rootLayout and records it in currentView.
     * Back, clearInputView and the next panel change then remove it.
     */
    public final void showPasswordPrompt(String title, String msg, String btnText, PasswordCallback callback) {
        // Removes any previous overlay first, so only one prompt is ever attached.
        clearInputView();
        View view = LayoutInflater.from(activity).inflate(R.layout.conta_dialog_senha, rootLayout, false);
        ((TextView) view.findViewById(R.id.dlg_titulo)).setText(title);
        ((TextView) view.findViewById(R.id.dlg_mensagem)).setText(msg);
        EditText senhaInput = (EditText) view.findViewById(R.id.dlg_senha);
        TextView erroText = (TextView) view.findViewById(R.id.dlg_erro);
        TextView confirmBtn = (TextView) view.findViewById(R.id.dlg_confirmar);
        ImageView verBtn = (ImageView) view.findViewById(R.id.dlg_ver);
        confirmBtn.setText(btnText);
        // Bundles this dialog with the error line and button; onLoginSuccess later reads the
        // dialog back as state.owner.
        PromptState uiState = new PromptState(this, erroText, confirmBtn, btnText);
        verBtn.setOnClickListener(new ClickDispatcher(1, senhaInput, verBtn));
        // Cancel and tapping the dimmed background share one listener, mode 4.
        DialogClickListener dismiss = new DialogClickListener(this, 4);
        view.findViewById(R.id.dlg_cancelar).setOnClickListener(dismiss);
        view.findViewById(R.id.dlg_fundo).setOnClickListener(dismiss);
        confirmBtn.setOnClickListener(new ActionClickListener(senhaInput, uiState, callback));
        EditText confirmSenha = (EditText) view.findViewById(R.id.dlg_senha2);
        EditText chavePix = (EditText) view.findViewById(R.id.dlg_chave);
        // The keyboard action on any field submits. The two optional fields are null-checked, so a
        // layout without them still works with the password field alone.
        SubmitActionListener confirm = new SubmitActionListener(this, confirmSenha, chavePix, senhaInput, confirmBtn);
        senhaInput.setOnEditorActionListener(confirm);
        if (confirmSenha != null) confirmSenha.setOnEditorActionListener(confirm);
        if (chavePix != null) chavePix.setOnEditorActionListener(confirm);
        rootLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentView = view;
        // Focus is requested after the view is attached, so the password field takes input at
        // once.
        senhaInput.requestFocus();
    }

    /**
     * A non-positive retryAfter only shows a decoded message through showError on senhaBtn, which
     * opens a dialog if senhaBtn is null. Otherwise the footer is disabled and relabelled, and
     * GoogleAuth.signIn runs.
     */
    public static void startCooldown(AccountDialog dialog, int retryAfter, String email, TextView footer, TextView senhaBtn) {
        if (retryAfter <= 0) {
            dialog.showError(senhaBtn, StringDecoder.decode("", ""));
            return;
        } else {
            // The footer's current text is saved before it is replaced and handed to the sign-in
            // callback with retryAfter and the e-mail.
            String originalText = footer.getText().toString();
            footer.setEnabled(false);
            footer.setText(StringDecoder.decode("", ""));
            GoogleAuth.signIn(dialog.activity, true, false, new GoogleSignInCallback(dialog, footer, retryAfter, email, originalText, senhaBtn));
        }
    }

    public static void setTextColorById(int viewId, View root, int color) {
        View v = root.findViewById(viewId);
        if (v instanceof TextView)
            ((TextView) v).setTextColor(color);
    }

    /**
     * Padding is saved and reapplied because setBackground can replace a view's padding with the
     * drawable's own.
     */
    public static void setChildBackground(View parent, int childId, Drawable bg) {
        View child = parent.findViewById(childId);
        if (child == null) return;
        int l = child.getPaddingLeft(), t = child.getPaddingTop(), r = child.getPaddingRight(), b = child.getPaddingBottom();
        child.setBackground(bg);
        child.setPadding(l, t, r, b);
    }

    /**
     * Reorders the first ten characters. If they split into exactly three parts p0, p1, p2, the
     * result is p2, p1, p0 joined by a decoded separator; any other count returns the ten
     * characters unchanged.
     */
    public static String formatDate(String raw) {
        if (raw != null && raw.length() >= 10) {
            String isoPrefix = raw.substring(0, 10);
            // String.split treats the decoded separator as a regular expression.
            String[] parts = isoPrefix.split(StringDecoder.decode("", ""));
            return parts.length != 3 ? isoPrefix : parts[2] + StringDecoder.decode("", "") + parts[1] + StringDecoder.decode("", "") + parts[0];
        } else {
            // Input shorter than ten characters comes back as is, and null becomes the text
            // "null".
            return String.valueOf(raw);
        }
    }

    /**
     * Swaps the menu background while keeping the padding, then sets the icon tint and text color
     * for the selected or idle state. The container must exist, or this throws.
     */
    public static void setMenuItemSelected(View root, int containerId, int iconId, int textId, boolean selected) {
        View container = root.findViewById(containerId);
        int l = container.getPaddingLeft(), t = container.getPaddingTop(), r = container.getPaddingRight(), b = container.getPaddingBottom();
        container.setBackgroundResource(selected ? R.drawable.conta2_menu_sel : R.drawable.conta2_menu);
        container.setPadding(l, t, r, b);
        ((ImageView) root.findViewById(iconId)).setImageTintList(ColorStateList.valueOf(selected ? -7354278 : -5787479));
        ((TextView) root.findViewById(textId)).setTextColor(selected ? -7354278 : -3551029);
    }

    /**
     * Page 0 shows the account page; any other value shows the config page.
     */
    public static void showTab(View view, int pagina) {
        boolean conta = pagina == 0;
        view.findViewById(R.id.conta_pagina_conta).setVisibility(conta ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.conta_pagina_config).setVisibility(conta ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.conta_titulo))
                .setText(conta ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        ((TextView) view.findViewById(R.id.conta_subtitulo))
                .setText(conta ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        ((ImageView) view.findViewById(R.id.conta_titulo_ic))
                .setImageResource(conta ? R.drawable.conta_ic_perfil : R.drawable.conta_ic_config);
        setMenuItemSelected(view, R.id.conta_menu_conta, R.id.conta_menu_conta_ic, R.id.conta_menu_conta_txt, conta);
        setMenuItemSelected(view, R.id.conta_menu_config, R.id.conta_menu_config_ic, R.id.conta_menu_config_txt, !conta);
    }

    /**
     * Returns null for a valid name, otherwise the message for the first failed check. The checks
     * run in order: two pattern tests, length 3 to 20 inclusive, then edge and inner substring
     * rules. username must be non-null.
     */
    public static String validateUsername(String username) {
        if (username.matches(StringDecoder.decode("", "")))
            return StringDecoder.decode("", "");
        if (!username.matches(StringDecoder.decode("", "")))
            return StringDecoder.decode("", "");
        if (username.length() < 3)
            return StringDecoder.decode("", "");
        if (username.length() > 20)
            return StringDecoder.decode("", "");
        if (username.startsWith(StringDecoder.decode("", "")) || username.endsWith(StringDecoder.decode("", "")) || username.contains(StringDecoder.decode("", "")))
            return StringDecoder.decode("", "");
        return null;
    }

    // Groups the digits in threes separated by '.'
    public static String formatMoney(long value) {
        String digits = String.valueOf(Math.abs(value));
        StringBuilder grouped = new StringBuilder();
        // Walks the digits right to left and adds a dot after every third one unless it is the
        // leftmost. 1234567 builds "765.432.1", which reverses to "1.234.567".
        for (int i = digits.length() - 1, count = 0; i >= 0; i--) {
            grouped.append(digits.charAt(i));
            count++;
            if (count % 3 == 0 && i > 0) grouped.append('.');
        }
        // The sign goes at the end of the reversed text so it lands in front: -1500 builds
        // "005.1-", which reverses to "-1.500".
        if (value < 0) grouped.append('-');
        return grouped.reverse().toString();
    }

    /**
     * Splits the token on a decoded separator and decodes its second part as JSON. It returns the
     * non-empty value of one field, or null.
     */
    public static String decodeTokenName(String idToken) {
        try {
            String[] parts = idToken.split(StringDecoder.decode("", ""));
            if (parts.length >= 2) {
                // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING combined, for Base64 text in
                // URL-safe form without padding.
                byte[] payloadBytes = Base64.decode(parts[1], 11);
                String charset = StringDecoder.decode("", "");
                JSONObject payload = new JSONObject(new String(payloadBytes, charset));
                String nome = payload.optString(StringDecoder.decode("", ""), "");
                if (!nome.isEmpty()) return nome;
            }
        } catch (Throwable ignored) {
        }

        // Reached for fewer than two parts, an empty field, or any thrown error, a null token
        // included.
        return null;
    }
}
