/*
 * Shows a full-screen dialog where the user filters doctors by name and ticks the ones to visit,
 * then hands the chosen list back to CreateMonthlyVisitPlanActivity. newInstance stores both
 * lists, the quarter type and a tag in the arguments. The platform calls onCreateDialog before
 * onCreateView, so those values are in the fields before the adapter is built from them. Each text
 * change rebuilds the adapter over the matching subset but reuses the same chosen-list field, so
 * ticks made under one filter survive the next. Done passes that list, quarterType and tag to the
 * host activity, while Cancel only closes the dialog and hides the keyboard.
 */
package com.calveto.monthlyVisitPlan;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class DoctorListDialog extends DialogFragment {

    private EditText autoCompleteField;
    private ArrayList<DoctorSmallBean> allDoctorList;
    private ArrayList<DoctorSmallBean> selectedDoctorList;
    private DoctorListAdapter doctorListAdapter;
    private TourPlanQuarterType quarterType;
    private int tag;


    /**
     * Everything the dialog needs travels in the arguments bundle. The keys used here must match
     * the ones onCreateDialog reads.
     */
    public static DoctorListDialog newInstance(ArrayList<DoctorSmallBean> allDoctorList,
                                               TourPlanQuarterType quarterType,
                                               ArrayList<DoctorSmallBean> selectedDoctorList,
                                               int tag) {

        DoctorListDialog frag = new DoctorListDialog();
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        args.putSerializable("quarterType", quarterType);
        args.putSerializable("allDoctorList", allDoctorList);
        args.putSerializable("selectedDoctorList", selectedDoctorList);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is empty placeholder content. The platform DialogFragment later sets the view
        // returned by onCreateView as the dialog's content.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //reading bundle
        Bundle bundle = getArguments();
        // newInstance always sets arguments, so this branch runs whenever the dialog is built
        // through it.
        if (bundle != null) {
            tag = bundle.getInt("tag");
            quarterType = (TourPlanQuarterType) bundle.getSerializable("quarterType");
            allDoctorList = (ArrayList<DoctorSmallBean>) bundle.getSerializable("allDoctorList");
            selectedDoctorList = (ArrayList<DoctorSmallBean>) bundle.getSerializable("selectedDoctorList");
        }

        Dialog dialog = new Dialog(getActivity());
        // Removes the title bar and gives a white window that fills the screen in both directions.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set title
        getDialog().setTitle("Medicine");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);

        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
        // Filtering runs on every keystroke and reads the field's whole current text, not only the
        // changed range.
        autoCompleteField.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                makeList(autoCompleteField.getText().toString());


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCancelButton();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The first adapter shows every doctor. makeList replaces it whenever the search text
        // changes.
        doctorListAdapter = new DoctorListAdapter(getActivity(), allDoctorList, selectedDoctorList, quarterType, tag);
        listView.setAdapter(doctorListAdapter);


        return view;
    }


    /**
     * Matches names case-insensitively by substring. For example, typing "ra" keeps the name
     * "CORAL" because its upper-case form contains "RA". Empty text keeps every doctor, since
     * every string contains the empty string.
     */
    private void makeList(String text) {
        List<DoctorSmallBean> templist = new ArrayList<DoctorSmallBean>();
        for (int i = 0; i < allDoctorList.size(); i++) {
            DoctorSmallBean c = allDoctorList.get(i);
            if (c.getName().toUpperCase().contains(text.toUpperCase()))
                templist.add(c);
        }
        // getView() is available here because text changes can only come from the field inside the
        // view already created.
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        // The new adapter gets the same selectedDoctorList, so ticks made under earlier filters
        // still show and still count.
        doctorListAdapter = new DoctorListAdapter(getActivity(), templist, selectedDoctorList, quarterType, tag);
        listView.setAdapter(doctorListAdapter);

    }


    /**
     * The host must be CreateMonthlyVisitPlanActivity, or this cast fails. The quarter type and
     * tag go back exactly as they came in through the arguments.
     */
    private void handleDoneButton() {
        ((CreateMonthlyVisitPlanActivity) getActivity()).updateMonthlyDoctorList(selectedDoctorList, quarterType, tag);
        getDialog().dismiss();
        dismiss();
        // Hides the soft keyboard opened for the search field, using the window token of this
        // dialog's view.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
    }

    private void handleCancelButton() {
        // Cancel hands nothing back to the host activity; it only closes the dialog and the
        // keyboard.
        getDialog().dismiss();
        dismiss();
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
    }

}
