/*
 * Stores surveys in the local SQLite survey table and rebuilds them as SurveyInfo objects. On
 * write, the product and prescription-campaign lists are flattened into comma-joined id strings.
 * On read, those strings are split and each id is looked up through CompetitorProductsDao,
 * ProductsDao and PrescriptionCampaignDao. Each method opens the shared helper's database itself
 * and closes it afterwards, and the work inside its try block prints and swallows exceptions, so
 * callers get no error signal. The readers take the leading columns by position and the later ones
 * by name.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.data.SurveyInfo;
import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.CreatePrescriptionProductBean;
import com.calveto.response.beans.InstituteDepartmentBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyDao {

	/**
	 * Passed to BizMotionSQLiteOpenHelper.getInstance and to the other DAOs created while reading
	 * rows.
	 */
	private Context context;
	
	/**
	 * Written only by getPrescriptionList, which reloads it from ProductsDao for each product id
	 * of a row whose campaign text is null; it keeps the last loaded list between calls.
	 */
	List<ProductBean> productList=null;
	
	
	
	public SurveyDao(Context context) {
		this.context=context;
	}

	/**
	 * Removes every survey row; the database is closed in finally even when the delete throws.
	 */
	public void deleteAllData(){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM survey");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	/**
	 * Deletes the row whose local id column equals the argument; an id with no matching row
	 * deletes nothing.
	 */
	public void deleteOrder(long id){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM survey where id="+id);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	/**
	 * Adds one new row; survey_id is always written as -1 and the local id is left for the table
	 * to assign. A null product or campaign list makes the for-each throw before the insert, and
	 * the catch only prints it, so no row is written.
	 */
	public void insertSurvey(SurveyInfo orderInfo) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			
		     // Joins product ids with commas and no trailing separator: ids 4, 7 and 9 give
		     // "4,7,9", and an empty list leaves "", which the readers skip.
		     String productsIds="";
		     for (CreatePrescriptionProductBean productInfo : orderInfo.getProductBeanList()) {

					
					if(productsIds.length()==0){
						productsIds=productsIds+productInfo.getProductId();
					}else{
						productsIds=productsIds+","+productInfo.getProductId();
					}
				
			}

             // Same joining for prescription campaign ids, e.g. 12 then 15 gives "12,15".
             String rxCampaignIds="";
		     for (PrescriptionCampaignBean campaignBean : orderInfo.getRxCampaignBeanList()) {

			 if(rxCampaignIds.length()==0){
				 rxCampaignIds=rxCampaignIds+campaignBean.getPrescriptionCampaignId();
			 }else{
				 rxCampaignIds=rxCampaignIds+","+campaignBean.getPrescriptionCampaignId();
			 }

		 }
			
			ContentValues cv = new ContentValues();
			cv.put("survey_id", -1);
			cv.put("doctor_id", orderInfo.getDoctorId());
			cv.put("dortor_name", orderInfo.getDoctorName());
			cv.put("dortor_degree", orderInfo.getDoctorDegree());
			cv.put("products", productsIds);
			cv.put("survey_type", orderInfo.getSurveyType());
			cv.put("cluster_name", orderInfo.getClusterName());
			cv.put("institute_name", orderInfo.getInstituteName());
			cv.put("institute_id", orderInfo.getInstituteId());
			cv.put("created_date", orderInfo.getCreatedDate());
			cv.put("modified_date", orderInfo.getModifiedDate());
			cv.put("image_url", orderInfo.getImageUrl());
			cv.put("latitude", orderInfo.getLatitude());
			cv.put("longitude", orderInfo.getLongitude());
			
			// Department id and name are put only when a department object is set; otherwise this
			// insert gives those two columns no value.
			if(orderInfo.getInstituteDepartment()!=null){
				cv.put("institute_dept_id", orderInfo.getInstituteDepartment().getInstituteDepartmentId());
				cv.put("institute_dept", orderInfo.getInstituteDepartment().getInstituteDepartmentName());
			}
			cv.put("treatment_type", orderInfo.getTreatmentType());
			cv.put("submarket_id", orderInfo.getSubmarketId());
			cv.put("submarket_name", orderInfo.getSubmarketName());
			cv.put("survey_site_id", orderInfo.getSurveySiteId());
			cv.put("inst_dept_name", orderInfo.getInstituteDepartmentName());

			cv.put("campaign_id", orderInfo.getCampaignId());
			cv.put("campaign_display_text", orderInfo.getCampaignDisplayText());


			 cv.put("rx_campaigns", rxCampaignIds);

			// The returned row id is not used, so callers learn the new local id only by reading
			// the list back.
			db.insert("survey", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}

    /**
     * Rewrites the row whose local id equals orderInfo.getId() with the same fields insertSurvey
     * writes, except survey_id, which keeps its stored value. If no row has that id nothing
     * changes, and when the department is null its two columns keep their old values.
     */
    public void updateSurvey(SurveyInfo orderInfo) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {

            String productsIds="";
            for (CreatePrescriptionProductBean productInfo : orderInfo.getProductBeanList()) {


                if(productsIds.length()==0){
                    productsIds=productsIds+productInfo.getProductId();
                }else{
                    productsIds=productsIds+","+productInfo.getProductId();
                }

            }

            String rxCampaignIds="";
            for (PrescriptionCampaignBean campaignBean : orderInfo.getRxCampaignBeanList()) {

                if(rxCampaignIds.length()==0){
                    rxCampaignIds=rxCampaignIds+campaignBean.getPrescriptionCampaignId();
                }else{
                    rxCampaignIds=rxCampaignIds+","+campaignBean.getPrescriptionCampaignId();
                }

            }

            ContentValues cv = new ContentValues();
            cv.put("doctor_id", orderInfo.getDoctorId());
            cv.put("dortor_name", orderInfo.getDoctorName());
            cv.put("dortor_degree", orderInfo.getDoctorDegree());
            cv.put("products", productsIds);
            cv.put("survey_type", orderInfo.getSurveyType());
            cv.put("cluster_name", orderInfo.getClusterName());
            cv.put("institute_name", orderInfo.getInstituteName());
            cv.put("institute_id", orderInfo.getInstituteId());
            cv.put("created_date", orderInfo.getCreatedDate());
            cv.put("modified_date", orderInfo.getModifiedDate());
            cv.put("image_url", orderInfo.getImageUrl());
            cv.put("latitude", orderInfo.getLatitude());
            cv.put("longitude", orderInfo.getLongitude());
            cv.put("treatment_type", orderInfo.getTreatmentType());
            cv.put("submarket_id", orderInfo.getSubmarketId());
            cv.put("submarket_name", orderInfo.getSubmarketName());
            cv.put("campaign_id", orderInfo.getCampaignId());
            cv.put("campaign_display_text", orderInfo.getCampaignDisplayText());


            cv.put("survey_site_id", orderInfo.getSurveySiteId());
            cv.put("inst_dept_name", orderInfo.getInstituteDepartmentName());

            cv.put("rx_campaigns", rxCampaignIds);

            if(orderInfo.getInstituteDepartment()!=null){
                cv.put("institute_dept_id", orderInfo.getInstituteDepartment().getInstituteDepartmentId());
                cv.put("institute_dept", orderInfo.getInstituteDepartment().getInstituteDepartmentName());
            }
            // The long id is turned into a string and bound to the id=? placeholder.
            db.update("survey", cv, "id=?", new String[]{orderInfo.getId()+""});
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            db.close();
        }
    }


    /**
     * Returns every survey row as a SurveyInfo in query order; campaign id and display text are
     * not read here. An exception while reading stops the loop and returns the rows built so far.
     */
    public List<SurveyInfo> getSurveyList() {
		
		List<SurveyInfo> ordersList = new ArrayList<SurveyInfo>();

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("survey", null, null, null, 
				null, null, null);
		
		try {
			
			while(cursor.moveToNext()){
				SurveyInfo surveyInfo = new SurveyInfo();
				
				// Columns 0 to 19 are read by position, so this depends on the survey table
				// declaring its columns in exactly this order.
				surveyInfo.setId(cursor.getLong(0));
				surveyInfo.setSurveyId(cursor.getLong(1));
				surveyInfo.setDoctorId(cursor.getLong(2));
				surveyInfo.setDoctorName(cursor.getString(3));
				surveyInfo.setDoctorDegree(cursor.getString(4));
				
				String productIds=cursor.getString(5);
				
				// A null or empty products string leaves the product list on SurveyInfo unset.
				if(productIds!=null && productIds.length()!=0){
				
				   // Each comma-separated token is resolved through CompetitorProductsDao, so
				   // "4,7" causes two lookups and two CreatePrescriptionProductBeans in stored
				   // order; the product's pharmacy id becomes the bean's competitor id.
				   String productIdsArray[] = productIds.split("\\,");
				
				   CompetitorProductsDao dao = new CompetitorProductsDao(context);
				
				   List<CreatePrescriptionProductBean> piList = new ArrayList<CreatePrescriptionProductBean>();
				   
				   for (int productIndex = 0; productIndex < productIdsArray.length; productIndex++) {
    				   CompetitorProductBean product=	dao.getProductsList(productIdsArray[productIndex]);
    				   CreatePrescriptionProductBean ppb = new CreatePrescriptionProductBean();
    				   ppb.setProductId(product.getProductId());
    				   ppb.setProductName(product.getProductName());
    				   ppb.setCompetitorId(product.getPharmacyId());
    				   piList.add(ppb);
				   }
				   surveyInfo.setProductBeanList(piList);
			   }
				
				
				surveyInfo.setSurveyType(cursor.getString(6));
				surveyInfo.setClusterName(cursor.getString(7));
				surveyInfo.setInstituteName(cursor.getString(8));
				surveyInfo.setInstituteId(cursor.getLong(9));
				surveyInfo.setCreatedDate(cursor.getString(10));
				surveyInfo.setModifiedDate(cursor.getString(11));
				surveyInfo.setImageUrl(cursor.getString(12));
				surveyInfo.setLatitude(cursor.getDouble(13));
				surveyInfo.setLongitude(cursor.getDouble(14));
				
				// A department object is attached to every row, including rows inserted without a
				// department.
				InstituteDepartmentBean idb = new InstituteDepartmentBean();
				idb.setInstituteDepartmentId(cursor.getLong(15));
				idb.setInstituteDepartmentName(cursor.getString(16));
				surveyInfo.setInstituteDepartment(idb);
				
				surveyInfo.setTreatmentType(cursor.getString(17));
				surveyInfo.setSubmarketId(cursor.getLong(18));
				surveyInfo.setSubmarketName(cursor.getString(19));
				// These later columns are located by name, so they do not depend on their
				// position.
				surveyInfo.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
				surveyInfo.setInstituteDepartmentName(cursor.getString(cursor.getColumnIndex("inst_dept_name")));

                String rxCampaignIds=cursor.getString(cursor.getColumnIndex("rx_campaigns"));

                if(rxCampaignIds!=null && rxCampaignIds.length()!=0){

                    // Each campaign id token is resolved through PrescriptionCampaignDao, and the
                    // results are added as returned, in stored order.
                    String rxCampaignIdsArray[] = rxCampaignIds.split("\\,");

                    PrescriptionCampaignDao dao = new PrescriptionCampaignDao(context);

                    List<PrescriptionCampaignBean> camList = new ArrayList<PrescriptionCampaignBean>();

                    for (int productIndex = 0; productIndex < rxCampaignIdsArray.length; productIndex++) {
                        PrescriptionCampaignBean product=	dao.getPrescriptionCampaignListBy(rxCampaignIdsArray[productIndex]);
                        camList.add(product);
                    }
                    surveyInfo.setRxCampaignBeanList(camList);

                }
				
				ordersList.add(surveyInfo); 
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Both the database and the cursor are closed, whether the loop finished or threw.
			db.close();
			if(cursor!=null){
				cursor.close();
			}
		}
		
		return ordersList;
	}
	
	/**
	 * Builds the same list as getSurveyList and also fills campaign id and display text from
	 * columns 20 and 21. For rows whose column 21 is null, each product id is also checked against
	 * the own product list from ProductsDao.
	 */
	public List<SurveyInfo> getPrescriptionList() {
		
		List<SurveyInfo> ordersList = new ArrayList<SurveyInfo>();

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("survey", null, null, null, 
				null, null, null);
		
		try {
			
			while(cursor.moveToNext()){
				SurveyInfo surveyInfo = new SurveyInfo();
				
				surveyInfo.setId(cursor.getLong(0));
				surveyInfo.setSurveyId(cursor.getLong(1));
				surveyInfo.setDoctorId(cursor.getLong(2));
				surveyInfo.setDoctorName(cursor.getString(3));
				surveyInfo.setDoctorDegree(cursor.getString(4));
				
				String productIds=cursor.getString(5);
				
				if(productIds!=null && productIds.length()!=0){
				
				   String productIdsArray[] = productIds.split("\\,");
				
				   CompetitorProductsDao dao = new CompetitorProductsDao(context);
				
				   List<CreatePrescriptionProductBean> piList = new ArrayList<CreatePrescriptionProductBean>();
				   
				   for (int i = 0; i < productIdsArray.length; i++) {
    				   // The competitor lookup always runs first, and its result stays unless the
    				   // own-product scan below finds a match.
    				   CompetitorProductBean product=	dao.getProductsList(productIdsArray[i]);
    				   
    				   // without campaign text, take the matching own product instead
    				   if(cursor.getString(21)==null){
    				   
    				   // The whole product list is reloaded for every product id of such a row.
    				   productList=new ProductsDao(context).getProductsList();
    				   
    				   nextItem:
    					   
    					   for (ProductBean productBean : productList) {
							
    						   // Ids are compared as text, so token "7" matches a product whose id
    						   // prints as "7". The labeled break stops at the first match, and
    						   // the replacement gets pharmacy id 100.
    						   if (productBean.getProductId().toString().equals(productIdsArray[i]+"")) {
								
    							   product= new CompetitorProductBean();
    							   product.setProductId(productBean.getProductId());
    							   product.setProductName(productBean.getName());
    							   product.setPharmacyId(100l);
    							   break nextItem;
    							   
							}
							
						}
    				   
    				   }
    				   // Whichever product won is copied into the bean, with its pharmacy id used
    				   // as the competitor id.
    				   CreatePrescriptionProductBean ppb = new CreatePrescriptionProductBean();
    				   ppb.setProductId(product.getProductId());
    				   ppb.setProductName(product.getProductName());
    				   ppb.setCompetitorId(product.getPharmacyId());
    				   piList.add(ppb);
				   }
				   surveyInfo.setProductBeanList(piList);
			   }
				
				
				surveyInfo.setSurveyType(cursor.getString(6));
				surveyInfo.setClusterName(cursor.getString(7));
				surveyInfo.setInstituteName(cursor.getString(8));
				surveyInfo.setInstituteId(cursor.getLong(9));
				surveyInfo.setCreatedDate(cursor.getString(10));
				surveyInfo.setModifiedDate(cursor.getString(11));
				surveyInfo.setImageUrl(cursor.getString(12));
				surveyInfo.setLatitude(cursor.getDouble(13));
				surveyInfo.setLongitude(cursor.getDouble(14));
				
				InstituteDepartmentBean idb = new InstituteDepartmentBean();
				idb.setInstituteDepartmentId(cursor.getLong(15));
				idb.setInstituteDepartmentName(cursor.getString(16));
				surveyInfo.setInstituteDepartment(idb);
				
				surveyInfo.setTreatmentType(cursor.getString(17));
				surveyInfo.setSubmarketId(cursor.getLong(18));
				surveyInfo.setSubmarketName(cursor.getString(19));
				
				// Column 21 is the same value tested above to choose where product names come
				// from.
				surveyInfo.setCampaignId(cursor.getLong(20));
				surveyInfo.setCampaignDisplayText(cursor.getString(21));
				
				surveyInfo.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
				surveyInfo.setInstituteDepartmentName(cursor.getString(cursor.getColumnIndex("inst_dept_name")));

                String rxCampaignIds=cursor.getString(cursor.getColumnIndex("rx_campaigns"));

                if(rxCampaignIds!=null && rxCampaignIds.length()!=0){

                    String rxCampaignIdsArray[] = rxCampaignIds.split("\\,");

                    PrescriptionCampaignDao dao = new PrescriptionCampaignDao(context);

                    List<PrescriptionCampaignBean> camList = new ArrayList<PrescriptionCampaignBean>();

                    for (int i = 0; i < rxCampaignIdsArray.length; i++) {
                        PrescriptionCampaignBean product=	dao.getPrescriptionCampaignListBy(rxCampaignIdsArray[i]);
                        camList.add(product);
                    }
                    surveyInfo.setRxCampaignBeanList(camList);
                }
				
				ordersList.add(surveyInfo); 
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
			if(cursor!=null){
				cursor.close();
			}
		}
		
		return ordersList;
	}

	/**
	 * Writes the given institute id and name into every row whose institute_id is 0, leaving other
	 * rows untouched. With two rows at 0 and one at 5, only the two change. The count of updated
	 * rows is not used.
	 */
	public void assignInstituteToNewSurveys(String instituteId, String instituteName) {

		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("institute_id", instituteId);
			contentValues.put("institute_name", instituteName);
			database.update("survey", contentValues, "institute_id = 0", null);

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			database.close();
		}
	}


}
