package com.fenviza.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.TelaCheia;

/** The launcher's home screen, which Splash starts once the terms are accepted. */
public class MainHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_fragment);
        TelaCheia.aplicar(this);
    }
}
