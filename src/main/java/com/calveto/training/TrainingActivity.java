/*
 * Loads the training content of one category from the server and lists it, opening a video player
 * or a details screen when an item is tapped. onCreate turns the category name from the intent
 * into a short code and starts TrainingContentListTask with this activity as the listener. The
 * list adapter does not exist until serverResponse gets a successful reply and makeList builds it.
 * The Quiz category instead shows a dialog and skips both the layout and the request.
 */
package com.calveto.training;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.TrainingContentListTask;
import com.calveto.response.GetTrainingContentListResponse;
import com.calveto.response.beans.TrainingContentBean;
import com.calveto.utils.Messages;

import java.util.List;

public class TrainingActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	private TrainingListAdapter trainingListAdapter;
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Content");
		String category = getIntent().getStringExtra("category");
		// Names are compared ignoring case; for example "gift circular" becomes "GC", while a name
		// not listed here is sent to the server unchanged.
		if(category.equalsIgnoreCase("Marketing Alert")){
			category = "MA";
		}else if(category.equalsIgnoreCase("Gift Circular")){
			category = "GC";
		}else if(category.equalsIgnoreCase("Model Detail Talk")){
			category = "MDT";
		}else if(category.equalsIgnoreCase("Marketing Division Mail")){
			category = "MDM";
		}else if(category.equalsIgnoreCase("Human Body Systems")){
			category = "HBS";
		}else if(category.equalsIgnoreCase("Star/Super Star Brand Info")){
			category = "SSBI";
		}else if(category.equalsIgnoreCase("Short Detailing")){
			category = "SD";
		}else if(category.equalsIgnoreCase("Quiz")){
			// The Quiz dialog goes back when OK is tapped. No content request is made for
			// "Quiz".
			AlertDialog alertDialog = new AlertDialog.Builder(TrainingActivity.this).create();
			alertDialog.setTitle("Alert");
			alertDialog.setMessage("No Quiz available!");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int which) {
		             dialog.dismiss();
		             onBackPressed();
		          }
		    });
			alertDialog.show();
			// Returning here leaves onCreate before setContentView, so neither the list nor the
			// back image is set up for Quiz.
			return;
		}
		
		try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
		setContentView(R.layout.activity_trainings);
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startTrainingDetailsActivity(position);
			}
		});
		
		// The on-screen back image closes the activity directly, while the Up button goes through
		// onBackPressed in onSupportNavigateUp.
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrainingActivity.this.finish();
			}
		});
		
		startGetTrainingListTask(category);
		
	}
	
	@Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
		
	private void startTrainingDetailsActivity(int position) {
		TrainingContentBean trainingContentBean = (TrainingContentBean) trainingListAdapter.getItem(position);
		// A video URL containing "mp4" anywhere opens WebVideoActivity with that URL under
		// VIDEO_FILE_NAME; every other item, including one with no video URL, opens
		// TrainingDetailsActivity with the whole bean.
		if(trainingContentBean.getVideoURL() != null && trainingContentBean.getVideoURL().contains("mp4")) {
			Intent intent = new Intent(TrainingActivity.this, WebVideoActivity.class);
			intent.putExtra("VIDEO_FILE_NAME", trainingContentBean.getVideoURL()); 
			startActivity(intent);
		}else{
		
			Intent intent = new Intent();						
			intent.putExtra("training_details", (TrainingContentBean) trainingListAdapter.getItem(position));
			intent.setClass(TrainingActivity.this, TrainingDetailsActivity.class);
			startActivity(intent);
      }
    }
	
	private void makeList(List<TrainingContentBean> trainingContentBeans) {
		Log.e("", "makeList with training items");
		// Each successful response creates a new adapter, which replaces the previous one on the
		// list.
		trainingListAdapter = new TrainingListAdapter(this, trainingContentBeans);
		list.setAdapter(trainingListAdapter);
		trainingListAdapter.notifyDataSetChanged();
	}
	
	private void startGetTrainingListTask(String category) {
		TrainingContentListTask task = new TrainingContentListTask(TrainingActivity.this, TrainingActivity.this, category);
		task.execute();
	}
	
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		
		if (resObj.getRequestID() == TrainingContentListTask.TRAINING_CONTENT_LIST) {
			Toast.makeText(this, "getResponse", Toast.LENGTH_SHORT);
			Log.e("", "get Response");
			if (resObj.getStatus()) {
				Log.e("", "status true");
				GetTrainingContentListResponse res = (GetTrainingContentListResponse) resObj.getData();
				// Status code 0 builds the list from the returned content and warns when that
				// content is null; any other code shows the server's own status message. A
				// response whose status is false is ignored.
				if(res.getStatusCode() == 0) {
					Log.e("", "status code 0");
					makeList(res.getTrainingContentList());
					if(res.getTrainingContentList() == null){
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No training currently available.", true);
					} 
				} else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
		}
	}
	
}
