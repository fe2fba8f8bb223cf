/*
 * Runs a filter screen that narrows doctors by zone, area, market and sub-market, where each
 * level's list is fetched from the server using the ids picked at the levels above. onCreate wires
 * the buttons and the four spinners and starts the zone request. Each selection listener fires the
 * next request, and every reply comes back through serverResponse, which swaps in a new adapter
 * and enables or clears the lower spinners. Search returns the chosen ids to the caller as result
 * extras and replaces the stored sub-market rows. Reset also returns RESULT_OK, but with no ids.
 */
package com.calveto.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.calveto.database.dao.SubmarketDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetAreaListTask;
import com.calveto.requesttask.GetDepotListTask;
import com.calveto.requesttask.GetMarketListTask;
import com.calveto.requesttask.GetSubMarketListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetAreaListResponse;
import com.calveto.response.GetDepotListResponse;
import com.calveto.response.GetMarketListResponse;
import com.calveto.response.GetSubMarketListResponse;
import com.calveto.response.beans.MarketBean;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchFilterActivity extends BizMotionActionBarActivity implements ServerResponseListener {


    private Spinner zoneSpiner;
    /**
     * These adapter fields stay null until the matching server reply arrives, because onCreate
     * attaches placeholder adapters without storing them; handleSearchButton and serverResponse
     * depend on that null.
     */
    private ZoneSpinnerAdapter zoneSpinnerAdapter;
    private Spinner areaSpiner;
    private AreaSpinnerAdapter areaSpinnerAdapter;
    private Spinner marketSpiner;
    private MarketSpinnerAdapter marketSpinnerAdapter;
    private Spinner subMarketSpiner;
    private SubMarketSpinnerAdapter subMarketSpinnerAdapter;

    boolean isZoneSelectedFirstTime = true;
    boolean isAreaSelectedFirstTime = true;
    boolean isMarketSelectedFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Doctor Filter");

        // getSupportActionBar returns null when the theme has no action bar, so the catch keeps
        // the screen opening in that case.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_search_filter);
        // Reset ends with RESULT_OK and an Intent with no extras, so the caller receives no filter
        // ids at all.
        findViewById(R.id.reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK,new Intent());
                finish();
            }
        });

        // Cancel finishes without setting a result, so the caller gets Android's default
        // RESULT_CANCELED.
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });

        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSearchButton();
            }
        });
        zoneSpiner = (Spinner) findViewById(R.id.zone_spiner);
        // Selecting a zone requests that depot's areas, for example depot id 7 leads to
        // GetAreaListTask with 7.
        zoneSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Logger.print("ID : " + zoneSpinnerAdapter.getItem(position).getDepotId());
                requestArea(zoneSpinnerAdapter.getItem(position).getDepotId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        areaSpiner = (Spinner) findViewById(R.id.area_spiner);
        // The lower spinners start not clickable and are enabled only once their own list arrives.
        areaSpiner.setClickable(false);
        areaSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads both ids from the spinners' current selections rather than from the
                // position argument, for example zone 7 and area 3 request markets for (7, 3).
                requestMarket(zoneSpinnerAdapter.getItem(zoneSpiner.getSelectedItemPosition()).getDepotId(), areaSpinnerAdapter.getItem(areaSpiner.getSelectedItemPosition()).getAreaId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        marketSpiner = (Spinner) findViewById(R.id.market_spiner);
        marketSpiner.setClickable(false);
        marketSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Passes the selected zone, area and market ids to the sub-market request, which
                // is the last level of the chain.
                requestSubMarket(zoneSpinnerAdapter.getItem(zoneSpiner.getSelectedItemPosition()).getDepotId(), areaSpinnerAdapter.getItem(areaSpiner.getSelectedItemPosition()).getAreaId(), marketSpinnerAdapter.getItem(marketSpiner.getSelectedItemPosition()).getMarketID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        subMarketSpiner = (Spinner) findViewById(R.id.submarket_spiner);
        subMarketSpiner.setClickable(false);
        // The sub-market selection triggers nothing; it is read only when Search is pressed.
        subMarketSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Empty adapters give the spinners something to show before any reply arrives.
        zoneSpiner.setAdapter(new ZoneSpinnerAdapter(this, new ArrayList<>()));
        areaSpiner.setAdapter(new AreaSpinnerAdapter(this, new ArrayList<>()));
        marketSpiner.setAdapter(new MarketSpinnerAdapter(this, new ArrayList<MarketBean>()));
        subMarketSpiner.setAdapter(new SubMarketSpinnerAdapter(this, new ArrayList<SubMarketBean>()));
        // Starts the chain. The zone list reply sets an adapter, and the spinner's automatic first
        // selection then calls the zone listener.
        requestZone();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each request method starts a new task with this activity as both context and listener, so
     * its result returns through serverResponse.
     */
    private void requestZone() {
        GetDepotListTask task = new GetDepotListTask(this, this, null);
        task.execute();
    }

    private void requestArea(long zoneId) {
        GetAreaListTask task = new GetAreaListTask(this, this, zoneId);
        task.execute();
    }

    private void requestMarket(long zoneId, long areaId) {
        GetMarketListTask task = new GetMarketListTask(this, this, zoneId, areaId);
        task.execute();
    }

    private void requestSubMarket(long zoneId, long areaId, long market) {
        GetSubMarketListTask task = new GetSubMarketListTask(this, this, zoneId, areaId, market);
        task.execute();
    }

    private void handleSearchButton() {
        // marketSpinnerAdapter is non-null only after a market reply, and markets are requested
        // only from the area listener. That guarantees the zone and area adapters used below are
        // already set. An empty area reply resets the field to null, so the warning shows again.
        if (marketSpinnerAdapter == null) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select area", true);
            return;
        }
        Intent in = new Intent();
        Bundle bundleSearchResult = new Bundle();
        bundleSearchResult.putLong("ZONE_ID_KEY", zoneSpinnerAdapter.getItem(zoneSpiner.getSelectedItemPosition()).getDepotId());
        bundleSearchResult.putLong("AREA_ID_KEY", areaSpinnerAdapter.getItem(areaSpiner.getSelectedItemPosition()).getAreaId());

        if (marketSpinnerAdapter != null) {

            // The market id is added only when the selected bean is non-null, so the caller must
            // treat MARKET_ID_KEY as optional.
            MarketBean market = marketSpinnerAdapter.getItem(marketSpiner.getSelectedItemPosition());
            if (market != null) {

                bundleSearchResult.putLong("MARKET_ID_KEY", market.getMarketID());
            }
        }

        // This field is null until a sub-market reply or clearSubMarkets runs, so
        // SUB_MARKET_ID_KEY is also optional.
        if (subMarketSpinnerAdapter != null) {
            SubMarketBean submarket = subMarketSpinnerAdapter.getItem(subMarketSpiner.getSelectedItemPosition());
            if (submarket != null) {
                bundleSearchResult.putLong("SUB_MARKET_ID_KEY", submarket.getSubMarketId());
            }
        }


        // Replaces every stored sub-market row with the current spinner list. If the insert
        // throws, the table stays emptied and the result is still returned.
        SubmarketDao dao = new SubmarketDao(this);
        if (subMarketSpinnerAdapter != null) {
            dao.deleteAllData();
            try {
                dao.insertData(subMarketSpinnerAdapter.getItems());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        in.putExtras(bundleSearchResult);

        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * Cancel only finishes, so no result extras are produced.
     */
    private void handleCancelButton() {
        finish();
    }

    /**
     * The empty adapter is stored in the field, so a later search deletes the stored sub-markets
     * and inserts an empty list.
     */
    private void clearSubMarkets() {
        subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this, new ArrayList<SubMarketBean>());
        subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
        subMarketSpiner.setClickable(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void serverResponse(ResponseObject resObj) {
        // If isErrorOccurred reports a failed validation, the reply is dropped before any spinner
        // changes.
        ResponseValidator rv = new ResponseValidator();
        ValidateState vs = rv.validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        // Replies are told apart by request id. In every branch, a false status or a non-zero
        // status code leaves the spinners unchanged.
        if (resObj.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetDepotListResponse res = (GetDepotListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // An empty or null zone list keeps whatever zone adapter is already shown.
                    if (res.getDepotList() != null && res.getDepotList().size() > 0) {

                        // Setting a non-empty adapter makes the spinner select its first item,
                        // which in turn requests the areas.
                        zoneSpinnerAdapter = new ZoneSpinnerAdapter(this, res.getDepotList());
                        zoneSpiner.setAdapter(zoneSpinnerAdapter);
                        zoneSpinnerAdapter.notifyDataSetChanged();
                    }

                }
            }
        } else if (resObj.getRequestID() == GetAreaListTask.GET_AREA_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetAreaListResponse res = (GetAreaListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // An empty area list clears the old areas and their lower levels.
                    if (res.getAreaList() != null && res.getAreaList().size() > 0) {

                        areaSpinnerAdapter = new AreaSpinnerAdapter(this, res.getAreaList());
                        areaSpiner.setAdapter(areaSpinnerAdapter);
                        areaSpiner.setClickable(true);
                        areaSpinnerAdapter.notifyDataSetChanged();
                    } else {
                        areaSpinnerAdapter = new AreaSpinnerAdapter(this, new ArrayList<>());
                        areaSpiner.setAdapter(areaSpinnerAdapter);
                        areaSpiner.setClickable(false);
                        // The market adapter field is set to null so that Search shows its warning
                        // again. The empty market adapter shown in the spinner is deliberately
                        // left unstored.
                        marketSpinnerAdapter = null;
                        marketSpiner.setAdapter(new MarketSpinnerAdapter(this, new ArrayList<MarketBean>()));
                        marketSpiner.setClickable(false);
                        clearSubMarkets();
                    }

                }
            }
        } else if (resObj.getRequestID() == GetMarketListTask.GET_MARKET_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetMarketListResponse res = (GetMarketListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // A null market list gives an empty adapter that is not clickable. A non-null
                    // but empty list still marks the spinner clickable.
                    if (res.getMarketList() != null) {
                        marketSpinnerAdapter = new MarketSpinnerAdapter(this, res.getMarketList());
                        marketSpiner.setAdapter(marketSpinnerAdapter);
                        marketSpiner.setClickable(true);
                        marketSpinnerAdapter.notifyDataSetChanged();

                    } else {
                        List<MarketBean> marketList = new ArrayList<MarketBean>();
                        marketSpinnerAdapter = new MarketSpinnerAdapter(this, marketList);
                        marketSpiner.setAdapter(marketSpinnerAdapter);
                        marketSpiner.setClickable(false);
                        marketSpinnerAdapter.notifyDataSetChanged();

                    }
                    // With no markets, no market selection can fire, so the old sub-markets are
                    // cleared here instead.
                    if (marketSpinnerAdapter.getCount() == 0) {
                        clearSubMarkets();
                    }

                }
            }
        } else if (resObj.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetSubMarketListResponse res = (GetSubMarketListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // Sub-markets are the last level, so this branch replaces only its own spinner
                    // and triggers no further request.
                    if (res.getSubMarketList() != null) {
                        subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this, res.getSubMarketList());
                        subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
                        subMarketSpiner.setClickable(true);
                        subMarketSpinnerAdapter.notifyDataSetChanged();

                    } else {
                        List<SubMarketBean> subMarketList = new ArrayList<SubMarketBean>();
                        subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this, subMarketList);
                        subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
                        subMarketSpiner.setClickable(false);
                        subMarketSpinnerAdapter.notifyDataSetChanged();

                    }

                }
            }
        }
    }
}
