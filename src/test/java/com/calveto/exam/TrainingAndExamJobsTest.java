/*
 * Robolectric tests that drive the training and quiz screens as user mpo1, who is logged in before
 * each test. Each test opens an activity with an Intent and uses Screens.idleUntil to wait for
 * data that loads asynchronously. It then taps items or buttons and checks either the Intent that
 * nextScreen captures or the text of the latest dialog. examScreen builds one exam and moves the
 * screen's clock to now, so the start and end strings alone decide whether the window is past,
 * future or open. takeExam chains that screen, the start button, the question screen and the
 * submit call, and returns the result message.
 */
package com.calveto.exam;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ExamBean;
import com.calveto.response.beans.ExamDetailsBean;
import com.calveto.response.beans.ExamRecordDetailsBean;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;
import com.calveto.training.TrainingActivity;
import com.calveto.training.TrainingCategoryActivity;
import com.calveto.training.TrainingDetailsActivity;
import com.calveto.training.WebVideoActivity;
import com.calveto.utils.Constants;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Training (D1-D3) and quizzes (E1-E3), from their screens, and the rules they rest on: the
 * category codes, the exam's time window, and marks with pass or fail.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingAndExamJobsTest extends JobsTest {

	/**
	 * Runs before every test, so each screen below opens with a logged-in session.
	 */
	@Before
	public void setUp() {
		login("mpo1", "mpo1pass");
	}

	/**
	 * Opens the training list for the category passed in the "category" extra and returns it once
	 * its adapter is set, so callers can read items straight away.
	 */
	private static ListView trainingList(String category) {
		final TrainingActivity training = open(TrainingActivity.class, new Intent().putExtra("category", category));
		final ListView list = (ListView) training.findViewById(R.id.list);
		// The adapter stays null until the content arrives, so a non-null adapter marks the end of
		// loading.
		Screens.idleUntil("the training list", () -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void aCategoryOpensItsTrainingWhoseItemsOpenByKind() {
		TrainingCategoryActivity categories = open(TrainingCategoryActivity.class);
		GridView grid = (GridView) categories.findViewById(R.id.category_grid_view);
		assertEquals(8, grid.getAdapter().getCount());
		// Position and id are both 5 and the view is null, so a listener that reads either number
		// picks the same tile.
		grid.performItemClick(null, 5, 5);
		Intent chosen = nextScreen(categories);
		assertEquals("Marketing Alert", chosen.getStringExtra("category"));

		// Reuses the captured Intent unchanged, so the category extra chosen on the grid reaches
		// the list.
		TrainingActivity training = open(TrainingActivity.class, chosen);
		ListView list = (ListView) training.findViewById(R.id.list);
		Screens.idleUntil("the training list", () -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent details = nextScreen(training);
		assertEquals(TrainingDetailsActivity.class.getName(), details.getComponent().getClassName());
		TrainingDetailsActivity item = open(TrainingDetailsActivity.class, details);
		assertEquals("Marketing Alert 1", ((TextView) item.findViewById(R.id.title_tv)).getText().toString());
		// Items open different screens by kind: item 0 opens the text details and item 1 opens a
		// video screen with an .mp4 file name.
		list.performItemClick(null, 1, 1);
		Intent video = nextScreen(training);
		assertEquals(WebVideoActivity.class.getName(), video.getComponent().getClassName());
		assertTrue(video.getStringExtra("VIDEO_FILE_NAME").endsWith(".mp4"));
	}

	@Test
	public void eachCategoryLabelAsksForItsOwnCode() {
		// Each pair is a category label and the title expected for the first item loaded under it.
		String[][] codes = {{"Gift Circular", "Gift Circular 1"}, {"Model Detail Talk", "Model Detail Talk 1"},
				{"Star/Super Star Brand Info", "Star/Super Star Brand Info 1"}, {"Short Detailing", "Short Detailing 1"}};
		for (String[] code : codes) {
			ListView list = trainingList(code[0]);
			assertEquals(code[1], ((com.calveto.response.beans.TrainingContentBean) list.getAdapter().getItem(0)).getContentTitle());
		}
		// A category with no content ends on a message dialog, and no progress dialog is left as
		// the latest one.
		open(TrainingActivity.class, new Intent().putExtra("category", "Quiz"));
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals("No Quiz available!", dialogMessage());
	}

	@Test
	public void theQuizListSaysThereIsNoQuizAndKeepsItsHistory() {
		CurrentExamListActivity quiz = open(CurrentExamListActivity.class);
		assertEquals("No Quiz available!", dialogMessage());
		// Clicks the menu item registered under id 0, which leads to the past records.
		shadowOf(quiz).clickMenuItem(0);
		assertEquals(ExamRecordListActivity.class.getName(), nextScreen(quiz).getComponent().getClassName());
	}

	@Test
	public void pastExamRecordsShowTheirAnswers() {
		ExamRecordListActivity records = open(ExamRecordListActivity.class);
		ListView list = (ListView) records.findViewById(R.id.list);
		// Keeps waiting until the list holds exactly one record, so a partial load does not pass.
		Screens.idleUntil("the records", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent details = nextScreen(records);
		// The tapped record travels as a Serializable under "exam_details"; its 5 obtained marks
		// match one right answer out of two.
		ExamRecordDetailsBean record = (ExamRecordDetailsBean) details.getSerializableExtra("exam_details");
		assertEquals(5, record.getObtainedMarks().intValue());
		ExamRecordsDetailsActivity pages = open(ExamRecordsDetailsActivity.class, details);
		assertEquals("Que 1 Of 2", ((TextView) pages.findViewById(R.id.que_number_tv)).getText().toString());
	}

	/**
	 * Every exam built here has 2 questions, 10 total marks and a pass mark of 6. The start and
	 * end strings use a month:day:year:hour:minute layout, as 12:31:2099:23:59 shows.
	 * server_current_time and device_referrer_time both carry the present moment, so the screen
	 * compares the window against the device clock.
	 */
	private static CurrentExamActivity examScreen(String start, String end) {
		ExamBean exam = new ExamBean();
		exam.setExamId(131L);
		exam.setExamCode("EX-131");
		exam.setExamName("Napa Product Knowledge");
		exam.setTotalMarks(10);
		exam.setPassMarks(6);
		exam.setNumberOfQuestions(2);
		exam.setStartTime(start);
		exam.setEndTime(end);
		CurrentExamActivity screen = open(CurrentExamActivity.class, new Intent().putExtra("exam_item", exam)
				.putExtra("server_current_time", Constants.SERVER_DATE_FORMAT.format(new Date()))
				.putExtra("device_referrer_time", System.currentTimeMillis()));
		// The countdown text is posted to the main looper, so the looper is drained on each poll
		// until the text appears.
		Screens.idleUntil("the countdown", () -> {
			ShadowLooper.idleMainLooper();
			return ((TextView) screen.findViewById(R.id.remaining_time_tv)).getText().length() > 0;
		});
		return screen;
	}

	@Test
	public void theStartButtonShowsOnlyWhileTheExamIsOpen() {
		// A window wholly in the future shows the waiting text and hides the start button.
		CurrentExamActivity later = examScreen("01:01:2099:09:00", "01:01:2099:10:00");
		assertTrue(((TextView) later.findViewById(R.id.remaining_time_tv)).getText().toString().startsWith("Exam will start after "));
		assertEquals(View.GONE, later.findViewById(R.id.btnStartExam).getVisibility());
		// A window wholly in the past shows the ended text and also hides the button.
		CurrentExamActivity over = examScreen("01:01:2025:09:00", "01:01:2025:10:00");
		assertEquals("Exam already ended!", ((TextView) over.findViewById(R.id.remaining_time_tv)).getText().toString());
		assertEquals(View.GONE, over.findViewById(R.id.btnStartExam).getVisibility());
		// Only a window that contains the current time makes the start button visible.
		CurrentExamActivity open = examScreen("01:01:2026:00:00", "12:31:2099:23:59");
		assertEquals(View.VISIBLE, open.findViewById(R.id.btnStartExam).getVisibility());
	}

	/**
	 * choices[q] is the option picked for question q. Fewer choices than questions leave the later
	 * questions unanswered, and no choices submit a blank exam.
	 */
	private static String takeExam(int... choices) {
		CurrentExamActivity start = examScreen("01:01:2026:00:00", "12:31:2099:23:59");
		start.findViewById(R.id.btnStartExam).performClick();
		Intent questions = nextScreen(start);
		ExamDetailsBean details = (ExamDetailsBean) questions.getSerializableExtra("exam_details");
		assertEquals(2, details.getQuestions().size());
		CurrentExamDetailsActivity exam = open(CurrentExamDetailsActivity.class, questions);
		for (int q = 0; q < choices.length; q++) {
			exam.selectAnswer(q, choices[q]);
		}
		// A null view is enough here because the submit handler does not read the view.
		exam.onClickStartExamButton(null);
		return dialogMessage();
	}

	@Test
	public void submittedAnswersAreMarked() {
		// With 10 marks over 2 questions, each right answer adds 5 marks. Option 0 is right for
		// both questions, so (0, 0) scores 10, and (0, 1) scores 5, which is under the pass mark
		// of 6.
		assertEquals("You obtained 10 out of 10", takeExam(0, 0));
		assertEquals("Passed!", Screens.dialogTitle());
		// Closes the result dialog before the next run opens its own screens and dialogs.
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("You obtained 5 out of 10", takeExam(0, 1));
		assertEquals("Failed!", Screens.dialogTitle());
		assertEquals("You obtained 0 out of 10", takeExam());
	}
}
