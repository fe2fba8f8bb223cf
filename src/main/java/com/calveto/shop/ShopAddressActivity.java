/*
 * Shows a chemist's mobile, phone, email and address from the "SHOP_DETAILS" intent extra. It also
 * loads a map image for the chemist's coordinates into the location view. It then sends an order
 * list request for that chemist. The reply is validated in serverResponse before its request ID is
 * checked.
 */
package com.calveto.shop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetOrderListOfChemistRequest;
import com.calveto.requesttask.GetOrderListOfChemistTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.beans.ChemistBean;
import com.calveto.utils.MapImageLoader;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

public class ShopAddressActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Starts as an empty bean so the field is never null when the extra is missing.
     */
    ChemistBean shopDetails = new ChemistBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address);

        // Without the extra, no fields are filled, no map loads and no request is sent.
        if (getIntent().hasExtra("SHOP_DETAILS")) {
            shopDetails = (ChemistBean) getIntent().getSerializableExtra("SHOP_DETAILS");
            ((TextView) findViewById(R.id.mobile_tv)).setText(shopDetails.getMobileNumber());
            ((TextView) findViewById(R.id.phone_tv)).setText(shopDetails.getPhoneNumber());
            ((TextView) findViewById(R.id.email_tv)).setText(shopDetails.getEmailAddress());
            ((TextView) findViewById(R.id.address_tv)).setText(shopDetails.getAddressText());
            // The loader is given the coordinates first; the target ImageView is passed to
            // execute.
            MapImageLoader mapImageLoader = new MapImageLoader(shopDetails.getLatitude(), shopDetails.getLongitude());
            mapImageLoader.execute((ImageView) findViewById(R.id.location_iv));
            GetOrderListOfChemistRequest request = new GetOrderListOfChemistRequest(this);
            // The request carries only the chemist ID taken from the bean.
            request.setChemistId(shopDetails.getChemistId());
            new GetOrderListOfChemistTask(this, this, request).execute();
        }
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState validateState = responseValidator.validateResponse(resObj);
        // An error reported by isErrorOccurred ends handling before the request ID is checked.
        if(isErrorOccurred(validateState))return;

        if (resObj.getRequestID() == GetOrderListOfChemistTask.TASK_ID) {
            // The order list response is not shown on this screen.
        }
    }
}
