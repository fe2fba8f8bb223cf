/*
 * Defines the orders table, where each row holds a local integer id, an order id, the chemist's
 * id, name, address and code, product and amount fields, a total price, timestamps, coordinates, a
 * payment type and a delivery date. Readers and writers refer to columns through these constants.
 * onCreate creates the table from getCreateScript, and onUpgrade drops and recreates it, removing
 * every stored order.
 */
package com.calveto.database;

import android.database.sqlite.SQLiteDatabase;

public class OrdersDBTableHelper implements DBTableHelper {

    public static final String TABLE_NAME = "orders";

    /**
     * id is the INTEGER PRIMARY KEY, which SQLite assigns on insert when it is absent; order_id is
     * a separate INTEGER column with no UNIQUE constraint.
     */
    public static final String LOCAL_ID = "id";
    public static final String ORDER_ID = "order_id";
    public static final String CHEMIST_ID = "chemist_id";
    public static final String CHEMIST_NAME = "chemist_name";
    /**
     * products and amounts are both TEXT, so the schema sets no link between them; how their
     * entries pair up is decided by the code that writes them.
     */
    public static final String PRODUCTS_ID = "products";
    public static final String AMOUNTS = "amounts";
    public static final String TOTAL_PRICE = "total_price";
    public static final String CREATED_DATE = "created_date";
    public static final String MODIFIED_DATE = "modified_date";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String PAYMENT_TYPE = "payment_type";
    public static final String CHEMIST_ADDRESS = "chemist_address";
    public static final String CHEMIST_CODE = "chemist_code";
    public static final String DELIVERY_DATE = "delivery_date";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    @Override
    public String getCreateScript(String tablename) {
        String createTableSql = "CREATE TABLE " + tablename + " (" + LOCAL_ID + " INTEGER PRIMARY KEY, "
                + ORDER_ID + " INTEGER, "
                + CHEMIST_ID + " INTEGER, "
                + PRODUCTS_ID + " TEXT,"
                + AMOUNTS + " TEXT,"
                + CHEMIST_NAME + " TEXT,"
                + TOTAL_PRICE + " DOUBLE,"
                + CREATED_DATE + " TEXT,"
                + MODIFIED_DATE + " TEXT,"
                + LATITUDE + " DOUBLE,"
                + LONGITUDE + " DOUBLE,"
                + PAYMENT_TYPE + " TEXT,"
                + CHEMIST_ADDRESS + " TEXT,"
                + CHEMIST_CODE + " TEXT,"
                + DELIVERY_DATE + " TEXT"
                + ")";
        return createTableSql;
    }
}
