/*
 * Lets the user build, edit, save locally, discard or submit an order for one chemist. The
 * `OrderDetailsInfo` from the intent is the single shared state, and every handler reads or
 * changes it. Products are added either through `MedicineOrderDialog`, which calls back into
 * `medicineSelected`, or through the autocomplete field and the quantity dialog, which call
 * `medicineSelected` directly. Each addition redraws the item rows. Editing a quantity in a row
 * writes back into the product list and refreshes the total. Saving goes to `OrdersDao`, while
 * submitting builds a `CreateOrderBean`, runs `CreateOrderTask` and handles the result in
 * `serverResponse`, which deletes the local copy once the server accepts it.
 */
package com.calveto.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calveto.data.OrderDetailsInfo;
import com.calveto.data.ProductInfo;
import com.calveto.database.dao.OrdersDao;
import com.calveto.database.dao.ProductsDao;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.doctors.MedicineOrderDialog;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.gps.CellIdProvider;
import com.calveto.request.CreateOrderRequest;
import com.calveto.requesttask.CreateOrderTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreateOrderResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.CreateOrderBean;
import com.calveto.response.beans.CreateOrderProductBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Constants;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as both the listener for product picks from `MedicineOrderDialog` and the receiver of the
 * create-order server response, so both flows end up in this activity.
 */
public class AddOrderActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, ServerResponseListener{
	private EditText dlvDateText;
	private LinearLayout itemHolderLayout;
	/**
	 * An id of -1 marks an order not yet stored locally: `saveOrder` inserts it instead of
	 * updating it, and the discard row is hidden for it.
	 */
	private OrderDetailsInfo orderDetails;
	
	/**
	 * Parallel lists, where `productNames` entry i is the label for `productBeanList` entry i. The
	 * quantity dialog maps a picked label back to its bean with `indexOf`, so if two labels are
	 * identical the first matching bean is used.
	 */
	List<ProductBean> productBeanList;
	List<String> productNames;
	Dialog quantityDialog;
	AutoCompleteTextView autoCompleteProductSelect;
	/**
	 * Set when an autocomplete suggestion is clicked and read later when the quantity dialog's OK
	 * is pressed.
	 */
	String autocompleteSelectedProductName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Add Order");
		 // `getSupportActionBar` returns null when the theme has no action bar; the exception is
		 // caught so the screen still opens without the up arrow.
		 try {
		  getSupportActionBar().setDisplayShowHomeEnabled(true);
		  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }

		setContentView(R.layout.activity_add_order);
		
		// Requires extras holding "ORDER_DETAILS_INFO"; if the intent carries no extras,
		// `getExtras` returns null and this line throws.
		orderDetails=(OrderDetailsInfo) getIntent().getExtras().getSerializable("ORDER_DETAILS_INFO");
		
		
		findViewById(R.id.add_item_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startMedicineItem(); 
			}
		});

		
		
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 createOrderVarification();
			}
		});
		
		findViewById(R.id.save_order_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveOrder();
			}
		});
		
		findViewById(R.id.discard_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				discardOrder();
				
			}
		});
		
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBackButton();
				
			}
		});
		
		itemHolderLayout=(LinearLayout) findViewById(R.id.item_holder_layout);
		
		// A new order gets its creation time and, when a location is known, its coordinates; an
		// existing order only gets a new modified time.
		if (orderDetails.getId()==-1)
		{
		orderDetails.setCreatedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
		if(UserSessionInfo.getInstance().getCurrentLocation()!=null){
			orderDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
			orderDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
		}
		}else
			orderDetails.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
		// This calendar starts at today and is updated by every date pick, so the picker reopens
		// on the last chosen date.
		Calendar myCalendar = Calendar.getInstance();
		
		myCalendar.setTime(new Date());
		
		deliveryDate(myCalendar);
		
		 populateUI();
		
		 productBeanList = new ProductsDao(this).getProductsList();
		 productNames = new ArrayList<String>();
		 // Builds the dropdown label as name, dash, code; for example, a product named Alpha with
		 // code A1 is shown as "Alpha - A1".
		 for(ProductBean productBean : productBeanList) {
			 productNames.add(productBean.getName()+" - "+productBean.getCode());
		 }
		 
		 // Created once and reused for every autocomplete pick; the OK handler clears the quantity
		 // field so the next pick starts empty.
		 quantityDialog = new Dialog(this);
		 quantityDialog.setContentView(R.layout.layout_dialog_productquantity);
		 
		 quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				quantityDialog.dismiss();
			}
		});
		 
		 quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// If the label is not found, `indexOf` gives -1 and `get` throws; if the
						// quantity text is empty or not an integer, `parseInt` throws. Either way
						// the exception is caught and nothing is added, but the field is still
						// cleared and the dialog dismissed.
						medicineSelected(productBeanList.get(productNames.indexOf(autocompleteSelectedProductName)), 
								Integer.parseInt(((EditText)quantityDialog.findViewById(R.id.et_dialog_productquantity)).getText().toString()));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					try {
						((EditText)quantityDialog.findViewById(R.id.et_dialog_productquantity)).setText("");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					quantityDialog.dismiss();
			}
		});
		 quantityDialog.setTitle("Select Quantity");
		 
		 autoCompleteProductSelect = (AutoCompleteTextView)findViewById(R.id.autocomplete);
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, productNames);
		 autoCompleteProductSelect.setAdapter(adapter);
		 autoCompleteProductSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// Clearing the text after opening the dialog leaves the search field empty for the
				// next product.
				autocompleteSelectedProductName = (String)adapterView.getItemAtPosition(position);
				quantityDialog.show();
				autoCompleteProductSelect.setText("");
			}
		});
	}
	
	@Override
	public boolean onSupportNavigateUp() {
	    // Called when the up button is pressed; handled like the back button.
		onBackPressed();
	    return true;
	}

	/**
	 * Binds the delivery date field to a date picker whose listener writes the chosen date into
	 * the field as year-month-day.
	 */
	private void deliveryDate(final Calendar myCalendar) {
		dlvDateText=(EditText) findViewById(R.id.deliveryDate);
		final int year = myCalendar.get(Calendar.YEAR);
		  final int month = myCalendar.get(Calendar.MONTH);
		  final int day = myCalendar.get(Calendar.DAY_OF_MONTH);
		  
		  String mon=""+(month+1);
			 String dd=""+(day);
			 
			 if(mon.length()<2)
				 mon="0"+mon;
			 if(dd.length()<2)
				 dd="0"+dd;
			 
		 
		  final DatePickerDialog.OnDateSetListener dlvDatePicker;
        
            dlvDatePicker = new DatePickerDialog.OnDateSetListener() {
               

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);        
                    
               	 // The picker's month is zero-based, so it is shifted by one and both parts are
               	 // padded to two digits; for example, month index 2 and day 5 become "03" and
               	 // "05", giving the 10-character form that `createOrderRequest` checks for.
               	 String mm = "" + (monthOfYear+1);
                 String dd = "" + dayOfMonth;
                
                 if(mm.length()<2)
                	 mm="0"+mm;
                 if(dd.length()<2)
                	 dd="0"+dd;
                	
                	dlvDateText.setText(year +"-"+ mm +"-"+ dd);
                	
                	// The order's date is copied here only while it is still empty; later picks
                	// reach the order when `saveOrder` or `createOrderRequest` copies the field
                	// text.
                	if(orderDetails.getDeliveryDate()==null || orderDetails.getDeliveryDate().length()==0)
                		orderDetails.setDeliveryDate(dlvDateText.getText().toString());
                	

                    
                }
                
            };
       

		dlvDateText.setOnClickListener(new View.OnClickListener() {
			
			 @Override
	            public void onClick(View v) {
	                    // Opens on the calendar's current values, which the listener above keeps
	                    // in step with the last pick.
	                    DatePickerDialog dpDialog = new DatePickerDialog(AddOrderActivity.this, dlvDatePicker
	                            , myCalendar.get(Calendar.YEAR)
	                            , myCalendar.get(Calendar.MONTH)
	                            , myCalendar.get(Calendar.DAY_OF_MONTH));
		            
		            // Past dates cannot be picked
		            dpDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		            dpDialog.show();
	                   
	            }
		});
	}
	
	
    /**
     * Fills the header, date and payment choice from the order. `getPaymentType` must not be null,
     * and any value other than CASH, compared ignoring case, checks the credit button.
     */
    private void populateUI() {
    	((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
    	((TextView) findViewById(R.id.shop_address_tv)).setText(orderDetails.getChemistAddress());
    	((TextView) findViewById(R.id.shop_code_tv)).setText("Shop Code: " + orderDetails.getChemistCode());
    	
    	 ((EditText) findViewById(R.id.deliveryDate)).setText(orderDetails.getDeliveryDate());
		 ((RadioButton) findViewById(R.id.cash_radiobutton)).setChecked(orderDetails.getPaymentType().equalsIgnoreCase("CASH"));
		 ((RadioButton) findViewById(R.id.credit_radiobutton)).setChecked(!orderDetails.getPaymentType().equalsIgnoreCase("CASH"));
		 // Discard is offered only for an order that already has a stored id, since a new order
		 // has nothing stored to delete.
		 if(orderDetails.getId()==-1){
			 ((LinearLayout) findViewById(R.id.discard_ll)).setVisibility(View.GONE);
		 }else {
			 ((LinearLayout) findViewById(R.id.discard_ll)).setVisibility(View.VISIBLE);
		 }
    	makeOrderSectionUI();
	}
    
    
    /**
     * Rebuilds every item row from the product list and recomputes the total. Each row captures
     * its list index for delete and quantity edits, so rows must be drawn in list order and
     * redrawn after any removal to renumber them.
     */
    private void makeOrderSectionUI() {
    	double totalPrice=0;
    	itemHolderLayout.removeAllViews();
    	int i=0;
    	for (final ProductInfo productInfo : orderDetails.getProductList()) {
    		LinearLayout outerLayout =new LinearLayout(AddOrderActivity.this);
    		// A weight sum of 3 over three children of weight 1 each gives name, quantity and
    		// price equal widths.
    		LinearLayout.LayoutParams llp_outerLayout= new LinearLayout.LayoutParams(
    				
    				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,3f);
    		outerLayout.setLayoutParams(llp_outerLayout);
    		outerLayout.setOrientation(LinearLayout.HORIZONTAL);
    		outerLayout.setGravity(Gravity.CENTER);

    		final int position=i;
    		final String name=productInfo.getProduct().getName();
    		
    		outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(false, position, name);
					
					return true;
				}
			});
    		
    		outerLayout.addView(getTextView(productInfo.getProduct().getName(), Gravity.CENTER));
			outerLayout.addView(getEditTextView(""+productInfo.getAmount(), Gravity.CENTER,i));
			outerLayout.addView(getTextView("\u09F3"+productInfo.getProduct().getTP(), Gravity.CENTER));
			itemHolderLayout.addView(outerLayout);
			// The total is the sum of amount times TP; for example, 3 × 12.5 plus 2 × 10 gives
			// 57.5, shown with the currency sign as 57.50.
			totalPrice+=productInfo.getAmount()*productInfo.getProduct().getTP();
			i++;
			
		}
    	orderDetails.setTotalPrice(totalPrice);
    	
    	((TextView) findViewById(R.id.total_price_tv)).setText(String.format("\u09F3%.2f", totalPrice));
    	
	}
    
    
    /**
     * The weight of 1 lets this cell take one third of a row built by `makeOrderSectionUI`.
     */
    private TextView getTextView(String title, int gravity){
		TextView tv = new TextView(AddOrderActivity.this);
		 LinearLayout.LayoutParams llp_textView= new LinearLayout.LayoutParams(
		        				
		        				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1f);
		        		tv.setPadding(10, 10, 10, 10);
		        		tv.setLayoutParams(llp_textView);
		        		tv.setGravity(gravity);
		        		tv.setText(title);
		        		tv.setTextColor(Color.BLACK);
		return tv;
	}
    
    
    /**
     * Builds the editable quantity cell for the product at `position` in the order list. The
     * length filter caps input at four characters, so at most 9999.
     */
    private EditText getEditTextView(String title, int gravity, final int position){
		final EditText editText = new EditText(AddOrderActivity.this);
		 
		 LinearLayout.LayoutParams llp_textView= new LinearLayout.LayoutParams(
		        				
		        				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1f);
		 		editText.setPadding(10, 10, 10, 10);
		 		editText.setLayoutParams(llp_textView);
		 		editText.setGravity(gravity);
		 		editText.setText(title);
		 		editText.setSingleLine();
		 		// The decimal flag lets a dot be typed, but `parseInt` then throws in the watcher
		 		// below and the stored amount stays unchanged.
		 		editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		 		editText.setTextColor(Color.BLACK);
		 		editText.setBackgroundColor(Color.WHITE);
		 		
		 		int maxLength = 4;
		 		InputFilter[] fArray = new InputFilter[1];
	    		fArray[0] = new InputFilter.LengthFilter(maxLength);
	    		editText.setFilters(fArray);
	    		
    		editText.addTextChangedListener(new TextWatcher() {
    	        @Override
    	        public void onTextChanged(CharSequence s, int start, int before, int count)
    	        {}
    	        @Override
    	        public void beforeTextChanged(CharSequence s, int start, int count,int after)
    	        {}

    	        @Override
    	        public void afterTextChanged(Editable s) {
    	        	String amount=editText.getText().toString();
    	        	
    	        	// Empty text is skipped, so clearing the field keeps the previous amount in
    	        	// the order until a new number is typed.
    	        	if(amount!=null && amount.trim().length()>0)
    	        		try {
							orderDetails.getProductList().get(position).setAmount(Integer.parseInt(amount));
							// Only the total is refreshed, not the rows, so the field being typed
							// in is not removed and recreated.
							calculateTotalAmount();
						} catch (Exception e) {
							e.printStackTrace();
						}
    	        }
    	    });
		 		
				
				return editText;
	}
    
    
     
    /**
     * Uses the same sum as `makeOrderSectionUI` but leaves the rows in place; it is used after an
     * in-row quantity edit.
     */
    private void calculateTotalAmount(){
    	double totalPrice=0;
    	for (ProductInfo productInfo : orderDetails.getProductList()) {
    			totalPrice+=productInfo.getAmount()*productInfo.getProduct().getTP();
		}
    	orderDetails.setTotalPrice(totalPrice);
    	
    	((TextView) findViewById(R.id.total_price_tv)).setText(String.format("\u09F3%.2f", totalPrice));
    	
    }
    
    
    /**
     * Shared by the toolbar back icon and the system back button. An empty order closes at once;
     * otherwise the user chooses between saving, whose `saveOrder` closes the screen because the
     * list is not empty, and leaving without saving.
     */
    private void handleBackButton(){
    	if (orderDetails.getProductList().size()==0)
			AddOrderActivity.this.finish();
		else
		{
			new AlertDialog.Builder(AddOrderActivity.this).setTitle(Messages.ALERT_TITLE_WARNING)
					.setCancelable(true)
					.setMessage("Do you want to save this order?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog, int which) {
							saveOrder();							
						}
					})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									AddOrderActivity.this.finish();
								}
							}).create().show();	
			return;
		
		}
    }
    
    /**
     * The dialog gets the current product list; each pick comes back through `medicineSelected`.
     */
    private void startMedicineItem(){
		MedicineOrderDialog medicineOrderDialog=new MedicineOrderDialog(AddOrderActivity.this, orderDetails.getProductList(), true);
    	
    	
    	medicineOrderDialog.show(getFragmentManager(), "");
    }
    
    
    /**
     * Copies the payment choice and the delivery date text into the order and stores it, inserting
     * when the id is -1 and updating otherwise, then closes the screen. An empty product list only
     * shows a warning and keeps the screen open.
     */
    private void saveOrder() {
    	boolean isCash = ((RadioButton) findViewById(R.id.cash_radiobutton)).isChecked();
    	orderDetails.setPaymentType(isCash ? "CASH" : "CREDIT");
    	
	     if(dlvDateText.getText()!=null)
	    	 orderDetails.setDeliveryDate(dlvDateText.getText().toString());
	    
	     
	     if(orderDetails.getProductList().size()>0)
	     {
	    	 
	    	 OrdersDao ordersDao=new OrdersDao(AddOrderActivity.this);
	    	 Logger.print("Order ID :"+orderDetails.getId());
	    	 if(orderDetails.getId()==-1){
	    		 ordersDao.insertOrder(orderDetails);
	    	 }else{
		    			 ordersDao.updateOrder(orderDetails);
		    	 }
				 
				    finish();
			
	     }
	     else
	     {
	    	 showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_ITEM, true);
	     }
    	
    }
    
    /**
     * Submitting an empty order needs an explicit Yes; No just closes the prompt.
     */
    private void createOrderVarification() {
    	if(orderDetails.getProductList().size()==0)
    	{
    		 new AlertDialog.Builder(AddOrderActivity.this).setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to send empty order?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface dialog, int which) {
						createOrderRequest();							
					}
				})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
							
							}
						}).create().show();	
    	}
    	else
    		createOrderRequest();
    }
    
    
    
    /**
     * Sends the order only when the date field holds exactly 10 characters, the length of the
     * year-month-day text the picker writes; otherwise it asks for a date. The request carries the
     * order, battery level and, when available, cell data. The reply arrives in `serverResponse`.
     */
    private void createOrderRequest() {
    	   	
    	if (dlvDateText.getText() != null && dlvDateText.getText().length()==10) {
			orderDetails.setDeliveryDate(dlvDateText.getText().toString());
    	
    	CreateOrderBean order = new CreateOrderBean();
		order.setChemistId(orderDetails.getChemistId());
		order.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
		order.setLatitude(orderDetails.getLatitude());
		order.setLongitude(orderDetails.getLongitude());
		boolean isCash = ((RadioButton) findViewById(R.id.cash_radiobutton)).isChecked();
		order.setPaymentType(isCash ? "CASH" : "CREDIT");
		order.setDeliveryDate(orderDetails.getDeliveryDate());
		
		List<CreateOrderProductBean> copbList = new ArrayList<CreateOrderProductBean>();
		
		for (ProductInfo pi : orderDetails.getProductList()) {
			CreateOrderProductBean copb = new CreateOrderProductBean();
			copb.setProductId(pi.getProduct().getProductId());
			copb.setAmount(pi.getAmount());
			copbList.add(copb);
			// A zero quantity stops the submission before anything is sent and names the product;
			// the partly built list is discarded.
			if(pi.getAmount()==0)
			{
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add quantity for product "
						+pi.getProduct().getName(), true);
				return;
			}
		}

		order.setProductList(copbList);
		
		double status = DeviceInfo.getBatteryStatus(this);

		CreateOrderRequest request = new CreateOrderRequest(getApplicationContext());

        // Cell data is optional: any failure is caught and the request is sent without those
        // fields.
        try {
            CellIdProvider cellIdProvider = new CellIdProvider();
            CellIdProvider.CellIdInfo cellIdInfo= cellIdProvider.getCellIdInfo(this);
            request.setMCC(cellIdInfo.getMCC());
	        request.setMNC(cellIdInfo.getMNC());
	        request.setLAC(cellIdInfo.getLAC());
	        request.setCellId(cellIdInfo.getCellId());

        } catch (Exception e) {
            e.printStackTrace();
        }
		
		request.setBatteryCharge(status);

		request.setOrder(order);

		// This activity is passed as the listener, so the task's result is delivered to
		// `serverResponse`; `setDialogShow(true)` asks the task to show its progress dialog.
		CreateOrderTask task = new CreateOrderTask(AddOrderActivity.this, this, request);
		task.setDialogShow(true);
		task.execute(new String[] {});
    	}else {
    		new AlertDialog.Builder(AddOrderActivity.this).setTitle(Messages.ALERT_TITLE_WARNING)
			.setCancelable(true)
			.setMessage("Please select delivery date before submit.")
			.setNegativeButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
						
						}
					}).create().show();
		}
    }
    
    /**
     * After confirmation, removes the stored copy by id and closes the screen. It is reached only
     * from the discard row, which is shown only for stored orders.
     */
    private void discardOrder(){
    	new AlertDialog.Builder(AddOrderActivity.this).setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to discard this order?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(
					DialogInterface dialog, int which) {
				deleteOrder();
				finish();
			}
		})
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
					
					}
				}).create().show();	
    }
    
    /**
     * With `isInstallment` true, Yes does nothing; the only caller passes false. `position` was
     * captured when the row was drawn, and the rows are redrawn after removal so the remaining
     * indices match the list again.
     */
    private void showDeleteAlert(final boolean isInstallment,final int position,String name)
	{
		new AlertDialog.Builder(AddOrderActivity.this).setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete [ "+name+" ] ?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(isInstallment)
					return;
				orderDetails.getProductList().remove(position);
				makeOrderSectionUI();
				
			}
		})
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
					}
				}).create().show();	
	}

	/**
	 * Merges a pick into the order: products are matched by id, compared as long values rather
	 * than as boxed objects. A match adds to the existing quantity; for example, 5 already ordered
	 * plus 3 picked gives 8. Otherwise a new entry is appended. The modified time is set and the
	 * rows are redrawn.
	 */
	@Override
	public void medicineSelected(ProductBean product, int amount) {
		boolean isExistAlready=false;
		for(int i=0;i<orderDetails.getProductList().size();i++)
		{
			if(orderDetails.getProductList().get(i).getProduct().getProductId().longValue() == product.getProductId().longValue())
			{
				isExistAlready=true;
				orderDetails.getProductList().get(i).setAmount(orderDetails.getProductList().get(i).getAmount()+amount);
				break;
			}
		}
		
		if(!isExistAlready)
			orderDetails.getProductList().add(new ProductInfo(product, amount));
		orderDetails.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
		makeOrderSectionUI();		
	}
	@Override
	public void medicineUnselected(ProductBean product, int amount) {
		
	}

	/**
	 * The response is validated first, and the method stops if `isErrorOccurred` reports a
	 * failure. Only a successful create-order reply is handled further.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState vs = responseValidator.validateResponse(resObj);

		if (isErrorOccurred(vs)) {
			return;
		}
		if (resObj.getRequestID() == CreateOrderTask.CREATE_ORDER_REQUEST && resObj.getStatus()) {
			final CreateOrderResponse res = (CreateOrderResponse) resObj.getData();
			 
			// Status code 0 means accepted: a dialog that cannot be cancelled makes the user
			// confirm with OK, which removes the local copy and closes the screen. Any other code
			// shows the server's message and keeps the order on screen.
			if(res.getStatusCode()==0)
			 {
				 new AlertDialog.Builder(this).setTitle("Info").setCancelable(false).setMessage("Order has been submitted successfully.")
					 .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(
							 DialogInterface dialog, int which) {
						 deleteOrder();
						 AddOrderActivity.this.finish();
					 }
				 }).create().show();
				 
				 
			 } else
			 {
				 showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
			 }
			
			 
		}
	}
	
	
	/**
	 * Removes the locally stored order with the current id; both discard and a successful submit
	 * use it.
	 */
	private void deleteOrder(){
		OrdersDao ordersDao=new OrdersDao(AddOrderActivity.this);
		ordersDao.deleteOrder(orderDetails.getId());
		
		
	}

	@Override
	public void medicineSelected(CompetitorProductBean product) {
		
	}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {
		
	}
	
	/**
	 * Routes the system back button through the same save prompt as the toolbar back icon;
	 * `onSupportNavigateUp` also ends up here through `onBackPressed`.
	 */
	@Override
	public void onBackPressed() {
		handleBackButton();
	}
}
