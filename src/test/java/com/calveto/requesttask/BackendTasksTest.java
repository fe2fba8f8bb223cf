package com.calveto.requesttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calveto.database.dao.ProductsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.response.GetLeaveListResponse;
import com.calveto.response.LoginResponse;
import com.calveto.response.beans.PersonLeaveBean;
import com.calveto.testing.TestBackend;
import com.calveto.testing.TestBackend.Reply;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;

/**
 * The app's tasks against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTasksTest {

	private Context context;
	private StandInBackend backend;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		context = RuntimeEnvironment.getApplication();
	}

	private LoginResponse login(String loginId, String password) {
		Reply reply = new Reply();
		LoginResponse res = (LoginResponse) TestBackend.reply(reply, new LoginTask(reply, context, loginId, password)).getData();
		if (res.getStatusCode() == 0) {
			SharedPrefManager.getInstance().saveTokenID(context, res.getTokenId());
			SharedPrefManager.getInstance().savePersonId(context, res.getPersonId());
		}
		return res;
	}

	@Test
	public void loginChecksThePassword() {
		LoginResponse ok = login("mpo1", "mpo1pass");
		assertEquals(0, ok.getStatusCode());
		assertEquals(UserRole.MPO, ok.getUserRole());
		assertEquals("Rafiq Islam", ok.getFullName());

		LoginResponse byMobile = login("01711000002", "am1pass");
		assertEquals(UserRole.AM, byMobile.getUserRole());

		LoginResponse wrong = login("mpo1", "nope");
		assertNotEquals(0, wrong.getStatusCode());
		assertNotNull(wrong.getStatusMsg());
	}

	@Test
	public void productDownloadStoresAllThenOnlyWhatChanged() {
		login("mpo1", "mpo1pass");
		Reply reply = new Reply();
		TestBackend.reply(reply, new GetProductListTask(reply, context, null));
		ProductsDao dao = new ProductsDao(context);
		assertEquals(5, dao.getProductsList().size());
		String lastSync = SharedPrefManager.getInstance().getLastSyncDate(context, "LAST_SYNC_DATE_RPODUCT");
		assertNotNull(lastSync);

		ObjectNode napa = backend.first("products", "ProductId", 101);
		napa.put("Name", "Napa 500 mg Tablet (new pack)");
		napa.put("_modified", System.currentTimeMillis() + 120000);
		TestBackend.reply(reply, new GetProductListTask(reply, context, lastSync));
		assertEquals(5, dao.getProductsList().size());
		assertEquals("Napa 500 mg Tablet (new pack)", dao.getProductsList("101").getName());
	}

	@Test
	public void appliedLeaveComesBackInTheList() {
		login("mpo2", "mpo2pass");
		Reply reply = new Reply();
		ResponseObject applied = TestBackend.reply(reply, new ApplyManageLeaveTask(reply, context,
				"12:20:2026:00:00", "12:22:2026:00:00", "Sylhet", "ANNUAL", true));
		assertEquals(0, ((com.calveto.response.BaseResponse) applied.getData()).getStatusCode());

		GetLeaveListResponse list = (GetLeaveListResponse) TestBackend.reply(reply, new GetLeaveListRequestTask(reply, context, "ANNUAL")).getData();
		assertEquals(1, list.getLeaveList().size());
		PersonLeaveBean leave = list.getLeaveList().get(0);
		assertEquals("Sylhet", leave.getAddressDuringLeave());
		assertEquals("PENDING", leave.getStatus());
	}

	@Test
	public void anUnknownTokenReadsAsExpired() {
		SharedPrefManager.getInstance().saveTokenID(context, "not-a-token");
		Reply reply = new Reply();
		ValidateState state = new ResponseValidator().validateResponse(
				TestBackend.reply(reply, new GetLeaveListRequestTask(reply, context, null)));
		assertTrue(state.isTokenExpired());
	}
}
