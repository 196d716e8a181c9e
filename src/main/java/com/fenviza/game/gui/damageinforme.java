package com.fenviza.game.gui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.HandlerCompat;

import br.com.playfivecity.game.R;

import nemesis.StringDecoder;

public class damageinforme {

    private final Activity activity;
    private MediaPlayer damageSound;
	
	 // Ссылки на UI элементы вашего таска
    private TextView damage_informer_give_text; // Вы дали урона
    private TextView damage_informer_take; //Вы получили урон
    private ConstraintLayout damage_informer_give_layout; // Макет текста
    private ImageView hud_damage_bg;	
    private ImageView hud_damage_bg_take;
	
    private final Handler handler = new Handler();   
	
	
    public damageinforme(Activity activity) {
        this.activity = activity;
		
        // Инициализируем UI
        damage_informer_give_layout = activity.findViewById(R.id.damage_informer_give_layout); // Ссылка на весб layout
		damage_informer_give_text = activity.findViewById(R.id.damage_informer_give_text); // Ссылка на текст дали урон
 		damage_informer_take = activity.findViewById(R.id.damage_informer_take); // Ссылка на текст получили урон
		hud_damage_bg = activity.findViewById(R.id.hud_damage_bg); // Ссылка на цвет подложки, когда даете урон
		hud_damage_bg_take = activity.findViewById(R.id.hud_damage_bg_take);  // Ссылка на цвет подлож когда получаем урон
		damageSound = MediaPlayer.create(activity, R.raw.hit);
    }
	
	
    public static void hideTakeDamage(damageinforme damage) {
        damage.damage_informer_take.setVisibility(View.GONE);
		damage.hud_damage_bg_take.setVisibility(View.GONE);
        damage.damage_informer_give_layout.setVisibility(View.GONE);
    }
    
    public static void hideGiveDamage(damageinforme damage) {
        damage.damage_informer_give_layout.setVisibility(View.GONE);
		damage.hud_damage_bg.setVisibility(View.GONE); 
		damage.damage_informer_give_text.setVisibility(View.GONE);
    }
	
    public static void showTakeDamage(damageinforme damage,String place, String info, float playerHP) {
	
	 damage.damage_informer_give_layout.setVisibility(View.VISIBLE);
	 damage.hud_damage_bg_take.setVisibility(View.VISIBLE);
    
	damage.damage_informer_take.setText(String.format(StringDecoder.e("", ""), place, info, playerHP));  //Выводим номрацию и цифровые данные по урону
    damage.damage_informer_take.setVisibility(View.VISIBLE); // Выставляем видимость  текста  
	// Таймер удаления уведомления через 2 секунды
    HandlerCompat.postDelayed(damage.handler, () -> 	hideTakeDamage(damage), damage.damage_informer_take, 2000); //Скрываем "Вы получили урон" через 2 секунды. 	
    
    }	

	
    public static void showGiveDamage(damageinforme damage,String place, String info, float playerhp)
	{
    damage.damage_informer_give_text.setVisibility(View.VISIBLE); // Отображаем текст
	damage.hud_damage_bg.setVisibility(View.VISIBLE);  // Отображаем подложку
    damage.damage_informer_give_text.setText(String.format(StringDecoder.e("", ""), place, info, playerhp));  //Выводим номрацию и цифровые данные по урону
    damage.damage_informer_give_layout.setVisibility(View.VISIBLE); // Отображаем Layout информировании
    HandlerCompat.postDelayed(damage.handler, () -> 	hideGiveDamage(damage), damage.damage_informer_give_text, 2000); //Скрываем "Вы дали урон" через 2 секунды.
	}	

	
    public void addGiveDamageNotify(String place, String info, float damagehp)
	{         
       handler.removeCallbacksAndMessages(damage_informer_give_text); // Удаляем предыдущие уведомления если нужно        
        
        activity.runOnUiThread(() -> {       
            showGiveDamage(this, place, info, damagehp); // Показываем уведомление
        });
        if (damageSound != null) {
            damageSound.seekTo(0); // перемотка в начало (на всякий случай)
            damageSound.start();
        }	
		
	
	}    

	
    public void addTakeDamageNotify(String place, String info, float damagehp)
	{         
       handler.removeCallbacksAndMessages(damage_informer_take); // Удаляем предыдущие уведомления если нужно      
	   
        activity.runOnUiThread(() -> {
            showTakeDamage(this, place, info, damagehp); // Показываем уведомление
        });		
        if (damageSound != null) {
            damageSound.seekTo(0); // перемотка в начало (на всякий случай)
            damageSound.start();
    }
		
	}	

    public void releaseMediaPlayer() {
    if (damageSound != null) {
        damageSound.release();
        damageSound = null;
    }
}
	

	
}
