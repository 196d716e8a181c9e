/*
 * Settings tab for voice output that binds seven controls from its layout, fills them from an INI
 * file read with ini4j and from native getters, and then attaches listeners. Each sound change
 * goes through saveSettings, which rewrites every control value into that INI file, and then
 * through a native setter that applies it. Toggle widgets get VoiceToggleListener objects built
 * with this fragment and an integer code, and the public static entry points let those objects
 * reach the private handlers. loadSettings runs before setupListeners, so filling the controls
 * from the file fires no listener that would rewrite the file or call native code.
 */
package com.fenviza.game.gui.voice;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import br.com.playfivecity.game.R;

import java.io.File;
import java.io.IOException;

import nemesis.StringDecoder;
import nemesis.VoiceToggleListener;

import org.ini4j.Wini;

public class GeneralFragmentVoice extends Fragment
{
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * INI file that loadSettings reads and saveSettings rewrites in full.
     */
    private static final String INI_FILE_PATH = StringDecoder.decode("", "");
    /**
     * Second INI file, written only by saveSetting with the microphone button position and scale.
     */
    private static final String INI_FILE_S = StringDecoder.decode("", "");


    private SwitchCompat switchSound;
    private SeekBar seekBarVolume;
    private CheckBox checkBoxSmoothing;
    private CheckBox checkBoxHighPass;
    private SeekBar seekBarScale;
    private SeekBar seekBarOffsetX;
    private SeekBar seekBarOffsetY;

    /**
     * Implemented in native code through JNI; the handlers below call these only after the INI
     * file has been written.
     */
    public native void setSoundBalancer(boolean enable);
    public native void setSoundFilter(boolean enable);
    public native void setSoundVolume(int volume);
    public native void setSoundEnable(boolean enable);

    public native float getMicrophoneButtonX();
    public native float getMicrophoneButtonY();
    /**
     * The size is a float scale, while the scale seek bar holds it as an integer thousand times
     * larger, so 1.0 maps to progress 1000.
     */
    public native float getMicrophoneButtonSize();
    public native void setMicrophoneButtonPosition(float x, float y, float scale);
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.voice_menu_geral, container, false);
        switchSound = view.findViewById(R.id.switch_sound);
        seekBarVolume = view.findViewById(R.id.seekbar_volume);
        checkBoxSmoothing = view.findViewById(R.id.checkbox_volume_smoothing);
        checkBoxHighPass = view.findViewById(R.id.checkbox_high_pass_filter);
        seekBarScale = view.findViewById(R.id.seekbar_scale);
        seekBarOffsetX = view.findViewById(R.id.seekbar_offset_x);
        seekBarOffsetY = view.findViewById(R.id.seekbar_offset_y);
        // Must follow the findViewById calls, since loading and listener setup both dereference
        // these fields.
        loadSettings();
        setupListeners();
        return view;
    }
    /**
     * If the file is missing, the method returns and the controls keep their layout defaults. An
     * IOException while parsing is logged the same way.
     */
    private void loadSettings() {
        Log.e(TAG, StringDecoder.decode("", ""));
        File file = new File(INI_FILE_PATH);
        if (!file.exists()) {
            Log.e(TAG, StringDecoder.decode("", ""));
            return;
        }
        try {
            Wini ini = new Wini(file);
            // Flags are stored as integers and only 1 counts as on, so 0 and 2 both read as off.
            boolean sound = ini.get(StringDecoder.decode("", ""), StringDecoder.decode("", ""), int.class) == 1;
            int volume = ini.get(StringDecoder.decode("", ""), StringDecoder.decode("", ""), int.class);
            boolean smoothing = ini.get(StringDecoder.decode("", ""), StringDecoder.decode("", ""), int.class) == 1;
            boolean highPass = ini.get(StringDecoder.decode("", ""), StringDecoder.decode("", ""), int.class) == 1;
            int scale = ini.get(StringDecoder.decode("", ""), StringDecoder.decode("", ""), int.class);

            // -1 marks a value the native side could not provide
            float offsetX = -1.f, offsetY = -1.f, scaleF = -1.f;
            // The native reads have their own try, so an Exception thrown there is logged without
            // skipping the INI values applied below.
            try {
                offsetX = getMicrophoneButtonX();
                offsetY = getMicrophoneButtonY();
                scaleF = getMicrophoneButtonSize();
                if (offsetX != -1.f && offsetY != -1.f && scaleF != -1.f) {
                    seekBarOffsetX.setProgress((int) offsetX);
                    seekBarOffsetY.setProgress((int) offsetY);
                    // The float size becomes seek bar progress by multiplying by 1000 and
                    // truncating, e.g. 0.7505 gives 750.
                    seekBarScale.setProgress((int) (scaleF * 1000));
                } else {
                    Log.e(TAG, StringDecoder.decode("", ""));
                }
            } catch (Exception e2) {
                Log.e(TAG, StringDecoder.decode("", ""), e2);
            }

            switchSound.setChecked(sound);
            seekBarVolume.setProgress(volume);
            checkBoxSmoothing.setChecked(smoothing);
            checkBoxHighPass.setChecked(highPass);
            seekBarScale.setProgress(scale);
            seekBarOffsetX.setProgress((int) offsetX);
            seekBarOffsetY.setProgress((int) offsetY);
            seekBarScale.setProgress((int) (scaleF * 1000));
        } catch (IOException e) {
            Log.e(TAG, StringDecoder.decode("", ""), e);
        }
    }
    /**
     * Restores defaults: sound on, volume 100, both filters off, scale progress 1000 (1.0) and
     * offsets 0. It then writes both INI files.
     */
    private void resetSettings() {
        switchSound.setChecked(true);
        seekBarVolume.setProgress(100);
        checkBoxSmoothing.setChecked(false);
        checkBoxHighPass.setChecked(false);
        seekBarScale.setProgress(1000);
        seekBarOffsetX.setProgress(0);
        seekBarOffsetY.setProgress(0);
        saveSettings();
        saveSetting();
    }

    /**
     * Rewrites only the button position keys. The scale is stored as a float, progress divided by
     * 1000, so 250 becomes 0.25.
     */
    private void saveSetting() {
        File file = new File(INI_FILE_S);
        try {
            Wini ini = new Wini(file);
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarOffsetX.getProgress());
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarOffsetY.getProgress());
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarScale.getProgress() / 1000.0f);
            // Nothing reaches disk until store, so an IOException from loading the file leaves it
            // unchanged.
            ini.store();
        } catch (IOException e) {
            Log.e(TAG, StringDecoder.decode("", ""), e);
        }
    }
    /**
     * The value is persisted before it is applied natively, so the file already holds the new
     * state if the native call fails.
     */
    private void enableToggled(CompoundButton buttonView, boolean isChecked) {
        saveSettings();
        setSoundEnable(isChecked);
    }
    private void saveSettings() {
        File file = new File(INI_FILE_PATH);
        try {
            Wini ini = new Wini(file);
            // Booleans are written as 1 or 0 to match the == 1 check in loadSettings.
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), switchSound.isChecked() ? 1 : 0);
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarVolume.getProgress());
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), checkBoxSmoothing.isChecked() ? 1 : 0);
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), checkBoxHighPass.isChecked() ? 1 : 0);
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarScale.getProgress());
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarOffsetX.getProgress());
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarOffsetY.getProgress());
            // The scale is written a second time under another key as a float, progress divided by
            // 1000, e.g. 1000 gives 1.0.
            ini.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""), seekBarScale.getProgress() / 1000.0f);
            ini.store();
        } catch (IOException e) {
            Log.e(TAG, StringDecoder.decode("", ""), e);
        }
    }




    private void setupListeners() {
        // The integer code passed with this fragment tells the shared listener class which control
        // fired; this fragment uses 0, 1 and 2.
        switchSound.setOnCheckedChangeListener(new VoiceToggleListener(this, 0));
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so every progress step, including programmatic ones,
                // rewrites the whole INI file and then sends the volume to native code.
                persistSettings(GeneralFragmentVoice.this);
                setSoundVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        checkBoxSmoothing.setOnCheckedChangeListener(new VoiceToggleListener(this, 1));
        checkBoxHighPass.setOnCheckedChangeListener(new VoiceToggleListener(this, 2));
        seekBarScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    // Entry points used by VoiceToggleListener
    public static void onFilterToggled(GeneralFragmentVoice instance, CompoundButton buttonView, boolean isChecked) {
        // Static wrappers take the instance explicitly so the listener class can call private
        // handlers without holding a subclass.
        instance.filterToggled(buttonView, isChecked);
    }

    public static void onBalancerToggled(GeneralFragmentVoice instance, CompoundButton buttonView, boolean isChecked) {
        instance.balancerToggled(buttonView, isChecked);
    }

    public static void onEnableToggled(GeneralFragmentVoice instance, CompoundButton buttonView, boolean isChecked) {
        instance.enableToggled(buttonView, isChecked);
    }

    /**
     * Used by the volume listener to reach the private saveSettings.
     */
    public static void persistSettings(GeneralFragmentVoice instance) {
        instance.saveSettings();
    }

    private void updateMicrophoneButtonPosition() {
        // Offsets pass through as floats, and the scale is converted back from progress, e.g. 1500
        // becomes 1.5.
        setMicrophoneButtonPosition(seekBarOffsetX.getProgress(), seekBarOffsetY.getProgress(), seekBarScale.getProgress() / 1000.0f);
    }

    /**
     * Persists first, then applies the new filter state natively, in the same order as the other
     * toggles.
     */
    private void filterToggled(CompoundButton buttonView, boolean isChecked) {
        saveSettings();
        setSoundFilter(isChecked);
    }

    private void balancerToggled(CompoundButton buttonView, boolean isChecked) {
        saveSettings();
        setSoundBalancer(isChecked);
    }



}
