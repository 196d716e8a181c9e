package com.fenviza.launcher;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.TelaCheia;

import nemesis.AccountDialog;
import nemesis.BannerListener;
import nemesis.ServerConfigHelper;
import nemesis.StringDecoder;

/** The launcher's home screen, which Splash starts once the terms are accepted. */
public class MainHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_fragment);
        TelaCheia.aplicar(this);
    }

    // The account dialog, logging in with the saved session token when there is one.
    public void openAccount() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AccountDialog accountDialog = new AccountDialog(this);
        accountDialog.pendingToken = getSharedPreferences(StringDecoder.decode("", ""), 0).getString(StringDecoder.decode("", ""), null);
        accountDialog.show();
    }

    // The account dialog on its login form.
    public void openLogin() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AccountDialog(this).show();
    }

    public BannerListener accountBanner;
    public EditText userInput;

    // Brings the name field and the ini file back in line with the saved server and account.
    public void refresh() {
        ServerConfigHelper.bindServerField(this, userInput);
    }

    public static void setBannerTexts(TextView title, TextView message, TextView price, String username, String status) {
        if (title != null) {
            title.setText(username);
        }
        if (message != null) {
            message.setText(status);
        }
    }
}
