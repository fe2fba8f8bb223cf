/*
 * Exercises the SQLite layer through its DAOs and the DBDataManager cache, under Robolectric. Each
 * test writes beans through a DAO and reads them back through that DAO or the cache. setUp empties
 * the product, order, survey and competitor tables and resets the cache before every test, so no
 * test sees another's rows. The doctor table is emptied inside the one test that uses it. Two
 * builders make product and doctor beans with a chosen sync type, the value that partialSync
 * switches on.
 */
package com.calveto.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.data.OrderDetailsInfo;
import com.calveto.data.ProductInfo;
import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.CompetitorsDao;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.database.dao.OrdersDao;
import com.calveto.database.dao.ProductsDao;
import com.calveto.database.dao.SurveyDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.response.beans.ChamberBean;
import com.calveto.response.beans.CompetitorBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local database as the sync tasks and the draft screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

	/**
	 * The application context from Robolectric, set again in setUp; every DAO here is built on it.
	 */
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		new ProductsDao(context).deleteAllData();
		new OrdersDao(context).deleteAllData();
		new SurveyDao(context).deleteAllData();
		new CompetitorsDao(context).deleteAllData();
		// The deletes alone are not enough: DBDataManager keeps lists it loaded earlier (see
		// cachedListsReloadOnlyWhenEmptyOrReset), so without this reset a cached list from another
		// test would survive.
		DBDataManager.getInstance().resetData();
	}

	/**
	 * Builds an active product with code "P" plus its id and a trade price of 10.5; only id, name
	 * and sync type vary, so rows are told apart by name and partialSync is driven by sync type.
	 */
	private static ProductBean product(long id, String name, int syncType) {
		ProductBean p = new ProductBean();
		p.setProductId(id);
		p.setName(name);
		p.setCode("P" + id);
		p.setTP(10.5);
		p.setIsActive(true);
		p.setSyncType(syncType);
		return p;
	}

	@Test
	public void opensTheDatabaseWithEveryTable() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// The open helper's schema version is pinned here, so changing it in the helper means
		// changing this assertion too.
		assertEquals(26, db.getVersion());
		Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = ?", new String[] {"table"});
		c.moveToFirst();
		// A lower bound on the sqlite_master table count, so extra tables such as android_metadata
		// do not fail the check.
		assertTrue("28 tables and android_metadata", c.getInt(0) >= 28);
		c.close();
	}

	@Test
	public void fullStoreThenPartialSync() {
		ProductsDao dao = new ProductsDao(context);
		// Inserted in reverse name order, so reading "Alpha" first shows the list is sorted by
		// name and not returned in insertion order.
		dao.insertProducts(Arrays.asList(product(2, "Beta", 0), product(1, "Alpha", 0)));
		List<ProductBean> stored = dao.getProductsList();
		assertEquals("sorted by name", "Alpha", stored.get(0).getName());
		assertEquals(2, stored.size());

		// 2 updates the stored row, 1 inserts, anything else is skipped.
		dao.partialSync(Arrays.asList(product(2, "Beta Forte", 2), product(3, "Gamma", 1), product(4, "Skipped", 0)));
		stored = dao.getProductsList();
		assertEquals(3, stored.size());
		// The string-id overload returns one product or null; id 4 was sent with sync type 0, so
		// it was never stored.
		assertEquals("Beta Forte", dao.getProductsList("2").getName());
		assertNull(dao.getProductsList("4"));

		// A chamber deleted for one doctor stays with the other doctor who shares it.
		DoctorsDao doctors = new DoctorsDao(context);
		// setUp does not clear doctors, so the table is emptied here before the two doctors
		// sharing chamber 9 are inserted.
		doctors.deleteAllData();
		doctors.insertDoctors(Arrays.asList(doctor(1, 0), doctor(2, 0)));
		doctors.partialSync(Arrays.asList(doctor(1, 3)));
		// The indexes assume getDoctorsList returns doctor 1 before doctor 2.
		assertEquals(0, doctors.getDoctorsList().get(0).getChambers().size());
		assertEquals(1, doctors.getDoctorsList().get(1).getChambers().size());
	}

	/** A changed doctor (sync type 2) whose chamber 9 has the given sync type. */
	private static DoctorSmallBean doctor(long id, int chamberSyncType) {
		ChamberBean chamber = new ChamberBean();
		chamber.setChamberId(9L);
		chamber.setName("Shared chamber");
		chamber.setSyncType(chamberSyncType);
		DoctorSmallBean doctor = new DoctorSmallBean();
		doctor.setDoctorId(id);
		doctor.setName("Doctor " + id);
		doctor.setSyncType(2);
		doctor.setChambers(Arrays.asList(chamber));
		return doctor;
	}

	@Test
	public void orderDraftIsStoredUpdatedAndDeleted() {
		new ProductsDao(context).insertProducts(Arrays.asList(product(7, "Alpha", 0), product(12, "Beta", 0)));
		OrdersDao dao = new OrdersDao(context);
		OrderDetailsInfo order = new OrderDetailsInfo();
		order.setChemistId(55L);
		order.setChemistName("City Pharmacy");
		// Lines are added as product 12 then product 7, and the read-back checks that order, which
		// is neither id order nor name order.
		order.getProductList().add(new ProductInfo(product(12, "Beta", 0), 3));
		order.getProductList().add(new ProductInfo(product(7, "Alpha", 0), 5));
		// 84 equals (3 + 5) × 10.5, the trade price every test product gets.
		order.setTotalPrice(84);
		dao.insertOrder(order);

		OrderDetailsInfo stored = dao.getOrder(55L);
		// The payment type was never set, so CASH is what a new draft reads back with.
		assertEquals("CASH", stored.getPaymentType());
		assertEquals(2, stored.getProductList().size());
		assertEquals(12, stored.getProductList().get(0).getProduct().getProductId().longValue());
		assertEquals(5, stored.getProductList().get(1).getAmount());

		// Dropping the line at index 1 (product 7) before updateOrder checks that the update
		// replaces the stored lines rather than only adding to them.
		stored.getProductList().remove(1);
		stored.setPaymentType("CREDIT");
		dao.updateOrder(stored);
		// The draft is read back through getOrdersList, so the list query is checked as well as
		// getOrder by chemist id.
		stored = dao.getOrdersList().get(0);
		assertEquals(1, stored.getProductList().size());
		assertEquals("CREDIT", stored.getPaymentType());

		// The delete goes by the stored row id from the read-back, not by the chemist id.
		dao.deleteOrder(stored.getId());
		assertTrue(dao.getOrdersList().isEmpty());
	}

	@Test
	public void surveyDraftsGetTheInstituteOnlyWhenTheyHaveNone() {
		SurveyDao dao = new SurveyDao(context);
		SurveyInfo withoutInstitute = new SurveyInfo();
		dao.insertSurvey(withoutInstitute);
		SurveyInfo withInstitute = new SurveyInfo();
		withInstitute.setInstituteId(9);
		withInstitute.setInstituteName("General Hospital");
		dao.insertSurvey(withInstitute);

		// Institute "4" is expected to reach only the draft with no institute, leaving General
		// Hospital on the other; names are gathered into a list because row order is not checked.
		dao.assignInstituteToNewSurveys("4", "Medical College");
		List<String> names = new ArrayList<String>();
		for (SurveyInfo s : dao.getSurveyList()) {
			names.add(s.getInstituteName());
		}
		assertTrue(names.contains("Medical College"));
		assertTrue(names.contains("General Hospital"));

		dao.deleteAllData();
		assertTrue(dao.getSurveyList().isEmpty());
	}

	@Test
	public void cachedListsReloadOnlyWhenEmptyOrReset() {
		CompetitorBean competitor = new CompetitorBean();
		competitor.setCompetitorId(1L);
		competitor.setCompetitorName("Rival Labs");
		CompetitorsDao dao = new CompetitorsDao(context);
		// The cache starts empty on an empty table and still reloads after the insert, because an
		// empty cached list is read again.
		assertTrue(DBDataManager.getInstance().getCompetitorList(context).isEmpty());
		dao.insertCompetitors(Arrays.asList(competitor));
		List<CompetitorBean> first = DBDataManager.getInstance().getCompetitorList(context);
		assertEquals(1, first.size());

		dao.deleteAllData();
		// Once the cached list is non-empty, the same list object is returned even after its table
		// is emptied; only resetData makes the next call read the table again.
		assertSame("kept until reset", first, DBDataManager.getInstance().getCompetitorList(context));
		DBDataManager.getInstance().resetData();
		assertTrue(DBDataManager.getInstance().getCompetitorList(context).isEmpty());
	}
}
