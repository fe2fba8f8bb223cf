package com.calveto.gps;

import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Reads the serving cell: MCC and MNC from the network operator, LAC (or TAC) and cell id from
 * the registered GSM or LTE cell. Throws when the phone service or its permission is missing;
 * callers treat the cell data as best-effort.
 */
public class CellIdProvider {

	public static class CellIdInfo {
		private String MCC;
		private String MNC;
		private String LAC;
		private String cellId;

		public String getMCC() {
			return MCC;
		}

		public String getMNC() {
			return MNC;
		}

		public String getLAC() {
			return LAC;
		}

		public String getCellId() {
			return cellId;
		}
	}

	public CellIdInfo getCellIdInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		CellIdInfo info = new CellIdInfo();
		String operator = tm.getNetworkOperator();
		if (operator != null && operator.length() > 3) {
			info.MCC = operator.substring(0, 3);
			info.MNC = operator.substring(3);
		}
		List<CellInfo> cells = tm.getAllCellInfo();
		if (cells != null) {
			for (CellInfo cell : cells) {
				if (!cell.isRegistered()) {
					continue;
				}
				if (cell instanceof CellInfoGsm) {
					CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
					info.LAC = String.valueOf(id.getLac());
					info.cellId = String.valueOf(id.getCid());
				} else if (cell instanceof CellInfoLte) {
					CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
					info.LAC = String.valueOf(id.getTac());
					info.cellId = String.valueOf(id.getCi());
				}
				break;
			}
		}
		return info;
	}
}
