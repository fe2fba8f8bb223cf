/*
 * Presents the order menu, where each button starts another order screen, and shows or hides
 * buttons by the user's role from SharedPrefManager. The approve button opens
 * OrderHistoryListActivity with the extra that switches it to unverified orders, while the
 * own-history button opens the same screen without it. The role checks run in onCreate after the
 * listeners are set, and populateUI then adjusts the MPO order section.
 */
package com.calveto.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.utils.UserRole;

public class OrderOptionsActivity extends BizMotionActionBarActivity {
    /**
     * Kept as a field because onCreate both sets its visibility by role and gives it a click
     * listener.
     */
    Button btn_orderoptions_approveorders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_options);

        setTitle("Orders");
        // -- toolbar show
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.my_save_order_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrderListActivity();
            }
        });

        findViewById(R.id.my_order_history_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMyOrderHistoryListActivity();
            }
        });

        findViewById(R.id.my_team_order_history_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMyTeamOrderHistoryListActivity();
            }
        });

        findViewById(R.id.btn_order_by_chemist_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOrderByChemistListActivity();
            }
        });

        findViewById(R.id.mpo_order_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMPOOrderHistoryListActivity();
            }
        });

        findViewById(R.id.team_mpo_order_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTeamMPOOrderHistoryListActivity();
            }
        });

        // The layout's own back image closes this screen directly, alongside the toolbar Up arrow
        // handled in onSupportNavigateUp.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_orderoptions_approveorders = (Button) findViewById(R.id.btn_orderoptions_approveorders);
        // Role names are compared ignoring case against the enum constant names: MPO or AM makes
        // the approve button visible, and for any other role its visibility stays as the layout
        // sets it.
        if (SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this).equalsIgnoreCase(UserRole.MPO.name())
                || SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this).equalsIgnoreCase(UserRole.AM.name())) {
            btn_orderoptions_approveorders.setVisibility(View.VISIBLE);
        }
        // MPO users do not see the team MPO order button.
        if (SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this).equalsIgnoreCase(UserRole.MPO.name())) {
            findViewById(R.id.team_mpo_order_button).setVisibility(View.GONE);
        }
        btn_orderoptions_approveorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Key and value are both the literal that OrderHistoryListActivity checks; a
                // different value would leave that screen on the regular list.
                Intent intent = new Intent(OrderOptionsActivity.this, OrderHistoryListActivity.class);
                intent.putExtra("getUnverifiedOrderList", "getUnverifiedOrderList");
                startActivity(intent);
            }
        });
        // Runs after the role checks above and reads the role once more.
        populateUI();
    }

    private void populateUI() {

        // The role is compared exactly against UserRole.MPO.getName() here, unlike the checks in
        // onCreate, which use name() and ignore case.
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this);

        if (UserRole.MPO.getName().equals(strUserRoll)) {
            // MPO users lose the whole MPO order section; for every other role it is set visible
            // explicitly.
            findViewById(R.id.mpo_order_button_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mpo_order_button_ll).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void startOrderListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, OrderListActivity.class);
        startActivity(intent);
    }

    private void startMPOOrderHistoryListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MpoOrderListActivity.class);
        startActivity(intent);
    }

    private void startTeamMPOOrderHistoryListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, TeamMpoOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Started without the unverified extra, so the history screen keeps the regular order list.
     */
    private void startMyOrderHistoryListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, OrderHistoryListActivity.class);
        startActivity(intent);
    }

    private void startMyTeamOrderHistoryListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MyTeamOrderHistoryListActivity.class);
        startActivity(intent);
    }

    private void startOrderByChemistListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, OrderByChemistListActivity.class);
        startActivity(intent);
    }

}
