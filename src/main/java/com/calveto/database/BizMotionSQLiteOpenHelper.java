/*
 * Opens the app's SQLite database through Android's SQLiteOpenHelper and hands schema work to a
 * fixed array of table helpers. When the database file is first created every helper's onCreate
 * runs, and when the stored version is below DATABASE_VERSION every helper's onUpgrade runs.
 * getInstance hands out one shared helper so all callers use the same open database.
 */
package com.calveto.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BizMotionSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "bizmotion_db";
    /**
     * Raise this whenever any helper's create script changes; otherwise existing installs never
     * call onUpgrade and keep their old tables.
     */
    private static final int DATABASE_VERSION = 26;

    private static BizMotionSQLiteOpenHelper instance = null;

    /**
     * Helpers run in this array order for both creation and upgrade; a table helper left out of
     * the array is never created.
     */
    private DBTableHelper[] tables = {
            new DoctorsDBTableHelper(),
            new ChambersDBTableHelper(),
            new ProductsDBTableHelper(),
            new ChemistsDBTableHelper(),
            new OrdersDBTableHelper(),
            new CompetitorsDBTableHelper(),
            new CompetirotProductsDBTableHelper(),
            new InstitutesDBTableHelper(),
            new DepotsDBTableHelper(),
            new SurveyDBTableHelper(),
            new PromotionalProductsDBTableHelper(),
            new SampleProductsDBTableHelper(),
            new FieldForcesDBTableHelper(),
            new TourPlanDBTableHelper(),
            new AppointmentsDBTableHelper(),
            new AccompanyDBTableHelper(),
            new InstituteDeptDBTableHelper(),
            new SubmarketDBTableHelper(),
            new PrescriptionCampaignDBTableHelper(),
            new VisitableInstituteDBTableHelper(),
            new SurveySiteDBTableHelper(),
            new InstituteVisitDBTableHelper(),
            new NewSampleProductsDBTableHelper(),
            new PPMProductsDBTableHelper(),
            new MonthlyTourPlanDBTableHelper(),
            new ProductBrandDBTableHelper(),
            new SpecialityBrandMatrixDBTableHelper(),
            new CCRDBTableHelper()
    };

    /**
     * Builds the instance lazily on the first call and returns that same object afterwards, so the
     * context passed on any later call is ignored.
     */
    public static BizMotionSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BizMotionSQLiteOpenHelper(context);
        }
        return instance;
    }

    private BizMotionSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DBTableHelper table : tables) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DBTableHelper table : tables) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
