package com.fenviza.game.gui.voice;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

// The voice menu's pages, in the order of its tabs: general, microphone, blacklist.
public class ViewPagerAdapter extends FragmentStateAdapter {

    public ViewPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new MicrophoneFragmentVoice();
            case 2:
                return new BlacklistFragmentVoice();
            default:
                return new GeneralFragmentVoice();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
