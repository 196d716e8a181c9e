package nemesis;

import android.view.View;

import com.fenviza.game.gui.LojaAccPanel;

/**
 * The profile's side menu: page 0 is the account, 1 the settings. The character editor's tabs: shows the tab's options.
 * Kind 1: the key settings' tabs, each showing its list. Kind 2: the accessory shop's categories, each filtering the grid.
 */
public final class TabClickListener implements View.OnClickListener {
    public final AccountDialog dialog;
    public final View root;
    public final int page;
    public final CharEditorPopup popup;
    public final EditorTab tab;
    public SettingsPanel settingsPanel;
    public LojaAccPanel lojaPanel;

    public TabClickListener(AccountDialog dialog, View root, int page) {
        this.dialog = dialog;
        this.root = root;
        this.page = page;
        this.popup = null;
        this.tab = null;
    }

    public TabClickListener(CharEditorPopup popup, EditorTab tab) {
        this.dialog = null;
        this.root = null;
        this.page = 0;
        this.popup = popup;
        this.tab = tab;
    }

    public TabClickListener(SettingsPanel panel, int index, int kind) {
        this.dialog = null;
        this.root = null;
        this.page = index;
        this.popup = null;
        this.tab = null;
        this.settingsPanel = panel;
    }

    public TabClickListener(LojaAccPanel panel, int category, int kind) {
        this.dialog = null;
        this.root = null;
        this.page = category;
        this.popup = null;
        this.tab = null;
        this.lojaPanel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (lojaPanel != null) {
            LojaAccPanel.clicarCategoria(lojaPanel, page, view);
            return;
        }
        if (settingsPanel != null) {
            settingsPanel.mode = page;
            settingsPanel.updateTabColors();
            settingsPanel.rebuildList();
            return;
        }
        if (popup != null) {
            // The game answers with the tab's options (applyConfig)
            popup.state.activeTabId = tab.id;
            CharEditorPopup.runCommand(StringCipher.decode("", "") + tab.id);
            popup.rebuild();
            return;
        }
        AccountDialog.showTab(root, page);
    }
}
