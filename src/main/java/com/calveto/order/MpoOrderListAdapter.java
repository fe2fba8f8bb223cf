/*
 * Binds order summaries to list rows showing chemist, field-force name, amount, payment type and
 * approval status, with a checkbox per row that reports ticks through OrderItemSelectedListener.
 * It keeps two references: allOrderList, the list it was built with, and orderListInfo, which
 * getCount, getItem and getView read. The search filter matches chemist names against allOrderList
 * and swaps orderListInfo for the result. Row positions seen by callers therefore refer to the
 * filtered list.
 */
package com.calveto.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.OrderSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class MpoOrderListAdapter extends ArrayAdapter<OrderSummaryBean> implements Filterable {
    private Context context;
    /**
     * Set by the constructor to the same list object as allOrderList; each filter pass replaces it
     * with that list or a new filtered one.
     */
    private List<OrderSummaryBean> orderListInfo = new ArrayList<OrderSummaryBean>();
    // unfiltered list, the source for every filter pass
    private List<OrderSummaryBean> allOrderList;
    /**
     * A single holder field reused across getView calls; it holds the current row's views only for
     * the duration of one call.
     */
    private ViewHolder holder;
    private LayoutInflater inflater;
    private OrderItemSelectedListener orderSelectedListener;
    private DoctorsListFilter doctorslistFilter;

    public MpoOrderListAdapter(Context context, List<OrderSummaryBean> dli, OrderItemSelectedListener listener) {
        super(context, R.layout.get_orders_list, dli);
        this.context = context;
        this.orderListInfo = dli;
        this.allOrderList = dli;
        this.orderSelectedListener = listener;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return orderListInfo.size();
    }

    @Override
    public OrderSummaryBean getItem(int position) {
        return orderListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as IDs, so the ID of an order changes when the filter changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A row is inflated only when there is no recycled view; recycled rows already carry their
        // holder as a tag.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.layout_mpo_orders_list, null);

            holder = new ViewHolder();

            holder.tvChemistName = (TextView) vi.findViewById(R.id.chemist_name_tv);
            holder.tvFieldForceName = (TextView) vi.findViewById(R.id.ff_name_tv);
            holder.tvTotalPrice = (TextView) vi.findViewById(R.id.total_price_tv);
            holder.tvStatus = (TextView) vi.findViewById(R.id.status_tv);
            holder.tvPaymentType = (TextView) vi.findViewById(R.id.payment_type_tv);
            holder.cbSelectOrder = (CheckBox) vi.findViewById(R.id.cbSelectOrder);

            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }
        holder.tvChemistName.setText(orderListInfo.get(position)
                .getChemistName());
        holder.tvFieldForceName.setText(orderListInfo.get(position)
                .getFieldForceName());
        holder.tvTotalPrice.setText(String.format("\u09F3%.2f", orderListInfo.get(position)
                .getTotalAmount()));

        holder.tvPaymentType.setText(orderListInfo.get(position)
                .getPaymentType());

        // Three states from a nullable Boolean: true shows Approved, false shows Cancelled, and
        // null shows the not-processed text, each in its own color.
        if (orderListInfo.get(position).getIsApproved() != null) {
            holder.tvStatus.setText(orderListInfo.get(position).getIsApproved() ? "Approved" : "Cancelled");
            holder.tvStatus.setTextColor(orderListInfo.get(position).getIsApproved() ? context.getResources().getColor(R.color.approve_color) : context.getResources().getColor(R.color.cancel_color));
        } else {
            holder.tvStatus.setText("Not process yet");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
        }

        // As in TeamMpoOrderListAdapter: the position travels on the checkbox, and a tick tells
        // the screen which order is selected.
        holder.cbSelectOrder.setTag(position);
        // The tick comes from the bean, so recycled rows show the right state. The tag is set
        // first because a listener left from the row's earlier use can fire during setChecked, and
        // it reads the tag.
        holder.cbSelectOrder.setChecked(orderListInfo.get(position).isSelected());
        holder.cbSelectOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (orderSelectedListener != null) {
                    orderSelectedListener.orderItemSelected((Integer) buttonView.getTag(), isChecked);
                }
            }
        });
        return vi;
    }

    @Override
    public Filter getFilter() {

        // Created lazily once and reused for every search.
        if (doctorslistFilter == null) {
            doctorslistFilter = new MpoOrderListAdapter.DoctorsListFilter();
        }
        return doctorslistFilter;
    }

    public class DoctorsListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = allOrderList;
                // Empty or null search text hands back allOrderList itself, not a copy.
                results.count = allOrderList.size();
            } else {
                // We perform filtering operation
                List<OrderSummaryBean> nDoctorListInfo = new ArrayList<OrderSummaryBean>();

                for (OrderSummaryBean o : allOrderList) {
                    // Case-insensitive substring match on the chemist name, so the text ab matches
                    // a chemist named City Lab.
                    if (o.getChemistName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        nDoctorListInfo.add(o);
                    }
                }

                results.values = nDoctorListInfo;
                results.count = nDoctorListInfo.size();

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // Now we have to inform the adapter about the new list filtered
            if (results.count == 0) {
                // Both branches swap in the result list; zero matches invalidates the data set
                // instead of only reporting a change.
                orderListInfo = (List<OrderSummaryBean>) results.values;
                notifyDataSetInvalidated();
            } else {

                orderListInfo = (List<OrderSummaryBean>) results.values;
                notifyDataSetChanged();
            }

        }

    }

    static class ViewHolder {
        TextView tvChemistName, tvFieldForceName, tvTotalPrice, tvStatus, tvPaymentType;
        CheckBox cbSelectOrder;
    }
}
