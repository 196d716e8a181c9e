/*
 * Dialog that hosts the voice menu. It inflates its layout, makes the dialog window background
 * transparent, and pairs a TabLayout with a ViewPager2 whose pages come from ViewPagerAdapter. A
 * TabLayoutMediator labels each tab from its position.
 */
package com.fenviza.game.gui.voice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import br.com.playfivecity.game.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import nemesis.StringDecoder;

public class VoiceMenuMain extends DialogFragment
{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.voice_menu, container, false);
        // Requires this fragment to be shown as a dialog, because getDialog supplies the window
        // only in that case. The transparent background lets the layout's own shape show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager2 viewPager = view.findViewById(R.id.viewPager);

        // The adapter gets the host activity rather than this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(requireActivity());
        viewPager.setAdapter(adapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position)
            {
                // Only positions 0 to 2 get a label; any other position leaves its tab without
                // text.
                switch (position) {
                    case 0:
                        tab.setText(StringDecoder.decode("", ""));
                        break;
                    case 1:
                        tab.setText(StringDecoder.decode("", ""));
                        break;
                    case 2:
                        tab.setText(StringDecoder.decode("", ""));
                        break;
                }
            }
        });

        // Link the tabs with the pager and keep both in sync
        mediator.attach();

        return view;
    }


}
