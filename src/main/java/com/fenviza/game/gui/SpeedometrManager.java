package com.fenviza.game.gui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.StringDecoder;
import nemesis.PanelVisibility;

public class SpeedometrManager {
    

    private final String TAG = StringDecoder.e("", "");    // Тэг для Логирования

    private Activity mActivity; //Ссылка на активити
    private ConstraintLayout mSpeedId = null;  //Ссылка на весь спидометр
    
    // Ссылки на элементы
    public TextView     mSpeedText;
    public TextView     mFuelText;
    public ProgressBar  fuelBar; 
    public ProgressBar  healthBar;
    public ImageView    lightsImage;
    public ImageView    engineImage;
    public ImageView    doorsImage;       

	public TextView mHpText;	
	
    private int mUltSpeed = Integer.MIN_VALUE;
	private int mUltHealth = Integer.MIN_VALUE;
    private int mUltFuel = Integer.MIN_VALUE;    

    public ImageView start_lights,start_engine2; // знак фонаря и двигателя
    public ImageView buttonEngine, buttonLight;      
	

    public int mEngineStatus, mDoorsStatus, mLightsStatus;    

	public SpeedometrManager(Activity activity)
    {        
        mActivity = activity;
        
        // Получаем ссылки на элементы
        mSpeedId = mActivity.findViewById(R.id.speed_main); // Привязываем спидометр      
        mSpeedText = mActivity.findViewById(R.id.speed_carspeed_text);// привязываем цыфровое значение скорости
        if (mSpeedText == null) // проверка на наличие привязанного спидометра
        {   
            Log.e(StringDecoder.e("", ""), StringDecoder.e("", "")); // Вывод в лог
        }

        mFuelText = mActivity.findViewById(R.id.speed_carfuel_percent);// привязываем процент топлива
        fuelBar = mActivity.findViewById(R.id.speed_carfuel_pb); // Полоса заполнения топлива 
        healthBar = mActivity.findViewById(R.id.speed_carhealth_pb); // привязываем значение здоровья
        lightsImage = mActivity.findViewById(R.id.speed_carlight_image); // привязываем стоп сигнал
        engineImage = mActivity.findViewById(R.id.speed_carengine_image); // привязываем знак двигателя
        doorsImage = mActivity.findViewById(R.id.speed_carlock_image);     // привязываем картинку замка    	
        mHpText = mActivity.findViewById(R.id.speed_carhealth_percent);// привязываем цыфровые значения здоровья		 
		
        
        start_lights = mActivity.findViewById(R.id.speed_carlight_image); // привязываем стоп сигнал
        start_engine2 = mActivity.findViewById(R.id.speed_carengine_image); // привязываем знак двигателя        
        buttonEngine= mActivity.findViewById(R.id.speed_povorotnik_right); 
        buttonLight= mActivity.findViewById(R.id.speed_povorotnik_left); 
        
        // Кнопка переключения фар
        if (buttonLight != null) {
            buttonLight.setOnClickListener(v -> toggleLightsClick(v));              
        } else {
            Log.e(StringDecoder.e("", ""), StringDecoder.e("", ""));
        }        
        
        // Кнопка переключения двигателя
        if (buttonEngine != null) {
            buttonEngine.setOnClickListener(v -> toggleEngineClick(v));   
        } else {
            Log.e(StringDecoder.e("", ""), StringDecoder.e("", ""));
        }
         
        

        PanelVisibility.hide(mSpeedId, false); // Делаем спидометр гоном(невидимым)
       
    }    

	
	
    public void HideSpeedMetr() {
        resetCache();
        if (mSpeedId == null) {
            Log.d(TAG,StringDecoder.e("", ""));
            return;
        }
        PanelVisibility.hide(mSpeedId, true);
        if (mSpeedId != null) {
            if (mSpeedId.getVisibility() != View.GONE) {
                mSpeedId.setVisibility(View.GONE);
            }            
            Log.d(TAG,StringDecoder.e("", ""));
        }
    }       
	
    public void ShowSpeedoMetr() {
    
    PanelVisibility.show(mSpeedId);
    mSpeedId.setVisibility(View.VISIBLE);
    
    Log.d(TAG,StringDecoder.e("", ""));
    }

    public static void toggleEngineClick(View v) {
    NvEventQueueActivity.toggleEngine();
}

    public static void toggleLightsClick(View v) {
    NvEventQueueActivity.toggleLights();
}

	public void UpdateData(int speed, int fuel, int helth, int mass, boolean param5,  int lightsStatus, int engineStatus, int doorsStatus)
	{

    int percentFuel = Math.max(0, Math.min(fuel, 100));
    int percentHealth = Math.max(0, Math.min(helth, 500));
    
    // Обновляем скорость только если она отличается от кэша,"скорость"
    if (speed != mUltSpeed) {
        mUltSpeed = speed;
        // Здесь обновление отображения скорости,
        if (mSpeedText != null) {
        mSpeedText.setText(String.valueOf(speed));
        }    
    }
    
    // Обновляем здоровье только если он отличается от кэша
    if (percentHealth != mUltHealth) {
        mUltHealth = percentHealth;
        if (mHpText != null) {
        mHpText.setText(percentHealth + StringDecoder.e("", ""));            
        }
        if (healthBar != null) {
        healthBar.setProgress(percentHealth);            
        }
    }

    // Обновляем топливо только если оно отличается от кэша
    if (percentFuel != mUltFuel) {
        mUltFuel = percentFuel;
        if (mFuelText != null) {
        mFuelText.setText( percentFuel+ StringDecoder.e("", "")  );            
        }
        if (fuelBar != null) {
        fuelBar.setProgress(percentFuel);                       
        }
    }

    // Обновляем статус лампы только если он изменился
    if (mLightsStatus != lightsStatus) {
        mLightsStatus = lightsStatus;        
        int lampaIconId = (lightsStatus == 1) ?  R.drawable.ic_lightson : R.drawable.ic_lightsoff;                
        if (lightsImage != null) {
            lightsImage.setImageResource(lampaIconId);            
        }    

        if (start_lights != null) {
            start_lights.setImageResource(lampaIconId);            
        }       
            
    }

    // Обновляем статус двигателя только если он изменился
    if (mEngineStatus != engineStatus) {
        mEngineStatus = engineStatus;  
        int defaultIconId = R.drawable.ic_engineoff;
        
        if (engineImage != null) {
            engineImage.setImageResource(R.drawable.ic_engineoff);        
        }
        
        if (start_engine2 != null) {        
        start_engine2.setImageResource(engineStatus == 1 ? R.drawable.ic_engineon : defaultIconId);            
        }     
    }

    // Обновляем параметр дверцы только если он изменился
    if (mDoorsStatus != doorsStatus) {
        mDoorsStatus = doorsStatus;
        if (doorsImage != null) {
            doorsImage.setImageResource(doorsStatus == 1 ? R.drawable.ic_car_lockoff : R.drawable.ic_car_lockon);            
        }                
    }            
    
	
	}
    
	public void resetCache() {
    mUltFuel = Integer.MIN_VALUE;
    mUltHealth = Integer.MIN_VALUE;
    mUltSpeed = Integer.MIN_VALUE;
    mEngineStatus = -1;
    mDoorsStatus = -1;
    mLightsStatus = -1;
}
    
}
