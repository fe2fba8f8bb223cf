package com.calveto.prescription;

/**
 * Quick survey: the camera first, then the survey form with the photo (see
 * AddQuickPrescriptionActivity).
 */
public class AddQuickSurveyActivity extends AddQuickPrescriptionActivity {

	@Override
	protected Class<?> formActivity() {
		return CreateSurveyActivity.class;
	}
}
