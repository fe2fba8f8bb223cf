/*
 * Edits one doctor call record, shown as "DCR" in the title and dialogs. The record is a
 * DoctorAppoinmentDetails passed in through the intent, along with a DoctorSmallBean extra. The
 * screen draws four editable lists from that one object: brief products, promotional products,
 * samples with quantity pickers, and accompanying field force. Every add, delete or quantity
 * change writes straight back into the object, and the matching make...UI method then rebuilds its
 * rows. Save and the back prompt store the object through AppointmentsDao. Submit copies it into a
 * CreateDoctorAppointmentRequest, and serverResponse deletes the local copy once the server
 * returns status code 0.
 */
package com.calveto.doctors;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.database.dao.AccompanyDao;
import com.calveto.database.dao.AppointmentsDao;
import com.calveto.database.dao.PromotionalProductsDao;
import com.calveto.database.dao.SampleProductsDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.gps.CellIdProvider;
import com.calveto.request.CreateDoctorAppointmentRequest;
import com.calveto.requesttask.CreateDoctorAppointmentTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreateDoctorAppointmentResponse;
import com.calveto.response.beans.BriefProductInfo;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitProductBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.utils.Constants;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements several selection listeners so that the dialogs opened from onClick can report back
 * here. Of those callbacks, only itemSelected(Object, int) and doneSelection change state.
 * serverResponse receives the submit result.
 */
public class DoctorUpdateActivity extends BizMotionActionBarActivity
        implements View.OnClickListener, MedicineItemSelectionListener, ItemSelectionListener, ServerResponseListener,
        ProductSelectionDoneListener {
    /**
     * Type tags passed to the dialogs and back through itemSelected, doneSelection and
     * showDeleteAlert. They decide which of the four lists an event touches, so the four values
     * must stay distinct from each other.
     */
    private static final int TYPE_PROMOTIONAL = 100;
    private static final int TYPE_SAMPLE = 101;
    private static final int TYPE_FIELD_FORCE = 102;
    private static final int TYPE_BRIEF = 103;
    /**
     * Holds one row per entry of getProductList(), in list order.
     */
    private LinearLayout itemLayout;
    private ImageView itemAddButton, giftItemAddButton, sampleAddButton, accopanyAddButton;
    /**
     * Rows for visitors, promotional products and samples, one per list entry in list order. A
     * row's position matches the index that its long-click handler captured when the row was
     * built.
     */
    private LinearLayout visitorLayout, promotinalLayout, sampleLayout;
    private DoctorSmallBean doctorDetails;
    /**
     * Loaded once in onCreate from SampleProductsDao. It is offered as the choices in both the
     * brief-item dialog and the sample dialog.
     */
    private List<BriefProductInfo> daoBriefProductInfoList;
    /**
     * Accompany choices loaded once from AccompanyDao. Keys identify a person, are sent on submit
     * and are used for duplicate checks; values are the names shown on screen.
     */
    private List<KeyValuePair<String, String>> daoAccompanyList;

    /**
     * The single model that the whole screen edits. Every handler reads or changes this object,
     * and save, back and submit all take their data from it.
     */
    private DoctorAppoinmentDetails appointmentDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("DCR");
        // The action bar setup is wrapped so that a missing support action bar is only logged and
        // the screen still loads.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_doctor_update);

        // Both extras must be present: getExtras() and the casts assume the starting intent
        // supplied DOCTOR_DETAILS and APPOINTMENT_DETAILS as Serializable values of these types.
        doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
        appointmentDetails = (DoctorAppoinmentDetails) getIntent().getExtras()
                .getSerializable("APPOINTMENT_DETAILS");

        daoBriefProductInfoList = new SampleProductsDao(this).getProductsList();

        daoAccompanyList = new AccompanyDao(this).getAccompanyList();

        itemAddButton = (ImageView) findViewById(R.id.item_add_iv);
        itemAddButton.setOnClickListener(this);
        giftItemAddButton = (ImageView) findViewById(R.id.gift_item_add_iv);
        giftItemAddButton.setOnClickListener(this);
        accopanyAddButton = (ImageView) findViewById(R.id.accompany_add_iv);
        accopanyAddButton.setOnClickListener(this);
        sampleAddButton = (ImageView) findViewById(R.id.sample_add_iv);
        sampleAddButton.setOnClickListener(this);

        itemLayout = (LinearLayout) findViewById(R.id.item_add_ll);
        visitorLayout = (LinearLayout) findViewById(R.id.accompany_add_ll);
        promotinalLayout = (LinearLayout) findViewById(R.id.gift_add_ll);
        sampleLayout = (LinearLayout) findViewById(R.id.sample_add_ll);

        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButton();
            }
        });
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSaveButton();
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackButton();
            }
        });
        findViewById(R.id.discard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDiscardButton();
            }
        });

        // Timestamps use SERVER_DATE_FORMAT so that populateUI can parse the stored value back and
        // submit can send it as the visited date.
        Calendar c = Calendar.getInstance();
        String formattedDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        // An id of -1 marks an appointment not yet stored locally. It gets a created date, which
        // later becomes the visited date on submit, and the current location when one is known. A
        // stored appointment keeps its original created date and location and only has its
        // modified date refreshed.
        if (appointmentDetails.getId() == -1) {
            appointmentDetails.setCreatedDate(formattedDate);
            appointmentDetails.setModifiedDate(formattedDate);
            // With no current location, the coordinates stay at whatever the passed object already
            // held.
            if(UserSessionInfo.getInstance().getCurrentLocation() != null) {
                appointmentDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
                appointmentDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
            }
        } else {
            appointmentDetails.setModifiedDate(formattedDate);
        }

        // Runs after the dates are set, so the date view shows the created date that was just
        // assigned to a new appointment.
        populateUI();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the action-bar up arrow through onBackPressed, and so through the same save prompt
        // as the back key and back_iv.
        onBackPressed();
        return true;
    }

    /**
     * Fills the header and the two text fields from appointmentDetails, then rebuilds all four
     * list sections. An empty comment or requirement shows as an empty field.
     */
    private void populateUI() {

        ((TextView) findViewById(R.id.doctor_name_tv)).setText(appointmentDetails.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText(appointmentDetails.getDoctorDegree());
        ((TextView) findViewById(R.id.commet_et)).setText(TextUtils.isEmpty(appointmentDetails.getComment()) ? ""
                : appointmentDetails.getComment());
        ((TextView) findViewById(R.id.requirement_et)).setText(
                TextUtils.isEmpty(appointmentDetails.getDoctorRequirement()) ? ""
                        : appointmentDetails.getDoctorRequirement());

        //show the stored server-format date in client format
        try{
            // If the stored created date does not parse, the exception is only logged and the date
            // view keeps its layout text.
            Date dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentDetails.getCreatedDate());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
            ((TextView) findViewById(R.id.appointment_date_tv)).setText(dateStr);
        } catch (Exception e){
            e.printStackTrace();
        }
        // A new appointment has nothing stored to delete, so the discard row is hidden.
        if (appointmentDetails.getId() == -1) {
            findViewById(R.id.discard_ll).setVisibility(View.GONE);
        }

        makeItemUI();
        makePromotionalProductUI();
        makeSampleProductUI();
        makeVisitorUI();

    }

    /**
     * Typing in the comment and requirement fields does not update appointmentDetails on its own,
     * so their text is copied in first. The record is then inserted or updated by the -1 id rule.
     */
    private void handleSaveButton() {
        //set the edited text values to the object
        appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
        appointmentDetails.setDoctorRequirement(((TextView)findViewById(R.id.requirement_et)).getText().toString());
        // Uses the same insert-or-update choice as the Yes branch of handleBackButton; both rely
        // on the same -1 marker.
        AppointmentsDao dao = new AppointmentsDao(this);
        if (appointmentDetails.getId() == -1) {
            dao.insert(appointmentDetails);
        } else {
            dao.updateAppointment(appointmentDetails);
        }

        // The dialog cannot be cancelled, so the screen closes only when the user taps Ok.
        AlertDialog.Builder alg = new AlertDialog.Builder(this).setTitle("Success").setCancelable(false).setMessage("Doctor Call has been saved successfully.");
        alg.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alert = alg.create();
        alert.show();
    }

    /**
     * Builds the server request from appointmentDetails and sends it asynchronously. Nothing is
     * stored locally and the screen is not closed here; the outcome arrives in serverResponse.
     */
    private void handleSubmitButton() {
        //set the edited text values to the object
        appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
        appointmentDetails.setDoctorRequirement(((TextView)findViewById(R.id.requirement_et)).getText().toString());
        CreateDoctorAppointmentRequest req = new CreateDoctorAppointmentRequest(getApplicationContext());
        req.setDoctorId(appointmentDetails.getDoctorId());
        req.setLongitude(appointmentDetails.getLongitude());
        req.setLatitude(appointmentDetails.getLatitude());
        // The created date, still in server format, is sent as the visited date.
        req.setVisitedDate(appointmentDetails.getCreatedDate());

        // Each list is reduced to product id and quantity. The mapping is: getProductList() to
        // promoted products, getSampleProductList() to sample products, and
        // getPromotionalProductList() to gifted products.
        List<DoctorVisitProductBean> pList = new ArrayList<>();
        // Brief items have no quantity picker on this screen, so each quantity sent is whatever
        // that BriefProductInfo already carries.
        for (BriefProductInfo product : appointmentDetails.getProductList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getProductId());
            dvpb.setQuantity(product.getQuantity());
            pList.add(dvpb);
        }
        req.setPromotedProducts(pList);

        List<DoctorVisitProductBean> p2List = new ArrayList<>();
        // Sample quantities here were kept within 1..999 by the picker listeners in
        // makeSampleProductUI.
        for (BriefProductInfo product : appointmentDetails.getSampleProductList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getProductId());
            dvpb.setQuantity(product.getQuantity());
            p2List.add(dvpb);
        }
        req.setSampleProducts(p2List);

        List<DoctorVisitProductBean> p3List = new ArrayList<>();
        for (BriefProductInfo product : appointmentDetails.getPromotionalProductList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getProductId());
            dvpb.setQuantity(product.getQuantity());
            p3List.add(dvpb);
        }
        req.setGiftedProducts(p3List);

        // Only the keys of the accompany pairs are sent; the display names stay local.
        List<String> visitor = new ArrayList<>();
        for(KeyValuePair<String, String> accompany : appointmentDetails.getVisitorList()){
            visitor.add(accompany.getKey());
        }
        req.setAccompanies(visitor);
        req.setComments(appointmentDetails.getComment());
        req.setDoctorRequirement(appointmentDetails.getDoctorRequirement());

        // Battery is read and set outside the try. If the cell lookup throws, the remaining
        // cell setters are skipped and the request is still sent.
        double status = DeviceInfo.getBatteryStatus(this);
        req.setBatteryCharge(status);
        try {
            CellIdProvider cellIdProvider = new CellIdProvider();
            CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);
            req.setMCC(cellIdInfo.getMCC());
            req.setMNC(cellIdInfo.getMNC());
            req.setLAC(cellIdInfo.getLAC());
            req.setCellId(cellIdInfo.getCellId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity implements ServerResponseListener and is passed to the task, so the
        // response is handled in serverResponse.
        CreateDoctorAppointmentTask task = new CreateDoctorAppointmentTask(this, this, req);
        task.execute();
    }

    /**
     * Opens the selector that matches the tapped add icon. Product dialogs receive both the
     * choices and the current list, and their type tag routes the result back into the right list.
     * Promotional choices are read from PromotionalProductsDao on every tap. The brief and sample
     * dialogs share the list loaded in onCreate.
     */
    public void onClick(View v) {
        if (v == itemAddButton) {
            ProductDialog dialog = new ProductDialog(this, daoBriefProductInfoList, appointmentDetails.getProductList(), TYPE_BRIEF);
            dialog.show(getFragmentManager(), "");
        } else if (v == giftItemAddButton) {
            ProductDialog dialog = new ProductDialog(this, new PromotionalProductsDao(this).getProductsList(), appointmentDetails.getPromotionalProductList(), TYPE_PROMOTIONAL);
            dialog.show(getFragmentManager(), "");
        } else if (v == accopanyAddButton) {
            // The field-force dialog is not given the current selection. Duplicates are instead
            // filtered by key in itemSelected.
            FieldForceDialog dialog = new FieldForceDialog(this, daoAccompanyList, TYPE_FIELD_FORCE);
            dialog.show(getFragmentManager(), "");
        } else if (v == sampleAddButton) {
            ProductDialog dialog = new ProductDialog(this, daoBriefProductInfoList, appointmentDetails.getSampleProductList(), TYPE_SAMPLE);
            dialog.show(getFragmentManager(), "");
        }
    }

    /**
     * Clears and rebuilds one text row per brief product, labelled "name(code)". Each row's
     * long-click captures its index at build time. Any change to the list must therefore be
     * followed by a rebuild to keep those indexes matching.
     */
    public void makeItemUI() {
        itemLayout.removeAllViews();
        int i = 0;
        for (BriefProductInfo product : appointmentDetails.getProductList()) {
            final LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            // The list index of this row; showDeleteAlert removes the entry at this index.
            final int position = i;
            lLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(name, position, TYPE_BRIEF);
                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            // Margins and gravity set after setLayoutParams still apply, because the TextView
            // holds this same params object.
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText(product.getName() + "(" + product.getCode() + ")");

            lLayout.addView(textView);
            itemLayout.addView(lLayout);
            i++;
        }
    }

    /**
     * Rebuilds the sample rows. Each row adds a small_number_picker whose -/+ buttons, text
     * watcher and focus listener keep the entry's quantity between 1 and 999. For example, typing
     * 1500 makes afterTextChanged replace the text with 999 and store 999. Pressing - at 1 gives
     * 0, which the watcher turns back into 1.
     */
    public void makeSampleProductUI() {
        sampleLayout.removeAllViews();
        int i = 0;
        for (final BriefProductInfo product : appointmentDetails.getSampleProductList()) {
            final LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(0, 5, 0, 5);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            final int position = i;
            lLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(name, position, TYPE_SAMPLE);
                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(product.getName() + "(" + product.getCode() + ")");
            lLayout.addView(textView);

            // Each row inflates its own picker, so each row's listeners refer to their own views
            // and their own captured index.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.small_number_picker, null);
            final Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
            final Button btn_inc = (Button) v.findViewById(R.id.btn_inc);
            final EditText et_number = (EditText) v.findViewById(R.id.et_number);
            btn_dec.setText("-");
            btn_inc.setText("+");
            // The buttons only change the text. Range clamping and the write to the model happen
            // in the text watcher that the new text triggers. An empty field is left untouched.
            btn_dec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = et_number.getText().toString();
                    if (value.equals("")) return;
                    value = String.valueOf(Integer.valueOf(value) - 1);
                    et_number.setText(value);
                }
            });
            btn_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = et_number.getText().toString();
                    if (value.equals("")) return;
                    value = String.valueOf(Integer.valueOf(value) + 1);
                    et_number.setText(value);
                }
            });
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Setting the text inside this method runs it again with the clamped value, which
                // is then in range. The stored quantity is therefore always the clamped number. An
                // empty field is skipped so the user can clear and retype; the focus listener
                // fills it in later.
                @Override
                public void afterTextChanged(Editable s) {
                    if(et_number.getText().toString().equals("")) return;
                    if (Integer.valueOf(et_number.getText().toString()) <= 0) {
                        et_number.setText("1");
                    } else if (Integer.valueOf(et_number.getText().toString()) > 999) {
                        et_number.setText("999");
                    }
                    appointmentDetails.getSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            // On any focus change, an empty or out-of-range field is corrected. Leaving a cleared
            // field therefore shows and stores quantity 1.
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(et_number.getText().toString().equals(""))
                    {
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) <= 0) {
                        et_number.setText("1");
                    } else if (Integer.valueOf(et_number.getText().toString()) > 999) {
                        et_number.setText("999");
                    }
                    appointmentDetails.getSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            // The stored quantity is written into the field after the watcher is attached, so a
            // loaded value also passes through the clamp. A stored 1200 shows as 999 and is saved
            // back as 999. A null quantity becomes 1 in the model, and the field keeps the text
            // from the inflated layout.
            if(appointmentDetails.getSampleProductList().get(position).getQuantity() != null){
                et_number.setText(appointmentDetails.getSampleProductList().get(position).getQuantity().toString());
            }else{
                appointmentDetails.getSampleProductList().get(position).setQuantity(1);
            }

            lLayout.addView(v);

            sampleLayout.addView(lLayout);
            i++;
        }
    }

    /**
     * Uses the same row and quantity-picker logic as makeSampleProductUI, applied to
     * getPromotionalProductList() and deleting with TYPE_PROMOTIONAL.
     */
    public void makePromotionalProductUI() {
        promotinalLayout.removeAllViews();
        int i = 0;
        for (final BriefProductInfo product : appointmentDetails.getPromotionalProductList()) {
            final LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(0, 5, 0, 5);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            final int position = i;
            lLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(name, position, TYPE_PROMOTIONAL);
                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText(product.getName() + "(" + product.getCode() + ")");
            lLayout.addView(textView);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.small_number_picker, null);
            final Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
            final Button btn_inc = (Button) v.findViewById(R.id.btn_inc);
            final EditText et_number = (EditText) v.findViewById(R.id.et_number);
            btn_dec.setText("-");
            btn_inc.setText("+");
            btn_dec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = et_number.getText().toString();
                    if (value.equals("")) return;
                    value = String.valueOf(Integer.valueOf(value) - 1);
                    et_number.setText(value);
                }
            });
            btn_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = et_number.getText().toString();
                    if (value.equals("")) return;
                    value = String.valueOf(Integer.valueOf(value) + 1);
                    et_number.setText(value);
                }
            });
            // Same watcher as the sample picker: the text is clamped to 1..999, and the result is
            // written to the promotional entry at this row's index.
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(et_number.getText().toString().equals("")) return;
                    if (Integer.valueOf(et_number.getText().toString()) <= 0) {
                        et_number.setText("1");
                    } else if (Integer.valueOf(et_number.getText().toString()) > 999) {
                        et_number.setText("999");
                    }
                    appointmentDetails.getPromotionalProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(et_number.getText().toString().equals(""))
                    {
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) <= 0) {
                        et_number.setText("1");
                    } else if (Integer.valueOf(et_number.getText().toString()) > 999) {
                        et_number.setText("999");
                    }
                    appointmentDetails.getPromotionalProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            // As with samples, an existing quantity is loaded through the watcher's 1..999 clamp,
            // and a null quantity becomes 1.
            if(appointmentDetails.getPromotionalProductList().get(position).getQuantity() != null){
                et_number.setText(appointmentDetails.getPromotionalProductList().get(position).getQuantity().toString());
            }else{
                appointmentDetails.getPromotionalProductList().get(position).setQuantity(1);
            }

            lLayout.addView(v);

            promotinalLayout.addView(lLayout);
            i++;
        }
    }

    /**
     * Rebuilds one row per accompany pair, showing its value. Rows are built in list order, so
     * each captured position matches the pair's index.
     */
    public void makeVisitorUI() {
        visitorLayout.removeAllViews();
        int i = 0;
        for (KeyValuePair<String, String> ff : appointmentDetails.getVisitorList()) {
            final LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            // The delete prompt names the person by the displayed value, while the removal itself
            // uses the captured index.
            final String name = ff.getValue();
            final int position = i;
            lLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(name, position, TYPE_FIELD_FORCE);
                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText(ff.getValue() + "");

            lLayout.addView(textView);
            visitorLayout.addView(lLayout);
            i++;
        }
    }

    /**
     * After confirmation, removes the entry at position from the list chosen by type and rebuilds
     * only that section. The rebuild also renumbers the captured indexes of the remaining rows.
     * Choosing No or cancelling leaves everything unchanged.
     */
    private void showDeleteAlert(String name, final int position, final int type) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
                .setMessage("Are you sure want to delete [" + name + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == TYPE_BRIEF) {
                            appointmentDetails.getProductList().remove(position);
                            makeItemUI();
                        } else if (type == TYPE_PROMOTIONAL) {
                            appointmentDetails.getPromotionalProductList().remove(position);
                            makePromotionalProductUI();
                        } else if (type == TYPE_FIELD_FORCE) {
                            appointmentDetails.getVisitorList().remove(position);
                            makeVisitorUI();
                        } else if (type == TYPE_SAMPLE) {
                            appointmentDetails.getSampleProductList().remove(position);
                            makeSampleProductUI();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * These listener callbacks have no effect on this screen. Only itemSelected(Object, int) and
     * doneSelection change the appointment.
     */
    public void medicineSelected(ProductBean medicine, int count) {
    }

    public void medicineSelected(CompetitorProductBean compProd) {
    }

    public void medicineUnselected(ProductBean medicine, int count) {
    }

    public void rxCampaignSelected(PrescriptionCampaignBean object) {
    }

    public void itemSelected(List<TourPlanBean> objects, int type) {
    }

    /**
     * Appends one selected object to the list named by type, unless an entry with the same
     * identity already exists. Products compare by productId, and accompany pairs compare by key.
     * Selecting product 42 twice leaves a single entry and skips the rebuild. A mismatched pair,
     * such as TYPE_FIELD_FORCE with a BriefProductInfo, matches no branch and is ignored.
     */
    public void itemSelected(Object object, int type) {
        if (type == TYPE_BRIEF && object instanceof BriefProductInfo) {
            boolean isExistAlready = false;
            for (int i = 0; i < appointmentDetails.getProductList().size(); i++) {
                // Unboxing both ids through longValue() compares them by numeric value.
                if (appointmentDetails.getProductList().get(i).getProductId().longValue() == ((BriefProductInfo) object).getProductId().longValue()) {
                    isExistAlready = true;
                    break;
                }
            }

            if (!isExistAlready) {
                appointmentDetails.getProductList().add((BriefProductInfo) object);
                makeItemUI();
            }
        } else if (type == TYPE_PROMOTIONAL && object instanceof BriefProductInfo) {
            boolean isExistAlready = false;
            for (int i = 0; i < appointmentDetails.getPromotionalProductList().size(); i++) {
                if (appointmentDetails.getPromotionalProductList().get(i).getProductId().longValue() == ((BriefProductInfo) object).getProductId().longValue()) {
                    isExistAlready = true;
                    break;
                }
            }

            if (!isExistAlready) {
                appointmentDetails.getPromotionalProductList().add((BriefProductInfo) object);
                makePromotionalProductUI();
            }
        } else if (type == TYPE_SAMPLE && object instanceof BriefProductInfo) {
            boolean isExistAlready = false;
            for (int i = 0; i < appointmentDetails.getSampleProductList().size(); i++) {
                if (appointmentDetails.getSampleProductList().get(i).getProductId().longValue() == ((BriefProductInfo) object).getProductId().longValue()) {
                    isExistAlready = true;
                    break;
                }
            }

            if (!isExistAlready) {
                appointmentDetails.getSampleProductList().add((BriefProductInfo) object);
                makeSampleProductUI();
            }
        } else if (type == TYPE_FIELD_FORCE && object instanceof KeyValuePair) {
            boolean isExistAlready = false;
            for (int i = 0; i < appointmentDetails.getVisitorList().size(); i++) {
                // Visitors are matched by key alone, so two pairs with the same key but different
                // names count as the same person.
                if (appointmentDetails.getVisitorList().get(i).getKey().equals(((KeyValuePair<String, String>) object).getKey())) {
                    isExistAlready = true;
                    break;
                }
            }

            if (!isExistAlready) {
                appointmentDetails.getVisitorList().add((KeyValuePair<String, String>) object);
                makeVisitorUI();
            }
        }
    }

    /**
     * Asks for confirmation, then deletes the stored record by id and closes the screen. It can
     * only be reached for stored appointments, because populateUI hides the discard row when the
     * id is -1.
     */
    private void handleDiscardButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you want to discard this DCR?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //remove order from database
                AppointmentsDao dao = new AppointmentsDao(DoctorUpdateActivity.this);
                dao.deleteOrder(appointmentDetails.getId());
                finish();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Yes saves using the same steps as handleSaveButton (copy the text fields, then insert or
     * update) but closes at once with no success dialog. No closes without saving, dropping any
     * edits made since the last save. Cancelling the dialog keeps the screen open.
     */
    private void handleBackButton() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
                .setMessage("Do you want to save this DCR?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
                        appointmentDetails.setDoctorRequirement(((TextView)findViewById(R.id.requirement_et)).getText().toString());
                        AppointmentsDao dao = new AppointmentsDao(DoctorUpdateActivity.this);
                        if (appointmentDetails.getId() == -1) {
                            dao.insert(appointmentDetails);
                        } else {
                            dao.updateAppointment(appointmentDetails);
                        }

                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * All back paths end in this prompt, so going back never closes the activity until the user
     * picks Yes or No.
     */
    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    /**
     * Handles the submit result. The response is validated first, and nothing else runs when
     * isErrorOccurred(vs) returns true. Only a successful CREATE_DOC_APPOINTMENT_REQUEST with
     * response status code 0 counts as submitted. Any other status code shows the server's status
     * message and keeps the screen open.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        if (resObj.getRequestID() == CreateDoctorAppointmentTask.CREATE_DOC_APPOINTMENT_REQUEST && resObj.getStatus()) {
            CreateDoctorAppointmentResponse res = (CreateDoctorAppointmentResponse) resObj.getData();
            if (res.getStatusCode() == 0) {
                AlertDialog.Builder alg = new AlertDialog.Builder(this).setTitle("Info").setCancelable(false).setMessage("DCR has been submitted successfully.");
                alg.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppointmentsDao dao = new AppointmentsDao(DoctorUpdateActivity.this);
                        // The local record is removed only after the user taps Ok here. A rejected
                        // submit leaves the stored copy as it was.
                        dao.deleteOrder(appointmentDetails.getId());
                        finish();
                    }
                });

                AlertDialog alert = alg.create();
                alert.show();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }
        }
    }

    /**
     * Replaces a whole product list with the dialog's final selection and rebuilds that section,
     * unlike itemSelected, which appends one deduplicated item. objectType.equals boxes each int
     * constant to Integer, so the comparison is by value. TYPE_FIELD_FORCE or any other tag
     * matches no branch and is ignored. The given list becomes the model's list, so later edits
     * and removals go into it.
     */
    @Override
    public void doneSelection(List<BriefProductInfo> selectedObjects, Integer objectType) {
        if(objectType.equals(TYPE_BRIEF)){
            appointmentDetails.setProductList(selectedObjects);
            makeItemUI();
        }
        else if (objectType.equals(TYPE_PROMOTIONAL)){
            appointmentDetails.setPromotionalProductList(selectedObjects);
            makePromotionalProductUI();
        }
        else if (objectType.equals(TYPE_SAMPLE)){
            appointmentDetails.setSampleProductList(selectedObjects);
            makeSampleProductUI();
        }
    }
}
