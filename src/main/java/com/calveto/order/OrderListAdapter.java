/*
 * Shows saved orders with chemist name, formatted date and total price, and filters them by
 * chemist name. It keeps two references: allOrderListInfo, the full list given to the constructor,
 * which filtering searches, and orderListInfo, the rows now shown, which getCount, getItem and
 * getView read. Both start as the same list, and publishResults swaps in each filter result.
 */
package com.calveto.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.data.OrderDetailsInfo;
import com.calveto.gplmotion.R;
import com.calveto.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderDetailsInfo> implements Filterable {
    /**
     * Rows currently shown, and the list that positions refer to; each filter result replaces it.
     */
    private List<OrderDetailsInfo> orderListInfo = new ArrayList<OrderDetailsInfo>();
    /**
     * Full list from the constructor and reassigned nowhere else, so narrowing the search and then
     * widening it finds the dropped rows again.
     */
    private List<OrderDetailsInfo> allOrderListInfo = new ArrayList<OrderDetailsInfo>();

    public OrderListAdapter(Context context, List<OrderDetailsInfo> dli) {
        // The list is also handed to ArrayAdapter, but the overrides below read orderListInfo, so
        // the base class's list does not decide what is shown.
        super(context, R.layout.doctors_list, dli);
        this.orderListInfo = dli;
        this.allOrderListInfo = dli;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return orderListInfo.size();
    }

    @Override
    public OrderDetailsInfo getItem(int position) {
        return orderListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the filter changes the rows.
        return position;
    }

    private LayoutInflater inflater;
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only for newly inflated rows.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.orders_list, null);
            holder = new ViewHolder();
            holder.tvChemistName = (TextView) vi.findViewById(R.id.chemist_name_tv);
            holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);
            holder.tvTotalPrice = (TextView) vi.findViewById(R.id.total_price_tv);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
        // The total gets two decimals after the fixed prefix character, so a total of 1234.5 shows
        // as 1234.50 after the prefix.
        holder.tvTotalPrice.setText(String.format("\u09f3%.2f", orderListInfo.get(position).getTotalPrice()));

        try {
            // The created date is parsed with the server pattern and redisplayed with the client
            // pattern; if parsing fails, the exception is printed and the date view keeps its
            // previous text.
            Date dateObj = Constants.SERVER_DATE_FORMAT.parse(orderListInfo.get(position).getCreatedDate());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
            holder.tvDate.setText(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vi;
    }

    static class ViewHolder {
        TextView tvChemistName;
        TextView tvDate;
        TextView tvTotalPrice;
    }

    private DoctorsListFilter doctorslistFilter;

    @Override
    public Filter getFilter() {
        // Created on first use and reused afterwards, so every call returns the same filter
        // instance.
        if (doctorslistFilter == null) {
            doctorslistFilter = new DoctorsListFilter();

        }
        return doctorslistFilter;
    }

    public class DoctorsListFilter extends Filter {
        /**
         * Filter runs this on a background thread and hands the result to publishResults on the UI
         * thread, so only publishResults reassigns orderListInfo.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns the full list as the result.
            if (constraint != null && constraint.length() != 0) {
                List<OrderDetailsInfo> nDoctorListInfo = new ArrayList<OrderDetailsInfo>();
                for (OrderDetailsInfo o : allOrderListInfo) {
                    // Case-insensitive substring match on the chemist name: searching ab matches
                    // names containing AB or Ab.
                    if (o.getChemistName().toUpperCase().contains(
                            constraint.toString().toUpperCase())) {
                        nDoctorListInfo.add(o);
                    }
                }
                results.values = nDoctorListInfo;
                results.count = nDoctorListInfo.size();
            } else {
                results.values = allOrderListInfo;
                results.count = allOrderListInfo.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With zero matches, the backing list becomes the empty result and the view is only
            // invalidated.
            orderListInfo = (List<OrderDetailsInfo>) results.values;
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                notifyDataSetChanged();
            }

        }

    }

}
