/*
 * Displays one question of a running exam as a page, with its number, text, marks and one radio
 * button per choice. create packs the question and its position into the fragment arguments,
 * onCreate reads them back, and onCreateView builds the page from them. Checking a choice reports
 * the position and the choice index to the hosting CurrentExamDetailsActivity.
 */
package com.calveto.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ExamQuestionBean;

public class CurrentExamSliderFragment extends Fragment {

	public static CurrentExamSliderFragment create(ExamQuestionBean examQuestion,
			int position) {
		CurrentExamSliderFragment f = new CurrentExamSliderFragment();
		Bundle args = new Bundle();
		// Arguments are restored when the system re-creates the fragment, so the data travels here
		// rather than in constructor parameters.
		args.putSerializable("question", examQuestion);
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	private ExamQuestionBean questionBean;
	private int position;

	public CurrentExamSliderFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			questionBean = (ExamQuestionBean) getArguments().getSerializable(
					"question");
			position = getArguments().getInt("position");
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_current_exam_que_item, container, false);

		TextView que_name_tv = (TextView) (TextView) rootView
				.findViewById(R.id.que_name_tv);
		// position is 0-based, so the first question is labelled "1. ".
		que_name_tv.setText((position + 1) + ". "
				+ questionBean.getQuestionText());
		TextView que_marks_tv = (TextView) rootView
				.findViewById(R.id.que_marks_tv);
		que_marks_tv.setText("Marks : " + questionBean.getMarks());
		RadioGroup que_choise_group = (RadioGroup) rootView
				.findViewById(R.id.que_set_radio_group);

		// With no choices the group stays empty, but the listener is still attached below.
		if (questionBean != null && questionBean.getChoicesList() != null
				&& questionBean.getChoicesList().size() > 0) {

			RadioButton[] radioButtons = new RadioButton[questionBean
					.getChoicesList().size()];
			for (int i = 0; i < questionBean.getChoicesList().size(); i++) {

				radioButtons[i] = new RadioButton(getContext());
				// The button id is the choice's index in getChoicesList, so checkedId in the
				// listener is that index.
				radioButtons[i].setId(i);
				radioButtons[i].setText(questionBean.getChoicesList().get(i)
						.getChoice());
				que_choise_group.addView(radioButtons[i]);
			}
		}
		// The listener casts the host activity, so this fragment only works inside
		// CurrentExamDetailsActivity.
		que_choise_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						((CurrentExamDetailsActivity) getActivity())
								.selectAnswer(position, checkedId);
					}
				});

		return rootView;
	}
}
