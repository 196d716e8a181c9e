/*
 * A dialog fragment that builds an in-game settings panel from an inflated layout. It reads each
 * setting from an INI file through ini4j's Wini and pushes changes to the native side through
 * static NvEventQueueActivity setters. Switches get ToggleListener instances built with this
 * fragment and an integer index. The public static on...Toggled methods forward to private
 * handle... methods, each of which calls its native setter and then writes 1 or 0 back through
 * setSetting. The font size and chat line seekbars persist through their own INI readers and
 * writers, and the font list comes from scanning a directory.
 */
package com.fenviza.game.gui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.GAMESA;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nemesis.FontFileFilter;
import nemesis.StringObfuscator;
import nemesis.ToggleListener;
import nemesis.Strings;

import org.ini4j.Wini;

/**
 * Holds no instance state: every setting lives in the INI file, so each read or write opens and
 * parses that file again.
 */
public class MenuApk extends DialogFragment {
    /**
     * Directory scanned by loadFontFiles; a missing path, or one that is not a directory, leaves
     * the font spinner empty.
     */
    private static final String FONT_DIR_PATH = StringObfuscator.decode("", "");
    /**
     * One INI file shared by every reader and writer below; readers fall back to their defaults
     * when it is absent, and saveFontSize and saveLineconte then skip writing.
     */
    private static final String INI_FILE_PATH = StringObfuscator.decode("", "");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its own
        // window.
        View view = inflater.inflate(R.layout.menuapk, container, false);
        // Replaces the dialog window's default background with a transparent one, so only the
        // inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // Each switch follows three steps: read the stored int, check the switch only when it
        // equals 1, then attach the listener. Setting the checked state before attaching the
        // listener keeps the restore from firing a handler, which would call the native setter and
        // rewrite the INI. A stored 2, or a default after a parse failure, leaves the switch
        // unchecked.
        SwitchCompat AimPC = view.findViewById(R.id.switch_AimPC);
        int switchAimPCValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        AimPC.setChecked(switchAimPCValue == 1);
        // The indices are not in layout order: this one is 0, the next three are 13, 14 and 15,
        // and the battery switch at the end uses 12.
        AimPC.setOnCheckedChangeListener(new ToggleListener(this, 0));
        SwitchCompat Binder = view.findViewById(R.id.switch_Binder);
        int switchBinderValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        Binder.setChecked(switchBinderValue == 1);
        Binder.setOnCheckedChangeListener(new ToggleListener(this, 13));
        SwitchCompat TitleSprintBar = view.findViewById(R.id.switch_TitleSprintBar);
        int switchTitleSprintBarValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        TitleSprintBar.setChecked(switchTitleSprintBarValue == 1);
        TitleSprintBar.setOnCheckedChangeListener(new ToggleListener(this, 14));
        SwitchCompat ToggleHitMarker = view.findViewById(R.id.switch_ToggleHitMarker);
        int switchToggleHitMarkerValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        ToggleHitMarker.setChecked(switchToggleHitMarkerValue == 1);
        ToggleHitMarker.setOnCheckedChangeListener(new ToggleListener(this, 15));
        SwitchCompat Interative = view.findViewById(R.id.switch_interative);
        int switchInterativeValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        Interative.setChecked(switchInterativeValue == 1);
        Interative.setOnCheckedChangeListener(new ToggleListener(this, 1));
        SwitchCompat Limitador = view.findViewById(R.id.switch_sensi);
        int switchLimitadorValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        Limitador.setChecked(switchLimitadorValue == 1);
        Limitador.setOnCheckedChangeListener(new ToggleListener(this, 2));
        SwitchCompat Tunaged = view.findViewById(R.id.switch_Tunagem);
        int switchTunagemValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        Tunaged.setChecked(switchTunagemValue == 1);
        Tunaged.setOnCheckedChangeListener(new ToggleListener(this, 3));
        SwitchCompat JBL = view.findViewById(R.id.switch_JBL);
        int switchJBLValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        JBL.setChecked(switchJBLValue == 1);
        JBL.setOnCheckedChangeListener(new ToggleListener(this, 4));
        SwitchCompat Horas = view.findViewById(R.id.switch_hora);
        int switchHorasValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        Horas.setChecked(switchHorasValue == 1);
        Horas.setOnCheckedChangeListener(new ToggleListener(this, 5));
        SwitchCompat KillShow = view.findViewById(R.id.switch_ChatKill);
        int switchKillShowValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        KillShow.setChecked(switchKillShowValue == 1);
        KillShow.setOnCheckedChangeListener(new ToggleListener(this, 6));
        SwitchCompat BulletTraces = view.findViewById(R.id.switch_bullet_traces);
        int switchBulletTracesValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        BulletTraces.setChecked(switchBulletTracesValue == 1);
        BulletTraces.setOnCheckedChangeListener(new ToggleListener(this, 7));
        SwitchCompat BulletTraces2 = view.findViewById(R.id.switch_show_bullet_traces_no_damage);
        int switchBulletTracesNoDamageValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        BulletTraces2.setChecked(switchBulletTracesNoDamageValue == 1);
        BulletTraces2.setOnCheckedChangeListener(new ToggleListener(this, 8));
        SwitchCompat BulletTraces3 = view.findViewById(R.id.switch_bullet_trace_full);
        int switchBulletTraceFullValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        BulletTraces3.setChecked(switchBulletTraceFullValue == 1);
        BulletTraces3.setOnCheckedChangeListener(new ToggleListener(this, 9));
        SwitchCompat Numerodedano = view.findViewById(R.id.switch_damage_counter);
        int switchDamageCounterValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        Numerodedano.setChecked(switchDamageCounterValue == 1);
        Numerodedano.setOnCheckedChangeListener(new ToggleListener(this, 10));
        SwitchCompat Numerodedano2 = view.findViewById(R.id.switch_chat_bubble);
        // Unlike the other switches this one defaults to 1, so with no stored value it starts
        // checked.
        int switchChatBubbleValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 1);
        Numerodedano2.setChecked(switchChatBubbleValue == 1);
        Numerodedano2.setOnCheckedChangeListener(new ToggleListener(this, 11));
        Spinner spinnerFontOutline = view.findViewById(R.id.spinner_font_outline);
        // The entries come from the font_outline_options array resource, and the stored number is
        // used directly as a position in that list.
        ArrayAdapter<CharSequence> adapterFontOutline = ArrayAdapter.createFromResource(getContext(), R.array.font_outline_options, android.R.layout.simple_spinner_item);
        adapterFontOutline.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFontOutline.setAdapter(adapterFontOutline);
        // Falls back to position 2 when the key is missing or unreadable.
        int readClamp = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 2);
        spinnerFontOutline.setSelection(readClamp);
        spinnerFontOutline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Logs the chosen position, then hands the raw position index to the native side
                // rather than the text of the option.
                Log.d(StringObfuscator.decode("", ""), StringObfuscator.decode("", "") + position);
                NvEventQueueActivity.setFontOutline(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SeekBar seekbarFontSize = view.findViewById(R.id.seekbar_font_size);
        TextView valorFont = view.findViewById(R.id.Valor_font);

        // Seekbar progress 0..30 maps to font sizes 5..35
        int[] fontSizes = new int[31];
        for (int i = 0; i <= 30; i++) {
            fontSizes[i] = 5 + i;
        }
        // A max of 30 means progress is at most 30, so fontSizes[progress] in the listener stays
        // in bounds.
        seekbarFontSize.setMax(fontSizes.length - 1);
        // getFontSize returns a float, 5.0 when the file or key is missing; rounding turns, for
        // example, 12.6 into 13 before clamping.
        int currentFontSize = Math.round(getFontSize());

        // Clamping keeps the progress inside 0..30: a stored 40 becomes 35 and shows as progress
        // 30, and a stored 2 becomes 5 and shows as progress 0.
        if (currentFontSize < 5) {
            currentFontSize = 5;
        }
        if (currentFontSize > 35) {
            currentFontSize = 35;
        }

        // The progress is set before the listener is attached, so restoring the value does not
        // call setFontSize or rewrite the INI.
        seekbarFontSize.setProgress(currentFontSize - 5);
        valorFont.setText(StringObfuscator.decode("", "") + currentFontSize);

        seekbarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every change, including each step of a drag, since fromUser is not
                // checked. For example, progress 7 gives fontSizes[7] = 12, which is shown, sent
                // to native and saved.
                int currentFontSize = fontSizes[progress];
                valorFont.setText(StringObfuscator.decode("", "") + currentFontSize);
                NvEventQueueActivity.setFontSize(currentFontSize);
                // saveFontSize boxes the value as a Float, so the INI holds text like 12.0, which
                // getFontSize later parses and rounds back to 12.
                saveFontSize(currentFontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        SeekBar seekbarLines = view.findViewById(R.id.seekbar_chat_lines);
        TextView valorChat = view.findViewById(R.id.quantia_chat);

        // Seekbar progress 0..7 maps to 3..10 chat lines
        int[] MaxLineChat = new int[8];
        for (int i = 0; i < 8; i++) {
            MaxLineChat[i] = 3 + i;
        }
        // A max of 7 matches the eight entries of MaxLineChat, keeping MaxLineChat[progress] in
        // bounds.
        seekbarLines.setMax(7);
        // getLineConte returns 3 when the file or key is missing or the text is not an integer,
        // which maps to progress 0; a stored 10 maps to progress 7.
        int currentSize = getLineConte();
        seekbarLines.setProgress(currentSize - 3);
        valorChat.setText(StringObfuscator.decode("", "") + currentSize);

        seekbarLines.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 4 maps to MaxLineChat[4] = 7 lines, which is shown, sent to native and
                // written as an Integer through saveLineconte.
                int currentValue = MaxLineChat[progress];
                valorChat.setText(StringObfuscator.decode("", "") + currentValue);
                NvEventQueueActivity.setChatLines(currentValue);
                saveLineconte(currentValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The order of names is whatever listFiles returns, so the saved choice is matched by file
        // name with indexOf rather than by position.
        List<String> fontFiles = loadFontFiles();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, fontFiles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner spinnerFontTypes = view.findViewById(R.id.spinner_font_types);
        spinnerFontTypes.setAdapter(adapter);

        // Reads the stored font file name as text; getSetting2 applies the same fallbacks as
        // getSetting but returns the value unparsed.
        String selectedFontName = getSetting2(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), StringObfuscator.decode("", ""));
        // indexOf gives -1 when the stored name is not among the scanned files, for example after
        // that file is removed; the else branch then looks up a fixed default name instead.
        int defaultIndex = fontFiles.indexOf(selectedFontName);
        if (defaultIndex != -1) {
            spinnerFontTypes.setSelection(defaultIndex);
        } else {
            int fontDefaultIndex = fontFiles.indexOf(StringObfuscator.decode("", ""));
            spinnerFontTypes.setSelection(fontDefaultIndex);
        }
        spinnerFontTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same fontFiles list the adapter was built from, so the bare
                // file name, not a full path, is what native receives.
                String fonteSelecionada = fontFiles.get(position);
                NvEventQueueActivity.setFontType(fonteSelecionada);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Comes after the font controls in the code but uses index 12; its handler also shows or
        // hides the battery display, not only the native flag.
        SwitchCompat Bateria = view.findViewById(R.id.switch_batery);
        int switchBateriaValue = getSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), 0);
        Bateria.setChecked(switchBateriaValue == 1);
        Bateria.setOnCheckedChangeListener(new ToggleListener(this, 12));
        return view;
    }

    /**
     * Public static entry point that delegates to the private suffix check.
     */
    public static boolean isFontFile(File dir, String name) {
        return endsWithFontExtension(dir, name);
    }

    private static boolean endsWithFontExtension(File dir, String name) {
        // Lower-cases the file name before comparing it with a fixed suffix, so the letter case of
        // the name does not affect the match.
        return name.toLowerCase().endsWith(StringObfuscator.decode("", ""));
    }

    /**
     * Returns an empty list, never null, when the directory is missing, is not a directory, or
     * listFiles returns null on an I/O error. Which files are included is decided only by the
     * filter built with FontFileFilter(4).
     */
    private List<String> loadFontFiles() {
        List<String> fontNames = new ArrayList<>();
        File fontDir = new File(FONT_DIR_PATH);
        if (fontDir.exists() && fontDir.isDirectory()) {
            File[] files = fontDir.listFiles(new FontFileFilter(4));
            if (files != null) {
                for (File file : files) {
                    fontNames.add(file.getName());
                }
            }
        }
        return fontNames;
    }

    /**
     * Returns the stored size parsed as a float. A missing file returns 5.0 directly. A missing
     * key makes parseFloat throw on null, and text that is not a number also throws; both are
     * printed and fall through to 5.0.
     */
    public float getFontSize() {
        if (new File(INI_FILE_PATH).exists()) {
            try {
                Wini ini = new Wini(new File(INI_FILE_PATH));
                return Float.parseFloat(ini.get(StringObfuscator.decode("", ""), StringObfuscator.decode("", "")));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return 5.0f;
    }

    /**
     * Writes only when the INI file already exists, so this method never creates it; the catch
     * covers IOException only.
     */
    public void saveFontSize(float size) {
        String path = INI_FILE_PATH;
        if (new File(path).exists()) {
            try {
                Wini ini = new Wini(new File(path));
                // Float.valueOf boxes the size so the stored text is its float form, for example
                // 12.0 for 12.
                ini.put(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), Float.valueOf(size));
                ini.store();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Mirrors getFontSize for the chat line count. Integer.parseInt rejects both a missing key
     * (null) and text such as 7.0, and both cases end at the default of 3.
     */
    public int getLineConte() {
        String path = INI_FILE_PATH;
        if (new File(path).exists()) {
            try {
                Wini ini = new Wini(new File(path));
                return Integer.parseInt(ini.get(StringObfuscator.decode("", ""), StringObfuscator.decode("", "")));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return 3;
    }

    /**
     * Uses the same existence check as saveFontSize; the value goes in as an Integer, so it is
     * stored as plain digits that getLineConte can parse.
     */
    public void saveLineconte(int linesValue) {
        String path = INI_FILE_PATH;
        if (new File(path).exists()) {
            try {
                Wini ini = new Wini(new File(path));
                ini.put(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), Integer.valueOf(linesValue));
                ini.store();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Stores value as its decimal string. The file is opened without an existence check, and any
     * failure, including one during loading, is caught and logged with the key in the message
     * instead of being thrown. The calling handlers cannot tell whether the write succeeded.
     */
    private void setSetting(String section, String key, int value) {
        File iniFile = new File(INI_FILE_PATH);
        try {
            Wini ini = new Wini(iniFile);
            ini.put(section, key, String.valueOf(value));
            ini.store();
        } catch (Exception e) {
            String tag = StringObfuscator.decode("", "");
            StringBuilder message = new StringBuilder();
            Strings.appendDecoded("", "", message, key);
            Log.e(tag, message.append(StringObfuscator.decode("", "")).append(e.getMessage()).toString());
        }
    }

    /**
     * Returns the stored integer for section and key. defaultValue is used when the file is
     * missing, when get returns null for an absent key, or when parsing fails. For example, a
     * stored 1 returns 1, while text like yes throws NumberFormatException, is logged, and yields
     * defaultValue.
     */
    private int getSetting(String section, String key, int defaultValue) {
        File iniFile = new File(INI_FILE_PATH);
        if (iniFile.exists()) {
            try {
                Wini ini = new Wini(iniFile);
                String value = ini.get(section, key);
                if (value != null) {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                String tag = StringObfuscator.decode("", "");
                StringBuilder message = new StringBuilder();
                Strings.appendDecoded("", "", message, key);
                Log.e(tag, message.append(StringObfuscator.decode("", "")).append(e.getMessage()).toString());
            }
        }
        return defaultValue;
    }

    /**
     * String counterpart of getSetting: because nothing is parsed, only a missing file, an absent
     * key or a load error yields defaultValue.
     */
    private String getSetting2(String section, String key, String defaultValue) {
        File iniFile = new File(INI_FILE_PATH);
        if (iniFile.exists()) {
            try {
                Wini ini = new Wini(iniFile);
                String value = ini.get(section, key);
                if (value != null) {
                    return value;
                }
            } catch (Exception e) {
                String tag = StringObfuscator.decode("", "");
                StringBuilder message = new StringBuilder();
                Strings.appendDecoded("", "", message, key);
                Log.e(tag, message.append(StringObfuscator.decode("", "")).append(e.getMessage()).toString());
            }
        }
        return defaultValue;
    }

    /**
     * Each handler first pushes the new state to native, then persists it as 1 or 0, the same
     * encoding onCreateView tests with == 1.
     */
    private void handleAimPc(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setAimPC(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleBinder(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setBinder(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleBulletTraces(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setBulletTraces(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleBulletTracesNoDamage(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setBulletTracesNoDamage(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleBulletTraceFull(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setBulletTraceFull(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    /**
     * The damage counter switch in onCreateView restores from its own stored key; this handler
     * keeps that value in step.
     */
    private void handleDamageInforme(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setDamageInforme(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleChatBubble(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setChatBubble(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    /**
     * Besides the usual native call and INI write, this handler drives an on-screen battery
     * display.
     */
    private void handleBatteryInfo(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setBatteryInfo(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
        // GAMESASelf is read once into a local. When it is null, neither ShowBattery nor
        // CloseBattery runs, although the native flag and the INI were already updated above.
        GAMESA gamesa = GAMESA.GAMESASelf;
        if (isChecked && gamesa != null) {
            gamesa.ShowBattery();
        } else if (gamesa != null) {
            gamesa.CloseBattery();
        }
    }

    /**
     * Same pattern as handleAimPc: native setter first, then 1 or 0 to the INI.
     */
    private void handleTitleSprintBar(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setTitleSprintBar(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleToggleHitMarker(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setToggleHitMarker(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleInterative(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setInterative(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    /**
     * Handles the switch labelled Limitador in onCreateView, whose view id is switch_sensi.
     */
    private void handleSensi(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setSensi(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleTunagem(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setTunagem(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    private void handleJbl(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setJBL(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    /**
     * Handles the switch held in Horas in onCreateView, whose view id is switch_hora.
     */
    private void handleChatTime(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setChatTime(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }

    /**
     * Handles the switch whose view id is switch_ChatKill; the native setter spells the name as
     * setChatkill.
     */
    private void handleChatKill(CompoundButton buttonView, boolean isChecked) {
        NvEventQueueActivity.setChatkill(isChecked);
        setSetting(StringObfuscator.decode("", ""), StringObfuscator.decode("", ""), isChecked ? 1 : 0);
    }


    /**
     * Public static bridges to the private handlers: each takes the fragment explicitly and
     * forwards the view and state unchanged, so code outside this class can reach the handlers.
     */
    public static void onAimPcToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleAimPc(view, isChecked);
    }

    public static void onBinderToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleBinder(view, isChecked);
    }

    public static void onBulletTracesToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleBulletTraces(view, isChecked);
    }

    public static void onBulletTracesNoDamageToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleBulletTracesNoDamage(view, isChecked);
    }

    public static void onBulletTraceFullToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleBulletTraceFull(view, isChecked);
    }

    /**
     * Forwards to handleDamageInforme, which backs the switch_damage_counter switch.
     */
    public static void onDamageInformeToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleDamageInforme(view, isChecked);
    }

    public static void onChatBubbleToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleChatBubble(view, isChecked);
    }

    /**
     * Forwards to handleBatteryInfo, the one handler that also touches the battery display.
     */
    public static void onBatteryInfoToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleBatteryInfo(view, isChecked);
    }

    public static void onTitleSprintBarToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleTitleSprintBar(view, isChecked);
    }

    public static void onToggleHitMarkerToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleToggleHitMarker(view, isChecked);
    }

    public static void onInterativeToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleInterative(view, isChecked);
    }

    public static void onSensiToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleSensi(view, isChecked);
    }

    public static void onTunagemToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleTunagem(view, isChecked);
    }

    public static void onJblToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleJbl(view, isChecked);
    }

    public static void onChatTimeToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleChatTime(view, isChecked);
    }

    /**
     * Adding a switch follows the same pairing: a private handler that updates native and the INI,
     * plus a static bridge shaped like this one.
     */
    public static void onChatKillToggled(MenuApk MenuApk2, CompoundButton view, boolean isChecked) {
        MenuApk2.handleChatKill(view, isChecked);
    }
}
