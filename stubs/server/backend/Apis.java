/*
 * The APIs of the stand-in backend (see StandInBackend): one entry for each API the app's tasks
 * post to, each working on the stored records.
 */
package backend;

import static backend.StandInBackend.NODES;
import static backend.StandInBackend.calendar;
import static backend.StandInBackend.now;
import static backend.StandInBackend.same;
import static backend.StandInBackend.within;

import backend.StandInBackend.Api;
import backend.StandInBackend.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Apis {

	private final StandInBackend b;

	private Apis(StandInBackend backend) {
		this.b = backend;
	}

	static void register(StandInBackend backend) {
		new Apis(backend).all();
	}

	private void on(String api, Api handler) {
		b.apis.put(api, handler);
	}

	// ---- shaping answers ----

	/** A copy of a stored row without the server's own keys (those starting with "_"). */
	static ObjectNode clean(JsonNode row) {
		ObjectNode copy = NODES.objectNode();
		for (Iterator<Map.Entry<String, JsonNode>> it = row.getFields(); it.hasNext();) {
			Map.Entry<String, JsonNode> e = it.next();
			if (!e.getKey().startsWith("_")) {
				copy.put(e.getKey(), e.getValue().isObject() ? clean(e.getValue()) : e.getValue());
			}
		}
		return copy;
	}

	static String text(JsonNode n, String otherwise) {
		return n == null || n.isNull() || n.isMissingNode() ? otherwise : n.getValueAsText();
	}

	static ArrayNode array(Collection<? extends JsonNode> rows) {
		ArrayNode out = NODES.arrayNode();
		for (JsonNode row : rows) {
			out.add(row.isObject() ? clean(row) : row);
		}
		return out;
	}

	static ObjectNode put(Call call, String key, Collection<? extends JsonNode> rows) {
		call.answer.put(key, array(rows));
		return call.answer;
	}

	/** Sends the rows, or leaves the list out when none match: the list screens warn on a missing list. */
	static ObjectNode putOrNone(Call call, String key, Collection<? extends JsonNode> rows) {
		return rows.isEmpty() ? call.answer : put(call, key, rows);
	}

	static ObjectNode fail(Call call, int code, String message) {
		call.answer.put("StatusCode", code);
		call.answer.put("StatusMsg", message);
		return call.answer;
	}

	/**
	 * Keeps the rows that match every filter the call carries. A filter is "Key" (the same key in
	 * request and row) or "RequestKey=RowKey"; a filter the call leaves out or sends as null keeps
	 * every row.
	 */
	static List<ObjectNode> match(Call call, List<ObjectNode> rows, String... filters) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			boolean keep = true;
			for (String filter : filters) {
				String[] keys = filter.split("=");
				String wanted = call.text(keys[0]);
				if (wanted != null && !wanted.isEmpty() && !same(row.get(keys.length > 1 ? keys[1] : keys[0]), wanted)) {
					keep = false;
				}
			}
			if (keep) {
				out.add(row);
			}
		}
		return out;
	}

	/** Rows whose FieldForceId is one of ids. */
	static List<ObjectNode> of(List<ObjectNode> rows, Collection<Long> ids) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			if (row.get("FieldForceId") != null && ids.contains(row.get("FieldForceId").getValueAsLong())) {
				out.add(row);
			}
		}
		return out;
	}

	static Set<Long> one(long id) {
		Set<Long> s = new HashSet<Long>();
		s.add(id);
		return s;
	}

	/** Rows not approved yet, when the call asks for PendingOnly. */
	static List<ObjectNode> pending(Call call, List<ObjectNode> rows, String approvedKey) {
		if (!call.flag("PendingOnly")) {
			return rows;
		}
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			if (row.get(approvedKey) == null || row.get(approvedKey).isNull()) {
				out.add(row);
			}
		}
		return out;
	}

	static List<ObjectNode> dated(Call call, List<ObjectNode> rows, String key) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			if (within(call, row, key)) {
				out.add(row);
			}
		}
		return out;
	}

	/** The field force the call names, or else the caller and his team. */
	Set<Long> namedOrTeam(Call call) {
		return call.number("FieldForceId") != null ? one(call.number("FieldForceId")) : selfAndTeam(call);
	}

	/** The call's subject and, for a manager, the whole team. */
	Set<Long> selfAndTeam(Call call) {
		Set<Long> ids = b.team(call.subject());
		ids.add(call.subject());
		return ids;
	}

	// ---- reference data with full and partial syncs ----

	/**
	 * A call without LastSyncDate gets every row (ResetData true); with one, only the rows
	 * changed since, each marked SyncType 1 (new) or 2 (changed).
	 */
	private void sync(String api, final String table, final String key, final String... filters) {
		on(api, new Api() {
			public ObjectNode answer(Call call) {
				return syncAnswer(call, match(call, b.rows(table), filters), key);
			}
		});
	}

	private ObjectNode syncAnswer(Call call, List<ObjectNode> rows, String key) {
		java.util.Date since = StandInBackend.date(call.text("LastSyncDate"));
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			if (since == null || row.path("_modified").getValueAsLong() >= since.getTime()) {
				ObjectNode copy = clean(row);
				if (since != null) {
					copy.put("SyncType", row.path("_created").getValueAsLong() >= since.getTime() ? 1 : 2);
				}
				out.add(copy);
			}
		}
		call.answer.put("ResetData", since == null);
		call.answer.put("LastSyncDate", now());
		call.answer.put("TotalRecords", out.size());
		return put(call, key, out);
	}

	private void list(String api, final String table, final String key, final String... filters) {
		on(api, new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = match(call, b.rows(table), filters);
				call.answer.put("TotalCount", rows.size());
				return put(call, key, rows);
			}
		});
	}

	/** The call's subject's own rows of a table. */
	private void own(String api, final String table, final String key, final String... filters) {
		on(api, new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = match(call, of(b.rows(table), one(call.subject())), filters);
				call.answer.put("TotalCount", rows.size());
				return put(call, key, rows);
			}
		});
	}

	private void all() {
		people();
		reference();
		orders();
		visits();
		prescriptions();
		plans();
		forecasts();
		exams();
		others();
	}

	// ---- login, tokens and people ----

	private void people() {
		on("login", new Api() {
			public ObjectNode answer(Call call) {
				String login = call.text("LoginId");
				for (ObjectNode u : b.rows("users")) {
					if (same(u.get("UserId"), login) || same(u.get("PersonCode"), login) || same(u.get("MobileNumber"), login)) {
						if (!same(u.get("_Password"), call.text("Password"))) {
							return fail(call, 1, "Wrong user id or password.");
						}
						call.answer.putAll(clean(u));
						call.answer.put("TokenId", b.newToken(u.get("PersonId").getValueAsLong()));
						return call.answer;
					}
				}
				return fail(call, 1, "Wrong user id or password.");
			}
		});
		on("getToken", new Api() {
			public ObjectNode answer(Call call) {
				call.answer.put("TokenId", b.newToken(call.user.get("PersonId").getValueAsLong()));
				return call.answer;
			}
		});
		on("registerIMEI", new Api() {
			public ObjectNode answer(Call call) {
				call.user.put("ImeiNumber", call.text("IMEINumber"));
				return call.answer;
			}
		});
		on("changeAuthPassword", new Api() {
			public ObjectNode answer(Call call) {
				if (!same(call.user.get("_Password"), call.text("CurrentPassword"))) {
					return fail(call, 1, "Current password is wrong.");
				}
				call.user.put("_Password", call.text("NewPassword"));
				return call.answer;
			}
		});
		on("getCameraProperties", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode p = b.first("cameraProperties", "UserRole", call.text("UserRole"));
				if (p == null) {
					p = b.first("cameraProperties", "UserRole", "DEFAULT");
				}
				call.answer.putAll(clean(p));
				call.answer.remove("UserRole");
				return call.answer;
			}
		});
		on("getProfileInfo", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode u = b.person(call.memberId());
				call.answer.put("FieldForceName", u.get("FullName"));
				call.answer.put("FieldForceCode", u.get("PersonCode"));
				call.answer.put("UserRole", u.get("UserRole"));
				call.answer.put("DueAmount", u.path("_DueAmount").getValueAsDouble());
				ObjectNode market = b.first("markets", "MarketID", u.path("_MarketId").getValueAsText());
				ObjectNode info = NODES.objectNode();
				if (market != null) {
					ObjectNode area = b.first("areas", "AreaId", market.get("AreaID").getValueAsText());
					ObjectNode depot = b.first("depots", "DepotId", market.get("DepotID").getValueAsText());
					info.put("MarketName", market.get("MarketName"));
					info.put("MarketCode", market.get("Code"));
					info.put("AreaName", area.get("Name"));
					info.put("AreaCode", area.get("Code"));
					info.put("DepotName", depot.get("Name"));
					info.put("DepotCode", depot.get("Code"));
					call.answer.putAll(info);
				}
				List<ObjectNode> permissions = new ArrayList<ObjectNode>();
				permissions.add(info);
				put(call, "MarketPermissionInfoList", permissions);
				call.answer.put("TotalDoctorCount", b.rows("doctors").size());
				call.answer.put("TotalChemistCount", b.rows("chemists").size());
				return call.answer;
			}
		});
		on("getFieldForcesInfo", new Api() {
			public ObjectNode answer(Call call) {
				Long manager = call.number("AreaMgrId");
				List<ObjectNode> out = new ArrayList<ObjectNode>();
				for (long id : b.team(manager != null ? manager : call.memberId())) {
					ObjectNode u = b.person(id);
					ObjectNode ff = NODES.objectNode();
					ff.put("FieldForceId", id);
					ff.put("FullName", u.get("FullName"));
					ff.put("MobileNumber", u.get("MobileNumber"));
					ff.put("EmailAddress", u.get("EmailAddress"));
					ff.put("DueAmount", u.path("_DueAmount").getValueAsDouble());
					ff.put("Latitude", u.get("_Latitude"));
					ff.put("Longitude", u.get("_Longitude"));
					List<ObjectNode> orders = of(b.rows("orders"), one(id));
					double money = 0;
					for (ObjectNode o : orders) {
						money += o.get("TotalAmount").getValueAsDouble();
					}
					ff.put("TotalOrderCount", orders.size());
					ff.put("TotalOrderMoney", money);
					ff.put("TotalAppointmentCount", of(b.rows("doctorVisits"), one(id)).size());
					out.add(ff);
				}
				call.answer.put("TotalRecords", out.size());
				return put(call, "FieldForces", out);
			}
		});
		on("getSurveyorList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> out = new ArrayList<ObjectNode>();
				Set<Long> team = b.team(call.memberId());
				for (ObjectNode u : b.where("users", "UserRole", "SURVEYOR")) {
					if (!team.contains(u.get("PersonId").getValueAsLong())) {
						continue;
					}
					ObjectNode s = NODES.objectNode();
					s.put("SurveyorId", u.get("PersonId"));
					s.put("SurveyorCode", u.get("PersonCode"));
					s.put("SurveyorName", u.get("FullName"));
					out.add(s);
				}
				call.answer.put("TotalCount", out.size());
				call.answer.put("TotalPageCount", 1);
				return put(call, "SurveyorList", out);
			}
		});
		on("updateCurrentLocation", new Api() {
			public ObjectNode answer(Call call) {
				call.user.put("_Latitude", call.body.get("Latitude"));
				call.user.put("_Longitude", call.body.get("Longitude"));
				call.user.put("_LocatedOn", call.text("UpdatedOn"));
				return call.answer;
			}
		});
		on("managePersonSelfie", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode selfie = NODES.objectNode();
				selfie.put("PersonSelfieId", b.newId());
				selfie.put("FieldForceId", call.memberId());
				selfie.put("ImageUrl", b.saveImage(call.text("SelfieData"), call.text("SelfieExt")));
				selfie.put("Latitude", call.body.get("Latitude"));
				selfie.put("Longitude", call.body.get("Longitude"));
				selfie.put("CreatedOn", now());
				b.insert("selfies", selfie);
				return call.answer;
			}
		});
	}

	// ---- reference data ----

	private void reference() {
		sync("getProducts", "products", "Products");
		sync("getChemists", "chemists", "Chemists");
		on("getDoctors", new Api() {
			public ObjectNode answer(Call call) throws Exception {
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode doctor : b.rows("doctors")) {
					ObjectNode place = b.first("subMarkets", "SubMarketId", doctor.path("SubMarketId").getValueAsText());
					if (place != null && match(call, java.util.Collections.singletonList(place), "subMarketId=SubMarketId", "SubMarketId",
							"MarketId=_MarketId", "AreaId=_AreaId", "DepotId=_DepotId").size() == 1) {
						rows.add(doctor);
					}
				}
				return syncAnswer(call, rows, "Doctors");
			}
		});
		sync("getCompetitors", "competitors", "Competitors");
		sync("getCompetitorProducts", "competitorProducts", "CompetitorProducts", "CompetitorId=PharmacyId");
		sync("getDepotList", "depots", "DepotList");
		sync("getInstituteList", "institutes", "InstituteList");
		sync("getInstituteDepartments", "instituteDepartments", "InstituteDepartments");
		sync("getAccompanyList", "accompanies", "AccompanyList");
		sync("getSampleProductList", "sampleProducts", "SampleProducts");
		sync("getPromotionalProductList", "promotionalProducts", "PromotionalProducts");
		sync("getNewSampleProductList", "newSampleProducts", "SampleProducts", "ProductType=_ProductType");
		sync("getPrescriptionCampaignList", "prescriptionCampaigns", "PrescriptionCampaignList", "ProductId");
		sync("getProductBrandList", "productBrands", "ProductBrandList");
		sync("getSpecialityBrandMatrixList", "specialityBrandMatrix", "ProductBrandSpecialityBrandMatrixList");
		sync("getVisitableInstituteList", "visitableInstitutes", "VisitableInstituteBeanList");
		list("getSurveySiteList", "surveySites", "SurveySiteList", "DepotId", "SurveySiteCode");
		list("getAreaList", "areas", "AreaList", "DepotId=_DepotId");
		list("getMarketList", "markets", "MarketList", "DepotId=DepotID", "AreaId=AreaID", "MarketTypeId");
		list("getSubMarketList", "subMarkets", "SubMarketList", "MarketId=_MarketId", "AreaId=_AreaId", "DepotId=_DepotId");
		on("getNoticeList", new Api() {
			public ObjectNode answer(Call call) {
				// The notices in force on the day StartDate names (all of them when none is sent).
				Calendar day = calendar(call.text("StartDate"));
				if (day == null) {
					return put(call, "NoticeBeanList", b.rows("notices"));
				}
				java.util.Date dayStart = StandInBackend.dayStart(day).getTime();
				day.add(Calendar.DATE, 1);
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode n : b.rows("notices")) {
					if (StandInBackend.date(n.get("NoticeStartDate").getValueAsText()).before(day.getTime())
							&& !StandInBackend.date(n.get("NoticeEndDate").getValueAsText()).before(dayStart)) {
						rows.add(n);
					}
				}
				return put(call, "NoticeBeanList", rows);
			}
		});
		on("getStockInfo", new Api() {
			public ObjectNode answer(Call call) {
				// The task sends no depot: the caller's own depot's stock.
				List<ObjectNode> rows = match(call, b.where("stock", "DepotId", call.user.get("_DepotId").getValueAsText()), "ProductId");
				call.answer.put("TotalCount", rows.size());
				return put(call, "StockList", rows);
			}
		});
		list("getOutStandingDetailsList", "outstanding", "OutStandingDetailsList", "PromCode");
		on("getTrainingContentList", new Api() {
			public ObjectNode answer(Call call) {
				return putOrNone(call, "TrainingContentList", match(call, b.rows("trainingContents"), "Category=_Category", "DepartmentType"));
			}
		});
		fourP("getP4DoctorVisitInfo", "p4DoctorVisits", "P4DoctorVisitList", "DoctorId=_DoctorId");
		fourP("getP4SalesInfo", "p4Sales", "P4SalesInfoList");
		on("getDoctorSpecialDates", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				String today = now().substring(0, 5);
				// One doctor's dates, or without a doctor the dates that fall on today.
				for (ObjectNode date : b.rows("doctorSpecialDates")) {
					if (call.number("DoctorId") != null ? same(date.get("DoctorId"), call.text("DoctorId"))
							: text(date.get("DateOfEvent"), "").startsWith(today)) {
						rows.add(date);
					}
				}
				call.answer.put("TotalCount", rows.size());
				return put(call, "DoctorSpecialDateBeanList", rows);
			}
		});
		list("getDoctorVisitingCards", "visitingCards", "DoctorVisitingCards", "DoctorId=_DoctorId");
		own("getSampleStockList", "sampleStock", "SampleStockList", "ProductId");
		on("getDoctorDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode doctor = b.first("doctors", "Code", call.text("DoctorCode"));
				if (doctor == null) {
					return fail(call, 1, "No doctor with code " + call.text("DoctorCode") + ".");
				}
				call.answer.put("DoctorDetails", clean(doctor));
				return call.answer;
			}
		});
		on("getInstituteDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode institute = b.first("institutes", "Code", call.text("InstituteCode"));
				if (institute == null) {
					return fail(call, 1, "No institute with code " + call.text("InstituteCode") + ".");
				}
				call.answer.put("InstituteDetails", clean(institute));
				return call.answer;
			}
		});
		on("getChemistDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode c = call.number("ChemistId") != null ? b.first("chemists", "ChemistId", call.number("ChemistId"))
						: b.first("chemists", "Code", call.text("ChemistCode"));
				if (c == null) {
					return fail(call, 1, "No such chemist.");
				}
				ObjectNode d = NODES.objectNode();
				d.put("ChemistId", c.get("ChemistId"));
				d.put("ChemistCode", c.get("Code"));
				d.put("ChemistName", c.get("Name"));
				d.put("AddressText", c.get("AddressText"));
				d.put("MobileNumber", c.get("MobileNumber"));
				d.put("PhoneNumber", c.get("PhoneNumber"));
				d.put("EmailAddress", c.get("EmailAddress"));
				d.put("Latitude", c.get("Latitude"));
				d.put("Longitude", c.get("Longitude"));
				d.put("ImageURL", c.get("ImageUrl"));
				d.put("OwnerImageURL", c.get("OwnerImageUrl"));
				d.put("ChemistType", c.get("Type"));
				d.put("IsApproved", c.get("IsApproved"));
				d.put("IsActive", true);
				double due = 0;
				for (ObjectNode o : b.where("orders", "ChemistId", c.get("ChemistId").getValueAsLong())) {
					if (!o.path("_Paid").getValueAsBoolean()) {
						due += o.get("TotalAmount").getValueAsDouble();
					}
				}
				d.put("DueAmount", due);
				call.answer.put("ChemistDetails", d);
				return call.answer;
			}
		});
		on("getLastOrderTimeForChemists", new Api() {
			public ObjectNode answer(Call call) {
				// Per chemist: the coverage text, the last order's time, and a colour by its age.
				Map<String, java.util.Date> last = new LinkedHashMap<String, java.util.Date>();
				for (ObjectNode o : of(b.rows("orders"), selfAndTeam(call))) {
					java.util.Date at = StandInBackend.date(o.get("OrderDate").getValueAsText());
					String chemist = o.get("ChemistId").getValueAsText();
					if (at != null && (!last.containsKey(chemist) || at.after(last.get(chemist)))) {
						last.put(chemist, at);
					}
				}
				ObjectNode times = NODES.objectNode();
				for (Map.Entry<String, java.util.Date> e : last.entrySet()) {
					long days = (System.currentTimeMillis() - e.getValue().getTime()) / (24L * 3600 * 1000);
					ArrayNode coverage = times.putArray(e.getKey());
					coverage.add("Last order: " + new SimpleDateFormat("dd MMM yyyy HH:mm").format(e.getValue()));
					coverage.add(new SimpleDateFormat(StandInBackend.SERVER_FORMAT).format(e.getValue()));
					coverage.add(days <= 7 ? "2E7D32" : days <= 30 ? "EF6C00" : "C62828");
				}
				call.answer.put("OrderTimeForChemists", times);
				return call.answer;
			}
		});
		on("getSalesTargetInfo", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode t = null;
				for (ObjectNode row : of(b.rows("salesTargetInfo"), one(call.memberId()))) {
					// A row without a month is the standing monthly target; a month's own row wins.
					if (!row.has("_Month") && t == null || same(row.get("_Year"), call.text("Year")) && same(row.get("_Month"), call.text("Month"))) {
						t = clean(row);
					}
				}
				if (t == null) {
					return fail(call, 1, "No target is set for this month.");
				}
				t.remove("FieldForceId");
				double achieved = 0;
				for (ObjectNode o : of(b.rows("orders"), one(call.memberId()))) {
					Calendar at = calendar(o.get("OrderDate").getValueAsText());
					if (at != null && same(call.body.get("Year"), at.get(Calendar.YEAR)) && same(call.body.get("Month"), at.get(Calendar.MONTH) + 1)) {
						achieved += o.get("TotalAmount").getValueAsDouble();
					}
				}
				t.put("OrderAchievedAmount", achieved);
				double target = t.path("OrderTargetAmount").getValueAsDouble();
				t.put("OrderPercentage", target > 0 ? achieved * 100 / target : 0);
				call.answer.put("SalesTargetInfo", t);
				return call.answer;
			}
		});
		on("getSalesTargets", new Api() {
			public ObjectNode answer(Call call) {
				String total = "";
				for (ObjectNode row : b.where("salesTargets", "PersonId", call.memberId())) {
					if (same(row.get("XYear"), call.text("XYear")) && same(row.get("XMonth"), call.text("XMonth"))) {
						total = row.get("TotTgt").getValueAsText();
					}
				}
				call.answer.put("TotTgt", total);
				return call.answer;
			}
		});
		on("getProductWiseSalesPlanList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = match(call, b.where("productWiseSalesPlans", "_PersonId", call.number("PersonId")),
						"ChemistId=_ChemistId", "XMonth=_XMonth", "XYear=_XYear");
				return put(call, "ProductWiseSalesPlanList", rows);
			}
		});
		on("getRequisitionList", requisitions());
		on("ActivityReview", requisitions());
		on("updateRequisitionAgreedStatus", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode r = b.first("requisitions", "RequisitionId", call.number("RequisitionId"));
				if (r == null) {
					return fail(call, 1, "No such requisition.");
				}
				r.put("_Agreed", true);
				r.put("Remarks", call.text("Remarks"));
				StandInBackend.touch(r);
				return call.answer;
			}
		});
	}

	/**
	 * 4P survey records of a month (Month counts from 0, as Calendar does) and a cycle (Quarter: 0
	 * the monthly survey, 1 to 5 the cycles, -1 all of them).
	 */
	private void fourP(String api, final String table, final String key, final String... filters) {
		on(api, new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = match(call, b.rows(table), filters);
				rows = match(call, rows, "Year=_Year", "Month=_Month");
				if (call.number("Quarter") == null || call.number("Quarter") >= 0) {
					rows = match(call, rows, "Quarter=_Quarter");
				}
				call.answer.put("TotalCount", rows.size());
				return putOrNone(call, key, rows);
			}
		});
	}

	private Api requisitions() {
		return new Api() {
			public ObjectNode answer(Call call) {
				return put(call, "RequisitionList", dated(call, of(b.rows("requisitions"), selfAndTeam(call)), "_CreatedOn"));
			}
		};
	}

	// ---- orders ----

	private double price(long productId) {
		ObjectNode p = b.first("products", "ProductId", productId);
		return p == null ? 0 : p.path("TP").getValueAsDouble();
	}

	private String productName(long productId) {
		for (String table : new String[] {"products", "sampleProducts", "promotionalProducts"}) {
			ObjectNode p = b.first(table, "ProductId", productId);
			if (p != null) {
				return p.get("Name").getValueAsText();
			}
		}
		ObjectNode p = b.first("newSampleProducts", "SamplePPMId", productId);
		return p == null ? null : p.get("Name").getValueAsText();
	}

	/** Stores an order: its lines priced at the products' trade price, pending approval. */
	private ObjectNode newOrder(long fieldForceId, long chemistId, String paymentType, String deliveryDate, List<ObjectNode> lines) {
		ObjectNode chemist = b.first("chemists", "ChemistId", chemistId);
		long id = b.newId();
		ObjectNode o = NODES.objectNode();
		o.put("OrderId", id);
		o.put("OrderCode", "ORD-" + id);
		o.put("FieldForceId", fieldForceId);
		o.put("FieldForceName", b.name(fieldForceId));
		o.put("ChemistId", chemistId);
		o.put("ChemistName", chemist == null ? null : chemist.get("Name").getValueAsText());
		o.put("ChemistLatitude", chemist == null ? null : chemist.get("Latitude"));
		o.put("ChemistLongitude", chemist == null ? null : chemist.get("Longitude"));
		o.put("PaymentType", paymentType);
		o.put("_DeliveryDate", deliveryDate);
		o.put("OrderDate", now());
		o.put("CreatedOn", now());
		o.putNull("isApproved");
		o.put("_Verified", false);
		ArrayNode products = NODES.arrayNode();
		double total = 0;
		for (ObjectNode line : lines) {
			long productId = line.get("ProductId").getValueAsLong();
			double units = line.get("Amount").getValueAsDouble();
			ObjectNode d = NODES.objectNode();
			d.put("OrderDetailsId", b.newId());
			d.put("OrderId", id);
			d.put("OrderCode", "ORD-" + id);
			d.put("ProductId", productId);
			d.put("ProductName", productName(productId));
			d.put("UnitPrice", price(productId));
			d.put("TotalUnit", units);
			d.put("TotalAmount", units * price(productId));
			total += units * price(productId);
			products.add(d);
		}
		o.put("_Products", products);
		o.put("TotalAmount", total);
		return b.insert("orders", o);
	}

	private void approveOrder(ObjectNode o, boolean approved, Call call) {
		o.put("isApproved", approved);
		o.put("_ApprovedById", call.user.get("PersonId"));
		o.put("_ApprovedOn", now());
		StandInBackend.touch(o);
	}

	/** The order as OrderBean: its lines under Products and its approval under Approved. */
	private ObjectNode orderBean(ObjectNode o) {
		ObjectNode bean = clean(o);
		bean.put("Products", o.get("_Products"));
		bean.put("Approved", o.get("isApproved"));
		bean.put("ApprovedById", o.get("_ApprovedById"));
		bean.put("ApprovedOn", o.get("_ApprovedOn"));
		if (o.has("_ApprovedById")) {
			bean.put("ApprovedByName", b.name(o.get("_ApprovedById").getValueAsLong()));
		}
		return bean;
	}

	private List<ObjectNode> chemistOrders(Call call) {
		List<ObjectNode> rows = b.where("orders", "ChemistId", call.number("ChemistId"));
		Long count = call.number("OrderCount");
		return count == null || rows.size() <= count ? rows : rows.subList(rows.size() - count.intValue(), rows.size());
	}

	private void orders() {
		on("createOrderV2", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode order = (ObjectNode) call.body.get("Order");
				List<ObjectNode> lines = new ArrayList<ObjectNode>();
				for (JsonNode line : order.path("ProductList")) {
					lines.add((ObjectNode) line);
				}
				if (lines.isEmpty()) {
					return fail(call, 1, "An order needs at least one product.");
				}
				long ff = order.path("FieldForceId").isNull() || !order.has("FieldForceId") ? call.memberId() : order.get("FieldForceId").getValueAsLong();
				ObjectNode o = newOrder(ff, order.get("ChemistId").getValueAsLong(), text(order.path("PaymentType"), null),
						text(order.path("DeliveryDate"), null), lines);
				o.put("Latitude", order.get("Latitude"));
				o.put("Longitude", order.get("Longitude"));
				call.answer.put("OrderId", o.get("OrderId"));
				return call.answer;
			}
		});
		Api ownOrders = new Api() {
			public ObjectNode answer(Call call) {
				// A manager's own orders are those his MPOs take; an MPO's are his own.
				Set<Long> who = namedOrTeam(call);
				List<ObjectNode> rows = match(call, of(b.rows("orders"), who), "ChemistId");
				rows = pending(call, dated(call, rows, "OrderDate"), "isApproved");
				call.answer.put("TotalOrderCount", rows.size());
				// Only the date-less list (GetOrderListActivity) needs a list when none match.
				return call.text("StartDate") == null ? put(call, "OrderList", rows) : putOrNone(call, "OrderList", rows);
			}
		};
		on("getOrderList", ownOrders);
		on("getTeamOrderList", new Api() {
			public ObjectNode answer(Call call) {
				Set<Long> team = call.number("FieldForceId") != null ? one(call.number("FieldForceId")) : b.team(call.memberId());
				List<ObjectNode> rows = pending(call, dated(call, match(call, of(b.rows("orders"), team), "ChemistId"), "OrderDate"), "isApproved");
				call.answer.put("TotalOrderCount", rows.size());
				return putOrNone(call, "OrderList", rows);
			}
		});
		on("getUnverifiedOrderList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode o : dated(call, of(b.rows("orders"), selfAndTeam(call)), "OrderDate")) {
					if (!o.path("_Verified").getValueAsBoolean()) {
						rows.add(o);
					}
				}
				return put(call, "OrderList", rows);
			}
		});
		on("getChemistOrderList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = pending(call, dated(call, match(call, b.rows("orders"), "ChemistId", "FieldForceId"), "OrderDate"), "isApproved");
				double approved = 0, pendingAmount = 0;
				int approvedCount = 0, pendingCount = 0;
				for (ObjectNode o : rows) {
					if (o.path("isApproved").getValueAsBoolean()) {
						approved += o.get("TotalAmount").getValueAsDouble();
						approvedCount++;
					} else if (o.get("isApproved").isNull()) {
						pendingAmount += o.get("TotalAmount").getValueAsDouble();
						pendingCount++;
					}
				}
				call.answer.put("ApprovedOrderAmount", approved);
				call.answer.put("PendingOrderAmount", pendingAmount);
				call.answer.put("ApprovedOrderCount", approvedCount);
				call.answer.put("PendingOrderCount", pendingCount);
				call.answer.put("TotalOrderAmount", approved + pendingAmount);
				call.answer.put("TotalOrderCount", rows.size());
				return putOrNone(call, "OrderList", rows);
			}
		});
		on("getOrderListOfChemist", new Api() {
			public ObjectNode answer(Call call) {
				return put(call, "OrderList", chemistOrders(call));
			}
		});
		on("getOrderProductListOfChemist", new Api() {
			public ObjectNode answer(Call call) {
				Map<Long, ObjectNode> products = new LinkedHashMap<Long, ObjectNode>();
				for (ObjectNode o : chemistOrders(call)) {
					for (JsonNode line : o.get("_Products")) {
						long id = line.get("ProductId").getValueAsLong();
						ObjectNode p = products.get(id);
						if (p == null) {
							p = NODES.objectNode();
							p.put("ProductId", id);
							p.put("ProductName", line.get("ProductName"));
							ObjectNode product = b.first("products", "ProductId", id);
							p.put("ProductCode", product == null ? null : product.get("Code"));
							products.put(id, p);
						}
						p.put("TotalQuantity", p.path("TotalQuantity").getValueAsDouble() + line.get("TotalUnit").getValueAsDouble());
						p.put("TotalAmount", p.path("TotalAmount").getValueAsDouble() + line.get("TotalAmount").getValueAsDouble());
						p.put("OrderCount", p.path("OrderCount").getValueAsInt() + 1);
					}
				}
				return put(call, "ProductList", products.values());
			}
		});
		on("getOrderDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode o = b.first("orders", "OrderId", call.number("OrderId"));
				if (o == null) {
					return fail(call, 1, "No such order.");
				}
				call.answer.put("Order", orderBean(o));
				return call.answer;
			}
		});
		on("approveOrder", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode o = b.first("orders", "OrderId", call.number("OrderId"));
				if (o == null) {
					return fail(call, 1, "No such order.");
				}
				approveOrder(o, call.flag("IsApproved"), call);
				return call.answer;
			}
		});
		on("approveDisapproveOrder", new Api() {
			public ObjectNode answer(Call call) {
				ArrayNode done = NODES.arrayNode();
				for (JsonNode id : call.list("OrderIdList")) {
					ObjectNode o = b.first("orders", "OrderId", id.getValueAsLong());
					if (o != null) {
						approveOrder(o, call.flag("Approved"), call);
						done.add(id);
					}
				}
				call.answer.put("AppointmentIdList", done);
				return call.answer;
			}
		});
		on("verifyOrder", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode o = b.first("orders", "OrderId", call.number("OrderId"));
				if (o == null) {
					return fail(call, 1, "No such order.");
				}
				o.put("_Verified", call.flag("IsVerified"));
				StandInBackend.touch(o);
				return put(call, "RequisitionList", new ArrayList<ObjectNode>());
			}
		});
		on("getOrderListByChemistForMobile", new Api() {
			public ObjectNode answer(Call call) {
				// The pending orders of the caller's chemists (his own or his team's).
				Set<String> codes = new HashSet<String>();
				for (long ff : selfAndTeam(call)) {
					codes.add(b.person(ff).get("PersonCode").getValueAsText());
				}
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode o : b.where("ordersByChemists", "_Status", "PENDING")) {
					if (codes.contains(text(o.get("FieldForceCode"), null))) {
						rows.add(o);
					}
				}
				return put(call, "OrderList", rows);
			}
		});
		on("getOrderByChemistDetailsForMobile", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode o = b.first("ordersByChemists", "OrderByChemistId", call.number("OrderByChemistId"));
				if (o == null) {
					return fail(call, 1, "No such order.");
				}
				call.answer.putAll(clean(o));
				call.answer.put("CreatedOn", o.get("_CreatedOn"));
				call.answer.put("ProductList", o.get("_ProductList"));
				return call.answer;
			}
		});
		on("processOrderByChemist", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode o = b.first("ordersByChemists", "OrderByChemistId", call.number("OrderByChemistId"));
				if (o == null || !same(o.get("_Status"), "PENDING")) {
					return fail(call, 1, "This order is not waiting to be processed.");
				}
				List<ObjectNode> lines = new ArrayList<ObjectNode>();
				for (JsonNode p : o.get("_ProductList")) {
					ObjectNode line = NODES.objectNode();
					line.put("ProductId", p.get("ProductId"));
					line.put("Amount", p.get("TotalUnit"));
					lines.add(line);
				}
				ObjectNode order = newOrder(call.memberId(), o.get("_ChemistId").getValueAsLong(), call.text("PaymentType"), call.text("DeliveryDate"), lines);
				o.put("_Status", "PROCESSED");
				StandInBackend.touch(o);
				call.answer.put("OrderByChemistId", o.get("OrderByChemistId"));
				call.answer.put("OrderId", order.get("OrderId"));
				return call.answer;
			}
		});
		on("rejectOrderByChemist", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode o = b.first("ordersByChemists", "OrderByChemistId", call.number("OrderByChemistId"));
				if (o == null) {
					return fail(call, 1, "No such order.");
				}
				o.put("_Status", "REJECTED");
				StandInBackend.touch(o);
				call.answer.put("OrderByChemistId", o.get("OrderByChemistId"));
				return call.answer;
			}
		});
	}

	// ---- doctor, chemist and institute visits ----

	private ArrayNode visitProducts(Call call, String key) {
		ArrayNode out = NODES.arrayNode();
		for (JsonNode p : call.list(key)) {
			ObjectNode d = NODES.objectNode();
			d.put("ProductId", p.get("ProductId"));
			d.put("ProductName", productName(p.get("ProductId").getValueAsLong()));
			d.put("Quantity", p.get("Quantity"));
			out.add(d);
		}
		return out;
	}

	private ArrayNode accompanies(Call call) {
		ArrayNode out = NODES.arrayNode();
		for (JsonNode id : call.list("Accompanies")) {
			ObjectNode a = b.first("accompanies", "Key", id.getValueAsText());
			ObjectNode pair = NODES.objectNode();
			pair.put("Key", id.getValueAsText());
			pair.put("Value", a == null ? null : a.get("Value").getValueAsText());
			out.add(pair);
		}
		return out;
	}

	/** Approves (flag true) or cancels the visits whose ids the call lists. */
	private Api approval(final String table, final String idKey, final String listKey, final String flagKey) {
		return new Api() {
			public ObjectNode answer(Call call) {
				boolean approved = call.flag(flagKey);
				ArrayNode done = NODES.arrayNode();
				for (JsonNode id : call.list(listKey)) {
					ObjectNode v = b.first(table, idKey, id.getValueAsLong());
					if (v != null) {
						v.put("IsApproved", approved);
						v.put("VisitStatus", approved ? "APPROVED" : "CANCELLED");
						StandInBackend.touch(v);
						done.add(id);
					}
				}
				call.answer.put("AppointmentIdList", done);
				return call.answer;
			}
		};
	}

	private void visits() {
		on("createDoctorAppointment", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode doctor = b.first("doctors", "DoctorId", call.number("DoctorId"));
				if (doctor == null) {
					return fail(call, 1, "No such doctor.");
				}
				long id = b.newId();
				ObjectNode v = NODES.objectNode();
				v.put("DoctorVisitId", id);
				v.put("DoctorId", doctor.get("DoctorId"));
				v.put("DoctorName", doctor.get("Name"));
				v.put("FieldForceId", call.memberId());
				v.put("FieldForceName", b.name(call.memberId()));
				v.put("VisitDate", call.text("VisitedDate") != null ? call.text("VisitedDate") : now());
				v.put("ScheduledOn", call.text("ScheduledOn"));
				v.put("VisitStatus", "SUBMITTED");
				v.putNull("IsApproved");
				v.put("Accompanies", accompanies(call));
				ObjectNode details = NODES.objectNode();
				details.put("Comments", call.text("Comments"));
				details.put("DoctorRequirements", call.text("DoctorRequirement"));
				details.put("RxSeenStar", call.body.get("RxSeenStar"));
				details.put("RxSeenOthers", call.body.get("RxSeenOthers"));
				details.put("WorkStatus", call.text("WorkStatus"));
				details.put("MarketStatus", call.text("MarketStatus"));
				details.put("PromotedProducts", visitProducts(call, "PromotedProducts"));
				details.put("SampleProducts", visitProducts(call, "SampleProducts"));
				details.put("GiftedProducts", visitProducts(call, "GiftedProducts"));
				details.put("ProductsReminder", visitProducts(call, "ProductsRemainder"));
				details.put("PrescriptionSeenProducts", visitProducts(call, "PrescriptionSeenProducts"));
				details.put("NewSampleProducts", samplePPM(call, "NewSampleProducts"));
				details.put("PPMProducts", samplePPM(call, "PPMProducts"));
				v.put("_Details", details);
				b.insert("doctorVisits", v);
				call.answer.put("DoctorAppointmentId", id);
				return call.answer;
			}
		});
		on("getDoctorVisitList", new Api() {
			public ObjectNode answer(Call call) {
				Set<Long> who = namedOrTeam(call);
				List<ObjectNode> rows = pending(call, dated(call, match(call, of(b.rows("doctorVisits"), who), "DoctorId"), "VisitDate"), "IsApproved");
				call.answer.put("TotalDoctorVisitCount", rows.size());
				return putOrNone(call, "DoctorVisitList", rows);
			}
		});
		on("getDoctorVisitDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode v = b.first("doctorVisits", "DoctorVisitId", call.number("DoctorVisitId"));
				if (v == null) {
					return fail(call, 1, "No such visit.");
				}
				ObjectNode details = clean(v.get("_Details"));
				details.put("IsApproved", v.get("IsApproved"));
				details.put("Accompanies", v.get("Accompanies"));
				call.answer.put("DoctorVisitDetails", details);
				return call.answer;
			}
		});
		on("approveDoctorAppointments", approval("doctorVisits", "DoctorVisitId", "AppointmentIdList", "IsApproved"));
		on("approveDisapproveDoctorVisit", approval("doctorVisits", "DoctorVisitId", "DoctorVisitIdList", "Approved"));
		on("getPromotedProductListOfDoctor", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> visits = b.where("doctorVisits", "DoctorId", call.number("DoctorId"));
				call.answer.put("PromotedProductList", counted(visits, "PromotedProducts"));
				call.answer.put("SampleProductList", counted(visits, "SampleProducts"));
				call.answer.put("GiftedProductList", counted(visits, "GiftedProducts"));
				return call.answer;
			}
		});
		on("createChemistAppointment", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode chemist = b.first("chemists", "ChemistId", call.number("ChemistId"));
				if (chemist == null) {
					return fail(call, 1, "No such chemist.");
				}
				long id = b.newId();
				ObjectNode v = NODES.objectNode();
				v.put("ChemistVisitId", id);
				v.put("ChemistId", chemist.get("ChemistId"));
				v.put("ChemistName", chemist.get("Name"));
				v.put("ChemistCode", chemist.get("Code"));
				v.put("FieldForceId", call.memberId());
				v.put("FieldForceName", b.name(call.memberId()));
				v.put("PersonCode", call.user.get("PersonCode"));
				v.put("VisitDate", call.text("VisitedDate") != null ? call.text("VisitedDate") : now());
				v.put("VisitStatus", "SUBMITTED");
				v.put("VisitShift", call.text("VisitShift"));
				v.put("Comments", call.text("Comments"));
				v.putNull("IsApproved");
				ObjectNode details = NODES.objectNode();
				details.put("Comments", call.text("Comments"));
				details.put("VisitShift", call.text("VisitShift"));
				details.put("AccompanyWith", call.text("AccompanyWith"));
				details.put("OrderValue", call.body.get("OrderValue"));
				details.put("NoOrderReason", call.text("NoOrderReason"));
				details.put("PromotedProducts", visitProducts(call, "PromotedProducts"));
				v.put("_Details", details);
				b.insert("chemistVisits", v);
				call.answer.put("ChemistAppointmentId", id);
				return call.answer;
			}
		});
		on("getChemistVisitList", new Api() {
			public ObjectNode answer(Call call) {
				Set<Long> who = namedOrTeam(call);
				List<ObjectNode> rows = pending(call, dated(call, of(b.rows("chemistVisits"), who), "VisitDate"), "IsApproved");
				call.answer.put("TotalChemistVisitCount", rows.size());
				return putOrNone(call, "ChemistVisitList", rows);
			}
		});
		on("getChemistVisitDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode v = b.first("chemistVisits", "ChemistVisitId", call.number("ChemistVisitId"));
				if (v == null) {
					return fail(call, 1, "No such visit.");
				}
				ObjectNode details = clean(v.get("_Details"));
				details.put("IsApproved", v.get("IsApproved"));
				call.answer.put("ChemistVisitDetails", details);
				return call.answer;
			}
		});
		on("approveChemistAppointments", approval("chemistVisits", "ChemistVisitId", "AppointmentIdList", "IsApproved"));
		on("approveDisapproveChemistVisit", approval("chemistVisits", "ChemistVisitId", "ChemistVisitIdList", "Approved"));
		on("manageInstituteVisit", new Api() {
			public ObjectNode answer(Call call) {
				long id = b.newId();
				ObjectNode v = clean(call.body);
				v.put("InstituteVisitId", id);
				v.put("FieldForceId", call.memberId());
				v.put("CreatedOn", now());
				b.insert("instituteVisits", v);
				call.answer.put("DoctorAppointmentId", id);
				return call.answer;
			}
		});
	}

	private ArrayNode samplePPM(Call call, String key) {
		ArrayNode out = NODES.arrayNode();
		for (JsonNode p : call.list(key)) {
			ObjectNode d = NODES.objectNode();
			d.put("SamplePPMId", p.get("ProductId"));
			d.put("ProductName", productName(p.get("ProductId").getValueAsLong()));
			d.put("Quantity", p.get("Quantity"));
			out.add(d);
		}
		return out;
	}

	/** Each product of the visits' list under key, with how many visits carried it. */
	private ArrayNode counted(List<ObjectNode> visits, String key) {
		Map<Long, ObjectNode> out = new LinkedHashMap<Long, ObjectNode>();
		for (ObjectNode v : visits) {
			for (JsonNode p : v.get("_Details").path(key)) {
				long id = p.get("ProductId").getValueAsLong();
				if (!out.containsKey(id)) {
					ObjectNode c = NODES.objectNode();
					c.put("ProductId", id);
					c.put("ProductName", p.get("ProductName"));
					ObjectNode product = b.first("products", "ProductId", id);
					c.put("ProductCode", product == null ? null : product.get("Code"));
					c.put("Count", 0);
					c.put("VisitCount", visits.size());
					out.put(id, c);
				}
				out.get(id).put("Count", out.get(id).get("Count").getValueAsInt() + 1);
			}
		}
		return array(out.values());
	}

	// ---- prescriptions and surveys ----

	private void prescriptions() {
		on("createPrescription", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode p = (ObjectNode) call.body.get("Prescription");
				long id = b.newId();
				ObjectNode rx = NODES.objectNode();
				rx.put("PrescriptionId", id);
				rx.put("FieldForceId", call.memberId());
				rx.put("FieldForceName", b.name(call.memberId()));
				doctorOf(rx, p.get("DoctorId"));
				rx.put("ChamberId", p.get("ChamberId"));
				rx.put("PrescriptionDate", text(p.path("PrescriptionDate"), now()));
				rx.put("CreatedOn", now());
				rx.put("ImageUrl", b.saveImage(text(p.path("ImageData"), null), text(p.path("ImageExt"), null)));
				rx.put("IsImageOnly", p.path("Products").size() == 0);
				rx.put("PrescriptionCampaignId", p.get("CampaignId"));
				rx.put("PrescriptionCampaignDisplayText", p.get("CampaignDisplayText"));
				rx.putNull("Rejected");
				rx.put("_Products", p.get("Products"));
				rx.put("_SurveySiteId", call.body.get("SurveySiteId"));
				b.insert("prescriptions", rx);
				call.answer.put("PrescriptionId", id);
				return call.answer;
			}
		});
		on("createSurvey", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode s = (ObjectNode) call.body.get("Survey");
				long id = b.newId();
				ObjectNode survey = NODES.objectNode();
				survey.put("SurveyId", id);
				survey.put("FieldForceId", call.memberId());
				survey.put("FieldForceName", b.name(call.memberId()));
				survey.put("FieldForceCode", call.user.get("PersonCode"));
				doctorOf(survey, s.get("DoctorId"));
				for (String key : new String[] {"PrescriptionDate", "TreatmentType", "ClusterName", "ChamberId", "SurveySiteId",
						"InstituteId", "InstituteDepartmentId"}) {
					survey.put(key, s.get(key));
				}
				survey.put("PrescriptionType", s.get("SurveyType"));
				survey.put("InstituteDepartmentName", s.get("InstituteDepartment"));
				ObjectNode site = b.first("surveySites", "SurveySiteId", s.path("SurveySiteId").getValueAsText());
				if (site != null) {
					survey.put("SurveySiteName", site.get("SurveySiteName"));
					survey.put("SurveySiteCode", site.get("SurveySiteCode"));
					survey.put("DepotId", site.get("DepotId"));
					survey.put("DepotName", site.get("DepotName"));
				}
				ObjectNode institute = b.first("institutes", "InstituteId", s.path("InstituteId").getValueAsText());
				if (institute != null) {
					survey.put("InstituteName", institute.get("InstituteName"));
					survey.put("InstituteCode", institute.get("Code"));
				}
				survey.put("ImageURL", b.saveImage(text(s.path("ImageData"), null), text(s.path("ImageExt"), null)));
				survey.put("_Products", s.get("Products"));
				b.insert("surveys", survey);
				call.answer.put("SurveyId", id);
				return call.answer;
			}
		});
		on("getSurveyList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = dated(call, match(call, b.rows("surveys"), "SurveyorId=FieldForceId"), "PrescriptionDate");
				call.answer.put("TotalCount", rows.size());
				call.answer.put("TotalPageCount", 1);
				return put(call, "SurveyList", rows);
			}
		});
		on("getDepotBasedSurveyorReport", new Api() {
			public ObjectNode answer(Call call) {
				Map<String, ObjectNode> out = new LinkedHashMap<String, ObjectNode>();
				for (ObjectNode s : dated(call, b.rows("surveys"), "PrescriptionDate")) {
					if (!inList(call, "SurveyorIdList", s.get("FieldForceId")) || !inList(call, "DepotIdList", s.get("DepotId"))
							|| !inList(call, "SurveySiteIdList", s.get("SurveySiteId")) || !inList(call, "InstituteIdList", s.get("InstituteId"))) {
						continue;
					}
					String key = s.get("FieldForceId").getValueAsText() + "/" + s.path("DepotId").getValueAsText();
					ObjectNode r = out.get(key);
					if (r == null) {
						ObjectNode u = b.person(s.get("FieldForceId").getValueAsLong());
						r = NODES.objectNode();
						r.put("SurveyorId", s.get("FieldForceId"));
						r.put("SurveyorCode", u.get("PersonCode"));
						r.put("SurveyorName", u.get("FullName"));
						r.put("SurveyorRole", u.get("UserRole"));
						r.put("DepotId", s.get("DepotId"));
						r.put("DepotName", s.get("DepotName"));
						r.put("_Sites", NODES.arrayNode());
						r.put("_Institutes", NODES.arrayNode());
						out.put(key, r);
					}
					r.put("TotalSurveyCount", r.path("TotalSurveyCount").getValueAsInt() + 1);
					addName((ArrayNode) r.get("_Sites"), s.get("SurveySiteName"));
					addName((ArrayNode) r.get("_Institutes"), s.get("InstituteName"));
				}
				for (ObjectNode r : out.values()) {
					r.put("UniqueSurveySiteCount", r.get("_Sites").size());
					r.put("TotalSurveySiteCount", r.get("_Sites").size());
					r.put("SurveySiteNames", join(r.get("_Sites")));
					r.put("UniqueInstituteCount", r.get("_Institutes").size());
					r.put("TotalInstituteCount", r.get("_Institutes").size());
					r.put("InstituteNames", join(r.get("_Institutes")));
				}
				call.answer.put("TotalCount", out.size());
				call.answer.put("TotalPageCount", 1);
				return put(call, "Reports", out.values());
			}
		});
		on("getPrescriptionCount", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> out = new ArrayList<ObjectNode>();
				Set<Long> people = namedOrTeam(call);
				for (long id : people) {
					ObjectNode u = b.person(id);
					if (call.flag("MPOOnly") && !same(u.get("UserRole"), "MPO")) {
						continue;
					}
					ObjectNode c = NODES.objectNode();
					c.put("PersonId", id);
					c.put("Name", u.get("FullName"));
					c.put("PersonCode", u.get("PersonCode"));
					c.put("Designation", u.get("UserRole"));
					c.put("PrescriptionCount", pending(call, of(b.rows("prescriptions"), one(id)), "Rejected").size());
					out.add(c);
				}
				call.answer.put("TotalRecords", out.size());
				return put(call, "PrescriptionCountList", out);
			}
		});
		on("getTodaysPrescriptionList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode rx : pending(call, of(b.rows("prescriptions"), one(call.memberId())), "Rejected")) {
					if (!call.flag("PendingOnly") || !rx.path("_Approved").getValueAsBoolean()) {
						rows.add(rx);
					}
				}
				call.answer.put("TotalRecords", rows.size());
				return put(call, "PrescriptionList", rows);
			}
		});
		on("getPrescriptionDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode rx = b.first("prescriptions", "PrescriptionId", call.number("PrescriptionId"));
				if (rx == null) {
					return fail(call, 1, "No such prescription.");
				}
				call.answer.put("PrescriptionDetails", clean(rx));
				return call.answer;
			}
		});
		on("approvePrescription", judge(true));
		on("disapprovePrescription", judge(false));
		on("updateDoctorInPrescription", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode rx = b.first("prescriptions", "PrescriptionId", call.number("PrescriptionId"));
				if (rx == null) {
					return fail(call, 1, "No such prescription.");
				}
				doctorOf(rx, call.body.get("DoctorId"));
				StandInBackend.touch(rx);
				return call.answer;
			}
		});
	}

	private Api judge(final boolean approved) {
		return new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode rx = b.first("prescriptions", "PrescriptionId", call.number("PrescriptionId"));
				if (rx == null) {
					return fail(call, 1, "No such prescription.");
				}
				rx.put("Rejected", !approved);
				rx.put("_Approved", approved);
				StandInBackend.touch(rx);
				return call.answer;
			}
		};
	}

	private void doctorOf(ObjectNode row, JsonNode doctorId) {
		ObjectNode doctor = doctorId == null ? null : b.first("doctors", "DoctorId", doctorId.getValueAsText());
		row.put("DoctorId", doctorId);
		row.put("DoctorName", doctor == null ? null : doctor.get("Name").getValueAsText());
		row.put("DoctorCode", doctor == null ? null : doctor.get("Code").getValueAsText());
	}

	private static boolean inList(Call call, String key, JsonNode value) {
		List<JsonNode> wanted = call.list(key);
		if (wanted.isEmpty()) {
			return true;
		}
		for (JsonNode w : wanted) {
			if (same(value, w.getValueAsText())) {
				return true;
			}
		}
		return false;
	}

	private static void addName(ArrayNode names, JsonNode name) {
		if (name == null || name.isNull()) {
			return;
		}
		for (JsonNode n : names) {
			if (n.getValueAsText().equals(name.getValueAsText())) {
				return;
			}
		}
		names.add(name);
	}

	private static String join(JsonNode names) {
		StringBuilder sb = new StringBuilder();
		for (JsonNode n : names) {
			sb.append(sb.length() == 0 ? "" : ", ").append(n.getValueAsText());
		}
		return sb.toString();
	}

	// ---- plans ----

	private static boolean inMonth(ObjectNode row, Object year, Object month) {
		return same(row.get("ScheduledForYear"), year) && same(row.get("ScheduledForMonth"), month);
	}

	/** The plans of one table for the call's subject and month, as Plans with their approval. */
	private ObjectNode monthPlans(Call call, String table, String yearKey, String monthKey) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		boolean approved = false;
		for (ObjectNode p : of(b.rows(table), one(call.subject()))) {
			if (inMonth(p, call.text(yearKey), call.text(monthKey))) {
				rows.add(p);
				approved |= p.path("Approved").getValueAsBoolean();
			}
		}
		Set<Long> doctors = new HashSet<Long>();
		for (ObjectNode p : rows) {
			if (p.has("DoctorId")) {
				doctors.add(p.get("DoctorId").getValueAsLong());
			}
		}
		call.answer.put("Approved", approved);
		call.answer.put("PlanForYear", call.body.get(yearKey));
		call.answer.put("PlanForMonth", call.body.get(monthKey));
		call.answer.put("UniqueDoctors", doctors.size());
		return put(call, "Plans", rows);
	}

	/** Replaces the subject's plan for each doctor, chemist or institute sent (new ids for new ones). */
	private List<ObjectNode> savePlans(Call call, String table, String listKey, String idKey, String entityKey) {
		List<ObjectNode> saved = new ArrayList<ObjectNode>();
		for (JsonNode sent : call.list(listKey)) {
			long ff = sent.path("FieldForceId").isNull() || !sent.has("FieldForceId") ? call.memberId() : sent.get("FieldForceId").getValueAsLong();
			Object year = sent.has("Year") ? sent.get("Year").getValueAsText() : call.text("PlanForYear");
			Object month = sent.has("Month") ? sent.get("Month").getValueAsText() : call.text("PlanForMonth");
			if (sent.get("Year") != null && sent.get("Year").isNull()) {
				year = call.text("PlanForYear");
				month = call.text("PlanForMonth");
			}
			ObjectNode plan = null;
			for (ObjectNode p : of(b.rows(table), one(ff))) {
				if ((same(p.get("Id"), text(sent.path(idKey), null))) || (inMonth(p, year, month) && same(p.get(entityKey), sent.path(entityKey).getValueAsText()))) {
					plan = p;
				}
			}
			if (plan == null) {
				plan = b.insert(table, NODES.objectNode());
				plan.put("Id", b.newId());
			}
			plan.put("FieldForceId", ff);
			plan.put("ScheduledForYear", Integer.parseInt(String.valueOf(year)));
			plan.put("ScheduledForMonth", Integer.parseInt(String.valueOf(month)));
			plan.put(entityKey, sent.get(entityKey));
			plan.put("ScheduledVisitDays", sent.get("ScheduledVisitDays"));
			plan.put("Approved", false);
			if (sent.has("VisitShift")) {
				plan.put("VisitShift", sent.get("VisitShift"));
			}
			ArrayNode promoted = NODES.arrayNode();
			for (JsonNode productId : sent.path("PromotedProducts")) {
				ObjectNode pair = NODES.objectNode();
				pair.put("Key", productId.getValueAsLong());
				pair.put("Value", productName(productId.getValueAsLong()));
				promoted.add(pair);
			}
			plan.put("PromotedProducts", promoted);
			StandInBackend.touch(plan);
			saved.add(plan);
		}
		return saved;
	}

	private void describeDoctor(ObjectNode plan) {
		ObjectNode doctor = b.first("doctors", "DoctorId", plan.path("DoctorId").getValueAsText());
		if (doctor != null) {
			plan.put("DoctorName", doctor.get("Name"));
			plan.put("DoctorDegree", doctor.get("Degree"));
			plan.put("DoctorSpeciality", doctor.get("Speciality"));
			plan.put("DoctorSpecialityCode", doctor.get("SpecialityCode"));
		}
	}

	private Api approvePlans(final String table) {
		return new Api() {
			public ObjectNode answer(Call call) {
				int changed = 0;
				for (ObjectNode p : of(b.rows(table), one(call.subject()))) {
					if (inMonth(p, call.text("Year"), call.text("Month"))) {
						p.put("Approved", true);
						StandInBackend.touch(p);
						changed++;
					}
				}
				return changed == 0 ? fail(call, 1, "There is no plan of that month to approve.") : call.answer;
			}
		};
	}

	/** Each team member's plans of a month, as counted days with their approval. */
	private Api monthWise(final String table, final String key, final boolean tour) {
		return new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> out = new ArrayList<ObjectNode>();
				Set<Long> who = call.number("FieldForceId") != null ? one(call.number("FieldForceId")) : b.team(call.memberId());
				for (long ff : who) {
					Set<String> days = new HashSet<String>();
					boolean approved = true;
					for (ObjectNode p : of(b.rows(table), one(ff))) {
						if (tour) {
							Calendar at = calendar(p.get("TourDate").getValueAsText());
							if (at != null && same(call.body.get("Year"), at.get(Calendar.YEAR)) && same(call.body.get("Month"), at.get(Calendar.MONTH) + 1)
									&& p.get("TourPlanDetails").size() > 0) {
								days.add(p.get("TourDate").getValueAsText());
								approved &= p.path("isApproved").getValueAsBoolean();
							}
						} else if (inMonth(p, call.text("Year"), call.text("Month"))) {
							for (JsonNode d : p.get("ScheduledVisitDays")) {
								days.add(d.getValueAsText());
							}
							approved &= p.path("Approved").getValueAsBoolean();
						}
					}
					if (days.isEmpty() || (call.flag("ApprovedOnly") && !approved) || (call.flag("PendingOnly") && approved)) {
						continue;
					}
					ObjectNode row = NODES.objectNode();
					row.put("FieldForceId", ff);
					row.put("FieldForceName", b.name(ff));
					row.put("NumberOfDays", days.size());
					row.put("IsApproved", approved);
					if (tour) {
						row.put("TourPlanForDate", String.format("%02d:01:%s:00:00", call.body.get("Month").getValueAsInt(), call.text("Year")));
					} else {
						row.put("ScheduledForYear", call.body.get("Year").getValueAsInt());
						row.put("ScheduledForMonth", call.body.get("Month").getValueAsInt());
					}
					out.add(row);
				}
				return put(call, key, out);
			}
		};
	}

	private void plans() {
		on("getTourPlans", new Api() {
			public ObjectNode answer(Call call) {
				// A call without a month (missing, null or 0) asks for the current month.
				Long sentMonth = call.number("PlanForMonth");
				boolean current = sentMonth == null || sentMonth == 0;
				int year = current ? Calendar.getInstance().get(Calendar.YEAR) : call.number("PlanForYear").intValue();
				int month = current ? Calendar.getInstance().get(Calendar.MONTH) + 1 : sentMonth.intValue();
				List<ObjectNode> days = tourMonth(call.subject(), year, month);
				if (call.flag("PlanForSingleDay")) {
					List<ObjectNode> one = new ArrayList<ObjectNode>();
					for (ObjectNode d : days) {
						if (calendar(d.get("TourDate").getValueAsText()).get(Calendar.DAY_OF_MONTH) == call.body.path("PlanForDay").getValueAsInt()) {
							one.add(d);
						}
					}
					days = one;
				}
				boolean approved = !days.isEmpty();
				for (ObjectNode d : days) {
					approved &= d.path("isApproved").getValueAsBoolean();
				}
				call.answer.put("IsApproved", approved);
				call.answer.put("CurrentMonthEnabled", true);
				call.answer.put("PlanForYear", year);
				call.answer.put("PlanForMonth", month);
				return put(call, "TourPlans", days);
			}
		});
		on("manageTourPlans", new Api() {
			public ObjectNode answer(Call call) {
				Calendar month = calendar(call.text("TourDate"));
				if (month == null) {
					return fail(call, 1, "The tour date is not valid.");
				}
				List<ObjectNode> days = tourMonth(call.memberId(), month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
				for (JsonNode sent : call.list("TourPlans")) {
					// The phone writes its dates without leading zeros, so they are compared as dates.
					Calendar at = calendar(sent.path("TourDate").getValueAsText());
					for (ObjectNode day : days) {
						if (at != null && at.equals(calendar(day.get("TourDate").getValueAsText()))) {
							ArrayNode details = NODES.arrayNode();
							for (JsonNode d : sent.path("TourPlanDetails")) {
								ObjectNode detail = (ObjectNode) d;
								if (detail.path("TourPlanDetailsId").isNull() || !detail.has("TourPlanDetailsId")) {
									detail.put("TourPlanDetailsId", b.newId());
								}
								details.add(detail);
							}
							day.put("TourPlanDetails", details);
							day.put("isApproved", false);
							StandInBackend.touch(day);
						}
					}
				}
				return call.answer;
			}
		});
		on("approveTourPlans", new Api() {
			public ObjectNode answer(Call call) {
				for (ObjectNode d : tourMonth(call.memberId(), call.body.get("Year").getValueAsInt(), call.body.get("Month").getValueAsInt())) {
					d.put("isApproved", true);
					StandInBackend.touch(d);
				}
				return call.answer;
			}
		});
		on("getMonthWiseTourPlans", monthWise("tourPlans", "MonthlyFFTourPlans", true));
		on("getMonthWiseDoctorVisitPlans", monthWise("doctorVisitPlans", "MonthlyFFDoctorVisitPlans", false));

		on("getDoctorVisitPlans", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode answer = monthPlans(call, "doctorVisitPlans", "PlanForYear", "PlanForMonth");
				answer.putAll(b.rows("doctorVisitPlanRules").get(0));
				return answer;
			}
		});
		on("createDoctorVisitPlan", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> saved = savePlans(call, "doctorVisitPlans", "DoctorVisitPlans", "DoctorVisitPlanId", "DoctorId");
				for (ObjectNode p : saved) {
					describeDoctor(p);
				}
				call.answer.put("DoctorVisitPlanId", saved.isEmpty() ? null : saved.get(0).get("Id"));
				return call.answer;
			}
		});
		on("approveDoctorVisitPlans", approvePlans("doctorVisitPlans"));
		on("getDailyWorkPlans", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode answer = monthPlans(call, "dailyWorkPlans", "PlanForYear", "PlanForMonth");
				answer.putAll(b.rows("doctorVisitPlanRules").get(0));
				Calendar from = calendar(call.text("FromDate"));
				Calendar to = calendar(call.text("ToDate"));
				if (from == null || to == null) {
					return answer;
				}
				// The date-range filter: plans with a visit day from the first date to the last.
				ArrayNode kept = NODES.arrayNode();
				for (JsonNode p : answer.get("Plans")) {
					for (JsonNode day : p.path("ScheduledVisitDays")) {
						Calendar at = new java.util.GregorianCalendar(p.path("ScheduledForYear").getValueAsInt(), p.path("ScheduledForMonth").getValueAsInt() - 1, day.getValueAsInt());
						if (!at.before(from) && !at.after(to)) {
							kept.add(p);
							break;
						}
					}
				}
				answer.put("Plans", kept);
				return answer;
			}
		});
		on("createDailyWorkPlan", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> saved = savePlans(call, "dailyWorkPlans", "DailyWorkPlans", "DoctorVisitPlanId", "DoctorId");
				List<JsonNode> sent = call.list("DailyWorkPlans");
				for (int i = 0; i < saved.size(); i++) {
					describeDoctor(saved.get(i));
					for (int k = 1; k <= 7; k++) {
						saved.get(i).put("ProductBrandP" + k, sent.get(i).get("ProductBrandP" + k));
						saved.get(i).put("ProductBrandP" + k + "Id", sent.get(i).get("ProductBrandP" + k + "Id"));
					}
				}
				call.answer.put("DoctorVisitPlanId", saved.isEmpty() ? null : saved.get(0).get("Id"));
				return call.answer;
			}
		});
		on("approveDailyWorkPlan", approvePlans("dailyWorkPlans"));
		on("getChemistVisitPlans", new Api() {
			public ObjectNode answer(Call call) {
				return monthPlans(call, "chemistVisitPlans", "PlanForYear", "PlanForMonth");
			}
		});
		on("createChemistVisitPlan", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> saved = savePlans(call, "chemistVisitPlans", "ChemistVisitPlans", "ChemistVisitPlanId", "ChemistId");
				for (ObjectNode p : saved) {
					ObjectNode chemist = b.first("chemists", "ChemistId", p.path("ChemistId").getValueAsText());
					if (chemist != null) {
						p.put("ChemistName", chemist.get("Name"));
						p.put("ChemistAddress", chemist.get("AddressText"));
					}
				}
				call.answer.put("ChemistVisitPlanId", saved.isEmpty() ? null : saved.get(0).get("Id"));
				return call.answer;
			}
		});
		on("approveChemistVisitPlans", approvePlans("chemistVisitPlans"));
		on("getInstituteVisitPlanList", new Api() {
			public ObjectNode answer(Call call) {
				return monthPlans(call, "instituteVisitPlans", "PlanForYear", "PlanForMonth");
			}
		});
		on("manageInstituteVisitPlan", new Api() {
			public ObjectNode answer(Call call) {
				for (ObjectNode p : savePlans(call, "instituteVisitPlans", "InstituteVisitPlans", "InstituteVisitPlanId", "VisitableInstituteId")) {
					ObjectNode institute = b.first("visitableInstitutes", "VisitableInstituteId", p.path("VisitableInstituteId").getValueAsText());
					p.put("VisitableInstituteName", institute == null ? null : institute.get("VisitableInstituteName"));
				}
				return call.answer;
			}
		});
		on("getDoctorVisitPlanDetailsInfoList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> out = new ArrayList<ObjectNode>();
				Long person = call.number("PersonId") != null ? call.number("PersonId") : call.memberId();
				for (ObjectNode p : of(b.rows("doctorVisitPlans"), one(person))) {
					if (!inMonth(p, call.text("XYear"), call.text("XMonth")) || !contains(p.get("ScheduledVisitDays"), call.text("XDay"))) {
						continue;
					}
					ObjectNode doctor = b.first("doctors", "DoctorId", p.path("DoctorId").getValueAsText());
					ObjectNode info = NODES.objectNode();
					info.put("DoctorName", doctor == null ? null : doctor.get("Name"));
					info.put("DoctorCode", doctor == null ? null : doctor.get("Code"));
					info.put("VisitShift", p.get("VisitShift"));
					info.put("PromoMaterials", p.get("PromoMaterials"));
					StringBuilder names = new StringBuilder();
					for (JsonNode pair : p.path("PromotedProducts")) {
						names.append(names.length() == 0 ? "" : ", ").append(pair.path("Value").getValueAsText());
					}
					info.put("ProductNames", names.toString());
					out.add(info);
				}
				return put(call, "DoctorVisitPlanDetailsInfoList", out);
			}
		});
		on("getUniqueDoctorVisitPlanList", new Api() {
			public ObjectNode answer(Call call) {
				Set<Long> ids = new java.util.TreeSet<Long>();
				for (ObjectNode p : of(b.rows("doctorVisitPlans"), one(call.subject()))) {
					if (inMonth(p, call.text("XYear"), call.text("XMonth"))) {
						ids.add(p.get("DoctorId").getValueAsLong());
					}
				}
				ArrayNode out = NODES.arrayNode();
				for (long id : ids) {
					out.add(id);
				}
				call.answer.put("DoctorIdList", out);
				return call.answer;
			}
		});
		on("getTodayActivity", new Api() {
			public ObjectNode answer(Call call) {
				Calendar today = Calendar.getInstance();
				List<ObjectNode> tours = new ArrayList<ObjectNode>();
				for (ObjectNode d : tourMonth(call.memberId(), today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)) {
					if (calendar(d.get("TourDate").getValueAsText()).get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
						tours.add(d);
					}
				}
				put(call, "TourPlans", tours);
				List<ObjectNode> plans = new ArrayList<ObjectNode>();
				for (ObjectNode p : of(b.rows("doctorVisitPlans"), one(call.memberId()))) {
					if (inMonth(p, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
							&& contains(p.get("ScheduledVisitDays"), String.valueOf(today.get(Calendar.DAY_OF_MONTH)))) {
						ObjectNode plan = clean(p);
						ArrayNode promoted = NODES.arrayNode();
						for (JsonNode pair : p.path("PromotedProducts")) {
							ObjectNode product = b.first("products", "ProductId", pair.get("Key").getValueAsText());
							ObjectNode kv = NODES.objectNode();
							kv.put("Key", pair.get("Key"));
							kv.put("Value", product == null ? null : clean(product));
							promoted.add(kv);
						}
						plan.put("PromotedProducts", promoted);
						plans.add(plan);
					}
				}
				return put(call, "Plans", plans);
			}
		});
		on("getTodayChemistActivity", new Api() {
			public ObjectNode answer(Call call) {
				Calendar today = Calendar.getInstance();
				ObjectNode row = NODES.objectNode();
				for (ObjectNode p : of(b.rows("chemistVisitPlans"), one(call.memberId()))) {
					if (inMonth(p, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
							&& contains(p.get("ScheduledVisitDays"), String.valueOf(today.get(Calendar.DAY_OF_MONTH)))) {
						ObjectNode chemist = b.first("chemists", "ChemistId", p.get("ChemistId").getValueAsText());
						String shift = "EVENING".equalsIgnoreCase(p.path("VisitShift").getValueAsText()) ? "Eve" : "Mor";
						row.put(shift + "ChemistId", p.get("ChemistId"));
						row.put(shift + "ChemistName", chemist == null ? null : chemist.get("Name"));
					}
				}
				List<ObjectNode> out = new ArrayList<ObjectNode>();
				if (row.size() > 0) {
					out.add(row);
				}
				return put(call, "ChemistPlans", out);
			}
		});
		on("getMonthlyVisitPlans", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				boolean approved = false;
				for (ObjectNode p : of(b.rows("monthlyVisitPlans"), one(call.subject()))) {
					if (same(p.get("_Year"), call.text("PlanForYear")) && same(p.get("_Month"), call.text("PlanForMonth"))
							&& (!call.flag("PlanForSingleDay") || same(p.get("_Day"), call.text("PlanForDay")))) {
						rows.add((ObjectNode) p.get("_Plan"));
						approved |= p.path("_Approved").getValueAsBoolean();
					}
				}
				call.answer.put("IsApproved", approved);
				call.answer.put("CurrentMonthEnabled", true);
				call.answer.put("PlanForYear", call.body.get("PlanForYear"));
				call.answer.put("PlanForMonth", call.body.get("PlanForMonth"));
				call.answer.put("MonthlyVisitPlans", NODES.arrayNode());
				return put(call, "DailyVisitPlanList", rows);
			}
		});
		on("createMonthlyVisitPlan", new Api() {
			public ObjectNode answer(Call call) {
				List<JsonNode> days = call.list("DailyVisitPlanList");
				for (ObjectNode p : of(b.rows("monthlyVisitPlans"), one(call.memberId()))) {
					if (same(p.get("_Year"), call.text("PlanForYear")) && same(p.get("_Month"), call.text("PlanForMonth"))
							&& (!call.flag("PlanForSingleDay") || same(p.get("_Day"), call.text("PlanForDay")))) {
						b.delete("monthlyVisitPlans", p);
					}
				}
				for (int i = 0; i < days.size(); i++) {
					ObjectNode row = NODES.objectNode();
					row.put("FieldForceId", call.memberId());
					row.put("_Year", call.text("PlanForYear"));
					row.put("_Month", call.text("PlanForMonth"));
					row.put("_Day", call.flag("PlanForSingleDay") ? call.body.get("PlanForDay").getValueAsInt() : i + 1);
					row.put("_Plan", days.get(i));
					b.insert("monthlyVisitPlans", row);
				}
				return call.answer;
			}
		});
	}

	private static boolean contains(JsonNode days, String day) {
		for (JsonNode d : days) {
			if (d.getValueAsText().equals(day)) {
				return true;
			}
		}
		return false;
	}

	/** One tour plan a day of the month for the person, made empty when first asked for. */
	private List<ObjectNode> tourMonth(long personId, int year, int month) {
		List<ObjectNode> days = new ArrayList<ObjectNode>();
		for (ObjectNode p : of(b.rows("tourPlans"), one(personId))) {
			Calendar at = calendar(p.get("TourDate").getValueAsText());
			if (at.get(Calendar.YEAR) == year && at.get(Calendar.MONTH) + 1 == month) {
				days.add(p);
			}
		}
		if (days.isEmpty()) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(year, month - 1, 1);
			SimpleDateFormat format = new SimpleDateFormat(StandInBackend.SERVER_FORMAT);
			while (c.get(Calendar.MONTH) == month - 1) {
				ObjectNode day = NODES.objectNode();
				day.put("TourPlanId", b.newId());
				day.put("TourDate", format.format(c.getTime()));
				day.put("isApproved", false);
				day.put("TourPlanDetails", NODES.arrayNode());
				day.put("FieldForceId", personId);
				days.add(b.insert("tourPlans", day));
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return days;
	}

	// ---- forecasts ----

	private List<ObjectNode> forecastsOf(long ff, int year, int month) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode f : of(b.rows("forecasts"), one(ff))) {
			if (same(f.get("XYear"), year) && same(f.get("XMonth"), month)) {
				out.add(f);
			}
		}
		return out;
	}

	private Api forecastList() {
		return new Api() {
			public ObjectNode answer(Call call) {
				int year = call.body.get("XYear").getValueAsInt();
				int month = call.body.get("XMonth").getValueAsInt();
				put(call, "ForcastingList", forecastsOf(call.subject(), year, month));
				return put(call, "PrevForcastingList", forecastsOf(call.subject(), month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1));
			}
		};
	}

	private void forecasts() {
		on("getForcastingList", forecastList());
		on("getPrevMonthForcastList", forecastList());
		on("createForcasting", new Api() {
			public ObjectNode answer(Call call) {
				Long last = null;
				for (JsonNode sent : call.list("Forcasting")) {
					ObjectNode f = clean(sent);
					if (f.path("FieldForceId").isNull() || !f.has("FieldForceId")) {
						f.put("FieldForceId", call.memberId());
					}
					for (ObjectNode old : forecastsOf(f.get("FieldForceId").getValueAsLong(), f.path("XYear").getValueAsInt(), f.path("XMonth").getValueAsInt())) {
						if (same(old.get("DoctorId"), f.path("DoctorId").getValueAsText())) {
							b.delete("forecasts", old);
						}
					}
					last = b.newId();
					f.put("ForcastingId", last);
					f.put("Approved", false);
					b.insert("forecasts", f);
				}
				call.answer.put("DoctorForcastingId", last);
				return call.answer;
			}
		});
		on("updateForcasting", new Api() {
			public ObjectNode answer(Call call) {
				ArrayNode updated = NODES.arrayNode();
				for (JsonNode sent : call.list("ForcastingList")) {
					ObjectNode f = b.first("forecasts", "ForcastingId", sent.path("ForcastingId").getValueAsText());
					if (f != null) {
						// An update stores the values sent, whose forecast it is included.
						f.putAll(clean(sent));
						StandInBackend.touch(f);
						updated.add(f.get("ForcastingId"));
					}
				}
				call.answer.put("UpdatedIds", updated);
				return call.answer;
			}
		});
		on("approveForcasting", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = forecastsOf(call.subject(), call.body.get("Year").getValueAsInt(), call.body.get("Month").getValueAsInt());
				if (rows.isEmpty()) {
					return fail(call, 1, "There is no forecast of that month to approve.");
				}
				for (ObjectNode f : rows) {
					f.put("Approved", true);
					StandInBackend.touch(f);
				}
				call.answer.put("DoctorForcastingId", rows.get(0).get("ForcastingId"));
				return call.answer;
			}
		});
	}

	// ---- exams ----

	private void exams() {
		on("getExamList", new Api() {
			public ObjectNode answer(Call call) {
				List<ObjectNode> rows = match(call, b.rows("exams"), "ExamType", "ExamId");
				call.answer.put("CurrentTime", now());
				call.answer.put("TotalCount", rows.size());
				call.answer.put("TotalPageCount", 1);
				return put(call, "ExamList", rows);
			}
		});
		on("getExamDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode exam = b.first("exams", "ExamId", call.number("ExamId"));
				if (exam == null) {
					exam = b.first("exams", "ExamCode", call.text("ExamCode"));
				}
				if (exam == null) {
					return fail(call, 1, "No such exam.");
				}
				ObjectNode details = NODES.objectNode();
				details.put("ExamInformation", clean(exam));
				details.put("Questions", array(b.where("examQuestions", "ExamId", exam.get("ExamId").getValueAsLong())));
				call.answer.put("ExamDetails", details);
				call.answer.put("CurrentTime", now());
				return call.answer;
			}
		});
		on("submitExam", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode exam = b.first("exams", "ExamId", call.number("ExamId"));
				if (exam == null) {
					return fail(call, 1, "No such exam.");
				}
				int obtained = 0;
				ArrayNode record = NODES.arrayNode();
				for (ObjectNode q : b.where("examQuestions", "ExamId", exam.get("ExamId").getValueAsLong())) {
					JsonNode chosen = null;
					for (JsonNode answer : call.list("AnswerList")) {
						if (same(answer.get("ExamQuestionId"), q.get("ExamQuestionId").getValueAsText())) {
							chosen = answer.get("ExamQuestionChoicesId");
						}
					}
					if (chosen != null && same(q.get("_CorrectChoiceId"), chosen.getValueAsText())) {
						obtained += q.get("Marks").getValueAsInt();
					}
					ObjectNode r = clean(q);
					r.put("CorrectChoiceId", q.get("_CorrectChoiceId"));
					r.put("SelectedChoiceId", chosen);
					record.add(r);
				}
				ObjectNode done = NODES.objectNode();
				done.put("ExamRecordId", b.newId());
				done.put("FieldForceId", call.memberId());
				for (String key : new String[] {"ExamId", "ExamCode", "ExamName", "ExamType", "TotalMarks", "PassMarks"}) {
					done.put(key, exam.get(key));
				}
				done.put("NoOfQuestions", exam.get("NumberOfQuestions"));
				done.put("ObtainedMarks", obtained);
				done.put("Passed", obtained >= exam.get("PassMarks").getValueAsInt());
				done.put("_Questions", record);
				b.insert("examRecords", done);
				call.answer.put("ObtainedMarks", obtained);
				call.answer.put("PassMarks", exam.get("PassMarks"));
				call.answer.put("TotalMarks", exam.get("TotalMarks"));
				return call.answer;
			}
		});
		own("getExamRecordList", "examRecords", "ExamRecordList");
		on("getExamRecordDetails", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode r = b.first("examRecords", "ExamRecordId", call.number("ExamRecordId"));
				if (r == null) {
					return fail(call, 1, "No such exam record.");
				}
				ObjectNode details = clean(r);
				details.put("QuestionWiseRecordList", r.get("_Questions"));
				call.answer.put("ExamRecordDetailsBean", details);
				return call.answer;
			}
		});
	}

	// ---- everything else ----

	private void others() {
		own("getLeaveList", "leaves", "LeaveList", "LeaveType");
		on("manageLeave", new Api() {
			public ObjectNode answer(Call call) {
				java.util.Date from = StandInBackend.date(call.text("StartDate"));
				java.util.Date to = StandInBackend.date(call.text("EndDate"));
				if (from == null || to == null || to.before(from)) {
					return fail(call, 1, "The leave must end on or after the day it starts.");
				}
				ObjectNode leave = call.number("PersonLeaveId") == null ? null : b.first("leaves", "PersonLeaveId", call.number("PersonLeaveId"));
				if (leave == null) {
					leave = b.insert("leaves", NODES.objectNode());
					leave.put("PersonLeaveId", b.newId());
					leave.put("FieldForceId", call.memberId());
					leave.put("FieldForceName", b.name(call.memberId()));
					leave.put("FieldForceCode", call.user.get("PersonCode"));
				}
				for (String key : new String[] {"LeaveType", "StartDate", "EndDate", "AddressDuringLeave", "LeaveBalance"}) {
					leave.put(key, call.body.get(key));
				}
				leave.put("Status", "PENDING");
				leave.putNull("Approved");
				StandInBackend.touch(leave);
				return call.answer;
			}
		});
		on("getManOfTheDay", new Api() {
			public ObjectNode answer(Call call) {
				String day = call.text("Date") != null ? call.text("Date") : now();
				call.answer.put("MaxOrderPerson", best("orders", "OrderDate", day, null));
				call.answer.put("MaxDCRPerson", best("doctorVisits", "VisitDate", day, null));
				call.answer.put("MaxPrescriptionPerson", best("prescriptions", "CreatedOn", day, null));
				call.answer.put("MaxDepotOrderPerson", best("orders", "OrderDate", day, call.user.get("_DepotId").getValueAsText()));
				call.answer.put("MaxDepotDCRPerson", best("doctorVisits", "VisitDate", day, call.user.get("_DepotId").getValueAsText()));
				call.answer.put("MaxDepotPrescriptionPerson", best("prescriptions", "CreatedOn", day, call.user.get("_DepotId").getValueAsText()));
				return call.answer;
			}
		});
		on("getFieldForceActivitySummary", new Api() {
			public ObjectNode answer(Call call) {
				long person = call.memberId();
				ObjectNode u = b.person(person);
				call.answer.put("Designation", u.get("UserRole"));
				call.answer.put("PersonCode", u.get("PersonCode"));
				put(call, "OrderList", dated(call, of(b.rows("orders"), one(person)), "OrderDate"));
				List<ObjectNode> visits = new ArrayList<ObjectNode>();
				for (ObjectNode v : dated(call, of(b.rows("doctorVisits"), one(person)), "VisitDate")) {
					ObjectNode s = NODES.objectNode();
					s.put("DCRId", v.get("DoctorVisitId"));
					s.put("DoctorId", v.get("DoctorId"));
					s.put("DoctorName", v.get("DoctorName"));
					ObjectNode doctor = b.first("doctors", "DoctorId", v.get("DoctorId").getValueAsText());
					s.put("DoctorCode", doctor == null ? null : doctor.get("Code"));
					s.put("DCRTime", v.get("VisitDate"));
					visits.add(s);
				}
				put(call, "DoctorVisitList", visits);
				ObjectNode count = NODES.objectNode();
				int approved = 0, rejected = 0, waiting = 0;
				List<ObjectNode> rx = dated(call, of(b.rows("prescriptions"), one(person)), "CreatedOn");
				for (ObjectNode p : rx) {
					if (p.path("Rejected").isNull()) {
						waiting++;
					} else if (p.get("Rejected").getValueAsBoolean()) {
						rejected++;
					} else {
						approved++;
					}
				}
				count.put("TotalCount", rx.size());
				count.put("ApprovedCount", approved);
				count.put("RejectedCount", rejected);
				count.put("PendingCount", waiting);
				call.answer.put("PrescriptionCount", count);
				return call.answer;
			}
		});
		on("assign4PCode", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode doctor = b.first("doctors", "DoctorId", call.number("DoctorId"));
				if (doctor == null) {
					return fail(call, 1, "No such doctor.");
				}
				doctor.put("FourPCode", call.text("FourPCode"));
				StandInBackend.touch(doctor);
				return call.answer;
			}
		});
		on("updateDoctor", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode doctor = b.first("doctors", "DoctorId", call.number("DoctorId"));
				if (doctor == null) {
					return fail(call, 1, "No such doctor.");
				}
				for (String key : new String[] {"FourPCode", "HitRxPercent", "NopWeek", "DoctorVisitType"}) {
					if (call.body.has(key) && !call.body.get(key).isNull()) {
						doctor.put(key, call.body.get(key));
					}
				}
				StandInBackend.touch(doctor);
				return call.answer;
			}
		});
		on("updateDoctorImageLocation", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode doctor = b.first("doctors", "DoctorId", call.number("DoctorId"));
				for (ObjectNode d : b.rows("doctors")) {
					for (JsonNode chamber : d.path("Chambers")) {
						if (doctor == null && same(chamber.get("ChamberId"), call.text("ChamberId"))) {
							doctor = d;
						}
					}
				}
				if (doctor == null) {
					return fail(call, 1, "No such doctor.");
				}
				String url = b.saveImage(call.text("ImageData"), call.text("ImageExt"));
				for (JsonNode chamber : doctor.path("Chambers")) {
					if (call.number("ChamberId") == null || same(chamber.get("ChamberId"), call.text("ChamberId"))) {
						((ObjectNode) chamber).put("Latitude", call.body.get("Latitude"));
						((ObjectNode) chamber).put("Longitude", call.body.get("Longitude"));
						if (url != null) {
							((ObjectNode) chamber).put("ImageUrl", url);
						}
					}
				}
				if (call.number("ChamberId") == null) {
					doctor.put("Latitude", call.body.get("Latitude"));
					doctor.put("Longitude", call.body.get("Longitude"));
				}
				StandInBackend.touch(doctor);
				call.answer.put("ImagePath", url);
				return call.answer;
			}
		});
		on("updateChemistImageLocation", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode chemist = b.first("chemists", "ChemistId", call.number("ChemistId"));
				if (chemist == null) {
					return fail(call, 1, "No such chemist.");
				}
				String url = b.saveImage(call.text("ImageData"), call.text("ImageExt"));
				chemist.put("Latitude", call.body.get("Latitude"));
				chemist.put("Longitude", call.body.get("Longitude"));
				if (url != null) {
					chemist.put("ImageUrl", url);
				}
				StandInBackend.touch(chemist);
				call.answer.put("ImagePath", url);
				return call.answer;
			}
		});
		on("updateLocation", new Api() {
			public ObjectNode answer(Call call) {
				String type = call.text("LocationEntityType");
				String table = "CHEMIST".equals(type) ? "chemists" : "INSTITUTE".equals(type) ? "institutes" : "doctors";
				String idKey = "CHEMIST".equals(type) ? "ChemistId" : "INSTITUTE".equals(type) ? "InstituteId" : "DoctorId";
				ObjectNode row = b.first(table, idKey, call.number("EntityId"));
				if (row == null) {
					return fail(call, 1, "No such " + table.substring(0, table.length() - 1) + ".");
				}
				row.put("Latitude", call.body.get("Latitude"));
				row.put("Longitude", call.body.get("Longitude"));
				StandInBackend.touch(row);
				return call.answer;
			}
		});
		on("uploadDoctorVisitingCard", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode card = NODES.objectNode();
				card.put("_DoctorId", call.body.get("DoctorId"));
				card.put("SubMarketId", call.body.get("SubMarketId"));
				ObjectNode subMarket = b.first("subMarkets", "SubMarketId", call.text("SubMarketId"));
				if (subMarket != null) {
					card.put("SubMarketName", subMarket.get("SubMarketName"));
					card.put("SubMarketCode", subMarket.get("Code"));
					card.put("MarketId", subMarket.get("_MarketId"));
				}
				card.put("VisitingCardUrl", b.saveImage(call.text("ImageData"), call.text("ImageExt")));
				b.insert("visitingCards", card);
				return call.answer;
			}
		});
		on("manageDoctorEvent", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode doctor = b.first("doctors", "DoctorId", call.number("DoctorId"));
				if (doctor == null) {
					return fail(call, 1, "No such doctor.");
				}
				for (JsonNode e : call.list("DoctorEvents")) {
					ObjectNode date = e.path("DoctorEventId").isNull() || !e.has("DoctorEventId") ? null
							: b.first("doctorSpecialDates", "DoctorEventId", e.get("DoctorEventId").getValueAsText());
					if (date == null) {
						date = b.insert("doctorSpecialDates", NODES.objectNode());
						date.put("DoctorEventId", b.newId());
					}
					date.put("DoctorId", doctor.get("DoctorId"));
					date.put("DoctorCode", doctor.get("Code"));
					date.put("DoctorName", doctor.get("Name"));
					date.put("DoctorEventType", e.get("DoctorEventType"));
					date.put("DateOfEvent", e.get("EventDate"));
					date.put("Remarks", e.get("Remarks"));
				}
				return call.answer;
			}
		});
		on("manageDoctorCreationRequest", keep("doctorRequests", "DoctorCreationRequestId", "CardImage", "PadImage"));
		on("manageRequestedChemist", keep("chemistRequests", "RequestedChemistId", "ShopImage", "DrugLicenseImage"));
		on("manageFeedback", keep("feedbacks", "FeedbackId"));
		on("manageVisitableInstitute", new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode institute = clean(call.body.get("VisitableInstituteBean"));
				if (text(institute.path("VisitableInstituteName"), "").trim().isEmpty()) {
					return fail(call, 1, "The institute needs a name.");
				}
				institute.put("VisitableInstituteId", b.newId());
				institute.put("Approved", false);
				institute.put("Active", true);
				institute.put("FieldForceId", call.memberId());
				b.insert("visitableInstitutes", institute);
				return call.answer;
			}
		});
	}

	/** Keeps the call as a new record of table, with its images stored. */
	private Api keep(final String table, final String idKey, final String... imageKeys) {
		return new Api() {
			public ObjectNode answer(Call call) {
				ObjectNode row = clean(call.body);
				row.put(idKey, b.newId());
				row.put("FieldForceId", call.memberId());
				row.put("CreatedOn", now());
				for (String image : imageKeys) {
					row.put(image + "Url", b.saveImage(call.text(image), call.text(image + "Ext")));
					row.remove(image);
				}
				b.insert(table, row);
				return call.answer;
			}
		};
	}

	/** The person with the most rows of table on day, among everyone or, with a depotId, in that depot. */
	private ObjectNode best(String table, String dateKey, String day, String depotId) {
		Map<Long, Integer> counts = new LinkedHashMap<Long, Integer>();
		String wanted = day.length() >= 10 ? day.substring(0, 10) : day;
		for (ObjectNode row : b.rows(table)) {
			if (row.get(dateKey) != null && row.get(dateKey).getValueAsText().startsWith(wanted)) {
				long ff = row.get("FieldForceId").getValueAsLong();
				if (depotId != null && !same(b.person(ff).get("_DepotId"), depotId)) {
					continue;
				}
				Integer c = counts.get(ff);
				counts.put(ff, c == null ? 1 : c + 1);
			}
		}
		long winner = -1;
		for (Map.Entry<Long, Integer> e : counts.entrySet()) {
			if (winner < 0 || e.getValue() > counts.get(winner)) {
				winner = e.getKey();
			}
		}
		if (winner < 0 && depotId != null) {
			return null;
		}
		ObjectNode m = NODES.objectNode();
		m.put("Count", winner < 0 ? 0 : counts.get(winner));
		if (winner >= 0) {
			ObjectNode u = b.person(winner);
			m.put("FieldForceId", winner);
			m.put("FieldForceCode", u.get("PersonCode"));
			m.put("FieldForceName", u.get("FullName"));
			ObjectNode depot = b.first("depots", "DepotId", u.path("_DepotId").getValueAsText());
			if (depot != null) {
				m.put("DepotId", depot.get("DepotId"));
				m.put("DepotCode", depot.get("Code"));
				m.put("DepotName", depot.get("Name"));
			}
		}
		return m;
	}
}
