/*
 * Full-screen order picker that lists the products stored on the device with their ordered
 * quantity and stock, and lets the user search, choose products and refresh stock from the server.
 * Tapping a row either reports the product at once with amount 0 and closes, or, when amounts are
 * wanted, asks for a quantity, adds it to the product and reports it. The stock button starts a
 * request whose reply comes to serverResponse, which writes the new stock to the local database
 * and reloads the list. Products and the list view are set up in onActivityCreated, after the view
 * exists and before the search field or buttons can be used.
 */
package com.calveto.doctors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calveto.data.ProductInfo;
import com.calveto.database.dao.ProductsDao;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetStockInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetStockInfoResponse;
import com.calveto.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineOrderDialog extends DialogFragment implements ServerResponseListener,AdapterView.OnItemClickListener
{
	private MedicineItemSelectionListener misListener;
	private boolean isWithAmount;

	List<ProductBean> productList = new ArrayList<ProductBean>();
	/**
	 * The adapter takes the quantities it shows from this list, which the caller supplies, so the
	 * default empty list shows only placeholders.
	 */
	List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
	private EditText autoCompleteField;
	MedicineOrderAdapter medItemAdapter;
	/**
	 * Set in populateUI and used by serverResponse to swap in a refreshed adapter.
	 */
	ListView listView;
	public MedicineOrderDialog(){
		super();
	}

	public MedicineOrderDialog(
			MedicineItemSelectionListener misl,
			List<ProductInfo> productInfoList,
			boolean isWithAmount){
		super();
		this.misListener = misl;
		this.productInfoList = productInfoList;
		this.isWithAmount = isWithAmount;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Medicine");
		getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		getView().findViewById(R.id.update_stock_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleUpdateStockButton();
			}
		});
		// Replaces the empty default with the products from the local database before the list is
		// built.
		this.productList = new ProductsDao(getActivity()).getProductsList();
		populateUI();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_medicine_order, container, false);

		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				makeList(autoCompleteField.getText().toString());		
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {	
			}
		});


		return view;
	}

	private void populateUI(){

		 listView = (ListView) getView().findViewById(R.id.listView);
		medItemAdapter = new MedicineOrderAdapter(getActivity(), productList,productInfoList);
		listView.setOnItemClickListener(this);
		listView.setAdapter(medItemAdapter);
	}

	private void makeList(String text){
		List<ProductBean> templist = new ArrayList<ProductBean>();
		for(int i=0; i<productList.size(); i++){
			ProductBean c = productList.get(i);
			// A product is kept when its name, or a word in its name, starts with the text
			// ignoring case, or when its code starts with the text with case kept, and empty text
			// keeps all products.
			if(c.getName().toUpperCase().startsWith(text.toUpperCase()) 
					|| c.getName().toUpperCase().contains(" "+text.toUpperCase()) || c.getCode().startsWith(text)){
				templist.add(c);
			}
		}
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		// Each keystroke makes a new adapter, so onItemClick and updateQuantity read positions
		// from the filtered list.
		medItemAdapter = new MedicineOrderAdapter(getActivity(), templist,productInfoList);
		listView.setOnItemClickListener(this);
		listView.setAdapter(medItemAdapter);
		medItemAdapter.notifyDataSetChanged();
	}

	private void handleDoneButton()
	{	
		this.dismiss();
		// hide the soft keyboard
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(),0);
		
	}

	private void handleUpdateStockButton()
	{	
				// The task reports back to this fragment through serverResponse.
				GetStockInfoTask task = new GetStockInfoTask(this, getActivity());
				task.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (!isWithAmount) {
			misListener.medicineSelected(medItemAdapter.getItem(position),0);
			// hide the soft keyboard
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView()
					.getWindowToken(),
					0
					);
			dismiss();
		}else{
			// Copied to a final local so the OK handler can use the tapped position.
			final int tempPosition = position;
			// ask for the quantity of the chosen product
			final EditText input = new EditText(getActivity());
			input.setRawInputType(Configuration.KEYBOARD_QWERTY); 
			input.setSingleLine();
			input.setSelectAllOnFocus(true);
			// Only digits are accepted, and at most 4 of them, so a parsed value lies between 0
			// and 9999 and cannot overflow int.
			input.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
			int maxLength = 4;
			InputFilter[] fArray = new InputFilter[1];
			fArray[0] = new InputFilter.LengthFilter(maxLength);
			input.setFilters(fArray);
			final ProductBean product = medItemAdapter.getItem(position);
			new AlertDialog.Builder(getActivity())
			.setTitle("Quantity") 
			.setCancelable(false)
			.setMessage("Please enter the amount of "+product.getName())
			.setView(input)

			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String value = input.getText().toString(); 
					// Blank input adds nothing and reports nothing, and the prompt simply closes.
					if (value == null || value.trim().length() == 0) {
						return;
					}
					// Any exception from parsing, updating or reporting is printed and swallowed,
					// so the prompt just closes and a quantity already added stays added.
					try {
						if (Integer.parseInt(value)==0) {
							return;
						}
						// The quantity is added to the product before the listener is told. For
						// example, entering 3 and then 5 for the same product leaves its quantity
						// at 8, while the listener gets 3 and then 5.
						updateQuantity(tempPosition, Integer.parseInt(value));
						misListener.medicineSelected(product,Integer.parseInt(value));
						Toast.makeText(getActivity(),product.getName()+" has been added.",Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

				}
			}).show();
		}
	}

	private void updateQuantity(int position,int quantity){
		// The tapped product is found by position in the filtered list. Then every product in the
		// full list with the same id, null included, gets the quantity added.
		Long selectedId = medItemAdapter.getItem(position).getProductId();
		for (int i = 0; i < productList.size(); i++) {
			Long id = productList.get(i).getProductId();
			if (id == null ? selectedId == null : id.equals(selectedId)) {
				productList.get(i).setQuantity(productList.get(i).getQuantity()+quantity);
			}
		}

		medItemAdapter.notifyDataSetChanged();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {

		// Only a successful stock reply with status code 0 and a non-empty list changes anything,
		// and any other reply is dropped without notice.
		if (resObj.getRequestID() == GetStockInfoTask.GET_STOCK_INFO_REQUEST) {
			if (resObj.getStatus()) {
				GetStockInfoResponse res = (GetStockInfoResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					if (res.getStockList() != null && res.getStockList().size()>0) {
						ProductsDao dao = new ProductsDao(getActivity());
						dao.updateStockData(res.getStockList());
						// The list is reloaded from the database after the update, so the stock
						// column shows the stored values.
						this.productList = dao.getProductsList();

						 // The new adapter shows the whole reloaded list, whatever is typed in the
						 // search field.
						 medItemAdapter = new MedicineOrderAdapter(getActivity(), productList,productInfoList);
						listView.setAdapter(medItemAdapter);
						medItemAdapter.notifyDataSetChanged();
					}
					
				} 
			} 
		}

	}
}
