/*
 * Controls one button view taken from the activity layout, which starts hidden. mostrar picks a
 * command string from x, sets the label, clears the enviando flag and shows the view. onRootClick
 * forwards to enviar, which sends the stored command through
 * NvEventQueueActivity.sendChatMessageStr and hides the view.
 */
package com.fenviza.game.gui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.ActionClickListener;
import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.StringDecoder;

public class ItemBotao {
    private final View root;
    private final TextView texto;
    private String comando = StringDecoder.decode("", "");
    /**
     * Blocks repeat sends: set on the first send and cleared only by mostrar, so each showing
     * sends the command at most once.
     */
    private boolean enviando = false;

    public ItemBotao(Activity activity) {
        root = activity.findViewById(R.id.item_botao_root);
        texto = activity.findViewById(R.id.item_botao_texto);

        if (root != null) {
            root.setVisibility(View.GONE);
            root.setOnClickListener(new ActionClickListener(this, 8));
        }
    }

    public static void onRootClick(ItemBotao itemBotao, View vin) {
        itemBotao.enviar(vin);
    }

    private void enviar(View v) {
        if (enviando) return;
        enviando = true;

        NvEventQueueActivity.sendChatMessageStr(comando);
        esconder();
    }

    public void esconder() {
        if (root != null) root.setVisibility(View.GONE);
    }

    public void mostrar(String textoBotao, int x) {
        if (root == null) return;

        // x equal to 2 selects one command string; any other value selects the other.
        comando = (x == 2) ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        if (texto != null) {
            // A null or empty label falls back to a fixed text; otherwise the label is appended to
            // a fixed prefix.
            texto.setText((textoBotao != null && !textoBotao.isEmpty())
                    ? StringDecoder.decode("", "") + textoBotao
                    : StringDecoder.decode("", ""));
        }
        enviando = false;
        root.setVisibility(View.VISIBLE);
    }
}
