/*
 * Mirrors prescription campaigns in the Prescription_campaign table: deleteAllData clears it,
 * insertData loads a batch, and three readers turn rows back into PrescriptionCampaignBean
 * objects. Each method obtains its own database from BizMotionSQLiteOpenHelper.getInstance and
 * closes it in a finally block. Readers rely on column positions, so the table must keep the order
 * prescription_campaign_id, product_id, product_code, product_name, campaign_name,
 * campaign_display_text. getInstitute and getPrescriptionCampaignListBy run the same query by
 * campaign id, one taking a long and the other a string. Exceptions are printed and not passed on.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.PrescriptionCampaignBean;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionCampaignDao {

    /**
     * Used only to reach the shared open helper; no database handle is cached here.
     */
    private Context context;

    public PrescriptionCampaignDao(Context context) {
        this.context = context;
    }

    /**
     * Empties Prescription_campaign without dropping it; a failure is printed and otherwise
     * invisible to the caller.
     */
    public void deleteAllData() {
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            dbase.execSQL("DELETE FROM Prescription_campaign");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
        }
    }

    public void insertData(List<PrescriptionCampaignBean> campaingList) {

        // Null or empty lists return early, so no database is opened for them.
        if (campaingList == null || campaingList.size() == 0) {
            return;
        }

        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // One transaction per batch: an exception before setTransactionSuccessful rolls back
            // every row inserted so far, while insert itself returns -1 rather than throwing on a
            // constraint clash, which leaves only that row out and commits the rest.
            dbase.beginTransaction();
            for (PrescriptionCampaignBean campaign : campaingList) {
                ContentValues cv = new ContentValues();
                cv.put("prescription_campaign_id", campaign.getPrescriptionCampaignId());
                cv.put("product_id", campaign.getProductId());
                cv.put("product_code", campaign.getProductCode());
                cv.put("product_name", campaign.getProductName());
                cv.put("campaign_name", campaign.getCampaignName());
                cv.put("campaign_display_text", campaign.getCampaignDisplayText());
                dbase.insert("Prescription_campaign", null, cv);
            }
            dbase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbase.inTransaction()) dbase.endTransaction();
            dbase.close();
        }
        dbase.close();

    }

    /**
     * Returns all campaigns in table order; an empty table or a read error yields an empty list,
     * not null.
     */
    public List<PrescriptionCampaignBean> getCampignList() {

        List<PrescriptionCampaignBean> campaignList = new ArrayList<>();
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c;
        c = dbase.query("Prescription_campaign", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                PrescriptionCampaignBean campaign = new PrescriptionCampaignBean();
                campaign.setPrescriptionCampaignId(c.getLong(0));
                // isNull is checked first because getLong returns 0 for a NULL column, which would
                // turn a campaign with no product into one with product id 0.
                campaign.setProductId(c.isNull(1) ? null : Long.valueOf(c.getLong(1)));
                campaign.setProductCode(c.getString(2));
                campaign.setProductName(c.getString(3));
                campaign.setCampaignName(c.getString(4));
                campaign.setCampaignDisplayText(c.getString(5));
                campaignList.add(campaign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
            if (c != null) {
                c.close();
            }
        }
        return campaignList;
    }

    /**
     * Fetches a campaign by prescription_campaign_id, turning the long into its decimal text for
     * the bind argument; returns null when absent, and the last row wins if the id repeats.
     */
    public PrescriptionCampaignBean getInstitute(long id) {
        PrescriptionCampaignBean campaign = null;
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c;
        c = dbase.query("Prescription_campaign", null, "prescription_campaign_id=?", new String[]{id + ""}, null, null, null);
        try {
            while (c.moveToNext()) {
                campaign = new PrescriptionCampaignBean();
                campaign.setPrescriptionCampaignId(c.getLong(0));
                campaign.setProductId(c.isNull(1) ? null : Long.valueOf(c.getLong(1)));
                campaign.setProductCode(c.getString(2));
                campaign.setProductName(c.getString(3));
                campaign.setCampaignName(c.getString(4));
                campaign.setCampaignDisplayText(c.getString(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
            if (c != null) {
                c.close();
            }
        }
        return campaign;
    }

    /**
     * Same lookup as getInstitute but takes the id already as a string; returns null when no row
     * matches and the last match when several do.
     */
    public PrescriptionCampaignBean getPrescriptionCampaignListBy(String preId) {
        PrescriptionCampaignBean campaign = null;
        SQLiteDatabase dbase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c;
        c = dbase.query("Prescription_campaign", null, "prescription_campaign_id=?", new String[]{preId}, null, null, null);
        try {
            while (c.moveToNext()) {
                campaign = new PrescriptionCampaignBean();
                campaign.setPrescriptionCampaignId(c.getLong(0));
                campaign.setProductId(c.isNull(1) ? null : Long.valueOf(c.getLong(1)));
                campaign.setProductCode(c.getString(2));
                campaign.setProductName(c.getString(3));
                campaign.setCampaignName(c.getString(4));
                campaign.setCampaignDisplayText(c.getString(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbase.close();
            if (c != null) {
                c.close();
            }
        }
        return campaign;
    }
}
