/*
 * Menu screen that opens one of three DCR list screens and hides the MPO DCR button for MPO users.
 * onCreate sets the title and up-navigation, inflates the layout, and only then calls populateUI,
 * because populateUI looks the button up by id. Each public onClick method takes the clicked View,
 * the signature that layout onClick attributes require, and starts its target activity with no
 * extras.
 */
package com.calveto.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.utils.UserRole;

public class DcrOptionsActivity extends BizMotionActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTitle("DCR");
        // getSupportActionBar can return null when the theme has no action bar, and the catch
        // stops that from aborting onCreate.
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }

        setContentView(R.layout.activity_dcr_options);
        populateUI();

    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up navigation behaves like Back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    public void onClickBackButton(View v){
        finish();
    }

    public void onClickMySavedDCR(View v){
        Intent intent = new Intent(this, MySavedDcrListActivity.class);
        startActivity(intent);
    }

    public void onClickMpoDcrBtn(View v){
        Intent intent = new Intent(this, MpoDcrListActivity.class);
        startActivity(intent);
    }

    public void onClickMyDcrHistoryBtn(View v){
        Intent intent = new Intent(this, DoctorCallHistoryListActivity.class);
        startActivity(intent);
    }


    private void populateUI(){
        // MPO users don't see the MPO DCR button
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
        // Only the stored role string is compared, so a missing (null) role fails equals and
        // leaves the button visible.
        if(UserRole.MPO.getName().equals(strUserRoll)){
            findViewById(R.id.mpo_dcr_button).setVisibility(View.GONE);
        }else{
            findViewById(R.id.mpo_dcr_button).setVisibility(View.VISIBLE);
        }


    }
}
