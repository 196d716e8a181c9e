package com.fenviza.game.gui;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import nemesis.PanelVisibility;

public class StateConection{

    private Activity mActivity;
    private ProgressBar ProgressBarCicle;
    private TextView mTexts;
    private String mText;
    
 
    public StateConection(Activity activity) {
        mActivity = activity;

        ProgressBarCicle = mActivity.findViewById(R.id.progressCircle); //Привязываем кружок
        mTexts = mActivity.findViewById(R.id.progressText2);//Привязываем текст        
        ProgressBarCicle.setVisibility(View.VISIBLE);//отображаем кружок
        mTexts.setVisibility(View.VISIBLE);//отображаем текст    
        
    }    
    

	private void clearData() {
        mText = "";
	}
	
    public void ShowStateConection(String text) {
	
	clearData();
    mText = text;
	
	mTexts.setText(mText);
    
    PanelVisibility.show(mTexts); // Показываем текст    
    PanelVisibility.show(ProgressBarCicle); // Показываем кружок
    mTexts.setVisibility(View.VISIBLE); // Отображаем таск    
    ProgressBarCicle.setVisibility(View.VISIBLE); // Отображаем кружок
	
}
	

    public void hide() {
		
        PanelVisibility.hide(mTexts,true);
        
        mTexts.setVisibility(View.GONE);
        ProgressBarCicle.setVisibility(View.GONE);
        
    }

}
