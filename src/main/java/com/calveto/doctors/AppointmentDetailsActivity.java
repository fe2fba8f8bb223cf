/*
 * Lets a field user fill in, save and send one doctor call report, held in a
 * DoctorAppoinmentDetails passed in through the intent. onCreate loads product and accompany lists
 * from local DAOs, wires the buttons and spinners, and then populateUI draws one section per list
 * in the record. Picker dialogs report back through itemSelected, doneSelection and
 * doneSampleSelection, which change a list in the record and redraw its section, and a long press
 * on most rows removes the entry through showDeleteAlert. Save and back store the record locally,
 * inserting when its id is -1 and updating otherwise, while submit checks the required fields,
 * builds a CreateDoctorAppointmentRequest and runs it, and serverResponse deletes the local copy
 * once the server reports success.
 */
package com.calveto.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.database.dao.AccompanyDao;
import com.calveto.database.dao.AppointmentsDao;
import com.calveto.database.dao.NewSampleProductsDao;
import com.calveto.database.dao.PPMProductsDao;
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
import com.calveto.response.beans.DoctorVisitProductBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.SampleProductInfo;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.utils.Constants;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The callbacks that do work are onClick, itemSelected(Object, int), doneSelection,
 * doneSampleSelection and serverResponse; the medicine, campaign, tour plan list and
 * activity-level spinner callbacks have empty bodies.
 */
public class AppointmentDetailsActivity extends BizMotionActionBarActivity implements View.OnClickListener,
        MedicineItemSelectionListener, ItemSelectionListener, ServerResponseListener, ProductSelectionDoneListener, SampleProductSelectionDoneListener, AdapterView.OnItemSelectedListener {

    /**
     * The record being edited. Every section reads and redraws from its lists, and save, back,
     * discard and submit act on it. An id of -1 marks a record not yet stored locally: save
     * inserts it instead of updating, and the discard row is hidden.
     */
    private DoctorAppoinmentDetails appointmentDetails;

    /**
     * Opens the promoted-product dialog; its rows go into itemLayout, which is cleared only when a
     * promoted product is deleted.
     */
    private ImageView itemAddButton;
    private LinearLayout itemLayout;


    /**
     * Opens the PPM dialog, filtered by the category spinner; promotinalLayout holds the
     * promotional rows followed by the PPM rows.
     */
    private ImageView giftItemAddButton;
    private LinearLayout promotinalLayout;

    /**
     * Opens the new-sample dialog; sampleLayout is cleared and refilled by both
     * makeSampleProductUI and makeNewSampleProductUI.
     */
    private ImageView sampleAddButton;
    private LinearLayout sampleLayout;

    /**
     * Type tags. Each dialog is given one and hands it back with its result, and showDeleteAlert
     * uses the same tag to choose which list loses an entry.
     */
    private static final int TYPE_PROMOTIONAL = 100;
    private static final int TYPE_SAMPLE = 101;

    /**
     * Opens the accompany dialog; visitorLayout shows one row per chosen accompany entry.
     */
    private ImageView accopanyAddButton;
    private LinearLayout visitorLayout;

    /**
     * Opens the RX seen dialog; at least one RX seen entry is required before submit.
     */
    private ImageView prescriptionSeenButton;
    private LinearLayout prescriptionSeenLayout;

    /**
     * Filled only from the record's product reminder list, which changes through doneSelection
     * with TYPE_PRODUCT_REMINDER or through a delete.
     */
    private LinearLayout productReminderLayout;

    /**
     * Tag for accompany picks, which arrive as KeyValuePair objects rather than products.
     */
    private static final int TYPE_FIELD_FORCE = 102;

    /**
     * TYPE_BRIEF tags promoted products; TYPE_SAMPLE_NEW tags SampleProductInfo picks from the
     * new-sample dialog.
     */
    private static final int TYPE_BRIEF = 103;
    private static final int TYPE_SAMPLE_NEW = 104;

    /**
     * TYPE_PPM is handled only by doneSampleSelection. PPM rows get no long-press handler, so
     * showDeleteAlert never receives this tag.
     */
    private static final int TYPE_PPM = 105;
    private static final int TYPE_PRODUCT_REMINDER = 106;
    private static final int TYPE_PRESCRIPTION = 107;

    Spinner workspinner, marketspinner;
    ArrayAdapter workStatusAdapter, marketStatusAdapter;
    /**
     * Its selected item decides which subInvCode the gift button filters on; nothing reads it
     * until that button is clicked.
     */
    Spinner categorySpinner;
    ArrayAdapter categorysAdapter;

    /**
     * Source list for the promoted-product dialog.
     */
    private List<BriefProductInfo> daoBriefProductInfoList;
    /**
     * Accompany choices from AccompanyDao. The value is what a row shows and the key is what the
     * request sends.
     */
    private List<KeyValuePair<String, String>> daoAccompanyList;
    /**
     * Source list for the RX seen dialog, loaded by a separate DAO call from the promoted-product
     * list.
     */
    private List<BriefProductInfo> daoPrescriptionProductInfoList;
    /**
     * Source for the new-sample dialog. onCreate also appends these items to
     * daoPPMProductInfoList.
     */
    private List<SampleProductInfo> daoSampleProductInfoList;
    /**
     * PPM products followed by the new-sample products; the gift button filters this combined list
     * by category and brand.
     */
    private List<SampleProductInfo> daoPPMProductInfoList;

    /**
     * Accumulates PPM picks across calls to makePPMProductUI, with no two items sharing a
     * samplePPMId, and becomes the record's PPM list.
     */
    private List<SampleProductInfo> sampleProductInfo = new ArrayList<SampleProductInfo>();

    /**
     * Accumulates promoted products across calls to makeItemUI, with no two sharing a productId,
     * and becomes the record's product list.
     */
    private List<BriefProductInfo> productListInfo = new ArrayList<BriefProductInfo>();
    /**
     * One code per productListInfo entry already handled, in the same order, so its size is the
     * index of the first entry still waiting for a row. A delete clears it so every row is drawn
     * again.
     */
    private List<String> productCodeList = new ArrayList<>();
    /**
     * Same role as productCodeList for sampleProductInfo. makePromotionalProductUI clears it so
     * every PPM row is redrawn after the promotional rows.
     */
    private List<String> ppmProductCodeList = new ArrayList<>();

    String workStatusSelectedValue = "";
    /**
     * workStatus[1] becomes the start of the joint call status that handleSubmitButton builds.
     */
    String[] workStatus = {"Select", "Joint Call"};

    /**
     * The first entry matches no branch in the gift button handler, so with "Select" chosen the
     * PPM dialog opens with an empty list.
     */
    String[] categoryList = {"Select", "SAMPLE", "PPM", "GIFT"};

    /**
     * Set by the market spinner listener. Submit refuses to go on while it is empty or "Select".
     */
    String marketStatusSelectedValue = "";
    /**
     * The market adapter is built from this array, so a spinner position is also an index here.
     */
    String[] marketStatus = {"Select", "HQ", "EX_HQ", "OS"};

    ArrayAdapter accompWithAdapter;
    Spinner accompanyWithSpinner;

    private LinearLayout teamMemberLayout;
    private TextView tvAccompany;
    TextView brandPromotedTv;
    String accompanyWithSelectedValue = "";
    /**
     * Labels shown in the accompany dialog. Entries of accompanyList are indices into this array,
     * and selectedAccompany runs in parallel with it.
     */
    String[] accompanyWith = new String[]{"AM", "RSM", "ZH", "SM", "NSM", "SBM","MSD","GM Marketing & Sales","MIS"};
    /**
     * Checked state of the accompany dialog, sized to accompanyWith in onCreate. The multi-choice
     * dialog writes ticks back into this array, so they are still shown when the dialog is opened
     * again.
     */
    boolean[] selectedAccompany;
    /**
     * Indices of the ticked accompany roles, kept sorted so the joined label follows the menu
     * order.
     */
    ArrayList<Integer> accompanyList = new ArrayList<>();
    /**
     * Number of numbered promoted rows drawn since the last reset. Rows are labelled P1, P2 and so
     * on, and the Brand Promoted label shows the next number.
     */
    Integer productCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("DCR");

        // getSupportActionBar may return null; any exception here is printed and the screen still
        // opens without the home arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The content view has to be set before any findViewById call below, or each of them would
        // return null.
        setContentView(R.layout.activity_appointment_details);
        // The intent must carry the record under APPOINTMENT_DETAILS, because the code below uses
        // appointmentDetails without any null check.
        appointmentDetails = (DoctorAppoinmentDetails) getIntent().getExtras().getSerializable("APPOINTMENT_DETAILS");

        // The promoted and RX seen dialogs each get the result of their own DAO call, so each has
        // its own source list.
        daoBriefProductInfoList = new SampleProductsDao(this).getProductsList();
        daoPrescriptionProductInfoList = new SampleProductsDao(this).getProductsList();
        daoSampleProductInfoList = new NewSampleProductsDao(this).getProductsList();
        daoPPMProductInfoList = new PPMProductsDao(this).getProductsList();
        // Appends the new-sample products to the PPM list, so the category filter on the gift
        // button can also find items whose subInvCode is "SAMPLE".
        daoPPMProductInfoList.addAll(daoSampleProductInfoList);

        daoAccompanyList = new AccompanyDao(this).getAccompanyList();

        // All add buttons share this activity as listener; onClick tells them apart by comparing
        // the view with each field.
        itemAddButton = (ImageView) findViewById(R.id.item_add_iv);
        itemAddButton.setOnClickListener(this);

        giftItemAddButton = (ImageView) findViewById(R.id.gift_item_add_iv);
        giftItemAddButton.setOnClickListener(this);

        accopanyAddButton = (ImageView) findViewById(R.id.accompany_add_iv);
        accopanyAddButton.setOnClickListener(this);

        sampleAddButton = (ImageView) findViewById(R.id.sample_add_iv);
        sampleAddButton.setOnClickListener(this);

        prescriptionSeenButton = (ImageView) findViewById(R.id.prescription_seen_iv);
        prescriptionSeenButton.setOnClickListener(this);

        itemLayout = (LinearLayout) findViewById(R.id.item_add_ll);
        visitorLayout = (LinearLayout) findViewById(R.id.accompany_add_ll);
        promotinalLayout = (LinearLayout) findViewById(R.id.gift_add_ll);
        sampleLayout = (LinearLayout) findViewById(R.id.sample_add_ll);
        productReminderLayout = (LinearLayout) findViewById(R.id.product_reminder_add_ll);
        prescriptionSeenLayout = (LinearLayout) findViewById(R.id.prescription_seen_ll);

        workspinner = (Spinner) findViewById(R.id.spinner_list);
        marketspinner = (Spinner) findViewById(R.id.market_spinner_list);
        // The adapters take the plain arrays, so a position chosen in a spinner is an index into
        // workStatus, marketStatus or categoryList.
        workStatusAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, workStatus);
        marketStatusAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, marketStatus);
        categorySpinner = (Spinner) findViewById(R.id.category_list);
        categorysAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, categoryList);

        teamMemberLayout = (LinearLayout) findViewById(R.id.accompany_team_member_layout);
        tvAccompany = (TextView) findViewById(R.id.tvAccompany);

        brandPromotedTv = (TextView) findViewById(R.id.brand_promoted_tv);

        // Submit checks three things in order, showing one warning and stopping at the first that
        // fails: a promoted product exists, a market status is chosen, an RX seen product exists.
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty promoted list stops here, before the market status is looked at.
                if (appointmentDetails.getProductList() == null || appointmentDetails.getProductList().size() <= 0) {
                    new AlertDialog.Builder(AppointmentDetailsActivity.this)
                            .setTitle("Warning!")
                            .setCancelable(true)
                            .setMessage("Please Select Minimum 1 Product Promoted Detailing Must.")
                            .create().show();
                } else {
                    // "Select" is the first spinner entry, so leaving the spinner untouched fails
                    // this check.
                    if (marketStatusSelectedValue == null || marketStatusSelectedValue.trim().length() <= 0 || marketStatusSelectedValue.equals("Select")) {

                        new AlertDialog.Builder(AppointmentDetailsActivity.this)
                                .setTitle("Warning!")
                                .setCancelable(true)
                                .setMessage("Please Select Market Status Must.")
                                .create().show();


                    } else {
                        // RX seen entries are added through the prescription dialog; a null or
                        // empty list blocks submit.
                        if (appointmentDetails.getPrescriptionSeenList() == null || appointmentDetails.getPrescriptionSeenList().size() <= 0) {
                            new AlertDialog.Builder(AppointmentDetailsActivity.this)
                                    .setTitle("Warning!")
                                    .setCancelable(true)
                                    .setMessage("Please Select Minimum 1 RX Seen Product Must.")
                                    .create().show();
                        } else {

                            // Only reached when all three checks pass; nothing is stored locally
                            // before the request is sent.
                            handleSubmitButton();
                        }
                    }
                }
            }
        });

        // Save stores the record without any of the submit checks.
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSaveButton();
            }
        });
        // The on-screen back arrow uses the same save-or-leave prompt as the system back key.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackButton();
            }
        });


        // The discard row is hidden for unsaved records in populateUI, so this only runs for a
        // record with a stored id.
        findViewById(R.id.discard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDiscardButton();
            }
        });


        // Dates are written with Constants.SERVER_DATE_FORMAT; populateUI parses createdDate with
        // the same format before showing it with CLIENT_DATE_FORMAT.
        Calendar c = Calendar.getInstance();
        String formattedDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        // A new record gets both dates set to now, and a location only if the session has one;
        // otherwise latitude and longitude keep the values the record arrived with.
        if (appointmentDetails.getId() == -1) {
            appointmentDetails.setCreatedDate(formattedDate);
            appointmentDetails.setModifiedDate(formattedDate);
            if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
                appointmentDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
                appointmentDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
            }
        } else {
            // A stored record keeps its createdDate, which submit sends as the visited date; only
            // the modified date moves.
            appointmentDetails.setModifiedDate(formattedDate);
        }

        workStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        marketspinner.setOnItemSelectedListener(this);
        marketStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marketspinner.setAdapter(marketStatusAdapter);


        // Keeps marketStatusSelectedValue in step with the spinner, which is the value the submit
        // check and copyTypedFields read.
        marketspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position indexes marketStatus directly, for example position 2 gives
                // "EX_HQ".
                marketStatusSelectedValue = marketStatus[position].toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The requirement section is hidden, but the text of requirement_et is still copied into
        // the record on save and submit.
        findViewById(R.id.doctor_requirement_layout).setVisibility(View.GONE);
        teamMemberLayout.setVisibility(View.VISIBLE);
        // One flag per accompanyWith entry, all false at the start.
        selectedAccompany = new boolean[accompanyWith.length];

        // Builds a new multi-choice dialog on every tap, fed with the shared selectedAccompany
        // array.
        tvAccompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentDetailsActivity.this);
                builder.setTitle("Select Accompany with");
                builder.setCancelable(false);
                // Each tick or untick updates accompanyList at once; the label only changes when
                // OK is pressed.
                builder.setMultiChoiceItems(accompanyWith, selectedAccompany, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                        // Sorting keeps the label in menu order: ticking ZH (2) and then AM (0)
                        // gives [0, 2] and so "AM, ZH".
                        if (b) {
                            accompanyList.add(i);
                            Collections.sort(accompanyList);
                        } else {
                            // Integer.valueOf makes this remove the value i; remove(int) would
                            // remove by index, so with [0, 2] unticking ZH would try index 2 and
                            // throw.
                            accompanyList.remove(Integer.valueOf(i));
                        }
                    }
                });
                // OK joins the chosen labels and stores the result in accompanyWithSelectedValue
                // for handleSubmitButton.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        StringBuilder stringBuilder = new StringBuilder();
                        // With nothing chosen a warning appears, whose Ok resets the label to the
                        // placeholder that handleSubmitButton reads as a single call.
                        if (accompanyList.size() < 1) {
                            new AlertDialog.Builder(AppointmentDetailsActivity.this)
                                    .setTitle("Warning!")
                                    .setCancelable(true)
                                    .setMessage("Please Select at least one.")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            accompanyList.clear();
                                            tvAccompany.setText("Join Call With");
                                            dialog.cancel();
                                        }
                                    })
                                    .create().show();
                        }
                        // Joins labels with ", " and no separator after the last one: [0, 2] gives
                        // "AM, ZH".
                        for (int j = 0; j < accompanyList.size(); j++) {

                            stringBuilder.append(accompanyWith[accompanyList.get(j)]);

                            if (j != accompanyList.size() - 1) {
                                stringBuilder.append(", ");
                            }
                        }
                        accompanyWithSelectedValue = stringBuilder.toString();
                        tvAccompany.setText(stringBuilder.toString());
                    }
                });
                // Ticks already made stay in accompanyList and selectedAccompany; Cancel only
                // closes the dialog and leaves the label as it was.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // Unticks every role, empties accompanyList and puts back the placeholder text,
                // which submit turns into "Single Call".
                builder.setNeutralButton("Clear All", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        for (int j = 0; j < selectedAccompany.length; j++) {
                            selectedAccompany[j] = false;
                            accompanyList.clear();
                            tvAccompany.setText("Join Call With");
                        }
                    }
                });
                builder.show();
            }
        });


        // The category listener is empty; the gift button reads getSelectedItem when it is
        // clicked.
        categorySpinner.setAdapter(categorysAdapter);
        categorySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });


        // Runs last, after every view, adapter and listener above is in place, because the section
        // builders rely on them.
        populateUI();
    }

    /**
     * The action bar up arrow goes through the same save prompt as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Copies the record's text fields, counts, market status and date into the views, then builds
     * every list section.
     */
    private void populateUI() {

        ((TextView) findViewById(R.id.doctor_name_tv)).setText(appointmentDetails.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText(appointmentDetails.getDoctorDegree());

        ((TextView) findViewById(R.id.commet_et)).setText(
                TextUtils.isEmpty(appointmentDetails.getComment())? "" : appointmentDetails.getComment());

        ((TextView) findViewById(R.id.requirement_et)).setText(
                TextUtils.isEmpty(appointmentDetails.getDoctorRequirement()) ? "" : appointmentDetails.getDoctorRequirement());

        ((TextView) findViewById(R.id.rx_seen_star_et)).setText(
                appointmentDetails.getRxSeenStar()==null?"0":appointmentDetails.getRxSeenStar().toString());

        ((TextView) findViewById(R.id.rx_seen_others_et)).setText(
                appointmentDetails.getRxSeenOthers()==null?"0":appointmentDetails.getRxSeenOthers().toString());

        // Points the market spinner at the record's stored status; getPosition looks the value up
        // among the marketStatus entries.
        marketspinner.setSelection(marketStatusAdapter.getPosition(appointmentDetails.getMarketStatus()==null?Integer.valueOf(0):appointmentDetails.getMarketStatus()));


        // If createdDate cannot be parsed, the exception is printed and the date view keeps its
        // layout text.
        try {
            Date dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentDetails.getCreatedDate());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);

            ((TextView) findViewById(R.id.appointment_date_tv)).setText(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An unsaved record has nothing to discard, so the discard row is hidden.
        if (appointmentDetails.getId() == -1) {
            findViewById(R.id.discard_ll).setVisibility(View.GONE);
        }

        // Order matters: makePromotionalProductUI clears promotinalLayout and redraws every PPM
        // row after its own, so the later makePPMProductUI call finds every PPM item already drawn
        // and adds nothing.
        makeItemUI();
        makePromotionalProductUI();
        makeSampleProductUI();
        makeVisitorUI();
        makeNewSampleProductUI();
        makePPMProductUI();
        makeProductReminderUI();
        makePrescriptionSeenUI();

    }

    /**
     * An empty field counts as 0; any other text must be a whole number, since Integer.parseInt
     * throws on anything else.
     */
    private int parseRxCount(int viewId) {
        String text = ((TextView) findViewById(viewId)).getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /** Copies the typed comment, requirement, RX counts and the market status into the record. */
    private void copyTypedFields() {
        appointmentDetails.setComment(((TextView) findViewById(R.id.commet_et)).getText().toString());
        appointmentDetails.setDoctorRequirement(((TextView) findViewById(R.id.requirement_et)).getText().toString());
        appointmentDetails.setRxSeenStar(parseRxCount(R.id.rx_seen_star_et));
        appointmentDetails.setRxSeenOthers(parseRxCount(R.id.rx_seen_others_et));
        // Save and back do not check this value, so the record may be stored with "Select" or an
        // empty market status.
        appointmentDetails.setMarketStatus(marketStatusSelectedValue);
    }

    /**
     * Stores the record without the submit checks, using workStatusSelectedValue instead of the
     * status submit derives from the accompany label. The success dialog cannot be cancelled, and
     * its Ok closes the screen.
     */
    private void handleSaveButton() {
        copyTypedFields();
        appointmentDetails.setWorkStatus(workStatusSelectedValue);

        // Insert for a record not yet stored (id -1), update otherwise.
        AppointmentsDao dao = new AppointmentsDao(this);
        if (appointmentDetails.getId() == -1) {
            dao.insert(appointmentDetails);
        } else {
            dao.updateAppointment(appointmentDetails);
        }

        new AlertDialog.Builder(this)
                .setTitle("Success").setCancelable(false)
                .setMessage("Doctor Call has been saved successfully.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .create().show();
    }

    private void handleSubmitButton() {
        // Called only after the three submit checks pass. Copies the typed fields into the record,
        // builds the request from the record's lists and starts it; the result comes back through
        // serverResponse.
        appointmentDetails.setComment(((TextView) findViewById(R.id.commet_et)).getText().toString());
        appointmentDetails.setDoctorRequirement(((TextView) findViewById(R.id.requirement_et)).getText().toString());
        // An empty RX field counts as 0, the same value populateUI shows when the stored value is
        // null.
        appointmentDetails.setRxSeenStar(parseRxCount(R.id.rx_seen_star_et));
        appointmentDetails.setRxSeenOthers(parseRxCount(R.id.rx_seen_others_et));

        // The placeholder text means nobody was picked and gives "Single Call". Otherwise the
        // joined names follow the joint call entry of workStatus, as in "Joint Call With AM, ZH".
        if(tvAccompany.getText().equals("Join Call With")){
            appointmentDetails.setWorkStatus("Single Call");
        } else {
            appointmentDetails.setWorkStatus(workStatus[1] + " With " + accompanyWithSelectedValue);
        }
        // Already checked in the submit listener to be neither empty nor "Select".
        appointmentDetails.setMarketStatus(marketStatusSelectedValue);

        CreateDoctorAppointmentRequest req = new CreateDoctorAppointmentRequest(getApplicationContext());
        req.setDoctorId(appointmentDetails.getDoctorId());
        req.setLongitude(appointmentDetails.getLongitude());
        req.setLatitude(appointmentDetails.getLatitude());
        // The visit date sent is the record's creation time, not the time of submit.
        req.setVisitedDate(appointmentDetails.getCreatedDate());
        // Each list becomes beans holding only product id and quantity. Lists with a picker carry
        // the picked quantity, which defaults to 1; promoted products have no picker and send
        // whatever quantity their objects hold.
        List<DoctorVisitProductBean> pList = new ArrayList<>();
        for (BriefProductInfo product : appointmentDetails.getProductList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getProductId());
            dvpb.setQuantity(product.getQuantity());
            pList.add(dvpb);
        }

        req.setPromotedProducts(pList);

        List<DoctorVisitProductBean> prescriptionList = new ArrayList<>();
        // Checked non-empty by the submit listener before this method runs.
        for (BriefProductInfo product : appointmentDetails.getPrescriptionSeenList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getProductId());
            dvpb.setQuantity(product.getQuantity());
            prescriptionList.add(dvpb);
        }
        req.setPrescriptionSeenProducts(prescriptionList);

        List<DoctorVisitProductBean> p2List = new ArrayList<>();
        // This list and the ones after it are iterated without a null check, so the record must
        // hold non-null lists for them.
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

        List<DoctorVisitProductBean> productReminderList = new ArrayList<>();
        for (BriefProductInfo product : appointmentDetails.getProductReminderList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getProductId());
            dvpb.setQuantity(product.getQuantity());
            productReminderList.add(dvpb);
        }
        req.setProductsRemainder(productReminderList);

        List<DoctorVisitProductBean> newSampleProdList = new ArrayList<>();
        // New-sample and PPM items send samplePPMId as their product id, not a productId.
        for (SampleProductInfo product : appointmentDetails.getNewSampleProductList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getSamplePPMId());
            dvpb.setQuantity(product.getQuantity());
            newSampleProdList.add(dvpb);
        }
        req.setNewSampleProducts(newSampleProdList);

        List<DoctorVisitProductBean> ppmProdList = new ArrayList<>();
        for (SampleProductInfo product : appointmentDetails.getPPMProductList()) {
            DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
            dvpb.setProductId(product.getSamplePPMId());
            dvpb.setQuantity(product.getQuantity());
            ppmProdList.add(dvpb);
        }
        req.setPPMProducts(ppmProdList);

        List<String> visitor = new ArrayList<>();
        // Only the accompany keys are sent; the values are just what the rows show.
        for (KeyValuePair<String, String> accompany : appointmentDetails.getVisitorList()) {
            visitor.add(accompany.getKey());
        }
        req.setAccompanies(visitor);

        req.setComments(appointmentDetails.getComment());
        req.setDoctorRequirement(appointmentDetails.getDoctorRequirement());
        req.setRxSeenStar(appointmentDetails.getRxSeenStar());
        req.setRxSeenOthers(appointmentDetails.getRxSeenOthers());
        req.setWorkStatus(appointmentDetails.getWorkStatus());
        req.setMarketStatus(appointmentDetails.getMarketStatus());

        // The battery level is sent with every request.
        double status = DeviceInfo.getBatteryStatus(this);
        req.setBatteryCharge(status);

        // If reading cell info throws, the cell fields set inside this block are left unset, and
        // the request is still sent.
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

        // The task gets this activity both as context and as listener, so the server result
        // arrives in serverResponse.
        CreateDoctorAppointmentTask task = new CreateDoctorAppointmentTask(this, this, req);
        task.execute();

    }

    @Override
    public void onClick(View v) {
        // The current selection goes into the dialog with the full product list; the result comes
        // back as TYPE_BRIEF through doneSelection or itemSelected.
        if (v == itemAddButton) {
            PromotionalProductDialog dialog = new PromotionalProductDialog(this, daoBriefProductInfoList,
                    appointmentDetails.getProductList(), TYPE_BRIEF);
            dialog.show(getFragmentManager(), "");
        } else if (v == giftItemAddButton) {

            // Builds the PPM dialog's choices: items from the combined list whose subInvCode
            // matches the chosen category and whose brand code matches a promoted product.
            List<BriefProductInfo> selectedProductList = appointmentDetails.getProductList();
            List<SampleProductInfo> samplePPMList = new ArrayList<SampleProductInfo>();
            // getSelectedItem returns an element of categoryList, and equal string literals in one
            // program are the same object, so == matches here.
            if (categorySpinner.getSelectedItem() == "PPM") {
                // For example, with category PPM and one promoted product of brand X, only items
                // with subInvCode "PPM" and brand code X are offered.
                for (SampleProductInfo samplePPM : daoPPMProductInfoList) {
                    for (BriefProductInfo prod : selectedProductList) {
                        if (samplePPM.getSubInvCode().equals("PPM") && samplePPM.getBrandCode().equals(prod.getProductBrandCode())) {
                            samplePPMList.add(samplePPM);
                            // Stops at the first matching promoted product, so an item is offered
                            // once even when several promoted products share its brand.
                            break;

                        }
                    }
                }
            } else if (categorySpinner.getSelectedItem() == "SAMPLE") {
                for (SampleProductInfo samplePPM : daoPPMProductInfoList) {
                    for (BriefProductInfo prod : selectedProductList) {
                        if (samplePPM.getSubInvCode().equals("SAMPLE") && samplePPM.getBrandCode().equals(prod.getProductBrandCode())) {
                            samplePPMList.add(samplePPM);
                            break;

                        }
                    }
                }
            } else if (categorySpinner.getSelectedItem() == "GIFT") {
                for (SampleProductInfo samplePPM : daoPPMProductInfoList) {
                    for (BriefProductInfo prod : selectedProductList) {
                        if (samplePPM.getSubInvCode().equals("GIFT") && samplePPM.getBrandCode().equals(prod.getProductBrandCode())) {
                            samplePPMList.add(samplePPM);
                            break;

                        }
                    }
                }
            }

            // The result returns through doneSampleSelection with TYPE_PPM and is merged into
            // sampleProductInfo by makePPMProductUI.
            SampleProductDialog dialog = new SampleProductDialog(this, samplePPMList,
                    appointmentDetails.getPPMProductList(), TYPE_PPM);
            dialog.show(getFragmentManager(), "");

        } else if (v == accopanyAddButton) {

            // The accompany pick returns as a KeyValuePair through itemSelected with
            // TYPE_FIELD_FORCE.
            FieldForceDialog dialog = new FieldForceDialog(this, daoAccompanyList, TYPE_FIELD_FORCE);
            dialog.show(getFragmentManager(), "");

        } else if (v == sampleAddButton) {
            // The new-sample dialog gets the full sample list and the record's current new-sample
            // picks.
            SampleProductDialog dialog = new SampleProductDialog(this, daoSampleProductInfoList,
                    appointmentDetails.getNewSampleProductList(), TYPE_SAMPLE_NEW);
            dialog.show(getFragmentManager(), "");
        } else if (v == prescriptionSeenButton) {
            // RX seen picks return as TYPE_PRESCRIPTION, through doneSelection or itemSelected.
            ProductDialog dialog = new ProductDialog(this, daoPrescriptionProductInfoList,
                    appointmentDetails.getPrescriptionSeenList(), TYPE_PRESCRIPTION);
            dialog.show(getFragmentManager(), "");
        }
    }

    /**
     * Adds a numbered row for each promoted product not shown yet and refreshes the "Brand Promoted"
     * label. A product whose code was already shown gets a warning instead of a row.
     */
    public void makeItemUI() {

        // Only products not on the list yet are added, so one picked again is not sent twice.
        for (BriefProductInfo picked : appointmentDetails.getProductList()) {
            // Products are matched by productId value; comparing the Long objects with == would
            // compare identity instead.
            boolean listed = false;
            for (BriefProductInfo kept : productListInfo) {
                listed |= kept.getProductId().longValue() == picked.getProductId().longValue();
            }
            if (!listed) {
                productListInfo.add(picked);
            }
        }

        int i = 0;
        for (final BriefProductInfo product : productListInfo) {

            // Only products not handled by an earlier call get a new row; productCodeList holds
            // one code per handled product. itemLayout is cleared only when a row is deleted, so
            // rows from earlier calls stay.
            if (productListInfo.indexOf(product) == productCodeList.size()) {

                // Avoid duplicate entry
                boolean isDuplicat = false;
                // A second check, by product code: an entry with a new productId but a code
                // already drawn gets a warning and no row.
                for (String productCode : productCodeList) {
                    if (productCode.equals(product.getCode())) {
                        new AlertDialog.Builder(this)
                                .setTitle("Warning!")
                                .setCancelable(true)
                                .setMessage("Product Already Added")
                                .setNegativeButton("OK", null)
                                .create().show();
                        isDuplicat = true;
                    }
                }

                // The code is added even for a duplicate, so the list size keeps pace with
                // productListInfo indices and the next entry is still found by the indexOf test.
                productCodeList.add(product.getCode());


                if(!isDuplicat) {
                    // Counts only rows actually drawn, so a skipped duplicate does not use a P
                    // number.
                    productCount++;

                    LinearLayout lLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    holderLayout.setMargins(10, 10, 20, 10);
                    lLayout.setLayoutParams(holderLayout);
                    lLayout.setOrientation(LinearLayout.HORIZONTAL);
                    lLayout.setGravity(Gravity.CENTER_VERTICAL);

                    final String name = product.getName();
                    // The index in productListInfo; the delete handler removes that index from the
                    // record's product list, which this method sets to productListInfo.
                    final int position = productListInfo.indexOf(product);
                    lLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // Deleting clears itemLayout and productCodeList, so all rows are
                            // drawn again and numbered from P1.
                            showDeleteAlert(name, position, TYPE_BRIEF);

                            return true;
                        }
                    });

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1;

                    TextView textView = new TextView(this);
                    textView.setLayoutParams(params);
                    params.setMargins(10, 10, 10, 10);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    textView.setText("P" + productCount + " - " + product.getName() + "(" + product.getCode() + ")");

                    lLayout.addView(textView);
                    itemLayout.addView(lLayout);
                    i++;
                }
            }

        }


        // The label shows the number the next product would get: with two rows drawn it reads
        // "Brand Promoted P3", with none "P1".
        if(productCount == 0){
            brandPromotedTv.setText("Brand Promoted " + "P1");
        }else{
            Integer labelCount = 1;
            labelCount = labelCount + productCount;
            brandPromotedTv.setText("Brand Promoted " + "P" + labelCount);
        }


        // Points the record at the accumulated list, so save and submit see every promoted product
        // kept here.
        appointmentDetails.setProductList(productListInfo);
    }

    /**
     * Clears the reminder section and draws one row per reminder with no quantity picker. A long
     * press deletes that entry by its index.
     */
    public void makeProductReminderUI() {
        productReminderLayout.removeAllViews();
        int i = 0;
        for (final BriefProductInfo product : appointmentDetails.getProductReminderList()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            // Every redraw clears the layout and counts from 0, so after a delete the remaining
            // rows get fresh positions that match the list again.
            final int position = i;
            lLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(name, position, TYPE_PRODUCT_REMINDER);
                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText(product.getName() + "(" + product.getCode() + ")");

            lLayout.addView(textView);
            productReminderLayout.addView(lLayout);
            i++;
        }
    }


    /**
     * Clears sampleLayout and draws one row per sample product, each with a quantity picker that
     * writes straight into the record.
     */
    public void makeSampleProductUI() {
        sampleLayout.removeAllViews();
        int i = 0;
        for (final BriefProductInfo product : appointmentDetails.getSampleProductList()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(0, 5, 0, 5);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            // The picker listeners capture this index, so every change is written to the entry at
            // the same position in the record's sample list.
            final int position = i;
            lLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showDeleteAlert(name, position, TYPE_SAMPLE);

                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(product.getName() + "(" + product.getCode() + ")");

            lLayout.addView(textView);

            // Each row inflates its own picker, so the buttons and field below belong to this row
            // only.
            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.small_number_picker, null);

            // Number picker buttons
            final Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
            final Button btn_inc = (Button) v.findViewById(R.id.btn_inc);

            // Number picker EditText
            final EditText et_number = (EditText) v.findViewById(R.id.et_number);


            btn_dec.setText("-");
            btn_inc.setText("+");

            // Minus on 1 gives "0", and the text watcher then resets it to "1", so the quantity
            // cannot drop below 1.
            btn_dec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = et_number.getText().toString();
                    if (value.equals("")) return;
                    value = String.valueOf(Integer.valueOf(value) - 1);

                    et_number.setText(value);
                }
            });

            // Plus on 999 gives "1000", which the text watcher turns back into "999".
            btn_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = et_number.getText().toString();
                    if (value.equals("")) return;
                    // Increment the value
                    value = String.valueOf(Integer.valueOf(value) + 1);
                    // Set the final value
                    et_number.setText(value);
                }
            });

            // Clamp the value and store the quantity whenever the text changes
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field stores nothing, so the last stored quantity stays until focus
                    // changes and puts "1" back.
                    if (et_number.getText().toString().equals("")) return;
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                        // A clamping setText above runs this watcher again, and both passes store
                        // the clamped value: typing 1200 stores 999.
                        appointmentDetails.getSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                    }
                }
            });

            // Set listener for 'if focus is lost from the EditText'
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // Runs when focus is gained as well as when it is lost, since arg1 is not read; an
                // empty field becomes 1 and the value is stored either way.
                public void onFocusChange(View arg0, boolean arg1) {
                    if (et_number.getText().toString().equals("")) et_number.setText("1");
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                    }
                    appointmentDetails.getSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });

            // The watcher is attached before this setText, so a stored value passes through the
            // clamp: a stored 1500 shows and stores 999. A null quantity is set to 1 while the
            // field keeps its layout text.
            if(appointmentDetails.getSampleProductList().get(position).getQuantity()!=null) {
                et_number.setText(appointmentDetails.getSampleProductList().get(position).getQuantity().toString());
            }
            else{
                appointmentDetails.getSampleProductList().get(position).setQuantity(1);
            }
            lLayout.addView(v);

            sampleLayout.addView(lLayout);
            i++;
        }
    }

    /**
     * Same row and picker logic as makeSampleProductUI, for SampleProductInfo items in the
     * record's new-sample list.
     */
    public void makeNewSampleProductUI() {
        sampleLayout.removeAllViews();
        int i = 0;
        for (final SampleProductInfo product : appointmentDetails.getNewSampleProductList()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(0, 5, 0, 5);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            // Index into the record's new-sample list, used both by the picker listeners and by
            // the delete handler.
            final int position = i;
            lLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showDeleteAlert(name, position, TYPE_SAMPLE_NEW);

                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(product.getName() + "(" + product.getCode() + ")");

            lLayout.addView(textView);

            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.small_number_picker, null);

            // Number picker buttons
            final Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
            final Button btn_inc = (Button) v.findViewById(R.id.btn_inc);

            // Number picker EditText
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
                    // Increment the value
                    value = String.valueOf(Integer.valueOf(value) + 1);
                    // Set the final value
                    et_number.setText(value);
                }
            });

            // Clamp the value and store the quantity whenever the text changes
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (et_number.getText().toString().equals("")) return;
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                        appointmentDetails.getNewSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                    }
                }
            });

            // Set listener for 'if focus is lost from the EditText'
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View arg0, boolean arg1) {
                    if (et_number.getText().toString().equals("")) et_number.setText("1");
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                    }
                    appointmentDetails.getNewSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });

            // As with the other pickers, a stored quantity is shown through the clamp, and a null
            // one is set to 1.
            if(appointmentDetails.getNewSampleProductList().get(position).getQuantity()!=null) {
                et_number.setText(appointmentDetails.getNewSampleProductList().get(position).getQuantity().toString());
            }
            else{
                appointmentDetails.getNewSampleProductList().get(position).setQuantity(1);
            }
            lLayout.addView(v);

            sampleLayout.addView(lLayout);
            i++;
        }
    }


    /**
     * Merges the record's PPM picks into sampleProductInfo and draws rows, in promotinalLayout,
     * only for items that do not have one yet. PPM rows have a quantity picker but no delete on
     * long press.
     */
    public void makePPMProductUI() {

        // As with the promoted products: only items not on the list yet are added.
        for (SampleProductInfo picked : appointmentDetails.getPPMProductList()) {
            boolean listed = false;
            for (SampleProductInfo kept : sampleProductInfo) {
                listed |= kept.getSamplePPMId().longValue() == picked.getSamplePPMId().longValue();
            }
            if (!listed) {
                sampleProductInfo.add(picked);
            }
        }

        // From here the record's PPM list is sampleProductInfo, which is the list the picker
        // listeners index by position.
        appointmentDetails.setPPMProductList(sampleProductInfo);
        int i = 0;
        for (final SampleProductInfo product : sampleProductInfo) {
            // Items handled by an earlier call already have a row; ppmProductCodeList holds one
            // code per handled item.
            if (sampleProductInfo.indexOf(product) < ppmProductCodeList.size()) continue;
            // Avoid duplicate entry
            boolean isDuplicat = false;
            for (String productCode : ppmProductCodeList) {
                if (productCode.equals(product.getCode())) {
                    new AlertDialog.Builder(this)
                            .setTitle("Warning!")
                            .setCancelable(true)
                            .setMessage("Product Already Added")
                            .setNegativeButton("OK", null)
                            .create().show();
                    isDuplicat = true;
                }
            }

            // Added even for a duplicate code, so the size keeps tracking indices in
            // sampleProductInfo.
            ppmProductCodeList.add(product.getCode());


            if(!isDuplicat) {
                LinearLayout lLayout = new LinearLayout(this);
                LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                holderLayout.setMargins(0, 5, 0, 5);
                lLayout.setLayoutParams(holderLayout);
                lLayout.setOrientation(LinearLayout.HORIZONTAL);
                lLayout.setGravity(Gravity.CENTER_VERTICAL);

                final String name = product.getName();
                // Index in sampleProductInfo, captured by the picker listeners below.
                final int position = sampleProductInfo.indexOf(product);


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                params.setMargins(10, 10, 10, 10);
                params.gravity = Gravity.CENTER_VERTICAL;
                TextView textView = new TextView(this);
                textView.setLayoutParams(params);
                textView.setText(product.getName() + "(" + product.getCode() + ")");

                lLayout.addView(textView);

                View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.small_number_picker, null);

                // Number picker buttons
                final Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
                final Button btn_inc = (Button) v.findViewById(R.id.btn_inc);

                // Number picker EditText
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
                        // Increment the value
                        value = String.valueOf(Integer.valueOf(value) + 1);
                        // Set the final value
                        et_number.setText(value);
                    }
                });

                // Clamp the value and store the quantity whenever the text changes
                et_number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (et_number.getText().toString().equals("")) return;
                        else {
                            // Get the value
                            int value = Integer.valueOf(et_number.getText().toString());
                            // If lower than 1 or higher than 999, set the value to 1 or 999
                            if (value <= 0x0) et_number.setText("1");
                            else if (value > 0x3E7) et_number.setText("999");
                            appointmentDetails.getPPMProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                        }
                    }
                });

                // Set listener for 'if focus is lost from the EditText'
                et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View arg0, boolean arg1) {
                        if (et_number.getText().toString().equals(""))
                            et_number.setText("1");
                        else {
                            // Get the value
                            int value = Integer.valueOf(et_number.getText().toString());
                            // If lower than 1 or higher than 999, set the value to 1 or 999
                            if (value <= 0x0) et_number.setText("1");
                            else if (value > 0x3E7) et_number.setText("999");
                        }
                        appointmentDetails.getPPMProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                    }
                });

                // A stored quantity is shown through the clamp; a null one is set to 1 while the
                // field keeps its layout text.
                if (appointmentDetails.getPPMProductList().get(position).getQuantity() != null) {
                    et_number.setText(appointmentDetails.getPPMProductList().get(position).getQuantity().toString());
                } else {
                    appointmentDetails.getPPMProductList().get(position).setQuantity(1);
                }
                lLayout.addView(v);
                // Rows go into promotinalLayout, which makePromotionalProductUI also fills. That
                // method clears it and then has these rows rebuilt after its own.
                promotinalLayout.addView(lLayout);
                i++;
            }
        }
        // Sets the record's PPM list once more, to the same accumulated list as before the loop.
        appointmentDetails.setPPMProductList(sampleProductInfo);
    }

    /**
     * Rebuilds one row per promotional product, each with a clamped quantity picker. The layout is
     * cleared first, and the PPM rows that share it are rebuilt after.
     */
    public void makePromotionalProductUI() {
        // Clearing removes the PPM rows too, which is why the method ends by redrawing them.
        promotinalLayout.removeAllViews();
        int i = 0;
        for (final BriefProductInfo product : appointmentDetails.getPromotionalProductList()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(0, 5, 0, 5);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            // Index into the record's promotional list, used by the delete handler and by the
            // picker listeners.
            final int position = i;
            lLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showDeleteAlert(name, position, TYPE_PROMOTIONAL);

                    return true;
                }
            });


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText(product.getName() + "(" + product.getCode() + ")");

            lLayout.addView(textView);

            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.small_number_picker, null);

            // Number picker buttons
            final Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
            final Button btn_inc = (Button) v.findViewById(R.id.btn_inc);

            // Number picker EditText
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
                    // Increment the value
                    value = String.valueOf(Integer.valueOf(value) + 1);
                    // Set the final value
                    et_number.setText(value);
                }
            });

            // Clamp the value and store the quantity whenever the text changes
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (et_number.getText().toString().equals("")) return;
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                        appointmentDetails.getPromotionalProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                    }
                }
            });

            // Set listener for 'if focus is lost from the EditText'
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View arg0, boolean arg1) {
                    if (et_number.getText().toString().equals(""))
                        et_number.setText("1");
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                    }
                    appointmentDetails.getPromotionalProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });

            // The watcher is already attached, so a stored quantity above 999 is shown and stored
            // as 999.
            if (appointmentDetails.getPromotionalProductList().get(position).getQuantity() != null) {
                et_number.setText(appointmentDetails.getPromotionalProductList().get(position).getQuantity().toString());
            } else {
                appointmentDetails.getPromotionalProductList().get(position).setQuantity(1);
            }

            lLayout.addView(v);

            promotinalLayout.addView(lLayout);
            i++;
        }
        // Emptying the handled-code list makes makePPMProductUI treat every PPM item as new and
        // draw it again below the promotional rows.
        ppmProductCodeList.clear();
        makePPMProductUI();
    }


    /**
     * Clears the accompany section and draws one text row per visitor, showing the pair's value; a
     * long press deletes it by index.
     */
    public void makeVisitorUI() {
        visitorLayout.removeAllViews();
        int i = 0;
        for (final KeyValuePair<String, String> ff : appointmentDetails.getVisitorList()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            // The value is shown and named in the delete prompt; only the key goes into the
            // request.
            final String name = ff.getValue();
            final int position = i;
            lLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showDeleteAlert(name, position, TYPE_FIELD_FORCE);

                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText(""+ff.getValue());

            lLayout.addView(textView);
            visitorLayout.addView(lLayout);
            i++;
        }
    }

    /**
     * Clears the RX seen section and draws one row per product with a clamped quantity picker
     * writing into the record's prescription list.
     */
    public void makePrescriptionSeenUI() {
        prescriptionSeenLayout.removeAllViews();
        int i = 0;
        for (final BriefProductInfo product : appointmentDetails.getPrescriptionSeenList()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(0, 5, 0, 5);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getName();
            // Index into the prescription list, used by the delete handler and by the picker
            // listeners.
            final int position = i;
            lLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showDeleteAlert(name, position, TYPE_PRESCRIPTION);

                    return true;
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(product.getName() + "(" + product.getCode() + ")");

            lLayout.addView(textView);

            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.small_number_picker, null);

            // Number picker buttons
            final Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
            final Button btn_inc = (Button) v.findViewById(R.id.btn_inc);

            // Number picker EditText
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
                    // Increment the value
                    value = String.valueOf(Integer.valueOf(value) + 1);
                    // Set the final value
                    et_number.setText(value);
                }
            });

            // Clamp the value and store the quantity whenever the text changes
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (et_number.getText().toString().equals("")) return;
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                        appointmentDetails.getPrescriptionSeenList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                    }
                }
            });

            // Set listener for 'if focus is lost from the EditText'
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View arg0, boolean arg1) {
                    if (et_number.getText().toString().equals("")) et_number.setText("1");
                    else {
                        // Get the value
                        int value = Integer.valueOf(et_number.getText().toString());
                        // If lower than 1 or higher than 999, set the value to 1 or 999
                        if (value <= 0x0) et_number.setText("1");
                        else if (value > 0x3E7) et_number.setText("999");
                    }
                    appointmentDetails.getPrescriptionSeenList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });

            // A stored quantity is shown through the clamp; a null one is set to 1, which submit
            // then sends.
            if(appointmentDetails.getPrescriptionSeenList().get(position).getQuantity()!=null) {
                et_number.setText(appointmentDetails.getPrescriptionSeenList().get(position).getQuantity().toString());
            }
            else{
                appointmentDetails.getPrescriptionSeenList().get(position).setQuantity(1);
            }

            lLayout.addView(v);
            prescriptionSeenLayout.addView(lLayout);
            i++;
        }
    }


    /**
     * Asks before removing the entry at position from the list the type tag names, then redraws
     * that section. The position is the one captured when the row was drawn.
     */
    private void showDeleteAlert(String name, final int position, final int type) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [" + name + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Promoted products also reset productCodeList, productCount and
                        // itemLayout, because makeItemUI otherwise only adds rows; after deleting
                        // B from P1 A, P2 B, P3 C, the rows are P1 A and P2 C.
                        if (type == TYPE_BRIEF) {
                            appointmentDetails.getProductList().remove(position);
                            productCodeList.clear();
                            productCount = 0;
                            itemLayout.removeAllViews();
                            makeItemUI();
                        } else if (type == TYPE_PROMOTIONAL) {
                            // makePromotionalProductUI also redraws the PPM rows that share its
                            // layout.
                            appointmentDetails.getPromotionalProductList().remove(position);
                            makePromotionalProductUI();
                        } else if (type == TYPE_FIELD_FORCE) {
                            appointmentDetails.getVisitorList().remove(position);
                            makeVisitorUI();
                        } else if(type == TYPE_SAMPLE){
                            appointmentDetails.getSampleProductList().remove(position);
                            makeSampleProductUI();
                        } else if(type == TYPE_PRESCRIPTION){
                            appointmentDetails.getPrescriptionSeenList().remove(position);
                            makePrescriptionSeenUI();
                        } else if (type == TYPE_SAMPLE_NEW) {
                            // The redraw clears sampleLayout, the same layout the sample section
                            // uses.
                            appointmentDetails.getNewSampleProductList().remove(position);
                            makeNewSampleProductUI();
                        } else if (type == TYPE_PRODUCT_REMINDER) {
                            appointmentDetails.getProductReminderList().remove(position);
                            makeProductReminderUI();
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    @Override
    public void medicineSelected(ProductBean product, int amount) {

    }

    @Override
    public void medicineSelected(CompetitorProductBean product) {

    }

    @Override
    public void medicineUnselected(ProductBean product, int amount) {

    }

    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {

    }

    @Override
    public void itemSelected(List<TourPlanBean> objects, int type) {

    }

    /**
     * Adds one picked object to the list named by the type, skipping an object already in it, and
     * redraws that section. An object whose class does not match the type is ignored.
     */
    @Override
    public void itemSelected(Object object, int type) {
        // Products count as already present when their productId values match.
        if (type == TYPE_BRIEF && object instanceof BriefProductInfo) {

            boolean isExistAlready = false;
            for (int i = 0; i < appointmentDetails.getProductList().size(); i++) {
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
                // Accompany entries are matched by key with equals, so two entries with the same
                // key but different values count as one.
                if (appointmentDetails.getVisitorList().get(i).getKey().equals(((KeyValuePair) object).getKey())) {
                    isExistAlready = true;
                    break;
                }
            }

            if (!isExistAlready) {
                appointmentDetails.getVisitorList().add((KeyValuePair) object);
                makeVisitorUI();
            }


        } else if (type == TYPE_PRESCRIPTION && object instanceof BriefProductInfo) {

            boolean isExistAlready = false;
            for (int i = 0; i < appointmentDetails.getPrescriptionSeenList().size(); i++) {
                if (appointmentDetails.getPrescriptionSeenList().get(i).getProductId().longValue() == ((BriefProductInfo) object).getProductId().longValue()) {
                    isExistAlready = true;
                    break;
                }
            }

            if (!isExistAlready) {
                appointmentDetails.getPrescriptionSeenList().add((BriefProductInfo) object);
                makePrescriptionSeenUI();
            }

        }


    }

    /**
     * Deletes the stored record by id after confirmation and closes the screen; choosing NO only
     * closes the dialog.
     */
    private void handleDiscardButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you want to discard this DCR?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                AppointmentsDao dao = new AppointmentsDao(AppointmentDetailsActivity.this);
                dao.deleteOrder(appointmentDetails.getId());

                finish();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Yes copies the typed fields into the record, stores it and closes the screen; No closes
     * without storing, and anything changed since the last save is lost.
     */
    private void handleBackButton() {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Do you want to save this DCR?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        copyTypedFields();
                        AppointmentsDao dao = new AppointmentsDao(AppointmentDetailsActivity.this);
                        // Stores appointmentDetails with the typed fields copied in above.
                        // Quantities are already in it through the pickers.
                        if (appointmentDetails.getId() == -1) {
                            // A record first saved here gets inserted; the screen then closes, so
                            // this record object is not used again.
                            dao.insert(appointmentDetails);
                        } else {
                            dao.updateAppointment(appointmentDetails);
                        }

                        AppointmentDetailsActivity.this.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppointmentDetailsActivity.this.finish();
                    }
                })
                .create().show();
    }

    @Override
    public void onBackPressed() {
        // The system back key always goes through the save prompt.
        handleBackButton();
    }

    /**
     * Handles the create request's result: success shows a dialog that deletes the local copy, and
     * a non-zero status code shows the server's message.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        // When isErrorOccurred reports the validation state as an error, nothing more happens
        // here.
        if (isErrorOccurred(vs)) {
            return;
        }

        // Only a successful create-appointment response is handled; other request ids are ignored.
        if (resObj.getRequestID() == CreateDoctorAppointmentTask.CREATE_DOC_APPOINTMENT_REQUEST && resObj.getStatus()) {

            CreateDoctorAppointmentResponse res = (CreateDoctorAppointmentResponse) resObj.getData();

            // A status code of 0 means the report was accepted.
            if (res.getStatusCode() == 0) {
                new AlertDialog.Builder(this)
                        .setTitle("Info").setCancelable(false)
                        .setMessage("DCR has been submitted successfully.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                AppointmentsDao dao = new AppointmentsDao(AppointmentDetailsActivity.this);
                                // The local copy is deleted only after the user taps Ok; the
                                // dialog cannot be cancelled.
                                dao.deleteOrder(appointmentDetails.getId());

                                finish();
                            }
                        })
                        .create().show();

            } else {
                // The local record stays as it is, so the user can change it and submit again.
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }

        }

    }

    /**
     * Replaces a whole list in the record with the dialog's result and redraws it. For TYPE_BRIEF,
     * makeItemUI merges the new list into productListInfo, which keeps its earlier entries.
     */
    @Override
    public void doneSelection(List<BriefProductInfo> selectedObjects, Integer objectType) {

        // objectType is an Integer; equals boxes the int tag and compares values, while == would
        // compare object identity.
        if (objectType.equals(TYPE_BRIEF)) {
            appointmentDetails.setProductList(selectedObjects);
            makeItemUI();
        } else if (objectType.equals(TYPE_PROMOTIONAL)) {
            appointmentDetails.setPromotionalProductList(selectedObjects);
            makePromotionalProductUI();
        } else if (objectType.equals(TYPE_SAMPLE)) {
            appointmentDetails.setSampleProductList(selectedObjects);
            makeSampleProductUI();
        } else if (objectType.equals(TYPE_PRODUCT_REMINDER)) {
            appointmentDetails.setProductReminderList(selectedObjects);
            makeProductReminderUI();
        } else if (objectType.equals(TYPE_PRESCRIPTION)) {
            appointmentDetails.setPrescriptionSeenList(selectedObjects);
            makePrescriptionSeenUI();
        }
    }

    /**
     * Replaces the new-sample or PPM list. For PPM, makePPMProductUI merges the result into
     * sampleProductInfo and draws rows only for items not shown yet.
     */
    @Override
    public void doneSampleSelection(List<SampleProductInfo> selectedObjects, Integer objectType) {
        if (objectType.equals(TYPE_SAMPLE_NEW)) {
            appointmentDetails.setNewSampleProductList(selectedObjects);
            makeNewSampleProductUI();
        } else if (objectType.equals(TYPE_PPM)) {
            appointmentDetails.setPPMProductList(selectedObjects);
            makePPMProductUI();
        }
    }

    /**
     * The activity-level spinner callback is empty; the market spinner uses its own anonymous
     * listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
