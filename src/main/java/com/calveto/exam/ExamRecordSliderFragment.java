/*
 * Shows one answered question of a finished exam as a read-only page, marking the user's choice
 * and the correct one. create stores the record and its position as fragment arguments, onCreate
 * restores them, and onCreateView builds the page with one disabled radio button per choice. No
 * listener is attached, so nothing is reported back to the activity.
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
import com.calveto.response.beans.ExamQuestionChoicesBean;
import com.calveto.response.beans.ExamQuestionWiseRecordBean;

public class ExamRecordSliderFragment extends Fragment {

	public static ExamRecordSliderFragment create(
			ExamQuestionWiseRecordBean examQuestion, int position) {
		ExamRecordSliderFragment f = new ExamRecordSliderFragment();
		Bundle args = new Bundle();
		args.putSerializable("question", examQuestion);
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	private ExamQuestionWiseRecordBean questionBean;
	private int position;

	public ExamRecordSliderFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			questionBean = (ExamQuestionWiseRecordBean) getArguments()
					.getSerializable("question");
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

		// Uses the same page layout as the running-exam question.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_current_exam_que_item, container, false);

		TextView que_name_tv = (TextView) (TextView) rootView
				.findViewById(R.id.que_name_tv);
		// position is 0-based, so the first page is labelled "1. ".
		que_name_tv.setText((position + 1) + ". "
				+ questionBean.getQuestionText());
		TextView que_marks_tv = (TextView) rootView
				.findViewById(R.id.que_marks_tv);
		que_marks_tv.setText("Marks : " + questionBean.getMarks());
		RadioGroup que_choise_group = (RadioGroup) rootView
				.findViewById(R.id.que_set_radio_group);

		if (questionBean != null && questionBean.getChoicesList() != null
				&& questionBean.getChoicesList().size() > 0) {

			RadioButton[] radioButtons = new RadioButton[questionBean
					.getChoicesList().size()];
			for (int i = 0; i < questionBean.getChoicesList().size(); i++) {
				ExamQuestionChoicesBean choicesBean = questionBean
						.getChoicesList().get(i);
				radioButtons[i] = new RadioButton(getContext());
				radioButtons[i].setText(questionBean.getChoicesList().get(i)
						.getChoice());
				// Not clickable or focusable, so the recorded answer cannot be changed.
				radioButtons[i].setClickable(false);
				radioButtons[i].setFocusable(false);
				// Choices are matched by id. The selected choice is checked and turns green if
				// correct or red if wrong, and an unselected correct choice is green; with
				// selected id 3 and correct id 5, choice 3 is checked and red and choice 5 is
				// unchecked and green.
				if (questionBean.getSelectedChoiceId() != null && questionBean
						.getSelectedChoiceId()
						.equals(choicesBean.getExamQuestionChoicesId())) {
					radioButtons[i].setChecked(true);
					if (questionBean.getCorrectChoiceId().equals(
							choicesBean.getExamQuestionChoicesId())) {
						radioButtons[i]
								.setTextColor(getResources().getColor(R.color.green));
					} else {
						radioButtons[i]
								.setTextColor(getResources().getColor(R.color.red));
					}
				} else {
					// With no selection recorded, every choice lands here and only the correct one
					// is coloured.
					radioButtons[i].setChecked(false);
					if (questionBean.getCorrectChoiceId().equals(
							choicesBean.getExamQuestionChoicesId())) {
						radioButtons[i]
								.setTextColor(getResources().getColor(R.color.green));
					}
				}

				que_choise_group.addView(radioButtons[i]);
			}
		}
		return rootView;
	}
}
