/*
 * Stores and rebuilds a month's tour plan in the monthly_tour_plan SQLite table, one row per daily
 * plan. On insert, each day's morning and evening sub-markets, doctor visits and chemist visits
 * are flattened into comma-separated id strings, with sub-markets written as id-type pairs. On
 * read, those strings are split again and each id is matched against caller-supplied lists of
 * sub-market, doctor and chemist beans to rebuild the daily lists. Each public method opens a
 * database from BizMotionSQLiteOpenHelper, prints and swallows any exception, and closes the
 * database in its finally block.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.ChemistBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.response.beans.visitPlan.DailyVisitPlanBean;
import com.calveto.response.beans.visitPlan.MonthlyVisitPlanBean;

import org.codehaus.jackson.map.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TourPlanDao {
	MonthlyVisitPlanBean monthlyVisitPlan;
	Integer year;
	Integer month;
	private Context context;
	
	public TourPlanDao(Context context) {
		this.context = context;
	}
	
	public TourPlanDao(Context context, MonthlyVisitPlanBean monthlyVisitPlan, int year, int month) {	
		this.context = context;		
		this.monthlyVisitPlan = monthlyVisitPlan;
		this.year = year;
		this.month = month;		
	}
	
	/*
	 * This method will delete All data from Tour Plan Table
	 */
	
	public void deleteAllData(){
		
		// There is no WHERE clause, so rows of every year and month are removed, not just the
		// month passed to the constructor.
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		
		try {
			db.execSQL("DELETE FROM monthly_tour_plan");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Writes one row per DailyVisitPlanBean under the given year and month; a null or empty daily
	 * list writes nothing, and existing rows are not removed first.
	 */
	public void insertTourPlan(MonthlyVisitPlanBean monthlyVisitPlan, Integer year, Integer month){
		
		DailyVisitPlanBean tourPlan;
		List<DailyVisitPlanBean> dailyVisitPlanBeanList = monthlyVisitPlan.getDailyVisitPlanBeanList();
		String morSM = "";
		String morDV = "";
		String morCV = "";
		String eveSM = "";
		String eveDV = "";
		String eveCV = "";
		// The day is the entry's 1-based position in the list, so the third bean is stored with
		// plan_date 3; it advances once per entry whether or not the insert succeeds.
		Integer day = 1;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		
		try {
			if (dailyVisitPlanBeanList != null) {
				if (dailyVisitPlanBeanList.size() > 0) {
					for (Iterator<DailyVisitPlanBean> i = dailyVisitPlanBeanList.iterator(); i.hasNext();) {
						tourPlan = i.next();

						// The strings are built with +=, so without this reset each day would also
						// carry the previous day's ids.
						morSM = "";
						morDV = "";
						morCV = "";
						eveSM = "";
						eveDV = "";
						eveCV = "";

						List<SubMarketBean> morSubMarketList = tourPlan.getMorSubMarketList();
						if (morSubMarketList != null) {
							if (morSubMarketList.size() > 0) {
								for (SubMarketBean smb : morSubMarketList) {
									// Sub-markets with ids 12 and 15 and types A and B give
									// "12-A,15-B,", and the trailing comma is then trimmed; the
									// read side splits on '-' to get the type back.
									morSM += smb.getSubMarketId() + "-" + smb.getType() + ",";
								}
								morSM = removeLastChar(morSM);
							}
						}

						List<SubMarketBean> eveSubMarketList = tourPlan.getEveSubMarketList();
						if (eveSubMarketList != null) {
							if (eveSubMarketList.size() > 0) {
								for (SubMarketBean smb : eveSubMarketList) {
									eveSM += smb.getSubMarketId() + "-" + smb.getType() + ",";
								}
								eveSM = removeLastChar(eveSM);
							}
						}

						List<DoctorSmallBean> morDoctorVisitList = tourPlan.getMorDoctorVisitList();
						if (morDoctorVisitList != null) {
							if (morDoctorVisitList.size() > 0) {
								for (DoctorSmallBean doc : morDoctorVisitList) {
									// Doctors and chemists store only their ids, such as "7,9",
									// because the read side matches them against full beans passed
									// in by the caller.
									morDV += doc.getDoctorId() + ",";
								}
								morDV = removeLastChar(morDV);
							}
						}

						List<DoctorSmallBean> eveDoctorVisitList = tourPlan.getEveDoctorVisitList();
						if (eveDoctorVisitList != null) {
							if (eveDoctorVisitList.size() > 0) {
								for (DoctorSmallBean doc : eveDoctorVisitList) {
									eveDV += doc.getDoctorId() + ",";
								}
								eveDV = removeLastChar(eveDV);
							}
						}

						List<ChemistBean> morChemistVisitList = tourPlan.getMorChemistVisitList();
						if (morChemistVisitList != null) {
							if (morChemistVisitList.size() > 0) {
								for (ChemistBean chem : morChemistVisitList) {
									morCV += chem.getChemistId() + ",";
								}
								morCV = removeLastChar(morCV);
							}
						}

						List<ChemistBean> eveChemistVisitList = tourPlan.getEveChemistVisitList();
						if (eveChemistVisitList != null) {
							if (eveChemistVisitList.size() > 0) {
								for (ChemistBean chem : eveChemistVisitList) {
									eveCV += chem.getChemistId() + ",";
								}
								eveCV = removeLastChar(eveCV);
							}
						}

						// A null or empty list is stored as an empty string, which the read side
						// turns back into a null list.
						ContentValues cv = new ContentValues();

						cv.put("plan_date", day);
						cv.put("plan_year", year);
						cv.put("plan_month", month);
						cv.put("morning_sub_market", morSM);
						cv.put("morning_dvp", morDV);
						cv.put("morning_cvp", morCV);
						cv.put("evening_sub_market", eveSM);
						cv.put("evening_dvp", eveDV);
						cv.put("evening_cvp", eveCV);

						db.insert("monthly_tour_plan", null, cv);
						day++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing here covers both the normal path and an exception thrown partway through the
			// loop, after some rows may already be inserted.
			db.close();
		}
	}
	/*
	 * This method will remove last character.
	 */
	private String removeLastChar(String s) {
	    // Drops the trailing comma left by the join loops, e.g. "7,9," becomes "7,9"; null or
	    // empty input is returned unchanged.
	    return (s == null || s.length() == 0) ? s : (s.substring(0, s.length() - 1));
	}

	/*
	 * This method will return Monthly Tour Plan of the given year and month (from 1).
	 */		
	public MonthlyVisitPlanBean getMonthlyTourPlanList(ArrayList<SubMarketBean> subMarketList, ArrayList<DoctorSmallBean> doctorList, ArrayList<ChemistBean> chemistList, Integer year, Integer month){	
		
		// Rebuilds each stored row into a DailyVisitPlanBean, resolving stored ids against the
		// three passed lists, which must be non-null because every non-empty column loops over
		// them.
		MonthlyVisitPlanBean mvpBean = new MonthlyVisitPlanBean();		
		List<DailyVisitPlanBean> dailyVisitPlanBeanList = new ArrayList<DailyVisitPlanBean>();
		List<SubMarketBean> morSubMarketList;
		List<SubMarketBean> eveSubMarketList;
		List<DoctorSmallBean> morDoctorVisitList ;
		List<DoctorSmallBean> eveDoctorVisitList;
		List<ChemistBean> morChemistVisitList;
		List<ChemistBean> eveChemistVisitList;
		
		DailyVisitPlanBean dailyTourPlan;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// Reads only the rows stored for this plan_year and plan_month.
		Cursor cursor = db.query("monthly_tour_plan", null, "plan_year=? AND plan_month=?", new String[] { "" + year, "" + month }, null, null, null);
		String morSM, morDV, morCV, eveSM, eveDV, eveCV;
		// Copies the sub-market beans, one per day entry.
		ObjectMapper mapper = new ObjectMapper();
		try {		
			// The daily list follows the order in which the cursor returns rows; plan_date is
			// never read, so a day's position comes only from that order.
			while (cursor.moveToNext()) {
				// Resetting to null keeps an empty column in this row from reusing the previous
				// row's list.
				morSubMarketList = null;
				eveSubMarketList = null;
				morDoctorVisitList = null;
				eveDoctorVisitList = null;
				morChemistVisitList = null;
				eveChemistVisitList = null;
				dailyTourPlan = new DailyVisitPlanBean();

				// Columns are read by position, 4 to 9 as morning sub-market, doctor and chemist
				// and then evening ones, so this depends on the table's column order.
				morSM = cursor.getString(4);
				if(morSM!=null){
					if(morSM.length()>0){
						morSubMarketList = new ArrayList<SubMarketBean>();
						// The regex also trims spaces around each comma, so "12-A , 15-B" yields
						// "12-A" and "15-B".
						List<String> smList = Arrays.asList(morSM.split("\\s*,\\s*"));
						for (String sm : smList) {
							// An entry without '-' makes s[1] throw; the catch then skips setting
							// the daily list, so the returned bean has none.
							String s[] = sm.split("-");
							String smId = s[0];
							String smMarketBase = s[1];
							// Linear search that stops at the first bean whose id text matches; an
							// id with no match in subMarketList is dropped silently.
							for(SubMarketBean smBean: subMarketList){
								if(smId.equals(smBean.getSubMarketId().toString())) {
									// Each entry gets its own copy of the bean from
									// subMarketList, so a sub market planned on several days
									// keeps each day's type.
									SubMarketBean daySubMarket = mapper.convertValue(smBean, SubMarketBean.class);
									daySubMarket.setType(smMarketBase);
									morSubMarketList.add(daySubMarket);
									break;
								}
							}
						}
					}
				}

				morDV = cursor.getString(5);
				if(morDV!=null){
					if(morDV.length()>0){
						morDoctorVisitList = new ArrayList<DoctorSmallBean>();
						List<String> dvList = Arrays.asList(morDV.split("\\s*,\\s*"));
						for (String dv : dvList) {
							for(DoctorSmallBean dbBean: doctorList){
								if(dv.equals(dbBean.getDoctorId().toString())) {
									// Unlike sub-markets, the same doctor instance from doctorList
									// is added, so it is shared by every day that lists it.
									morDoctorVisitList.add(dbBean);
									break;
								}
							}
						}
					}
				}

				morCV = cursor.getString(6);
				if(morCV!=null){
					if(morCV.length()>0){
						morChemistVisitList = new ArrayList<ChemistBean>();
						List<String> cvList = Arrays.asList(morCV.split("\\s*,\\s*"));
						for (String cv : cvList) {
							for(ChemistBean chemistBean: chemistList){
								if(cv.equals(chemistBean.getChemistId().toString())) {
									morChemistVisitList.add(chemistBean);
									break;
								}
							}
						}
					}
				}

				// Evening sub-markets are decoded the same way as the morning ones, each match
				// again copied so its type belongs to this day alone.
				eveSM = cursor.getString(7);
				if(eveSM!=null){
					if(eveSM.length()>0){
						eveSubMarketList = new ArrayList<SubMarketBean>();
						List<String> smList = Arrays.asList(eveSM.split("\\s*,\\s*"));
						for (String sm : smList) {
							String s[] = sm.split("-");
							String smId = s[0];
							String smMarketBase = s[1];
							for(SubMarketBean smBean: subMarketList){
								if(smId.equals(smBean.getSubMarketId().toString())) {
									SubMarketBean daySubMarket = mapper.convertValue(smBean, SubMarketBean.class);
									daySubMarket.setType(smMarketBase);
									eveSubMarketList.add(daySubMarket);
									break;
								}
							}
						}
					}
				}

				eveDV = cursor.getString(8);
				if(eveDV!=null){
					if(eveDV.length()>0){
						eveDoctorVisitList = new ArrayList<DoctorSmallBean>();
						List<String> dvList = Arrays.asList(eveDV.split("\\s*,\\s*"));
						for (String dv : dvList) {
							for(DoctorSmallBean dbBean: doctorList){
								if(dv.equals(dbBean.getDoctorId().toString())) {
									eveDoctorVisitList.add(dbBean);
									break;
								}
							}
						}
					}
				}

				eveCV = cursor.getString(9);
				if(eveCV!=null){
					if(eveCV.length()>0){
						eveChemistVisitList = new ArrayList<ChemistBean>();
						List<String> cvList = Arrays.asList(eveCV.split("\\s*,\\s*"));
						for (String cv : cvList) {
							for(ChemistBean chemistBean: chemistList){
								if(cv.equals(chemistBean.getChemistId().toString())) {
									eveChemistVisitList.add(chemistBean);
									break;
								}
							}
						}
					}
				}
				// A list stays null when its column is null or empty, so callers should expect
				// null rather than an empty list.
				dailyTourPlan.setMorSubMarketList(morSubMarketList);
				dailyTourPlan.setEveSubMarketList(eveSubMarketList);
				dailyTourPlan.setMorDoctorVisitList(morDoctorVisitList);
				dailyTourPlan.setEveDoctorVisitList(eveDoctorVisitList);
				dailyTourPlan.setMorChemistVisitList(morChemistVisitList);
				dailyTourPlan.setEveChemistVisitList(eveChemistVisitList);
				
				dailyVisitPlanBeanList.add(dailyTourPlan);
			}			
			// Set only when every row parsed; after any exception the bean is returned without
			// this daily list.
			mvpBean.setDailyVisitPlanBeanList(dailyVisitPlanBeanList);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			// The cursor is closed after the database here; the null check guards the close,
			// though query normally returns a cursor.
			if(cursor != null){
				cursor.close();
			}
		}
		return mvpBean;
		
	}
}
