/*
 * Shows orders stored on the device, read through OrdersDao, in a list searchable by chemist name.
 * Tapping a row opens AddOrderActivity with that order, the Add New menu item opens
 * ShopListActivity, and a button opens the server order history. onResume reads the stored orders
 * again and installs a new adapter, so changes made on the other screens appear on return.
 */
package com.calveto.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.data.OrderDetailsInfo;
import com.calveto.database.dao.OrdersDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.shop.ShopListActivity;
import com.calveto.utils.Logger;

public class OrderListActivity extends BizMotionActionBarActivity {
    private ListView list;
    private OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Saved Order List");
        // -- toolbar show
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_order_list_new);
        list = (ListView) findViewById(R.id.list);
        OrdersDao dao = new OrdersDao(this);

        // This adapter is replaced in onResume, which also runs right after onCreate, so on first
        // launch the stored orders are read twice.
        adapter = new OrderListAdapter(this, dao.getOrdersList());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter field at click time, so after onResume swaps adapters the
                // click resolves against the current, possibly filtered, list.
                startAddOrderActivity(adapter.getItem(position));
            }
        });

        EditText editTxt = (EditText) findViewById(R.id.editTxt);
        editTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.print("Text [" + s + "]");
                if (adapter != null) {
                    // Filters on chemist name through the OrderListAdapter filter; an empty box
                    // restores the full list.
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.order_list_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrderHistoryListActivity();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 0 is what onOptionsItemSelected matches to open the shop list;
        // SHOW_AS_ACTION_ALWAYS keeps the item in the toolbar.
        menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 0: {
                startChemistListActivity();
                return true;
            }
        }

        // Any other item id is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void startAddOrderActivity(OrderDetailsInfo order) {
        Intent intent = new Intent();
        // The order travels as an extra, so OrderDetailsInfo must be Serializable or Parcelable
        // for putExtra to accept it.
        intent.putExtra("ORDER_DETAILS_INFO", order);
        intent.setClass(this, AddOrderActivity.class);
        startActivity(intent);
    }

    private void startChemistListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ShopListActivity.class);
        startActivity(intent);
    }

    private void startOrderHistoryListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, OrderHistoryListActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        OrdersDao dao = new OrdersDao(this);
        // The new adapter starts unfiltered and text left in the search box is not applied to it
        // again, so the list shows every stored order until the text changes.
        adapter = new OrderListAdapter(this, dao.getOrdersList());
        list.setAdapter(adapter);
    }

}
