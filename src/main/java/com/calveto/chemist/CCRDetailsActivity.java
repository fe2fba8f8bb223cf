/*
 * Lets a user fill in a chemist call report for one visit passed in through the intent, keep it as
 * a local draft, or send it to the server. onCreate reads the ChemistAppoinmentDetails, loads the
 * product catalogue for the picker, wires the buttons and four spinners, and then calls
 * populateUI, which copies the stored values back into the form. Spinner listeners keep the chosen
 * texts in fields. Save, back and submit copy those fields and the text inputs into
 * appointmentDetails, which CCRDao then stores locally or a CreateChemistAppointmentTask sends.
 * The task reports back through serverResponse, which deletes the local draft once the server
 * accepts it, and the promoted product list inside appointmentDetails is shared state that the
 * picker, the long-press delete and makeItemUI all change or redraw.
 */
package com.calveto.chemist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.data.ChemistAppoinmentDetails;
import com.calveto.database.dao.CCRDao;
import com.calveto.database.dao.SampleProductsDao;
import com.calveto.doctors.ItemSelectionListener;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.doctors.ProductDialog;
import com.calveto.doctors.ProductSelectionDoneListener;
import com.calveto.doctors.SampleProductSelectionDoneListener;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gps.CellIdProvider;
import com.calveto.gps.CellIdProvider.CellIdInfo;
import com.calveto.request.CreateChemistAppointmentRequest;
import com.calveto.requesttask.CreateChemistAppointmentTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreateChemistAppointmentResponse;
import com.calveto.response.beans.BriefProductInfo;
import com.calveto.response.beans.ChemistVisitProductBean;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.SampleProductInfo;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.utils.Constants;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click handler, picker callback target and request-task listener, so the
 * product dialog and the task both call back into this instance.
 */
public class CCRDetailsActivity extends BizMotionActionBarActivity implements OnClickListener,MedicineItemSelectionListener,ItemSelectionListener,ServerResponseListener,ProductSelectionDoneListener,SampleProductSelectionDoneListener,OnItemSelectedListener
{
	/**
	 * onClick compares the clicked view against this reference to tell that the picker should
	 * open.
	 */
	private ImageView itemAddButton;
	private ChemistAppoinmentDetails appointmentDetails;
	/**
	 * Catalogue read once in onCreate and handed to every product picker dialog.
	 */
	private List<BriefProductInfo>daoBriefProductInfoList;
	/**
	 * Tag passed to the picker and to showDeleteAlert; selection callbacks that carry any other
	 * type are ignored.
	 */
	private static final int TYPE_BRIEF=103;
	/**
	 * Holds one row per promoted product; makeItemUI empties and refills it.
	 */
	private LinearLayout itemLayout;
	
	/**
	 * Visible only while the call type is Double Call, so the accompanying member can be picked.
	 */
	private LinearLayout teamMemberLayout;
	

	Spinner visitShiftSpinner;
	ArrayAdapter visitShiftAdapter;
	/**
	 * Stays empty until the spinner listener first fires; afterwards it holds the text at the
	 * chosen position.
	 */
	String visitShiftSelectedValue="";
	/**
	 * Each array is its adapter's content, so a spinner position indexes straight into it;
	 * position 0, "Select", means nothing chosen and submit rejects it.
	 */
	String[] visitShift={"Select","Morning","Evening"};
	
	
	Spinner workspinner;
	ArrayAdapter workStatusAdapter;
	String workStatusSelectedValue="";
	/**
	 * The choice made here is what gets stored as the report's accompanyWith value.
	 */
	String[] workStatus={"Select","Single Call","Double Call"};
	
	Spinner accompanyWithSpinner;
	ArrayAdapter accompWithAdapter;
	String accompanyWithSelectedValue="";
	/**
	 * Only consulted when the call type is Double Call.
	 */
	String[] accompanyWith={"Select","MPO","AM","ZM","RSM","ASM","DSM","SM","HOS","HOM","SMD Colleagues"};
	
	
	Spinner noOrderReasonSpinner;
	ArrayAdapter noOrderReasonAdapter;
	String noOrderReasonSelectedValue="";
	/**
	 * A reason is required by submit only when the order value is zero or less.
	 */
	String[] noOrderReason={"Select","Adj. Dr. Not Prescribing",
			"Underrate",
			"Enough Stock","Any Other Reason"};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTitle("CCR");
		try
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_ccr_details);
		// Throws if the intent carries no extras; the object read here is edited in place for the
		// whole life of the activity.
		appointmentDetails=(ChemistAppoinmentDetails)getIntent().getExtras().getSerializable("CCR_DETAILS");
		
		SampleProductsDao productsDao=new SampleProductsDao(CCRDetailsActivity.this);
	    daoBriefProductInfoList=productsDao.getProductsList();
		
		
		itemAddButton=(ImageView)findViewById(R.id.item_add_iv);
		itemAddButton.setOnClickListener(this);
		
		itemLayout=(LinearLayout)findViewById(R.id.item_add_ll);
		
		
		
		
		visitShiftSpinner=(Spinner)findViewById(R.id.spinner_list);
		visitShiftAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,visitShift);
		
		workspinner=(Spinner)findViewById(R.id.spinner_list_accompany_with);
		workStatusAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,workStatus);
		
		teamMemberLayout=(LinearLayout)findViewById(R.id.accompany_team_member_layout);
		
		accompanyWithSpinner=(Spinner)findViewById(R.id.spinner_list_accompany);
		accompWithAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,accompanyWith);
        
		noOrderReasonSpinner=(Spinner)findViewById(R.id.spinner_list_no_order_reason);
		noOrderReasonAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,noOrderReason);
		
		// Checks run in a fixed order and stop at the first failure, showing one warning: a
		// promoted product, a call type, the member for a double call, an order value or no-order
		// reason, then a visit shift.
		findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// readOrderValue turns an empty or non-numeric field into 0, so the order check
				// below treats such input as no order.
				Double orderValue=0D;;
				orderValue=readOrderValue();
				
				// Both a null list and an empty one block submission.
				if(appointmentDetails.getProductList()==null || appointmentDetails.getProductList().size()<=0)
				{
					AlertDialog alertDialog;
					alertDialog = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Warning!")
							.setCancelable(true)
							.setMessage("Please Select At least One Brand Promoted Detailing Item.")
							.create();
					alertDialog.show();
				}
				else
				{
					// Despite the message text, this checks the call type spinner, which must be
					// past "Select".
					if(workStatusSelectedValue==null || workStatusSelectedValue.trim().length()<=0 || workStatusSelectedValue.equals("Select") )
					{
						AlertDialog alertDialog;
						alertDialog = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Warning!")
								.setCancelable(true)
								.setMessage("Please Select Accompany With Must.")
								.create();
						alertDialog.show();
					}
					else
					{
						// Only a double call needs the accompanying member, since
						// handleSubmitButton appends it to the call type.
						if(workStatusSelectedValue.equals("Double Call"))
						{
							if(accompanyWithSelectedValue==null || accompanyWithSelectedValue.trim().length()<=0 || accompanyWithSelectedValue.equals("Select"))
							{
								AlertDialog alertDialog;
								alertDialog = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Warning!")
										.setCancelable(true)
										.setMessage("Please Select Double Call With Must.")
										.create();
								alertDialog.show();
							}
							else
							{							
									   // For example an order value of 0 with the reason still at
									   // "Select" fails, while 150 passes whatever reason is
									   // chosen.
									   if(orderValue<=0 && (noOrderReasonSelectedValue==null || noOrderReasonSelectedValue.trim().length()<=0 || noOrderReasonSelectedValue.equals("Select")) )
									   {
										   AlertDialog alertDialog;
										   alertDialog = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Warning!")
																			.setCancelable(true)
																			.setMessage("Please Select Input Order Value or No Order Reason Must.")
																			.create();
										   alertDialog.show();		
									   }
									   else
									   {
										   // Passes only once a shift other than "Select" has been
										   // chosen.
										   if((visitShiftSelectedValue==null && visitShiftSelectedValue.trim().length()<=0) || visitShiftSelectedValue.equals("Select"))
										   {
											   AlertDialog alertDialog;
											   alertDialog = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Warning!")
																				.setCancelable(true)
																				.setMessage("Please Select Visit Shift Must.")
																				.create();
											   alertDialog.show();							   
										   }
										   else 
											   handleSubmitButton();
									   }
								   
							}
						}
						else
						{
							// Single Call skips the member check and goes straight to the order
							// and shift checks.
							if(orderValue<=0 && (noOrderReasonSelectedValue==null || noOrderReasonSelectedValue.trim().length()<=0 || noOrderReasonSelectedValue.equals("Select")) )
							{
								AlertDialog alertDialog;
								alertDialog = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Warning!")
									.setCancelable(true)
									.setMessage("Please Select Input Order Value or No Order Reason Must.")
									.create();
								alertDialog.show();		
							}
							else
								{
								if((visitShiftSelectedValue==null && visitShiftSelectedValue.trim().length()<=0) || visitShiftSelectedValue.equals("Select"))
								   {
										 AlertDialog alertDialog;
										   alertDialog = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Warning!")
																			.setCancelable(true)
																			.setMessage("Please Select Visit Shift Must.")
																			.create();
										   alertDialog.show();							   
								   }
								   else 
									   handleSubmitButton();
								}
								}
					}
				
			}
		}

     });
		findViewById(R.id.save_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				handleSaveButton();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				handleBackButton();
			}
		});
		
		findViewById(R.id.discard_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				handleDiscardButton();
			}
		});
		
		Calendar c = Calendar.getInstance();
		// The current time in server format; it refreshes the modified date each time the screen
		// opens.
		String formattedDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		
		// -1 marks a report not yet stored by CCRDao; only such a report gets a created date,
		// which later becomes the visit date sent on submit.
		if(appointmentDetails.getId()==-1)
		{
			appointmentDetails.setCreatedDate(formattedDate);
			appointmentDetails.setModifiedDate(formattedDate);
		}
		else
		{
			appointmentDetails.setModifiedDate(formattedDate);
		}

		
		

		// A spinner holds a single listener, so the anonymous one set just after replaces this;
		// the activity's own onItemSelected is never called for these spinners.
		visitShiftSpinner.setOnItemSelectedListener(this);
		visitShiftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		visitShiftSpinner.setAdapter(visitShiftAdapter);
		visitShiftSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
		{
	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
	        {
	        	// The listener also fires for the initial selection, which fills the field with
	        	// "Select" or a restored value.
	        	visitShiftSelectedValue=visitShift[position].toString();
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parentView) {
	        }

	    });
		
		
		
		workspinner.setOnItemSelectedListener(this);
		workStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		workspinner.setAdapter(workStatusAdapter);
		workspinner.setOnItemSelectedListener(new OnItemSelectedListener()
		{
	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
	        {
	        	workStatusSelectedValue=workStatus[position].toString();
	        	// Shows or hides the member spinner every time the call type changes, including
	        	// the first selection after populateUI.
	        	if(workStatusSelectedValue.equals("Double Call"))
	        	{
	        		teamMemberLayout.setVisibility(View.VISIBLE);
	        	}
	        	else
	        	{
	        		teamMemberLayout.setVisibility(View.GONE);
	        	}
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parentView) {
	        }

	    });
		
		
		
		
		accompanyWithSpinner.setOnItemSelectedListener(this);
		accompWithAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accompanyWithSpinner.setAdapter(accompWithAdapter);
		accompanyWithSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
		{
	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
	        {
	        	accompanyWithSelectedValue=accompanyWith[position].toString();
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parentView) {
	        }

	    });		

	noOrderReasonSpinner.setOnItemSelectedListener(this);
	noOrderReasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	noOrderReasonSpinner.setAdapter(noOrderReasonAdapter);
	noOrderReasonSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
	{
	        @Override
	        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
	        {
	        	noOrderReasonSelectedValue=noOrderReason[position].toString();
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parentView) {
	        }

	    });		

		// Runs after the adapters are attached, since populateUI selects spinner positions.
		populateUI();
	}
	
	@Override
	public boolean onSupportNavigateUp() 
	{
		// The action bar up arrow goes through the same save prompt as the back key.
		onBackPressed();
		return true;
	}
	
	private void populateUI() 
	{
		((TextView)findViewById(R.id.chemist_name_tv)).setText(appointmentDetails.getChemistName());
		((TextView)findViewById(R.id.chemist_id_tv)).setText("Chemist Code : "+appointmentDetails.getChemistCode());

		
		((TextView)findViewById(R.id.commet_et)).setText(TextUtils.isEmpty(appointmentDetails.getComment())?"":appointmentDetails.getComment());
		
		// A stored text is looked up in the adapter to find its position; for example a stored
		// "Evening" selects position 2.
		visitShiftSpinner.setSelection(visitShiftAdapter.getPosition(appointmentDetails.getVisitShift()==null?0:appointmentDetails.getVisitShift()));
		workspinner.setSelection(workStatusAdapter.getPosition(appointmentDetails.getAccompanyWith()==null?0:appointmentDetails.getAccompanyWith()));
		noOrderReasonSpinner.setSelection(noOrderReasonAdapter.getPosition(appointmentDetails.getNoOrderReason()==null?0:appointmentDetails.getNoOrderReason()));
		// A null order value leaves the field blank rather than showing "null".
		if(appointmentDetails.getOrderValue()!=null)
		((TextView)findViewById(R.id.order_value_sent_et)).setText(TextUtils.isEmpty(appointmentDetails.getOrderValue().toString())?"":""+appointmentDetails.getOrderValue());
		else
			((TextView)findViewById(R.id.order_value_sent_et)).setText("");
		try
		{
			// The created date is stored in server format and shown in client format; if parsing
			// fails the date view is left as it was.
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentDetails.getCreatedDate());
			String dateStr=Constants.CLIENT_DATE_FORMAT.format(dateObj);
			
			((TextView)findViewById(R.id.ccr_date_tv)).setText(dateStr);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		// A report that was never stored has nothing to discard, so the discard row is hidden.
		if(appointmentDetails.getId()==-1)
		{
			findViewById(R.id.discard_ll).setVisibility(View.GONE);
		}
		
		makeItemUI();
	}
	
	/** Copies the form's values into appointmentDetails, as a save stores them. */
	private void copyFormValues()
	{
		appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
		appointmentDetails.setVisitShift(visitShiftSelectedValue);
		// A draft keeps only the call type, without the accompanying member that
		// handleSubmitButton appends.
		appointmentDetails.setAccompanyWith(workStatusSelectedValue);						
		Double orderValue=readOrderValue();
		
		appointmentDetails.setOrderValue(orderValue);
		appointmentDetails.setNoOrderReason(noOrderReasonSelectedValue);
	}
	
	private void handleSaveButton() 
	{
		copyFormValues();
		
		CCRDao dao  =new CCRDao(this);
		// The id decides between adding a new row and updating the existing one.
		if(appointmentDetails.getId() ==-1)
			dao.insert(appointmentDetails);	
		else
			dao.updateCCR(appointmentDetails);	
		
		// Not cancelable, so the only way out is Ok, which closes the screen.
		new AlertDialog.Builder(this).setTitle("Success").setCancelable(false).
		                                  setMessage("Chemist Call has been saved successfully.")
		                                     .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													finish();
												}
											})
										 .create().show();
	}
	private void handleSubmitButton() 
	{			
		appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
		appointmentDetails.setVisitShift(visitShiftSelectedValue);
		
		// For example "Double Call" with "AM" is stored as "Double Call With AM"; any other call
		// type is stored alone.
		if(workStatusSelectedValue.equals("Double Call"))
		{
			appointmentDetails.setAccompanyWith(workStatusSelectedValue+" With "+accompanyWithSelectedValue);
		}
		else
		{
			appointmentDetails.setAccompanyWith(workStatusSelectedValue);
		}
		Double orderValue=readOrderValue();
		appointmentDetails.setOrderValue(orderValue);
		appointmentDetails.setNoOrderReason(noOrderReasonSelectedValue);
		
		// The request is filled only from appointmentDetails, so every form value must be copied
		// there first, as the lines above do.
		CreateChemistAppointmentRequest req =  new CreateChemistAppointmentRequest(getApplicationContext());
		
		req.setChemistId(appointmentDetails.getChemistId());
		// The visit date sent is the created date, set when the report was first opened.
		req.setVisitedDate(appointmentDetails.getCreatedDate());
		List<ChemistVisitProductBean> pList  = new ArrayList<ChemistVisitProductBean>();
	
		// Only the id and quantity of each promoted product go into the request.
		for(BriefProductInfo product : appointmentDetails.getProductList())
		{
			ChemistVisitProductBean dvpb = new ChemistVisitProductBean();
			dvpb.setProductId(product.getProductId());
			dvpb.setQuantity(product.getQuantity());
			pList.add(dvpb);
		}

		req.setPromotedProducts(pList);
		req.setComments(appointmentDetails.getComment());
		
		req.setVisitShift(appointmentDetails.getVisitShift());
		req.setAccompanyWith(appointmentDetails.getAccompanyWith());
		req.setOrderValue(appointmentDetails.getOrderValue());
		req.setNoOrderReason(appointmentDetails.getNoOrderReason());
		
		double status = DeviceInfo.getBatteryStatus(this);
		// Cell data are best-effort. If the lookup throws, the request is still sent without the
		// cell fields. The battery charge is set before the lookup, so it is always sent.
		req.setBatteryCharge(status);
		try
		{
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);
			
			req.setMCC(cellIdInfo.getMCC());
			req.setMNC(cellIdInfo.getMNC());
			req.setLAC(cellIdInfo.getLAC());
			req.setCellId(cellIdInfo.getCellId());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		// Runs asynchronously; this activity receives the outcome in serverResponse.
		CreateChemistAppointmentTask task = new CreateChemistAppointmentTask(this,this,req);
		task.execute();	
	}
	
	@Override
	public void onClick(View view)
	{
		if( view == itemAddButton)
		{
			// The current product list is handed to the dialog, which reports the result through
			// doneSelection or itemSelected.
			ProductDialog dialog=new ProductDialog(this,daoBriefProductInfoList,appointmentDetails.getProductList(),TYPE_BRIEF);
			dialog.show(getFragmentManager(), "");
		}
	}
	
	/**
	 * The medicine, campaign and tour plan callbacks are not used by this screen and do nothing.
	 */
	@Override
	public void medicineSelected(ProductBean product, int quantity) {}

	@Override
	public void medicineSelected(CompetitorProductBean product) {}

	@Override
	public void medicineUnselected(ProductBean product, int unseleectedMedicineId) {}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {}
	
	/**
	 * Rebuilds every row from the product list, so it must run after any change to that list to
	 * keep rows and indices aligned.
	 */
	public void makeItemUI()
	{
		itemLayout.removeAllViews();
		
		int i=0;
		for(BriefProductInfo product  : appointmentDetails.getProductList())
		{
			LinearLayout lLayout = new LinearLayout(this);
			LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
			holderLayout.setMargins(10, 10, 20, 10);
			lLayout.setLayoutParams(holderLayout);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			lLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			final String name = product.getName();
			// The row's list index is captured for the long-press delete; it stays valid only
			// until the list changes and the rows are rebuilt.
			final int position=i;
			lLayout.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					
					showDeleteAlert(name, position, TYPE_BRIEF);
					return true;
				}
			});
			
					
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight=1;
			
			TextView textView = new TextView(this);
			textView.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			
			// Each row shows the name followed by the code in brackets, for example "Name(CODE)".
			textView.setText(product.getName()+"("+product.getCode()+")");
			lLayout.addView(textView);
			itemLayout.addView(lLayout);

		   i++;		
		}
	}
	
	private void showDeleteAlert(String name,final int position,final int type) {
		
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).
		setMessage("Are you sure want to delete ["+name+"]?").setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				if(type==TYPE_BRIEF)
				{
					// Removing by index shifts the later products down, which is why the rows are
					// redrawn straight away with fresh indices.
					appointmentDetails.getProductList().remove(position);
					makeItemUI();
				}

			}
		}).setNegativeButton("No",new DialogInterface.OnClickListener() {
			
			// Choosing No only closes the dialog and leaves the list unchanged.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).create().show();
	}
	
	@Override
	public void itemSelected(List<TourPlanBean> objects, int type) {}

	@Override
	public void itemSelected(Object object, int type)
	{
		// Only picks from the product dialog are handled; other types and non-product objects are
		// ignored.
		if(type == TYPE_BRIEF)
		{
			if( object instanceof BriefProductInfo )
			{
				// skip products that are already in the list
				boolean isExistAlready=false;
				for(int i=0; i< appointmentDetails.getProductList().size(); i++)
				{
					// The ids are compared as long values, so two equal ids held in separate Long
					// objects still count as a match.
					if(appointmentDetails.getProductList().get(i).getProductId().longValue() == ((BriefProductInfo)object).getProductId().longValue())
					{
						isExistAlready=true;
						break;
					}
				}
				if(!isExistAlready)
				{
					// A new product is appended and the rows are redrawn; a duplicate causes no
					// change at all.
					appointmentDetails.getProductList().add((BriefProductInfo)object);
					makeItemUI();
				}	
			}
		}
	}
	
	private void handleDiscardButton()
	{
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
		
			builder.setTitle("Confirm");
			builder.setMessage("Are you want to discard this CCR?");
			
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					CCRDao dao  =new CCRDao(CCRDetailsActivity.this);
					// Deletes the stored report by its id and leaves the screen.
					dao.deleteCCR(appointmentDetails.getId());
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
	
	private void handleBackButton() 
	{
		// Yes stores the form as a draft and No leaves without storing; either way the screen
		// closes.
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).
                                                setCancelable(true).
		                            setMessage("Do you want to save this CCR?").
		                            	           setPositiveButton("Yes", new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// The form values are copied into appointmentDetails
													// first, as handleSaveButton does, and then stored.
													copyFormValues();
													CCRDao dao  =new CCRDao(CCRDetailsActivity.this);
													if(appointmentDetails.getId() ==-1)
														dao.insert(appointmentDetails);	
													else
														dao.updateCCR(appointmentDetails);
													finish();
												}
											}).setNegativeButton("No",new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													finish();
												}
											}).create().show();
	}
	
	
	@Override
    public void onBackPressed()
    {
		// Every back press ends in this prompt instead of leaving at once.
		handleBackButton();
	}
	
	private Double readOrderValue()
	{
		// An empty field or one the parser rejects gives 0; for example "12.5" gives 12.5 and
		// "abc" gives 0.
		Double orderValue=0D;
		try
		{
			if(((TextView)findViewById(R.id.order_value_sent_et)).getText().length()>0)
				orderValue=Double.parseDouble(((TextView)findViewById(R.id.order_value_sent_et)).getText().toString());
		}
		catch(NumberFormatException ex)
		{
			ex.printStackTrace();
		}
		return orderValue;
	}
	
	@Override
    public void serverResponse(ResponseObject resObj) 
    {
    	
    	ValidateState vs = new ResponseValidator().validateResponse(resObj);
		
		// The result is handed to isErrorOccurred and handling stops when it returns true.
		if( isErrorOccurred(vs))
		{
			return;
		}

		// Only the create-appointment request is handled here; a response for any other request id
		// is ignored.
		if(	resObj.getRequestID() == CreateChemistAppointmentTask.CREATE_CHEMIST_APPOINTMENT_REQUEST)
		{
			if( resObj.getStatus() )
			{
				CreateChemistAppointmentResponse res = (CreateChemistAppointmentResponse)resObj.getData();
			    // Status code 0 means the server accepted the report; any other code shows the
			    // server's message and keeps the draft.
			    if( res.getStatusCode() == 0 )
				{
					new AlertDialog.Builder(this).setTitle("Info").setCancelable(false).
	                setMessage("CCR has been submitted successfully.").
	                setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Once the server has the report, the local copy is removed so it is
							// not sent again.
							CCRDao dao  =new CCRDao(CCRDetailsActivity.this);
							dao.deleteCCR(appointmentDetails.getId());
							finish();
						}
					}).
	                create().show();					
				}
			    else
				{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
    }

	@Override
	public void doneSelection(List<BriefProductInfo> selectedObjects,Integer objectType)
	{
		if(objectType.equals(TYPE_BRIEF))
		{		
			// The dialog's result replaces the whole list, so products it deselected drop out
			// here.
			appointmentDetails.setProductList(selectedObjects);
			makeItemUI();
		}	
	}
	
	
	/**
	 * Sample products are not part of this report, so their selection callback does nothing.
	 */
	@Override
	public void doneSampleSelection(List<SampleProductInfo> selectedObjects,Integer objectType) {
		
		
	}
	
	
	
	

	/**
	 * Never reached for the four spinners, whose own listeners replace this one in onCreate.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i,long l)
	{
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> adapterView)
	{
		
	}

}
