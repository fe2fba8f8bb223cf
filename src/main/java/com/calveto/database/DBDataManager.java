/*
 * Keeps process-wide, lazily filled lists of competitors, competitor products and prescription
 * campaigns, so callers can reuse them without querying SQLite each time. Each getter checks its
 * static list, and only when it is empty builds a DAO with the given Context and replaces the list
 * with the DAO's result. resetData swaps in fresh empty lists for the two competitor caches, so
 * the next getter call reloads them from the database.
 */
package com.calveto.database;

import android.content.Context;

import com.calveto.database.dao.CompetitorProductsDao;
import com.calveto.database.dao.CompetitorsDao;
import com.calveto.database.dao.PrescriptionCampaignDao;
import com.calveto.response.beans.CompetitorBean;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.PrescriptionCampaignBean;

import java.util.ArrayList;
import java.util.List;

public class DBDataManager {

    private static DBDataManager instance;
    // Cached lookup lists, loaded from the database on first use
    private static List<CompetitorBean> competitorList = new ArrayList<>();
    private static List<CompetitorProductBean> competitorProductList = new ArrayList<>();
    private static List<PrescriptionCampaignBean> rxCampaignList = new ArrayList<>();

    public static DBDataManager getInstance() {
        if(instance == null) {
            instance = new DBDataManager();
        }
        return instance;
    }

    public List<CompetitorBean> getCompetitorList(Context context) {
        // An empty table gives an empty list, so the query repeats on every call until rows exist.
        // The cached list object itself is returned, so changes a caller makes are seen by later
        // callers.
        if(competitorList.size() == 0) {
            CompetitorsDao dao = new CompetitorsDao(context);
            competitorList = dao.getCompetitorsList();
        }
        return competitorList;
    }

    public List<CompetitorProductBean> getCompetitorProductList(Context context) {
        if(competitorProductList.size() == 0) {
            CompetitorProductsDao cpDao = new CompetitorProductsDao(context);
            competitorProductList = cpDao.getProductsList();
        }
        return competitorProductList;
    }

    public List<PrescriptionCampaignBean> getPrescriptionCampaignList(Context context) {
        if(rxCampaignList.size() == 0) {
            PrescriptionCampaignDao cpDao = new PrescriptionCampaignDao(context);
            rxCampaignList = cpDao.getCampignList();
        }
        return rxCampaignList;
    }


    public void resetData() {
        competitorList = new ArrayList<>();
        competitorProductList = new ArrayList<>();
    }
}
