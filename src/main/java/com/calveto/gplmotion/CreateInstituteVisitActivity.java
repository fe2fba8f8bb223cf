/*
 * Lets a user fill in one visit to an institute, either new or opened for editing from a
 * serialized InstituteVisitDetails in the intent, and keeps every field in that single
 * visitDetails object. The spinner, time pickers, counts and comment are copied into it on save or
 * submit. The four selection lists (main products, samples, promotional items and accompanies) are
 * edited through dialogs that call back into itemSelected or doneSelection, after which the
 * matching row builder rebuilds that list's rows from the model. Save writes the visit to the
 * local InstituteVisitDao. Submit checks the required fields, builds a ManageInstituteVisitRequest
 * with battery and cell data, and runs an asynchronous task whose reply arrives in serverResponse,
 * which deletes the local copy once the server reports success.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calveto.data.InstituteVisitDetails;
import com.calveto.database.dao.AccompanyDao;
import com.calveto.database.dao.InstituteVisitDao;
import com.calveto.database.dao.PromotionalProductsDao;
import com.calveto.database.dao.SampleProductsDao;
import com.calveto.database.dao.VisitableInstituteDao;
import com.calveto.doctors.FieldForceDialog;
import com.calveto.doctors.ItemSelectionListener;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.doctors.ProductDialog;
import com.calveto.doctors.ProductSelectionDoneListener;
import com.calveto.gps.CellIdProvider;
import com.calveto.request.ManageInstituteVisitRequest;
import com.calveto.requesttask.ManageInstituteVisitTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ManageInstituteVisitResponse;
import com.calveto.response.beans.BriefProductInfo;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorVisitProductBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.VisitableInstituteMobileBean;
import com.calveto.utils.Constants;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener, the selection listener for the product and field force
 * dialogs, and the server listener for the submit task, so each dialog and task it starts calls
 * back into the methods below, tagged with one of the TYPE_ codes.
 */
public class CreateInstituteVisitActivity extends BizMotionActionBarActivity implements View.OnClickListener, MedicineItemSelectionListener, ItemSelectionListener, ProductSelectionDoneListener, ServerResponseListener {

	/**
	 * The form's state: handlers copy view values into it, the row builders read its four lists,
	 * and save, submit and the server reply all act on it. An id of -1 marks a visit not yet
	 * stored locally, which decides insert versus update and whether the discard row is shown.
	 */
	private InstituteVisitDetails visitDetails;
	private ImageView itemAddButton, giftItemAddButton, accopanyAddButton, sampleAddButton;
	private LinearLayout itemLayout, visitorLayout, promotinalLayout, sampleLayout;

	/**
	 * Loaded once in onCreate and shared by the main product dialog and the sample dialog;
	 * promotional products are read fresh from their own DAO on each click instead.
	 */
	private List<BriefProductInfo> daoBriefProductInfoList;
	private List<KeyValuePair<String, String>> daoAccompanyList;
	/**
	 * Type codes handed to the dialogs, echoed back through itemSelected and doneSelection, and
	 * passed to showDeleteAlert, to tell which of the four lists a callback touches.
	 */
	private final static int TYPE_PROMOTIONAL = 100;
	private final static int TYPE_SAMPLE = 101;
	private final static int TYPE_FIELD_FORCE = 102;
	private final static int TYPE_BRIEF = 103;
	Spinner spinner_visitableInstitute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Institute Visit");
		// getSupportActionBar returns null when the theme has no action bar; the catch lets the
		// screen open anyway, just without the up arrow.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_create_visitable_institute);

		spinner_visitableInstitute = (Spinner) findViewById(R.id.spinner_visitableInstitute);

		// Starts from an empty visit; an INSTITUTE_VISIT_DETAILS extra replaces it when the screen
		// is opened to edit a stored visit.
		visitDetails = new InstituteVisitDetails();
		if (getIntent().hasExtra("INSTITUTE_VISIT_DETAILS")) {
			visitDetails = (InstituteVisitDetails) getIntent().getExtras().getSerializable("INSTITUTE_VISIT_DETAILS");
		}

		final List<VisitableInstituteMobileBean> instNames = new VisitableInstituteDao(getApplicationContext()).getVisitableInstituteList();
		// The two lists run in parallel: index 0 is the placeholder label paired with id -1, and
		// institute n from the DAO sits at index n in both, so a spinner index can be mapped
		// straight to an id.
		final List<String> insNames = new ArrayList<String>();
		insNames.add("-- select institute --");
		final List<Long> insIDs = new ArrayList<Long>();
		insIDs.add(-1l);
		int position = 0;
		int selectedInstitutePosition = 0;
		for (VisitableInstituteMobileBean bean : instNames) {
			String s = bean.getVisitableInstituteName();
			insNames.add(s);
			insIDs.add(bean.getVisitableInstituteId());
			Log.e("MobileBean", String.valueOf(bean.getVisitableInstituteId()));
			Log.e("visitDetails", String.valueOf(visitDetails.getInstituteId()));
			// position is incremented before the match test so it counts from 1, past the
			// placeholder. Example: ids 7, 9, 12 with a visit for 9 give position 2; with no match
			// it stays 0 and the placeholder is preselected.
			position++;

			if (visitDetails.getInstituteId() == bean.getVisitableInstituteId().longValue()) {
				selectedInstitutePosition = position;
			}
		}
		ArrayAdapter<String> ddAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, insNames);
		ddAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_visitableInstitute.setAdapter(ddAdapter);
		spinner_visitableInstitute.setSelection(selectedInstitutePosition);
		// Maps the spinner index back through the parallel lists, so picking the placeholder
		// stores id -1 and the placeholder text. Spinner also reports its initial selection, which
		// writes the preselected institute, or the placeholder, into visitDetails.
		spinner_visitableInstitute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				visitDetails.setInstituteId(insIDs.get(position));
				visitDetails.setInstituteName(insNames.get(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The accompany list is read once here and handed to every field force dialog opened from
		// this screen.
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

			}
		});

		findViewById(R.id.btn_fromtime).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at the current time in 24-hour mode. The chosen time is written
				// only to the button text, without zero padding, so 9:05 shows as "9:5"; save and
				// submit later read that text back as the time.
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(CreateInstituteVisitActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						((Button) findViewById(R.id.btn_fromtime)).setText(selectedHour + ":" + selectedMinute);
					}
				}, hour, minute, true);
				mTimePicker.setTitle("Select From Time");
				mTimePicker.show();

			}
		});

		findViewById(R.id.btn_totime).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(CreateInstituteVisitActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						((Button) findViewById(R.id.btn_totime)).setText(selectedHour + ":" + selectedMinute);
					}
				}, hour, minute, true);
				mTimePicker.setTitle("Select To Time");
				mTimePicker.show();
			}
		});

		// Creation date and location are stamped only for a new visit, so reopening a saved visit
		// keeps its original date and coordinates while the modified date is refreshed on every
		// opening. Location is left unset when the session has none.
		Calendar c = Calendar.getInstance();
		String formattedDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		if (visitDetails.getId() == -1) {
			visitDetails.setCreatedDate(formattedDate);
			visitDetails.setModifiedDate(formattedDate);
			if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
				visitDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				visitDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		} else {
			visitDetails.setModifiedDate(formattedDate);
		}

		// populateUI runs last because it needs both the loaded visitDetails and the layout fields
		// assigned above.
		populateUI();
	}

	/**
	 * Makes the action bar up arrow behave like the system back key.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void handleBackButton() {

	}

	/**
	 * Saves locally without checks: times are taken as whatever the buttons show, and a count that
	 * does not parse as an integer is logged and leaves the earlier value in visitDetails. An id
	 * of -1 means insert, anything else updates the stored row. The dialog is not cancelable, so
	 * the screen closes only through its Ok button.
	 */
	private void handleSaveButton() {
		visitDetails.setFromTime(((Button) findViewById(R.id.btn_fromtime)).getText().toString());
		visitDetails.setToTime(((Button) findViewById(R.id.btn_totime)).getText().toString());

		try {
			visitDetails.setDoctorVisit(Integer.valueOf(((TextView) findViewById(R.id.et_doctorvisit)).getText().toString()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			visitDetails.setRxSeen(Integer.valueOf(((TextView) findViewById(R.id.et_rxseen)).getText().toString()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		visitDetails.setComment(((TextView) findViewById(R.id.commet_et)).getText().toString());

		InstituteVisitDao dao = new InstituteVisitDao(CreateInstituteVisitActivity.this);
		if (visitDetails.getId() == -1) {
			dao.insert(visitDetails);
		} else {
			dao.updateInstituteVisit(visitDetails);
		}
		new AlertDialog.Builder(CreateInstituteVisitActivity.this).setTitle("Success").setCancelable(false).setMessage("Institute Visit has been saved successfully.")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CreateInstituteVisitActivity.this.finish();
					}
				}).create().show();
	}

	/**
	 * Submit requires both times and both counts before anything is sent; an empty or non-numeric
	 * count fails Integer.valueOf and aborts with the same warning as a missing time.
	 */
	private void handleSubmitButton() {

		String from = ((Button) findViewById(R.id.btn_fromtime)).getText().toString();
		String to = ((Button) findViewById(R.id.btn_totime)).getText().toString();

		// The literal "SELECT" is what this check treats as an unpicked time; the pickers only
		// ever write hour:minute text, so any picked time passes.
		if (from.equals("SELECT")) {
			showAlertMessage("Warning", "Please fill up all necessary fields", true);
			return;
		} else if (to.equals("SELECT")) {
			showAlertMessage("Warning", "Please fill up all necessary fields", true);
			return;
		} else {
			try {
				visitDetails.setDoctorVisit(Integer.valueOf(((TextView) findViewById(R.id.et_doctorvisit)).getText().toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				showAlertMessage("Warning", "Please fill up all necessary fields", true);
				return;
			}

			try {
				visitDetails.setRxSeen(Integer.valueOf(((TextView) findViewById(R.id.et_rxseen)).getText().toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				showAlertMessage("Warning", "Please fill up all necessary fields", true);
				return;
			}
			visitDetails.setFromTime(from);
			visitDetails.setToTime(to);
			visitDetails.setComment(((TextView) findViewById(R.id.commet_et)).getText().toString());

			// The visited date sent is the creation date stamped in onCreate rather than the
			// submit time, so a visit saved earlier and submitted later keeps its original day.
			ManageInstituteVisitRequest req = new ManageInstituteVisitRequest(getApplicationContext());
			req.setVisitableInstituteId(visitDetails.getInstituteId());
			req.setLongitude(visitDetails.getLongitude());
			req.setLatitude(visitDetails.getLatitude());
			req.setVisitedDate(visitDetails.getCreatedDate());

			// Each of the three product lists is copied into request beans carrying only product
			// id and quantity; main products go out as promoted and promotional ones as gifted.
			// makeItemUI shows no quantity control, so main product quantities are whatever the
			// BriefProductInfo objects already carry.
			List<DoctorVisitProductBean> pList = new ArrayList<DoctorVisitProductBean>();
			for (BriefProductInfo product : visitDetails.getProductList()) {
				DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
				dvpb.setProductId(product.getProductId());
				dvpb.setQuantity(product.getQuantity());
				pList.add(dvpb);
			}
			req.setPromotedProducts(pList);

			List<DoctorVisitProductBean> p2List = new ArrayList<DoctorVisitProductBean>();
			for (BriefProductInfo product : visitDetails.getSampleProductList()) {
				DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
				dvpb.setProductId(product.getProductId());
				dvpb.setQuantity(product.getQuantity());
				p2List.add(dvpb);
			}
			req.setSampleProducts(p2List);

			List<DoctorVisitProductBean> p3List = new ArrayList<DoctorVisitProductBean>();
			for (BriefProductInfo product : visitDetails.getPromotionalProductList()) {
				DoctorVisitProductBean dvpb = new DoctorVisitProductBean();
				dvpb.setProductId(product.getProductId());
				dvpb.setQuantity(product.getQuantity());
				p3List.add(dvpb);
			}
			req.setGiftedProducts(p3List);

			// Only the key of each accompany pair is sent; the value is the name shown in
			// makeVisitorUI.
			List<String> visitor = new ArrayList<String>();
			for (KeyValuePair<String, String> accompany : visitDetails.getVisitorList()) {
				visitor.add(accompany.getKey());
			}
			req.setAccompanies(visitor);
			req.setComments(visitDetails.getComment());
			req.setDoctorVisit(visitDetails.getDoctorVisit());
			req.setRxSeen(visitDetails.getRxSeen());
			req.setFromTime(visitDetails.getFromTime());
			req.setToTime(visitDetails.getToTime());

			// Battery Status
			double status = DeviceInfo.getBatteryStatus(this);

			// Any failure while reading cell info skips the remaining cell setters. The battery
			// charge is set before the try, so it is always sent.
			req.setBatteryCharge(status);
			try {
				// Cell ID info
				CellIdProvider.CellIdInfo cellIdInfo;
				CellIdProvider cellIdProvider = new CellIdProvider();
				cellIdInfo = cellIdProvider.getCellIdInfo(this);

				req.setMCC(cellIdInfo.getMCC());
				req.setMNC(cellIdInfo.getMNC());
				req.setLAC(cellIdInfo.getLAC());
				req.setCellId(cellIdInfo.getCellId());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The task runs asynchronously and reports back through serverResponse; the local copy
			// is only removed there, after success, so until then a saved visit stays stored.
			ManageInstituteVisitTask task = new ManageInstituteVisitTask(this, this, req);
			task.execute();
		}
	}

	/**
	 * Copies stored values into the views; a null count or time leaves the layout's own text in
	 * place, and a null or empty comment clears the field.
	 */
	private void populateUI() {
		((TextView) findViewById(R.id.commet_et)).setText(TextUtils.isEmpty(visitDetails.getComment()) ? "" : visitDetails.getComment());
		if (visitDetails.getDoctorVisit() != null) {
			((TextView) findViewById(R.id.et_doctorvisit)).setText(String.valueOf(visitDetails.getDoctorVisit()));
		}
		if (visitDetails.getRxSeen() != null) {
			((TextView) findViewById(R.id.et_rxseen)).setText(String.valueOf(visitDetails.getRxSeen()));
		}
		if (visitDetails.getFromTime() != null) {
			((Button) findViewById(R.id.btn_fromtime)).setText(String.valueOf(visitDetails.getFromTime()));
		}
		if (visitDetails.getToTime() != null) {
			((Button) findViewById(R.id.btn_totime)).setText(String.valueOf(visitDetails.getToTime()));
		}

		// The discard row only applies to a visit already stored locally, so it is hidden for a
		// new one.
		if (visitDetails.getId() == -1) {
			findViewById(R.id.discard_ll).setVisibility(View.GONE);
		}

		// Each builder clears its own container and refills it from the matching list in
		// visitDetails.
		makeItemUI();
		makePromotionalProductUI();
		makeSampleProductUI();
		makeVisitorUI();
	}

	@Override
	public void onClick(View v) {
		// Product dialogs receive the current list so they can show existing picks; results come
		// back through itemSelected or doneSelection with the same type code. The field force
		// dialog gets no current list, so duplicates are filtered in itemSelected instead.
		if (v == itemAddButton) {
			ProductDialog dialog = new ProductDialog(this, daoBriefProductInfoList, visitDetails.getProductList(), TYPE_BRIEF);
			dialog.show(getFragmentManager(), "");
		} else if (v == giftItemAddButton) {
			ProductDialog dialog = new ProductDialog(this, new PromotionalProductsDao(this).getProductsList(), visitDetails.getPromotionalProductList(), TYPE_PROMOTIONAL);
			dialog.show(getFragmentManager(), "");
		} else if (v == accopanyAddButton) {
			FieldForceDialog dialog = new FieldForceDialog(this, daoAccompanyList, TYPE_FIELD_FORCE);
			dialog.show(getFragmentManager(), "");
		} else if (v == sampleAddButton) {
			ProductDialog dialog = new ProductDialog(this, daoBriefProductInfoList, visitDetails.getSampleProductList(), TYPE_SAMPLE);
			dialog.show(getFragmentManager(), "");
		}
	}

	/**
	 * Rebuilds the main product rows, showing name and code only. Each row's long-click captures
	 * its index at build time, so every change to the list must be followed by a rebuild to keep
	 * those indices aligned; showDeleteAlert, itemSelected and doneSelection all do so.
	 */
	public void makeItemUI() {
		itemLayout.removeAllViews();

		int i = 0;
		for (final BriefProductInfo product : visitDetails.getProductList()) {
			LinearLayout lLayout = new LinearLayout(this);
			LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			holderLayout.setMargins(10, 10, 20, 10);
			lLayout.setLayoutParams(holderLayout);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			lLayout.setGravity(Gravity.CENTER_VERTICAL);

			final String name = product.getName();
			final int position = i;
			lLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position, TYPE_BRIEF);
					return true;
				}
			});

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) LinearLayout.LayoutParams.WRAP_CONTENT, (int) ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			TextView textView = new TextView(this);
			textView.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			textView.setText(product.getName() + "(" + product.getCode() + ")");
			lLayout.addView(textView);

			itemLayout.addView(lLayout);
			i++;
		}
	}

	/**
	 * Sample rows add a number picker whose value is written straight into the product at the same
	 * index of the sample list, kept within 1 to 999.
	 */
	public void makeSampleProductUI() {
		sampleLayout.removeAllViews();

		int i = 0;
		for (final BriefProductInfo product : visitDetails.getSampleProductList()) {
			LinearLayout lLayout = new LinearLayout(this);
			LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			holderLayout.setMargins(0, 5, 0, 5);
			lLayout.setLayoutParams(holderLayout);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			lLayout.setGravity(Gravity.CENTER_VERTICAL);

			final String name = product.getName();
			final int position = i;
			lLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position, TYPE_SAMPLE);
					return true;
				}
			});

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			TextView textView = new TextView(this);
			textView.setLayoutParams(params);
			textView.setText(product.getName() + "(" + product.getCode() + ")");
			lLayout.addView(textView);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.small_number_picker, null);

			Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
			Button btn_inc = (Button) v.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) v.findViewById(R.id.et_number);

			btn_dec.setText("-");
			btn_inc.setText("+");

			btn_dec.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty text counts as 0, so minus on a blank field gives -1, which the text
					// watcher raises to 1, and plus gives 1. At 999, plus gives 1000, which the
					// watcher cuts back to 999.
					String value = et_number.getText().toString();
					value = String.valueOf((value.equals("") ? 0 : Integer.valueOf(value)) - 1);
					et_number.setText(value);
				}
			});

			btn_inc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String value = et_number.getText().toString();
					value = String.valueOf((value.equals("") ? 0 : Integer.valueOf(value)) + 1);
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

				@Override
				public void afterTextChanged(Editable s) {
					// An empty field is allowed while typing so the user can clear and retype; the
					// focus listener fills it in later. Setting corrected text re-enters this
					// method: typing 0 sets "1", the nested call stores 1, then this call stores 1
					// again.
					if (et_number.getText().toString().equals("")) {
						return;
					}

					if (Integer.valueOf(et_number.getText().toString()) <= 0) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) > 999) {
						et_number.setText("999");
					}

					visitDetails.getSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});

			et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Guards against a stale row: after a delete or a new selection the list may
					// be shorter or hold a different product at this index, and a focus change on
					// an old field may still arrive, so it must not write into the wrong product.
					if (position >= visitDetails.getSampleProductList().size() || visitDetails.getSampleProductList().get(position) != product) {
						return;
					}
					// Unlike the text watcher, a focus change turns a blank field into 1, so an
					// abandoned empty entry does not leave the field blank.
					if (et_number.getText().toString().equals("")) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) <= 0) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) > 999) {
						et_number.setText("999");
					}

					visitDetails.getSampleProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});

			// Restoring a stored quantity into the field fires the text watcher, which writes the
			// same number back; a product without one is given 1 in the model while the field
			// keeps its layout text.
			if (visitDetails.getSampleProductList().get(position).getQuantity() != null) {
				et_number.setText(visitDetails.getSampleProductList().get(position).getQuantity().toString());
			} else {
				visitDetails.getSampleProductList().get(position).setQuantity(1);
			}
			lLayout.addView(v);
			sampleLayout.addView(lLayout);
			i++;
		}
	}

	/**
	 * Same row and picker layout as the sample list, bound to the promotional list; quantities are
	 * clamped to 1 to 999 the same way.
	 */
	public void makePromotionalProductUI() {
		promotinalLayout.removeAllViews();

		int i = 0;
		for (final BriefProductInfo product : visitDetails.getPromotionalProductList()) {
			LinearLayout lLayout = new LinearLayout(this);
			LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			holderLayout.setMargins(0, 5, 0, 5);
			lLayout.setLayoutParams(holderLayout);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			lLayout.setGravity(Gravity.CENTER_VERTICAL);

			final String name = product.getName();
			final int position = i;
			lLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position, TYPE_PROMOTIONAL);
					return true;
				}
			});

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) LinearLayout.LayoutParams.WRAP_CONTENT, (int) ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			TextView textView = new TextView(this);
			textView.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			textView.setText(product.getName() + "(" + product.getCode() + ")");
			lLayout.addView(textView);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.small_number_picker, null);

			Button btn_dec = (Button) v.findViewById(R.id.btn_dec);
			Button btn_inc = (Button) v.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) v.findViewById(R.id.et_number);

			btn_dec.setText("-");
			btn_inc.setText("+");

			btn_dec.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String value = et_number.getText().toString();
					value = String.valueOf((value.equals("") ? 0 : Integer.valueOf(value)) - 1);
					et_number.setText(value);
				}
			});

			btn_inc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String value = et_number.getText().toString();
					value = String.valueOf((value.equals("") ? 0 : Integer.valueOf(value)) + 1);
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

				@Override
				public void afterTextChanged(Editable s) {
					if (et_number.getText().toString().equals("")) {
						return;
					}

					if (Integer.valueOf(et_number.getText().toString()) <= 0) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) > 999) {
						et_number.setText("999");
					}

					visitDetails.getPromotionalProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});

			et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Runs on both gaining and losing focus, since hasFocus is not checked; a
					// blank field becomes 1 and out-of-range values are clamped before the
					// quantity is stored.
					if (et_number.getText().toString().equals("")) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) <= 0) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) > 999) {
						et_number.setText("999");
					}

					visitDetails.getPromotionalProductList().get(position).setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});

			// Same restore as the sample list: a stored quantity refills the field, otherwise the
			// model gets 1.
			if (visitDetails.getPromotionalProductList().get(position).getQuantity() != null) {
				et_number.setText(visitDetails.getPromotionalProductList().get(position).getQuantity().toString());
			} else {
				visitDetails.getPromotionalProductList().get(position).setQuantity(1);
			}
			lLayout.addView(v);
			promotinalLayout.addView(lLayout);
			i++;
		}
	}

	/**
	 * Rows show the value of each pair, the display name; the key is what itemSelected compares
	 * and what submit sends.
	 */
	public void makeVisitorUI() {
		visitorLayout.removeAllViews();

		int i = 0;
		for (final KeyValuePair<String, String> ff : visitDetails.getVisitorList()) {
			LinearLayout lLayout = new LinearLayout(this);
			LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			holderLayout.setMargins(10, 10, 20, 10);
			lLayout.setLayoutParams(holderLayout);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			lLayout.setGravity(Gravity.CENTER_VERTICAL);

			final String name = ff.getValue();

			final int position = i;
			lLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position, TYPE_FIELD_FORCE);
					return true;
				}
			});

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) LinearLayout.LayoutParams.WRAP_CONTENT, (int) ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			TextView textView = new TextView(this);
			textView.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			textView.setText("" + ff.getValue());
			lLayout.addView(textView);

			visitorLayout.addView(lLayout);
			i++;
		}
	}

	/**
	 * Removal uses the index captured when the row was built, then rebuilds that list so the
	 * remaining rows get fresh indices. Example: deleting index 1 of three products moves the old
	 * index 2 to index 1, and the rebuilt row's long-click now passes 1. Choosing No leaves
	 * everything unchanged.
	 */
	private void showDeleteAlert(String name, final int position, final int type) {
		new AlertDialog.Builder(CreateInstituteVisitActivity.this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to delete [" + name + "]?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == TYPE_BRIEF) {
							visitDetails.getProductList().remove(position);
							makeItemUI();
						} else if (type == TYPE_PROMOTIONAL) {
							visitDetails.getPromotionalProductList().remove(position);
							makePromotionalProductUI();
						} else if (type == TYPE_FIELD_FORCE) {
							visitDetails.getVisitorList().remove(position);
							makeVisitorUI();
						} else if (type == TYPE_SAMPLE) {
							visitDetails.getSampleProductList().remove(position);
							makeSampleProductUI();
						}
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
	}

	/**
	 * The medicine, campaign and tour plan callbacks are required by the listener interfaces and
	 * do nothing on this screen.
	 */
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
	 * Adds one picked item unless an entry with the same product id, or for accompanies the same
	 * key, is already in the target list, so picking the same thing twice changes nothing. A type
	 * code paired with an object of the wrong class matches no branch and is ignored.
	 */
	@Override
	public void itemSelected(Object object, int type) {
		if (type == TYPE_BRIEF && object instanceof BriefProductInfo) {
			boolean isExistAlready = false;
			for (int i = 0; i < visitDetails.getProductList().size(); i++) {
				if (visitDetails.getProductList().get(i).getProductId().longValue() == ((BriefProductInfo) object).getProductId().longValue()) {
					isExistAlready = true;
					break;
				}
			}
			if (!isExistAlready) {
				visitDetails.getProductList().add(((BriefProductInfo) object));
				makeItemUI();
			}

		} else if (type == TYPE_PROMOTIONAL && object instanceof BriefProductInfo) {
			boolean isExistAlready = false;
			for (int i = 0; i < visitDetails.getPromotionalProductList().size(); i++) {
				if (visitDetails.getPromotionalProductList().get(i).getProductId().longValue() == ((BriefProductInfo) object).getProductId().longValue()) {
					isExistAlready = true;
					break;
				}
			}
			if (!isExistAlready) {
				visitDetails.getPromotionalProductList().add(((BriefProductInfo) object));
				makePromotionalProductUI();
			}

		} else if (type == TYPE_SAMPLE && object instanceof BriefProductInfo) {
			boolean isExistAlready = false;
			for (int i = 0; i < visitDetails.getSampleProductList().size(); i++) {
				if (visitDetails.getSampleProductList().get(i).getProductId().longValue() == ((BriefProductInfo) object).getProductId().longValue()) {
					isExistAlready = true;
					break;
				}
			}
			if (!isExistAlready) {
				visitDetails.getSampleProductList().add(((BriefProductInfo) object));
				makeSampleProductUI();
			}

		} else if (type == TYPE_FIELD_FORCE && object instanceof KeyValuePair) {
			boolean isExistAlready = false;
			for (int i = 0; i < visitDetails.getVisitorList().size(); i++) {
				// Accompanies are matched by key with equals, so two pairs with the same key but
				// different names count as one.
				if (visitDetails.getVisitorList().get(i).getKey().equals(((KeyValuePair<String, String>) object).getKey())) {
					isExistAlready = true;
					break;
				}
			}
			if (!isExistAlready) {
				visitDetails.getVisitorList().add(((KeyValuePair<String, String>) object));
				makeVisitorUI();
			}

		}
	}

	/**
	 * Replaces the whole list with the dialog's selection instead of merging, so items unchecked
	 * in the dialog disappear and the view is rebuilt to match. A field force type code matches
	 * none of the branches and changes nothing.
	 */
	@Override
	public void doneSelection(List<BriefProductInfo> selectedObjects, Integer objectType) {
		if (objectType.equals(TYPE_BRIEF)) {
			visitDetails.setProductList(selectedObjects);
			makeItemUI();
		} else if (objectType.equals(TYPE_PROMOTIONAL)) {
			visitDetails.setPromotionalProductList(selectedObjects);
			makePromotionalProductUI();
		} else if (objectType.equals(TYPE_SAMPLE)) {
			visitDetails.setSampleProductList(selectedObjects);
			makeSampleProductUI();
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// Error replies are handled by the validator and isErrorOccurred, which stops here; only a
		// reply to this screen's submit task with a true status is examined further.
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState vs = responseValidator.validateResponse(resObj);
		if (isErrorOccurred(vs)) {
			return;
		}

		if (resObj.getRequestID() == ManageInstituteVisitTask.TASK_ID) {
			if (resObj.getStatus()) {
				ManageInstituteVisitResponse res = (ManageInstituteVisitResponse) resObj.getData();
				// Status code 0 is success. The local copy is deleted only after the user taps Ok,
				// using the id held in visitDetails; any other code shows the server's message and
				// leaves the stored visit and the screen as they are.
				if (res.getStatusCode() == 0) {
					new AlertDialog.Builder(CreateInstituteVisitActivity.this).setTitle("Info").setCancelable(false).setMessage("Institute Visit has been submitted successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									InstituteVisitDao dao = new InstituteVisitDao(CreateInstituteVisitActivity.this);
									dao.deleteInstituteVisit(visitDetails.getId());

									CreateInstituteVisitActivity.this.finish();
								}
							}).create().show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
	}
}
