/*
 * Shows the eight training categories in a grid, each with its own icon, and opens
 * TrainingActivity for the tapped one. The click listener passes categoryArray[position] as the
 * category extra. These strings must therefore match the names TrainingActivity turns into codes,
 * as well as the names getView compares to choose icons.
 */
package com.calveto.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;

public class TrainingCategoryActivity extends BizMotionActionBarActivity{

	GridView categoryGridView;
	/**
	 * The order here sets both the grid order and the positions clicks resolve to; "Quiz" is last
	 * and is handled by TrainingActivity with a dialog instead of a content request.
	 */
	String[] categoryArray ={"Star/Super Star Brand Info","Model Detail Talk","Human Body Systems","Short Detailing","Gift Circular","Marketing Alert","Marketing Division Mail", "Quiz"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Category");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_training_category);
		
		categoryGridView = (GridView) findViewById(R.id.category_grid_view);		
		CustomAdapter adapter = new CustomAdapter(categoryArray);
		categoryGridView.setAdapter(adapter);
		categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view,
		            int position, long id) {
		    	
				Intent intent = new Intent();						
				// The adapter's getItem returns null, so the category is read from the array by
				// position rather than through the adapter.
				intent.putExtra("category", categoryArray[position]);
				intent.setClass(getApplicationContext(), TrainingActivity.class);
				startActivity(intent);
		    }
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	@Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
	
	private class CustomAdapter extends BaseAdapter{
		/**
		 * These fields are overwritten on every getView call and refer only to the cell bound most
		 * recently.
		 */
		TextView txtGridRow;
		ImageView imgGridRow ;
		String[] category;
		public CustomAdapter(String[] category) {
			   this.category = category;
		  }

		 @Override
		 public int getCount() {
		   return category.length;
		 }

		 @Override
		 public Object getItem(int position) {
		  return null;
		 }

		 @Override
		 public long getItemId(int position) {
		  return 0;
		 }

		
		 @Override
		 public View getView(int position, View convertView, ViewGroup parent) {
		  View v = convertView;
		  // A layout is inflated only when there is no recycled view; text and image are still set
		  // on every call, because a recycled cell may hold another category.
		  if (v == null) {
		      LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		      v = vi.inflate(R.layout.layout_training_category, null);    
		  } 
		  txtGridRow = (TextView) v.findViewById(R.id.txtGridCategory);   
		  imgGridRow = (ImageView) v.findViewById(R.id.imgGridHomeRow);  
		  txtGridRow.setText(category[position]);
		  // The icon is chosen from the text just set, compared with case; a name not in this
		  // chain leaves the image view as it was.
		  if(txtGridRow.getText().equals("Star/Super Star Brand Info")) {
			  imgGridRow.setImageResource(R.drawable.ssbi);
		  } else if(txtGridRow.getText().equals("Model Detail Talk")) {
			  imgGridRow.setImageResource(R.drawable.mdt);
		  } else if(txtGridRow.getText().equals("Human Body Systems")) {
			  imgGridRow.setImageResource(R.drawable.hbs);
		  } else if(txtGridRow.getText().equals("Short Detailing")) {
			  imgGridRow.setImageResource(R.drawable.sd);
		  } else if(txtGridRow.getText().equals("Gift Circular")) {
			  imgGridRow.setImageResource(R.drawable.gc);
		  } else if(txtGridRow.getText().equals("Marketing Alert")) {
			  imgGridRow.setImageResource(R.drawable.ma);
		  } else if(txtGridRow.getText().equals("Marketing Division Mail")) {
			  imgGridRow.setImageResource(R.drawable.mdm);
		  } else if(txtGridRow.getText().equals("Quiz")) {
			  imgGridRow.setImageResource(R.drawable.quiz);
		  }
		   return v;
		}
	  }

}
