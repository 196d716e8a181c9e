/*
 * Microphone tab that binds four controls, attaches listeners that forward each change straight to
 * native code, and then fills the controls from native getters. Nothing is written to a file here;
 * the native side holds these values. The volume bar and the device spinner use inline listeners,
 * while the two checkboxes use CheckedChangeListener with codes 0 and 1 and reach the private
 * handlers through the static entry points.
 */
package com.fenviza.game.gui.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.playfivecity.game.R;

import java.util.List;

import nemesis.CheckedChangeListener;
import nemesis.StringDecoder;

public class MicrophoneFragmentVoice extends Fragment
{

    private SeekBar seekbarMicroVolume;
    private Spinner spinnerInputDevice;
    private CheckBox checkboxMicrophone;
    private CheckBox checkboxDeviceCheck;
    /**
     * Device names from native code, used as the spinner's data; a name's list position is the
     * device index sent to setMicroDevice.
     */
    private List<String> deviceNames;

    public native void setMicroVolume(int volume);
    public native int getMicroVolume();
    public native int getMicroDevice();
    public native void setMicroDevice(int deviceIndex);
    public native void setMicroEnable(boolean enable);
    private native List<String> getDeviceNamesList();
    public native void setCheckDeviceEnabled(boolean enable);
    public native boolean isMicroEnabled();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_menu_mic, container, false);



        seekbarMicroVolume = view.findViewById(R.id.seekbar_microphone_volume);
        spinnerInputDevice = view.findViewById(R.id.spinner_input_device);
        checkboxMicrophone = view.findViewById(R.id.checkbox_microphone);
        checkboxDeviceCheck = view.findViewById(R.id.checkbox_device_check);



        seekbarMicroVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is passed unchanged as the volume, so the range is whatever maximum the
                // layout gives the bar.
                setMicroVolume(progress);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        checkboxMicrophone.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        spinnerInputDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as the device index, so the native name
                // list must follow the native device order.
                setMicroDevice(position);
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
        checkboxDeviceCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        // Runs after the listeners are attached, so filling the controls fires them: a changed
        // volume goes back through setMicroVolume, and checking the box calls setMicroEnable and
        // shows a toast.
        initializeControls();
        return view;
    }
    /**
     * Reads volume, device and enabled state from native code, then builds the spinner adapter
     * from the native device list.
     */
    private void initializeControls() {
        int volume = getMicroVolume();
        int device = getMicroDevice();
        boolean enabled = isMicroEnabled();
        seekbarMicroVolume.setProgress(volume);
        checkboxMicrophone.setChecked(enabled);
        deviceNames = getDeviceNamesList();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerInputDevice.setAdapter(adapter);
        // Selection must follow setAdapter, which resets it
        spinnerInputDevice.setSelection(device);
    }
    /**
     * Applies the new state natively and then shows a short toast whose text depends on whether
     * the microphone was enabled or disabled.
     */
    private void microEnableToggled(CompoundButton buttonView, boolean isChecked) {
        setMicroEnable(isChecked);
        if (isChecked) {
            Toast.makeText(getContext(), StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards the checkbox state to native code without any feedback.
     */
    private void deviceCheckToggled(CompoundButton buttonView, boolean isChecked) {
        setCheckDeviceEnabled(isChecked);
    }
    /**
     * Static wrapper so CheckedChangeListener can reach the private handler through an explicit
     * instance.
     */
    public static void onMicroEnableToggled(MicrophoneFragmentVoice instance, CompoundButton buttonView, boolean isChecked) {
        instance.microEnableToggled(buttonView, isChecked);
    }

    public static void onDeviceCheckToggled(MicrophoneFragmentVoice instance, CompoundButton buttonView, boolean isChecked) {
        instance.deviceCheckToggled(buttonView, isChecked);
    }



}
