/*
 * Shows the surveys saved on the device and lets the user filter, open or add them, or upload them
 * all to the server one at a time. The list comes from SurveyDao and is rebuilt every time the
 * screen resumes. Submitting all puts the first stored survey into the shared surveyInfo field and
 * builds a request from its data, an optional JPEG image, and cell and battery details. It then
 * runs CreatePrescriptionTask. The result comes back to serverResponse, which on success deletes
 * the survey's image file and record, refreshes the list and submits the next entry. Uploading
 * goes on until the stored list is empty or a request fails.
 */
package com.calveto.prescription;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.SurveyDao;
import com.calveto.doctors.DoctorListActivity;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gps.CellIdProvider;
import com.calveto.request.CreatePrescriptionRequest;
import com.calveto.requesttask.CreatePrescriptionTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreatePrescriptionResponse;
import com.calveto.response.beans.CreatePrescriptionBean;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class QuickSurveyListActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
    /**
     * Rows come from PrescriptionListAdapter; the footer with the submit-all button is attached
     * below them.
     */
    private ListView list;
    private PrescriptionListAdapter adapter;
    /**
     * Survey now being uploaded; it is set before each submitSurvey call and read again in
     * serverResponse to delete the right record and image file.
     */
    private SurveyInfo surveyInfo;
    /**
     * Footer holding the submit-all button; it is inflated once in onCreate and attached or
     * detached by reMakeList.
     */
    private View footerView;
    /**
     * Decoded image of the survey being uploaded; getImageString compresses it, and it is recycled
     * after a successful upload.
     */
    private Bitmap imageBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("Survey List");
        try
        {
            // getSupportActionBar can return null depending on the theme, so a failure here is
            // only logged and the screen still opens.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_survey_list);

        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startPrescriptionActivity(position);
            }
        });
        EditText editTxt = (EditText) findViewById(R.id.editTxt);
        editTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.print("Text [" + s + "]");
                // The adapter is created in makeList, which runs only after this listener is
                // registered, so the check skips filtering until an adapter exists.
                if(adapter != null)
                    adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddSurveyActivity();
            }
        });
        // List View Footer View
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; reMakeList decides whether it is shown.
        footerView = inflater.inflate(R.layout.list_footer_layout, null);
        View footerSubmitButton = footerView.findViewById(R.id.submit_button);

        footerSubmitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleSubmitAllButton();
            }
        });
        makeList();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Item id 0 is matched in onOptionsItemSelected to open the add-survey screen.
        menu.add(0, 0, 0, "Add New")
                .setIcon(android.R.drawable.ic_menu_camera)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 0:
                startAddSurveyActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the saved surveys, with the submit-all footer when there are any.
     */
    private void makeList()
    {
        SurveyDao dao = new SurveyDao(this);
        reMakeList(dao.getSurveyList());
    }

    /**
     * Builds a new adapter from the given list and shows the footer only when at least one survey
     * is stored.
     */
    private void reMakeList(List<SurveyInfo> presList)
    {
        adapter = new PrescriptionListAdapter(QuickSurveyListActivity.this, presList);
        list.setAdapter(adapter);
        if (presList.size() > 0)
        {
            // Removing first keeps the footer from being added twice when the list is rebuilt, for
            // example on each onResume; the false flag makes the footer row itself unselectable,
            // so taps go to its button.
            list.removeFooterView(footerView);
            list.addFooterView(footerView, null, false);
        }
        else
        {
            list.removeFooterView(footerView);
        }
    }

    private void startPrescriptionActivity(int position)
    {
        Intent intent = new Intent();
        // The item comes from the adapter, so the position matches the rows now shown, including
        // after filtering.
        intent.putExtra("SURVEY_INFO", adapter.getItem(position));
        intent.setClass(QuickSurveyListActivity.this, CreateSurveyActivity.class);
        startActivity(intent);
    }

    private void startDoctorListActivity()
    {
        Intent intent = new Intent();
        intent.setClass(QuickSurveyListActivity.this, DoctorListActivity.class);
        startActivity(intent);
    }

    private void startAddSurveyActivity()
    {
        Intent intent = new Intent();
        intent.setClass(QuickSurveyListActivity.this, AddQuickSurveyActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation, and only a YES answer starts the chained upload.
     */
    private void handleSubmitAllButton()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuickSurveyListActivity.this);
        builder.setTitle("Confirm");
        builder.setMessage("You are going to submit all survey. Do you want to proceed?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                SurveyDao dao = new SurveyDao(QuickSurveyListActivity.this);
                // The list is read fresh from the database rather than from the adapter, so filter
                // text on screen does not limit what is submitted.
                List<SurveyInfo> presList = dao.getSurveyList();
                if (presList.size() > 0)
                {
                    // Only the first survey is sent here; serverResponse sends each following one
                    // after the previous one succeeds.
                    surveyInfo = presList.get(0);
                    submitSurvey();
                }
                dialog.dismiss();
            }

        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void submitSurvey()
    {
        CreatePrescriptionBean createPrescriptionBean = new CreatePrescriptionBean();
        // A doctor id of -1 marks a survey with no doctor and is sent as null.
        if (surveyInfo.getDoctorId() == -1)
        {
            createPrescriptionBean.setDoctorId(null);
        }
        else
        {
            createPrescriptionBean.setDoctorId(surveyInfo.getDoctorId());
        }
        createPrescriptionBean.setPrescriptionDate(surveyInfo.getCreatedDate());
        createPrescriptionBean.setProducts(surveyInfo.getProductBeanList());

        createPrescriptionBean.setLatitude(surveyInfo.getLatitude());
        createPrescriptionBean.setLongitude(surveyInfo.getLongitude());

        imageBitmap = null;

        // The image is decoded only when a path is stored; a missing or unreadable file leaves
        // imageBitmap null and the request goes without image data.
        if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty())
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig= Bitmap.Config.ARGB_8888;
            imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), options);
        }
        if (imageBitmap != null)
        {
            createPrescriptionBean.setImageData(getImageString());
            // The extension matches the JPEG format that getImageString compresses to.
            createPrescriptionBean.setImageExt("JPEG");
        }
        // Campaign fields are sent only for a positive id; a null or 0 id leaves them unset.
        if (surveyInfo.getCampaignId() != null && surveyInfo.getCampaignId() > 0)
        {
            createPrescriptionBean.setCampaignId(surveyInfo.getCampaignId());
            createPrescriptionBean.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
        }

        double status = DeviceInfo.getBatteryStatus(QuickSurveyListActivity.this);

        CreatePrescriptionRequest request = new CreatePrescriptionRequest(getApplicationContext());
        // Cell details are optional: if reading them throws, the request is still sent without
        // them.
        try {
            CellIdProvider cellIdProvider = new CellIdProvider();
            CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(QuickSurveyListActivity.this);
            request.setMCC(cellIdInfo.getMCC());
            request.setMNC(cellIdInfo.getMNC());
            request.setLAC(cellIdInfo.getLAC());
            request.setCellId(cellIdInfo.getCellId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setBatteryCharge(status);
        request.setPrescription(createPrescriptionBean);
        // This activity is passed as the listener, so the result arrives in serverResponse.
        CreatePrescriptionTask task = new CreatePrescriptionTask(QuickSurveyListActivity.this, this, request);
        task.execute();
    }

    /**
     * Precondition: imageBitmap is non-null. Compresses it to JPEG at the quality stored in shared
     * preferences and returns the bytes as Base64 text; Base64.DEFAULT inserts line breaks in the
     * output. Any failure returns an empty string.
     */
    private String getImageString()
    {
        String encodedImage = "";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try
        {
            imageBitmap.compress(Bitmap.CompressFormat.JPEG,
                    SharedPrefManager.getInstance().getImageCompressionRate(QuickSurveyListActivity.this),
                    byteArrayOutputStream);
            encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), android.util.Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                byteArrayOutputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return encodedImage;
    }

    @Override
    protected void onResume()
    {
        // Rebuilding on resume makes surveys added or edited in other screens appear when the user
        // comes back.
        super.onResume();
        makeList();
    }

    @Override
    public void serverResponse(ResponseObject resObj)
    {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState vs = responseValidator.validateResponse(resObj);
        // Validation failures are handled by isErrorOccurred, and the upload chain stops here.
        if (isErrorOccurred(vs))
        {
            return;
        }

        if (resObj.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST)
        {
            if (resObj.getStatus())
            {
                CreatePrescriptionResponse res = (CreatePrescriptionResponse)resObj.getData();
                // Status code 0 means success; any other code shows the server's message and stops
                // the chain, leaving this survey stored.
                if (res.getStatusCode() == 0)
                {
                    // The local image file is deleted only after the server has accepted the
                    // survey.
                    if (surveyInfo != null && surveyInfo.getImageUrl() != null)
                    {
                        try
                        {
                            File file = new File(surveyInfo.getImageUrl());
                            file.delete();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    SurveyDao dao = new SurveyDao(QuickSurveyListActivity.this);
                    // Deleting the record before re-reading the list moves the chain forward;
                    // otherwise the same survey would be picked again.
                    dao.deleteOrder(surveyInfo.getId());
                    try
                    {
                        if (imageBitmap != null)
                        {
                            // Frees the bitmap memory before the next survey decodes its own
                            // image.
                            imageBitmap.recycle();
                            imageBitmap = null;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Reloads the stored surveys, rebuilds the screen and submits the next entry.
                    // With three stored surveys, each success removes one, so the third success
                    // leaves an empty list, hides the footer and ends the chain.
                    List<SurveyInfo> presList = dao.getPrescriptionList();
                    reMakeList(presList);
                    if (presList.size() > 0)
                    {
                        surveyInfo = presList.get(0);
                        submitSurvey();
                    }
                }
                else
                {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            res.getStatusMsg(), false);
                }
            }
        }
    }
}
