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

import java.util.ArrayList;

import nemesis.MediatorDataObserver;
import nemesis.PagerTabSelectionListener;
import nemesis.StringDecoder;
import nemesis.TabConfigurator;
import nemesis.TabItem;
import nemesis.TabLayoutPageListener;
import nemesis.TabMediator;

public class VoiceMenuMain extends DialogFragment
{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.voice_menu, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager2 viewPager = view.findViewById(R.id.viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(requireActivity());
        viewPager.setAdapter(adapter);
        TabMediator mediator = new TabMediator(tabLayout, viewPager, new TabConfigurator() {
            @Override
            public void onConfigureTab(@NonNull TabItem tab, int position)
            {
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
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.adapter = viewPager.getAdapter();
        if (mediator.adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.attached = true;
        viewPager.registerOnPageChangeCallback(new TabLayoutPageListener(tabLayout));
        PagerTabSelectionListener tabSelectionListener = new PagerTabSelectionListener(viewPager, 1);
        ArrayList selectedListeners = tabLayout.selectedListeners;
        if (!selectedListeners.contains(tabSelectionListener)) {
            selectedListeners.add(tabSelectionListener);
        }
        MediatorDataObserver dataObserver = new MediatorDataObserver(mediator);
        mediator.adapter.registerAdapterDataObserver(dataObserver);
        mediator.populateTabs();
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0f, true, true, true);

        return view;
    }


}
