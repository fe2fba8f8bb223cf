/*
 * Shows a doctor's office address, chambers and special notes, all read from a DoctorSmallBean
 * passed in the intent under DOCTOR_DETAILS. The user can open
 * UpdateDoctorLocationAndImageActivity either for the doctor or for one chamber. The whole screen
 * is built once in onCreate. Each chamber gets its own inflated row with its own camera button,
 * and the two request codes tell doctor launches apart from chamber launches.
 */
package com.calveto.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChamberBean;
import com.calveto.response.beans.DoctorSmallBean;

public class DoctorAddressActivity extends Activity{

    /**
     * Receives one inflated row per ChamberBean, appended in list order.
     */
    LinearLayout chamber_ll;
    private DoctorSmallBean doctorDetails;
    /**
     * Request codes passed to startActivityForResult: 12 for the doctor's own address and 13 for a
     * chamber.
     */
    private final int UPDATE_DOCTOR_ADDRESS_LOCATION = 12;
    private final int UPDATE_CHAMBER_ADDRESS_LOCATION = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setTitle("Doctor Address");
        setContentView(R.layout.activity_doctor_address);

        // The caller must put a DoctorSmallBean under DOCTOR_DETAILS, because the cast and every
        // read below depend on it.
        doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");

        chamber_ll = (LinearLayout) findViewById(R.id.chamber_ll);


        // Null and empty addresses both fall back to the "No Address" text.
        if(doctorDetails.getOfficeAddress() == null || doctorDetails.getOfficeAddress().length() == 0){
            ((TextView) findViewById(R.id.doctor_address_tv)).setText("No Address");
        }else{
            ((TextView) findViewById(R.id.doctor_address_tv)).setText(doctorDetails.getOfficeAddress());
        }

        // A null chamber list counts as zero, so the chamber section is hidden instead of being
        // read.
        int chamberCount = 0;
        if(doctorDetails.getChambers() != null){
            chamberCount = doctorDetails.getChambers().size();
        }

        if (chamberCount > 0){
            findViewById(R.id.chamber_container_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.chamber_count_tv)).setText("Chambers(" + chamberCount + ")");
            // Example: with two chambers the header reads "Chambers(2)", and two rows are added in
            // the list's order.
            for (int i = 0; i < doctorDetails.getChambers().size(); i++){
                // Declared final so that each row's click listener captures its own iteration's
                // chamber.
                final ChamberBean chamber = doctorDetails.getChambers().get(i);
                // Inflating with a null parent drops the row layout's root layout params, so
                // addView gives the row the container's defaults.
                final View chamber_container = LayoutInflater.from(this).inflate(R.layout.layout_chamber_item, null);
                ((TextView) chamber_container.findViewById(R.id.chamber_address_tv)).setText(chamber.getAddress());

                chamber_container.findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(DoctorAddressActivity.this, UpdateDoctorLocationAndImageActivity.class);
                        intent.putExtra("image_path", chamber.getImageUrl());
                        intent.putExtra("chamber_id", chamber.getChamberId());
                        // Chamber launches send chamber_id together with the chamber's image,
                        // whereas the doctor launch below sends doctor_id; the request code also
                        // differs between the two.
                        startActivityForResult(intent, UPDATE_CHAMBER_ADDRESS_LOCATION);
                    }
                });
                chamber_ll.addView(chamber_container);

            }

        }else {
            findViewById(R.id.chamber_container_layout).setVisibility(View.GONE);
        }

        // The special notes section is shown only when the notes are non-null and non-empty.
        if(doctorDetails.getSpecialNotes() == null || doctorDetails.getSpecialNotes().length() == 0){
            findViewById(R.id.special_note_container).setVisibility(View.GONE);
        }else {
            findViewById(R.id.special_note_container).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.special_note_tv)).setText(doctorDetails.getSpecialNotes());
        }

        findViewById(R.id.doctor_address_camera_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DoctorAddressActivity.this, UpdateDoctorLocationAndImageActivity.class);
                intent.putExtra("doctor_id", doctorDetails.getDoctorId());
                intent.putExtra("image_path", doctorDetails.getImageUrl());
                startActivityForResult(intent, UPDATE_DOCTOR_ADDRESS_LOCATION);
            }
        });
    }


}
