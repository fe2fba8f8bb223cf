package com.calveto.testing;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;

/**
 * What every job test shares: the stand-in backend answering, the app as context, an empty local
 * database at the start and every screen closed at the end.
 */
public abstract class JobsTest {

	protected StandInBackend backend;
	protected Context context;

	@Before
	public void startFresh() {
		backend = TestBackend.start();
		context = RuntimeEnvironment.getApplication();
		Screens.freshDatabase();
	}

	@After
	public void closeScreens() {
		Screens.closeAll();
	}
}
