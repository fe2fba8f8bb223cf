/*
 * Drives the home screen shown after login. onCreate asks for location permissions, reads the
 * stored user role and fills a three-tile grid with the labels and icons for that role. It also
 * wires the profile header, the sign-out icon and the profile-info row, then starts a repeating
 * AlarmReceiver broadcast. Tapping a tile repeats the same role test to pick the matching class
 * array and opens that screen, or asks for notices through GetNoticeRequestTask, whose reply comes
 * back through serverResponse. updateTable and the Handler runnable r keep re-arming each other
 * every PERIOD milliseconds until onDestroy removes r, and finish cancels the alarm. For each
 * role, the label, icon and class arrays must stay index-aligned.
 */
package com.calveto.gplmotion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.calveto.exam.CurrentExamListActivity;
import com.calveto.gplmotion.receiver.AlarmReceiver;
import com.calveto.profile.GetProfileInfoActivity;
import com.calveto.profile.ProfileTabActivity;
import com.calveto.requesttask.GetNoticeRequestTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.TokenRefetchListener;
import com.calveto.requesttask.TokenRefetchTask;
import com.calveto.response.GetNoticeListResponse;
import com.calveto.response.GetTokenResponse;
import com.calveto.response.beans.NoticeBean;
import com.calveto.training.TrainingCategoryActivity;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 * Serves as the grid's item-click listener, the callback for the notice request, and the callback
 * for the token refetch task.
 */
public class DashboardActivity extends Activity implements AdapterView.OnItemClickListener, ServerResponseListener, TokenRefetchListener {
    private GridView gridView;
    /**
     * Broadcast intent that updateTable creates and finish cancels. It is null until updateTable
     * has run.
     */
    private PendingIntent pi = null;
    /**
     * Assigned in initData. finish checks it for null before cancelling the alarm.
     */
    private AlarmManager mgr = null;
    //Location from GPS
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Both start at 0 and only change in the getLastLocation callback when a non-null Location
     * arrives.
     */
    double lat = 0, lon = 0;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    int PERMISSION_ID = 44;
    /**
     * Counts quick taps on the profile header. handleDemoClick raises it and cdTimer lowers it by
     * one about every 1111 ms.
     */
    Integer clickCount = 0;
    private String strUserRoll;
    /**
     * 300000 ms is 5 minutes. It is used both as the alarm repeat interval and as the Handler
     * delay in updateTable.
     */
    private final static int PERIOD = 300000;
    /**
     * Default role's targets. Index i opens the screen for strGridLebel[i] and mThumbIds[i],
     * because onItemClick indexes this array with the tapped grid position.
     */
    private Class<?>[] mClass=new Class[]{
            TrainingCategoryActivity.class,
            CurrentExamListActivity.class,
            SettingsActivity.class
    };

    /**
     * ZM targets, index-aligned with strGridLebelZM and mThumbIdsZM.
     */
    private Class<?>[] mClassZM=new Class[]{
            TrainingCategoryActivity.class,
            CurrentExamListActivity.class,
            SettingsActivity.class
    };
    /**
     * DSM targets, index-aligned with strGridLebelDSM and mThumbIdsDSM.
     */
    private Class<?>[] mClassDSM=new Class[]{
            TrainingCategoryActivity.class,
            CurrentExamListActivity.class,
            SettingsActivity.class
    };


    /**
     * Default tile captions. They must be at least as long as mThumbIds, because the adapter reads
     * a caption for every icon position.
     */
    private String[] strGridLebel=new String[]{
            "Pathshala",
            "Quiz",
            "Settings"
    };

    /**
     * Default tile icons. The length of this array sets ImageAdapter.getCount, so it decides how
     * many tiles appear.
     */
    private Integer[] mThumbIds = {
            R.drawable.training,
            R.drawable.quiz,
            R.drawable.settings_new
    };

    /**
     * MPO targets, index-aligned with strGridLebelMPO and mThumbIdsMPO.
     */
    private Class<?>[] mClassMPO=new Class[]{
            TrainingCategoryActivity.class,
            CurrentExamListActivity.class,
            SettingsActivity.class
    };
    private String[] strGridLebelMPO=new String[]{
            "Pathshala",
            "Quiz",
            "Settings"
    };

    private String[] strGridLebelZM=new String[]{
            "Pathshala",
            "Quiz",
            "Settings"
    };
    private String[] strGridLebelDSM=new String[]{
            "Pathshala",
            "Quiz",
            "Settings"
    };
    private Integer[] mThumbIdsMPO = {
            R.drawable.training,
            R.drawable.quiz,
            R.drawable.settings_new
    };
    private Integer[] mThumbIdsZM = {
            R.drawable.training,
            R.drawable.quiz,
            R.drawable.settings_new
    };
    private Integer[] mThumbIdsDSM = {
            R.drawable.training,
            R.drawable.quiz,
            R.drawable.settings_new
    };

    /*-------------------------------------------------------SURVEYOR--------------------------------*/

    private String[] strGridLebelSURVEYOR = new String[]{
            "Pathshala",
            "Quiz",
            "Settings"
    };
    /**
     * SURVEYOR targets, index-aligned with the SURVEYOR labels and icons.
     */
    private Class<?>[] mClassSURVEYOR=new Class[]{
            TrainingCategoryActivity.class,
            CurrentExamListActivity.class,
            SettingsActivity.class
    };
    private Integer[] mThumbIdsSURVEYOR = {
            R.drawable.training,
            R.drawable.quiz,
            R.drawable.settings_new
    };
    /*-------------------------------------------------------SURVEYOR Team Leader--------------------------------*/
    private String[] strGridLebelSURVEYOR_TEAM_LEADER = new String[]{
            "Pathshala",
            "Quiz",
            "Settings"
    };
    /**
     * SURVEYOR_TEAM_LEADER targets, index-aligned with that role's labels and icons.
     */
    private Class<?>[] mClassSURVEYOR_TEAM_LEADER=new Class[]{
            TrainingCategoryActivity.class,
            CurrentExamListActivity.class,
            SettingsActivity.class
    };
    private Integer[] mThumbIdsSURVEYOR_TEAM_LEADER = {
            R.drawable.training,
            R.drawable.quiz,
            R.drawable.settings_new
    };

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_dashboard_new);
        // The boolean result is discarded. The next line sends the permission request every time
        // the activity is created, and the answer arrives in onRequestPermissionsResult.
        checkPermissions();
        requestPermissions();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Kept in a field because onItemClick must run the same role chain as the adapter choice
        // below. Otherwise a tapped position would index a different role's class array.
        strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);

        gridView = (GridView) findViewById(R.id.gridView1);
        TextView userNameTV = (TextView) findViewById(R.id.name_tv);
        userNameTV.setText(UserSessionInfo.getInstance().getUserFullName(DashboardActivity.this));
        TextView designationTV = (TextView)findViewById(R.id.designation_tv);
        // getUserRoleFromName maps an empty or unknown role to MPO, so a designation is always
        // shown.
        designationTV.setText(getUserRoleFromName(strUserRoll).getDisplayName());

        // This chain uses case-sensitive String.equals against UserRole names, while
        // getUserRoleFromName ignores case. The grid and the designation text can therefore follow
        // different rules for the same stored string.
        if(UserRole.MPO.getName().equals(strUserRoll)){
            gridView.setAdapter(new ImageAdapter(strGridLebelMPO, mThumbIdsMPO));
        } else if(UserRole.SURVEYOR.getName().equals(strUserRoll)){
            gridView.setAdapter(new ImageAdapter(strGridLebelSURVEYOR, mThumbIdsSURVEYOR));
        } else if(UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)){
            gridView.setAdapter(new ImageAdapter(strGridLebelSURVEYOR_TEAM_LEADER, mThumbIdsSURVEYOR_TEAM_LEADER));
        } else if(UserRole.ZM.getName().equals(strUserRoll)){
            gridView.setAdapter(new ImageAdapter(strGridLebelZM, mThumbIdsZM));
        } else if(UserRole.DSM.getName().equals(strUserRoll)){
            gridView.setAdapter(new ImageAdapter(strGridLebelDSM, mThumbIdsDSM));
        } else {
            gridView.setAdapter(new ImageAdapter(strGridLebel, mThumbIds));
        }

        gridView.setOnItemClickListener(this);

        // Taps on the profile header feed the hidden tap counter in handleDemoClick.
        findViewById(R.id.profile_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDemoClick();
            }
        });
        findViewById(R.id.sign_out_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hanldeSignOutButton();
            }
        });

        findViewById(R.id.rl_Dashboard_show_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this,GetProfileInfoActivity.class));
            }
        });

        // Nothing in onCreate has assigned lat or lon yet, so this stores LatLng(0, 0).
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(lat,lon));

        // Runs the application's location setup in sequence and ends with the connect call. finish
        // later disconnects the client when getLocationClient returns non-null.
        BizMotionApplication application = (BizMotionApplication)getApplication();
        application.initPendingIntent();
        application.initLocationRequest();
        application.initGoogleApiClient();
        application.connectGoogleApiClient();
        // Must run before updateTable, because updateTable calls mgr.setRepeating and mgr is only
        // assigned here.
        initData();

        // The first call arms the alarm and posts r, which starts the 5-minute refresh loop.
        updateTable();
    }

    private void initData() {
        mgr = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);

    }

    /**
     * StringUtils.isEmpty treats null and "" alike, so both return MPO. Other values are matched
     * without regard to case. For example, "dsm" gives DSM and "XYZ" falls through to MPO.
     */
    public UserRole getUserRoleFromName(String pName){
        if(StringUtils.isEmpty(pName)){
            return UserRole.MPO;
        } else if(StringUtils.equalsIgnoreCase("AM", pName)) {
            return UserRole.AM;
        } else if(StringUtils.equalsIgnoreCase("ZM", pName)) {
            return UserRole.ZM;
        } else if(StringUtils.equalsIgnoreCase("RM", pName)) {
            return UserRole.RM;
        } else if(StringUtils.equalsIgnoreCase("ASM", pName)) {
            return UserRole.ASM;
        } else if(StringUtils.equalsIgnoreCase("DSM", pName)) {
            return UserRole.DSM;
        } else if(StringUtils.equalsIgnoreCase("SR", pName)){
            return UserRole.SR;
        } else if(StringUtils.equalsIgnoreCase("SURVEYOR", pName)){
            return UserRole.SURVEYOR;
        } else if(StringUtils.equalsIgnoreCase("SURVEYOR_TEAM_LEADER", pName)){
            return UserRole.SURVEYOR_TEAM_LEADER;
        } else  if(StringUtils.equalsIgnoreCase("INTERNAL", pName)){
            return UserRole.INTERNAL;
        }else {
            return UserRole.MPO;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This local shadows the field, so a role changed while the activity was paused does not
        // alter the grid or onItemClick.
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(DashboardActivity.this);
        if(UserRole.SURVEYOR.getName().equals(strUserRoll) || UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)){
            // The survey site counts as unset when the stored id equals 0L. The prompt then
            // reappears on every resume until it is set.
            boolean flag = SharedPrefManager.getInstance().getSurveySiteID(DashboardActivity.this).equals(0L);

            if(flag){
                // "Yes" opens ConfigurationActivity. "No" only closes the dialog, so the check
                // runs again next time.
                AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Survey Site not set. Set now?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        startActivity(new Intent(DashboardActivity.this, ConfigurationActivity.class));
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
                alert.create().show();
            }
        }

        // Runs on every resume. After the user returns from the location settings screen with GPS
        // still off, that screen opens again.
        locationServiceForceOn();
    }

    /**
     * Each call posts a single 1111 ms tick that lowers clickCount and reschedules while it stays
     * above 0. Every tap starts its own chain, so several rapid taps drain the count faster. Three
     * taps at 0, 0.2 and 0.4 s give 3, and the ticks at about 1.1, 1.3 and 1.5 s bring it to 0.
     */
    void cdTimer(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(clickCount>0){
                    clickCount--;
                    Log.e("Potato--", clickCount + "");
                    cdTimer();
                }
            }
        }, 1111);

    }

    /**
     * Taps one to four raise clickCount to 4. A fifth tap made before the count decays finds it
     * above 3, vibrates for 111 ms, opens DemoMyActivity and resets the count to 0.
     */
    void handleDemoClick(){
        Log.e("Potato", clickCount + "");
        if(clickCount>3){
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(111);
            startActivity(new Intent(this, DemoMyActivity.class));
            clickCount =0;
        }else {
            clickCount++;
            Log.e("Potato", clickCount + "");
            cdTimer();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,

                            long paramLong) {
        // Uses the same role order as onCreate, so paramInt indexes the class array that matches
        // the tiles on screen.
        if(UserRole.MPO.getName().equals(strUserRoll)){
            if(mClassMPO[paramInt] == NoticeBoardActivity.class) getNoticeBoard();
            else startActivity(mClassMPO[paramInt]);
        }else if(UserRole.SURVEYOR.getName().equals(strUserRoll)){
            if(mClassSURVEYOR[paramInt] == NoticeBoardActivity.class) getNoticeBoard();
            else startActivity(mClassSURVEYOR[paramInt]);
        }else if(UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)){
            if(mClassSURVEYOR_TEAM_LEADER[paramInt] == NoticeBoardActivity.class) getNoticeBoard();
            else startActivity(mClassSURVEYOR_TEAM_LEADER[paramInt]);
        }else if(UserRole.ZM.getName().equals(strUserRoll)){
            if(mClassZM[paramInt] == NoticeBoardActivity.class) getNoticeBoard();
            else startActivity(mClassZM[paramInt]);
        }else if(UserRole.DSM.getName().equals(strUserRoll)){
            if(mClassDSM[paramInt] == NoticeBoardActivity.class) getNoticeBoard();
            else startActivity(mClassDSM[paramInt]);
        }else {
            if(mClass[paramInt] == NoticeBoardActivity.class) getNoticeBoard();
            else startActivity(mClass[paramInt]);
        }
    }

    /**
     * A null entry is logged and ignored instead of building an Intent.
     */
    private void startActivity(Class<?> className) {
        if (className == null) {
            Logger.print("Not implemented yet..");
            return;
        }

        Intent intent = new Intent(DashboardActivity.this, className);
        startActivity(intent);
    }

    private void getNoticeBoard(){

        // The request carries today's date in the server's date format.
        Calendar c = Calendar.getInstance();
        String selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        // This activity is both the context and the listener, so the result arrives in
        // serverResponse with NOTICE_BOARD_REQUEST as its id.
        GetNoticeRequestTask task = new GetNoticeRequestTask(DashboardActivity.this,DashboardActivity.this,selectedStartDate );
        task.execute();
    }

    private void startProfileTabActivity() {
        Intent intent = new Intent(this, ProfileTabActivity.class);
        startActivity(intent);
    }

    private void hanldeSignOutButton() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                DashboardActivity.this);
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setMessage("Are you sure to logout from application?");

        // "YES" clears the login flag and the stored token, then calls finish. That override also
        // cancels the alarm and disconnects the location client.
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                SharedPrefManager.getInstance().setIsLogedIn(DashboardActivity.this, false);
                SharedPrefManager.getInstance().saveTokenID(DashboardActivity.this, null);
                finish();
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // Validation comes first. On any error, isErrorOccurred has already shown a dialog or
        // started a token refetch, so nothing further runs.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        // Only the notice request is handled here. A false status is dropped without any message.
        if (resObj.getRequestID() == GetNoticeRequestTask.NOTICE_BOARD_REQUEST) {
            if (resObj.getStatus()) {

                GetNoticeListResponse res = (GetNoticeListResponse) resObj.getData();
                // Status code 0 with a non-empty list opens NoticeBoardActivity, passing the list
                // under "TAG_NOTICE_LIST". A non-zero code or an empty or null list shows the same
                // warning instead.
                if(res.getStatusCode() == 0){
                    ArrayList<NoticeBean> noticeBeanList = (ArrayList)res.getNoticeBeanList();
                    if(res.getNoticeBeanList() != null && res.getNoticeBeanList().size()>0){

                        Intent intent = new Intent(DashboardActivity.this,
                                NoticeBoardActivity.class);
                        intent.putExtra("TAG_NOTICE_LIST", noticeBeanList);
                        startActivity(intent);
                    }else{
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "Sorry No Notice Available", false);

                    }
                }else{
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, "Sorry No Notice Available", false);

                }

            }
        }
    }

    @Override
    public void finish() {
        // Cancelling the alarm here stops AlarmReceiver broadcasts whenever the activity closes
        // through finish, including sign-out and the token path.
        if (mgr != null) {
            mgr.cancel(pi);
        }
        BizMotionApplication application = (BizMotionApplication) getApplication();
        if(application.getLocationClient() != null)
            application.disConnectGoogleApiClient();
        super.finish();
        Logger.print("finish has been called");
    }


    @Override
    protected void onDestroy() {
        // Removing r stops the loop in which updateTable reposts itself every PERIOD.
        handle.removeCallbacks(r);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                DashboardActivity.this);
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setMessage("Are you sure to exit from application?");

        // "YES" only moves the task to the background without calling finish, so the alarm and the
        // Handler loop keep running. statusCheck may then bring up the location settings screen.
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                moveTaskToBack(true);
                statusCheck();
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The "Ok" listener does nothing, and the standard AlertDialog closes itself when the button
     * is pressed.
     */
    public void showAlertMessage(String alertTitle, String alertMsg, boolean cancelable) {
        new AlertDialog.Builder(this).setTitle(alertTitle).setCancelable(cancelable).setMessage(alertMsg).setPositiveButton("Ok",
                new AlertDialog.OnClickListener() {
                    public void onClick(
                            DialogInterface dialogI,
                            int whichButton) {
                    }
                }).create().show();
    }

    /**
     * Checks run in a fixed order: client error, global error, expired token, then page error. The
     * first match wins and returns true. An expired token triggers a refetch instead of a dialog.
     */
    public boolean isErrorOccurred(ValidateState validateState) {

        if(validateState.isClientOccurred()){
            validateState.isServerDownError();
            showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getClientErrorMsg(), true);
            return true;
        }

        if (validateState.isGlobalErrorOccurred()) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getGlobalErrorMsg(), true);
            return true;
        }

        if (validateState.isTokenExpired()) {
            refetchToken();
            return true;
        }

        if (validateState.isPageErrorOccured()) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getPageErrorMsg(), true);
            return true;
        }
        return false;
    }



    /**
     * This method will refetch token
     */
    public void refetchToken(){
        // This activity serves as context, application context and listener, so the reply comes
        // back in tokenResponse. The task is set to show its progress dialog.
        TokenRefetchTask task= new TokenRefetchTask(this, this);
        task.setApplicationContext(this);
        task.setDialogShow(true);
        task.execute();
    }

    @Override
    public void tokenResponse(ResponseObject resObj) {
        // A false status is ignored. On status code 0, the new token is saved before the login
        // screen opens. Any other code shows the server's status message.
        if (resObj.getStatus() == true) {
            GetTokenResponse getTokenResponse = (GetTokenResponse)resObj.getData();
            if(getTokenResponse.getStatusCode() == 0){
                SharedPrefManager.getInstance().saveTokenID(DashboardActivity.this, getTokenResponse.getTokenId());
                startLoginActivity();
            }else{
                showAlertMessage("Warning!", getTokenResponse.getStatusMsg(), true);
            }
        }
    }

    /**
     * Opens LoginActivity and closes this screen through the finish override.
     */
    private void startLoginActivity(){
        startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Checks only the GPS provider. When it is off, the location settings screen opens straight
     * away with no prompt.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * Like statusCheck, this considers GPS only, unlike isLocationEnabled, which also accepts the
     * network provider.
     */
    public boolean isLocationServiceOn() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if ( manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) return true;
        else return false;

    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back. "Yes" opens location
     * settings and "No" cancels.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * r calls updateTable, which reposts r after PERIOD. Together they form a loop that only
     * onDestroy removes.
     */
    Handler handle = new Handler();
    Runnable r = new Runnable() {
        public void run() {
            updateTable();
        }
    };

    public void updateTable() {
        Window mWindow = getWindow();
        // These flags let the window turn the screen on and appear over the lock screen while this
        // activity is shown.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        statusCheck();
        // Clears any pending r before reposting, so repeated calls never leave more than one
        // callback queued.
        handle.removeCallbacks(r);

        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with flags 0 returns the existing matching PendingIntent when one exists.
        // setRepeating with an equal PendingIntent replaces the earlier alarm instead of adding
        // another.
        pi = PendingIntent.getBroadcast(this, 0, intent, 0);

        // The first trigger is the current elapsed time, so each call fires a broadcast at once
        // and then every 5 minutes. ELAPSED_REALTIME_WAKEUP wakes the device for it.
        mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(),
                PERIOD,
                pi);

        handle.postDelayed(r, PERIOD);
    }


    public void locationServiceForceOn() {

        final Handler handler = new Handler();
        // The 1 ms delay moves the check out of onResume into the next message loop pass.
        handler.postDelayed(new Runnable() {
            Intent intent = null;
            @Override
            public void run() {
                if (!isLocationServiceOn()) {
                    if (intent != null) intent = null;
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        }, 1);
    }

    //fused location

    private boolean checkPermissions() {
        // Returns true only when both coarse and fine location are granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Asks for both location permissions under PERMISSION_ID.
     */
    private void requestPermissions(){
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ID);
    }

    /**
     * Counts location as on when either the GPS or the network provider is enabled.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults[0] belongs to ACCESS_COARSE_LOCATION, the first permission in the request
        // array.
        if (requestCode == PERMISSION_ID) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation(){
        // Without permissions it requests them. With permissions but both providers off it does
        // nothing. Otherwise the last known location is fetched asynchronously, and a null result
        // leaves lat and lon unchanged.
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(
                        new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                Location location = task.getResult();
                                if (location != null) {
                                    lat = location.getLatitude();
                                    lon = location.getLongitude();
                                }
                            }
                        }
                );
            }
        } else {
            requestPermissions();
        }

    }

    /**
     * Builds each tile from parallel caption and icon arrays. getItem and getItemId return
     * placeholders, since onItemClick uses only the position.
     */
    private class ImageAdapter extends BaseAdapter{
        private Integer[] drawableIds;
        private String[] strGridLebel;
        private ImageView imgGridRow;
        TextView txtGridRow;

        public ImageAdapter(String[] strGridLebel, Integer[] mThumbIds) {
            this.drawableIds =  mThumbIds;
            this.strGridLebel =strGridLebel;
        }

        @Override
        public int getCount() {
            // The icon array alone sets the tile count, so the caption array must be at least as
            // long.
            return drawableIds.length;
        }

        @Override
        public Object getItem(int paramInt) {
            return null;
        }

        @Override
        public long getItemId(int paramInt) {
            return 0;
        }

        @Override
        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

            // Recycled tile views are reused. A new one is inflated without a parent only when
            // none is passed in.
            if(paramView == null) {
                LayoutInflater  vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                paramView = vi.inflate(R.layout.layout_image_name, null);
            }
            imgGridRow = (ImageView)paramView.findViewById(R.id.imgGridHomeRow);
            txtGridRow = (TextView)paramView.findViewById(R.id.txtGridHome);
            // A single state with an empty state set matches every view state, so the tile shows
            // the same icon whether pressed or not.
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{},
                    getResources().getDrawable(drawableIds[paramInt]));
            imgGridRow.setImageDrawable(states);
            txtGridRow.setText(strGridLebel[paramInt]);
            return paramView;
        }
    }
}
