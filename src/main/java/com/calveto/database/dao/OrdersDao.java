/*
 * Stores orders in the local orders table and rebuilds them as OrderDetailsInfo objects. On write,
 * an order's product list is flattened into two parallel comma-separated columns, products for
 * product ids and amounts for quantities, where the nth entries belong together. On read, those
 * columns are split again and each id is resolved through ProductsDao to build the ProductInfo
 * list. Readers take columns by position, so the table must keep the order id, order_id,
 * chemist_id, products, amounts, chemist_name, total_price, created_date, modified_date, latitude,
 * longitude, payment_type, chemist_address, chemist_code, delivery_date. Every call opens the
 * database from the shared helper and closes it in finally, printing and swallowing exceptions.
 */
package com.calveto.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calveto.data.OrderDetailsInfo;
import com.calveto.data.ProductInfo;
import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class OrdersDao {

	/**
	 * Used both to reach the shared open helper and to create the ProductsDao that resolves
	 * product ids while reading.
	 */
	private Context context;

	public OrdersDao(Context context) {
		this.context = context;
	}

	/**
	 * Deletes every stored order; a failure is only printed.
	 */
	public void deleteAllData() {
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			sqLiteDatabase.execSQL("DELETE FROM orders");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Removes the row whose local id column equals the given value; the long is written into the
	 * SQL text as a number, and an id with no row deletes nothing.
	 */
	public void deleteOrder(long id) {
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			sqLiteDatabase.execSQL("DELETE FROM orders where id=" + id);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Insert an order into database
	 * 
	 * @param orderDetailsInfo
	 */
	public void insertOrder(OrderDetailsInfo orderDetailsInfo) {
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			// Builds the two parallel lists, adding a comma before every entry but the first; for
			// example products 12 with amount 3 and 15 with amount 1 give "12,15" and "3,1". An
			// empty product list stores two empty strings.
			String productsIds = "", amounts = "";
			// A null product list throws here, inside the try, so the exception is printed and no
			// row is inserted.
			for (ProductInfo productInfo : orderDetailsInfo.getProductList()) {
				if (productsIds.length() == 0) {
					productsIds = productsIds + productInfo.getProduct().getProductId();

					amounts = amounts + productInfo.getAmount();
				} else {
					productsIds = productsIds + "," + productInfo.getProduct().getProductId();

					amounts = amounts + "," + productInfo.getAmount();
				}
			}

			ContentValues cv = new ContentValues();
			// Every new order is stored with order_id -1, and updateOrder never writes this
			// column.
			cv.put("order_id", -1);
			cv.put("chemist_id", orderDetailsInfo.getChemistId());
			cv.put("products", productsIds);
			cv.put("amounts", amounts);
			cv.put("chemist_name", orderDetailsInfo.getChemistName());
			cv.put("total_price", orderDetailsInfo.getTotalPrice());
			cv.put("created_date", orderDetailsInfo.getCreatedDate());
			cv.put("modified_date", orderDetailsInfo.getModifiedDate());
			cv.put("latitude", orderDetailsInfo.getLatitude());
			cv.put("longitude", orderDetailsInfo.getLongitude());
			cv.put("payment_type", orderDetailsInfo.getPaymentType());
			cv.put("chemist_address", orderDetailsInfo.getChemistAddress());
			cv.put("chemist_code", orderDetailsInfo.getChemistCode());
			cv.put("delivery_date", orderDetailsInfo.getDeliveryDate());
			// The new row id that insert returns is not passed back, so callers cannot learn the
			// local id from this call.
			sqLiteDatabase.insert("orders", null, cv);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Update an order in database
	 * 
	 * @param orderDetailsInfo
	 */
	public void updateOrder(OrderDetailsInfo orderDetailsInfo) {
		// Matches the row by the object's local id and rewrites the same columns as insertOrder
		// except order_id, latitude and longitude, which keep their stored values. When no row has
		// that id, nothing is changed and nothing is inserted.
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			String productsIds = "", amounts = "";
			for (ProductInfo productInfo : orderDetailsInfo.getProductList()) {
				if (productsIds.length() == 0) {
					productsIds = productsIds + productInfo.getProduct().getProductId();

					amounts = amounts + productInfo.getAmount();
				} else {
					productsIds = productsIds + "," + productInfo.getProduct().getProductId();

					amounts = amounts + "," + productInfo.getAmount();
				}
			}

			ContentValues cv = new ContentValues();
			cv.put("chemist_id", orderDetailsInfo.getChemistId());
			cv.put("products", productsIds);
			cv.put("amounts", amounts);
			cv.put("chemist_name", orderDetailsInfo.getChemistName());
			cv.put("total_price", orderDetailsInfo.getTotalPrice());
			cv.put("created_date", orderDetailsInfo.getCreatedDate());
			cv.put("modified_date", orderDetailsInfo.getModifiedDate());
			cv.put("payment_type", orderDetailsInfo.getPaymentType());
			cv.put("chemist_address", orderDetailsInfo.getChemistAddress());
			cv.put("chemist_code", orderDetailsInfo.getChemistCode());
			cv.put("delivery_date", orderDetailsInfo.getDeliveryDate());
			sqLiteDatabase.update("orders", cv, "id=?", new String[] { "" + orderDetailsInfo.getId() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * 
	 * @return List<OrderDetailsInfo> arrayList
	 */
	public List<OrderDetailsInfo> getOrdersList() {
		// Starts empty so that an empty table yields an empty list.
		ArrayList<OrderDetailsInfo> ordersList = new ArrayList<OrderDetailsInfo>();
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query("orders", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {

				OrderDetailsInfo odi = new OrderDetailsInfo();
				// Columns are read by index 0 to 14; adding or reordering table columns would
				// shift every value below.
				odi.setId(cursor.getLong(0));
				odi.setOrderId(cursor.getLong(1));
				odi.setChemistId(cursor.getLong(2));
				String productIds = cursor.getString(3);
				String amounts = cursor.getString(4);

				// A null or empty products column leaves the product list unset on this order.
				if (productIds != null && productIds.length() != 0) {
					String productIdsArray[] = productIds.split("\\,");
					// Ids and amounts are paired by index, so amounts must have at least as many
					// entries as ids; an exception while rebuilding, such as a missing amount or a
					// non-number, stops the whole read and the method returns only the orders
					// added before this row.
					String amountsArray[] = amounts.split("\\,");
					// A new ProductsDao per order, used to turn each stored id string back into a
					// ProductBean.
					ProductsDao productsDao = new ProductsDao(context);
					List<ProductInfo> piList = new ArrayList<ProductInfo>();
					for (int i = 0; i < productIdsArray.length; i++) {
						ProductBean product = productsDao.getProductsList(productIdsArray[i]);
						// Amounts were written from getAmount and are parsed back as int here.
						ProductInfo pi = new ProductInfo(product, Integer.parseInt(amountsArray[i]));
						piList.add(pi);
					}
					odi.setProductList(piList);
				}

				odi.setChemistName(cursor.getString(5));
				odi.setTotalPrice(cursor.getDouble(6));
				odi.setCreatedDate(cursor.getString(7));
				odi.setModifiedDate(cursor.getString(8));
				odi.setLatitude(cursor.getDouble(9));
				odi.setLongitude(cursor.getDouble(10));
				odi.setPaymentType(cursor.getString(11));
				odi.setChemistAddress(cursor.getString(12));
				odi.setChemistCode(cursor.getString(13));
				odi.setDeliveryDate(cursor.getString(14));
				ordersList.add(odi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return ordersList;
	}

	/**
	 * @param chemistId
	 * @return first OrderDetailsInfo of the chemist, or null
	 */
	public OrderDetailsInfo getOrder(long chemistId) {
		// Null unless some order has the given chemist id.
		OrderDetailsInfo orderDetails = null;
		SQLiteDatabase sqLiteDatabase = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// No ordering is given, so when a chemist has several orders, which one comes first is
		// left to SQLite.
		Cursor cursor = sqLiteDatabase.query("orders", null, "chemist_id=?", new String[] { "" + chemistId }, null, null, null);
		try {
			// if, not while: only the first matching row is turned into an object.
			if (cursor.moveToNext()) {

				orderDetails = new OrderDetailsInfo();

				orderDetails.setId(cursor.getLong(0));
				orderDetails.setOrderId(cursor.getLong(1));
				orderDetails.setChemistId(cursor.getLong(2));
				String productIds = cursor.getString(3);
				String amounts = cursor.getString(4);

				// Same rebuilding of the product list as in getOrdersList, with the same pairing
				// of ids and amounts by index.
				if (productIds != null && productIds.length() != 0) {
					String productIdsArray[] = productIds.split("\\,");
					String amountsArray[] = amounts.split("\\,");
					ProductsDao productsDao = new ProductsDao(context);
					List<ProductInfo> piList = new ArrayList<ProductInfo>();
					for (int i = 0; i < productIdsArray.length; i++) {
						ProductBean product = productsDao.getProductsList(productIdsArray[i]);
						ProductInfo pi = new ProductInfo(product, Integer.parseInt(amountsArray[i]));
						piList.add(pi);
					}
					orderDetails.setProductList(piList);
				}
				orderDetails.setChemistName(cursor.getString(5));
				orderDetails.setTotalPrice(cursor.getDouble(6));
				orderDetails.setCreatedDate(cursor.getString(7));
				orderDetails.setModifiedDate(cursor.getString(8));
				orderDetails.setLatitude(cursor.getDouble(9));
				orderDetails.setLongitude(cursor.getDouble(10));
				orderDetails.setPaymentType(cursor.getString(11));
				orderDetails.setChemistAddress(cursor.getString(12));
				orderDetails.setChemistCode(cursor.getString(13));
				orderDetails.setDeliveryDate(cursor.getString(14));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return orderDetails;
	}

}
