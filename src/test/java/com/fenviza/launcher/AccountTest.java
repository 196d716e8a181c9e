package com.fenviza.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import nemesis.AccountDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.servers.AccountApi;
import stubs.servers.LocalServer;

/**
 * The account dialog as the home screen opens it, against the account API stand-in. The app's JSON
 * keys are hidden strings (""): it finds no server in the stand-in's list, so the picker keeps only
 * its hint row and every login or register action stops at the server choice.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private LocalServer server;
    private MainHome home;
    private AccountDialog dialog;
    private final AtomicInteger listed = new AtomicInteger();

    @Before
    public void start() throws Exception {
        server = LocalServer.start(new File("target/stub-files"));
        AccountApi api = new AccountApi(new File("stubs/data/accounts.json"));
        server.handle("/api/", exchange -> {
            api.handle(exchange);
            if (exchange.getRequestMethod().equals("GET")) {
                listed.incrementAndGet();
            }
        });
        home = Robolectric.buildActivity(MainHome.class).setup().get();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void loginAndRegisterStopAtTheServerChoice() {
        openLogin();
        // The dialog's three server-list requests answered: the picker keeps only its hint row.
        waitFor(() -> listed.get() == 3);
        assertEquals(1, ((Spinner) view(R.id.conta_servidor)).getCount());
        ((EditText) view(R.id.conta_nome)).setText("Alice");
        ((EditText) view(R.id.conta_senha)).setText("segredo1");
        view(R.id.conta_entrar).performClick();
        assertEquals(View.VISIBLE, view(R.id.conta_erro).getVisibility());
        assertTrue(view(R.id.conta_entrar).isEnabled());

        view(R.id.conta_criar).performClick();
        assertEquals(null, view(R.id.criar_nome));
    }

    @Test
    public void registerFormChecksTheName() {
        // The form as a server's register button opens it (the picker, empty here, stops before it).
        openLogin();
        AccountDialog.showCreateAccount(dialog, 2, null);

        view(R.id.criar_gerar).performClick();
        assertEquals(View.VISIBLE, view(R.id.criar_erro).getVisibility());
        view(R.id.criar_sexo_f).performClick();
        assertEquals(View.GONE, view(R.id.criar_erro).getVisibility());

        // A suggestion (its words are hidden, so empty) is checked with the API at once.
        TextView status = (TextView) view(R.id.criar_nome_status);
        view(R.id.criar_gerar).performClick();
        assertEquals(-9537423, status.getCurrentTextColor());
        waitFor(() -> status.getCurrentTextColor() == -34182);

        // A typed name fails the hidden name pattern before the 500 ms check is scheduled.
        ((EditText) view(R.id.criar_nome)).setText("Alice");
        assertEquals(-34182, status.getCurrentTextColor());
        view(R.id.criar_confirmar).performClick();
        assertEquals(View.VISIBLE, view(R.id.criar_erro).getVisibility());
        view(R.id.criar_voltar).performClick();
        assertTrue(view(R.id.conta_entrar) != null);
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        openLogin();
        EditText password = (EditText) view(R.id.conta_senha);
        view(R.id.conta_ver_senha).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        view(R.id.conta_ver_senha).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void tapOnTheNameFieldPutsTheSavedNameBack() {
        // What the login form reads as the saved e-mail: the home screen's server list writes its server
        // under the same hidden preference names.
        waitFor(() -> !home.servers.isEmpty());
        openLogin();
        EditText name = (EditText) view(R.id.conta_nome);
        String saved = name.getText().toString();
        name.setText("Bob");
        name.performClick();
        assertEquals(saved, name.getText().toString());
        assertEquals(saved.length(), name.getSelectionStart());
    }

    /** The home screen's account button (no saved session: the login form). */
    private void openLogin() {
        home.findViewById(R.id.account_button).performClick();
        dialog = (AccountDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> view(R.id.conta_entrar) != null && listed.get() > 0);
    }

    private View view(int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
