/*
 * Full-screen dialog for picking the sub-markets of one quarter of one tour plan from a searchable
 * list. newInstance packs the market list, quarter, tour plan list and index into arguments.
 * onCreateDialog reads them and builds a field-by-field copy of the tour plans, and every
 * SubMarketListAdapter created here edits that copy. Typing in the search field rebuilds the
 * adapter over a filtered list. Done hands the edited copy and the index to the host
 * UpdateTourPlanActivity; Cancel just closes, so the passed-in plans are not edited by this
 * dialog.
 */
package com.calveto.plan;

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
import com.calveto.response.beans.SubMarketBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.TourPlanDetailsBean;
import com.calveto.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class SubMarketListDialog extends DialogFragment {
    private EditText autoCompleteField;
    /**
     * Empty until the arguments are read, and stays empty if none were set.
     */
    private List<SubMarketBean> subMarketList = new ArrayList<>();
    private TourPlanQuarterType quarterType;

    private SubMarketListAdapter subMarketListAdapter;
    /**
     * Working copy of the plans, shared by every adapter this dialog creates; it is what Done
     * hands back.
     */
    private ArrayList<TourPlanBean> tourPlanLists;

    /**
     * Plans as received in the arguments; read only to build the working copy.
     */
    private ArrayList<TourPlanBean> tourPlanListsInitial;
    /**
     * Index of the plan being edited, passed to each adapter and back to the activity.
     */
    private int tag;

    public SubMarketListDialog() {
    }


    /**
     * Values go into the fragment's arguments rather than fields, so they are still there when the
     * framework recreates the fragment.
     */
    public static SubMarketListDialog newInstance(ArrayList<SubMarketBean> marketList, TourPlanQuarterType quarterType,
                                                  ArrayList<TourPlanBean> tourPlanBeens, int tag) {
        SubMarketListDialog frag = new SubMarketListDialog();
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        args.putSerializable("quarterType", quarterType);
        args.putSerializable("marketList", marketList);
        args.putSerializable("tourPlanList", tourPlanBeens);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Fields are filled here because DialogFragment calls onCreateDialog before onCreateView,
        // where the adapter is built from them.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
            quarterType = (TourPlanQuarterType) bundle.getSerializable("quarterType");
            subMarketList = (List<SubMarketBean>) bundle.getSerializable("marketList");
            tourPlanListsInitial = (ArrayList<TourPlanBean>) bundle.getSerializable("tourPlanList");
        }

        // Copies each plan and detail into new beans, so the adapter's edits never touch the
        // caller's beans and Cancel can drop them; only the fields set here are carried over.
        tourPlanLists = new ArrayList<>();
        if (tourPlanListsInitial != null)
            for (TourPlanBean originalTourPlanBean : tourPlanListsInitial) {
                TourPlanBean clonedTourPlanBean = new TourPlanBean();
                clonedTourPlanBean.setIsApproved(originalTourPlanBean.getIsApproved());
                clonedTourPlanBean.setTourDate(originalTourPlanBean.getTourDate());
                clonedTourPlanBean.setTourPlanId(originalTourPlanBean.getTourPlanId());

                // A null or empty details list becomes an empty list in the copy.
                List<TourPlanDetailsBean> detailsBeans = new ArrayList<>();
                if (originalTourPlanBean.getTourPlanDetails() != null && originalTourPlanBean.getTourPlanDetails().size() > 0) {
                    List<TourPlanDetailsBean> detailsBeansOriginal = originalTourPlanBean.getTourPlanDetails();
                    for (TourPlanDetailsBean tourPlanDetailsBean : detailsBeansOriginal) {
                        TourPlanDetailsBean newTourPlanDetailsBean = new TourPlanDetailsBean();
                        newTourPlanDetailsBean.setTourPlanDetailsId(tourPlanDetailsBean.getTourPlanDetailsId());
                        newTourPlanDetailsBean.setTourPlanQuarterType(tourPlanDetailsBean.getTourPlanQuarterType());
                        newTourPlanDetailsBean.setSubMarketId(tourPlanDetailsBean.getSubMarketId());
                        newTourPlanDetailsBean.setSubMarketName(tourPlanDetailsBean.getSubMarketName());
                        newTourPlanDetailsBean.setSubMarketType(tourPlanDetailsBean.getSubMarketType());
                        newTourPlanDetailsBean.setTourPlanType(tourPlanDetailsBean.getTourPlanType());
                        newTourPlanDetailsBean.setTourPlanFrom(tourPlanDetailsBean.getTourPlanFrom());
                        newTourPlanDetailsBean.setTourPlanTo(tourPlanDetailsBean.getTourPlanTo());
                        newTourPlanDetailsBean.setIsVisited(tourPlanDetailsBean.getIsVisited());
                        detailsBeans.add(newTourPlanDetailsBean);
                    }
                }
                clonedTourPlanBean.setTourPlanDetails(detailsBeans);
                tourPlanLists.add(clonedTourPlanBean);
            }

        // Dialog without a title, with a white background and a window stretched to fill the
        // screen.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setTitle("Medicine");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
        // filter the list as the search text changes
        autoCompleteField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every text change rebuilds the list from the full sub-market list.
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

        view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });

        // show the full sub market list
        ListView listView1 = (ListView) view.findViewById(R.id.listView);
        // The first adapter shows the full list, before any search text is typed.
        subMarketListAdapter = new SubMarketListAdapter(getActivity(), subMarketList, tourPlanLists, quarterType, tag);
        listView1.setAdapter(subMarketListAdapter);
        return view;
    }

    /**
     * Keeps the beans whose name contains the text, ignoring case; empty text keeps every row. The
     * filtered list holds the same bean references, so checked states set while filtering also
     * show in the full list. The plan copy is shared, so entries persist across rebuilds.
     */
    private void makeList(String text){
        List<SubMarketBean> templist=new ArrayList<SubMarketBean>();
        for (int i = 0; i < subMarketList.size(); i++) {
            SubMarketBean c=subMarketList.get(i);
            if (c.getSubMarketName().toUpperCase()
                    .contains(text.toUpperCase())) {
                templist.add(c);
            }
        }
        // A new adapter replaces the field on every search, and Done reads the plans through
        // whichever adapter is current.
        ListView listView1 = (ListView) getView().findViewById(R.id.listView);
        subMarketListAdapter = new SubMarketListAdapter(getActivity(), templist, tourPlanLists, quarterType, tag);
        listView1.setAdapter(subMarketListAdapter);

    }
    /**
     * The host must be an UpdateTourPlanActivity, or the cast throws ClassCastException; the soft
     * keyboard is hidden after the dialog closes.
     */
    private void handleDoneButton() {
        ((UpdateTourPlanActivity) getActivity()).updateTourPlanList(subMarketListAdapter.getTourPlanList(), tag);
        getDialog().dismiss();
        dismiss();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Closes without handing anything back, so the working copy and all its edits are dropped.
     */
    private void handleCancelButton() {
        getDialog().dismiss();
        dismiss();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
