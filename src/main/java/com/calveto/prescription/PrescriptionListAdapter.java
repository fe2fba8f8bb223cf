/*
 * Shows saved prescriptions in a list, one row per SurveyInfo with the doctor name, the campaign
 * label or "Normal", and the created date converted from the server format to the client format.
 * Two list references are kept: fullSurveyInfoList is the source that filtering searches, and
 * surveyInfoList is what getCount, getItem and getView display. PrescriptionListFilter builds a
 * new list of matches and publishResults swaps it in as the displayed list, leaving the full list
 * untouched.
 */
package com.calveto.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.data.SurveyInfo;
import com.calveto.gplmotion.R;
import com.calveto.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrescriptionListAdapter extends ArrayAdapter<SurveyInfo> implements Filterable {

	private LayoutInflater inflater;
	/**
	 * One holder field is shared by all rows and reassigned on every getView call, so it is only
	 * valid within that call.
	 */
	private ViewHolder holder;
	@SuppressWarnings("unused")
	private Context context;
	
	private List<SurveyInfo> surveyInfoList = new ArrayList<SurveyInfo>();
	private List<SurveyInfo> fullSurveyInfoList = new ArrayList<SurveyInfo>();
	
	private PrescriptionListFilter prescriptionlistFilter;
	
	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
		
	}

	public PrescriptionListAdapter(Context context, List<SurveyInfo> fieldForceList) {
		super(context, R.layout.prescription_list, fieldForceList);
		
		// Both fields start as the caller's list; filtering replaces only surveyInfoList with a
		// new list and never changes the full one.
		this.fullSurveyInfoList = fieldForceList;
		this.surveyInfoList = fieldForceList;
		
		this.context=context;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
    
    @Override
    public int getCount() {
        return surveyInfoList.size();
    }

    @Override
    public SurveyInfo getItem(int position) {
        return surveyInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same entry gets a different id once a filter changes
        // the displayed list.
        return position;
    }
    
	@Override	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		// Rows are recycled: a new view gets its TextViews looked up once and stored as its tag,
		// and a reused view takes them back from the tag.
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.prescription_list, null);
			holder = new ViewHolder();
			holder.tvName=(TextView) vi.findViewById(R.id.name_tv);
			holder.tvDegree=(TextView) vi.findViewById(R.id.degree_tv);
			holder.tvDate=(TextView) vi.findViewById(R.id.date_tv);
			vi.setTag(holder);
			
		}
		else 
		{
			holder=(ViewHolder)vi.getTag();
		}	
		
		holder.tvName.setText(surveyInfoList.get(position).getDoctorName());
		System.out.println("camapian text: " + surveyInfoList.get(position).getCampaignDisplayText());
		System.out.println("" + surveyInfoList.get(position).getChamberId());
		
		// Rows with a positive campaign id show the campaign's label, and all other rows show the
		// word Normal.
		if (surveyInfoList.get(position).getCampaignId() != null && surveyInfoList.get(position).getCampaignId() > 0) {
			holder.tvDegree.setText(surveyInfoList.get(position).getCampaignDisplayText());
		}
		else{
			holder.tvDegree.setText("Normal");
		}
		
		
		
		// If the stored date cannot be parsed, the date view is cleared for this row.
		try {
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(surveyInfoList.get(position).getCreatedDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
			
			
			holder.tvDate.setText(dateStr);
		} catch (ParseException e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}
		
		return vi;
	}

	
    public Filter getFilter() {
        // The filter is created lazily, and one instance is reused for the adapter's lifetime.
        if (prescriptionlistFilter == null) {
            prescriptionlistFilter = new PrescriptionListFilter();
        }
        return prescriptionlistFilter;
    }
    
    
    public class PrescriptionListFilter extends Filter {
        @Override
		protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full list; otherwise both sides are
            // upper-cased, so typing "ab" matches any doctor name containing "AB", "Ab" or "ab".
            if (constraint != null && constraint.length() != 0) {
                List<SurveyInfo> nFieldForceListInfo = new ArrayList<SurveyInfo>();
                for (SurveyInfo p : fullSurveyInfoList) {
                    if (p.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase()))
                    	nFieldForceListInfo.add(p);
                }
                results.values = nFieldForceListInfo;
                results.count = nFieldForceListInfo.size();
            } else {
                results.values = fullSurveyInfoList;
                results.count = fullSurveyInfoList.size();
            }
            return results;
        }

        @Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
            // With zero matches, surveyInfoList is replaced by the empty result and
            // notifyDataSetInvalidated is called.
            if (results.count == 0) {
                // Both branches install the result as the displayed list; only the notification
                // differs, which tells the list view whether its current rows are now invalid or
                // just changed.
                surveyInfoList = (List<SurveyInfo>) results.values;
                notifyDataSetInvalidated();
            } else {
            	surveyInfoList = (List<SurveyInfo>) results.values;
                notifyDataSetChanged();
            }
        }
    }
    
	

}
