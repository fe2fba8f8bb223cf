/*
 * Stand-in for the app's REST backend (https://<name>.example/bizws/services/mobile/<api>, port
 * 8080), which can't be had here. It speaks TLS with the key in stubs/server/backend.p12
 * (password standin), whose certificate names the backend hosts. It answers POST for every API
 * the app's tasks call, working on an in-memory copy of stubs/server/seed.json: logins check the
 * stored password and hand out tokens, every other call checks its TokenId, lists come from the
 * stored records filtered by what the request carries, and create, update and approve calls
 * change the records that later lists return. Images sent as base64 are kept and served back
 * under /bizws/images/.
 *
 * Start it alone with: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInBackend
 * -Dexec.classpathScope=test (see README).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class StandInBackend {

	public static final int PORT = 8080;
	static final String PREFIX = "/bizws/services/mobile/";
	static final String IMAGES = "/bizws/images/";
	static final ObjectMapper JSON = new ObjectMapper();
	static final JsonNodeFactory NODES = JsonNodeFactory.instance;

	interface Api {
		ObjectNode answer(Call call) throws Exception;
	}

	/** One request: its body, the user its token belongs to, and the answer being built. */
	static class Call {
		final ObjectNode body;
		final ObjectNode user;
		final ObjectNode answer = NODES.objectNode();

		Call(ObjectNode body, ObjectNode user) {
			this.body = body;
			this.user = user;
			answer.put("StatusCode", 0);
			answer.put("StatusMsg", "OK");
		}

		String text(String key) {
			JsonNode n = body.get(key);
			return n == null || n.isNull() ? null : n.getValueAsText();
		}

		Long number(String key) {
			JsonNode n = body.get(key);
			return n == null || n.isNull() || n.getValueAsText().isEmpty() ? null : Long.valueOf(n.getValueAsLong());
		}

		boolean flag(String key) {
			JsonNode n = body.get(key);
			return n != null && n.getValueAsBoolean();
		}

		long memberId() {
			Long m = number("MemberId");
			return m != null && m > 0 ? m : user.get("PersonId").getValueAsLong();
		}

		/** Whose records the call is about: FieldForceId when sent, else MemberId. */
		long subject() {
			Long ff = number("FieldForceId");
			return ff != null ? ff : memberId();
		}

		List<JsonNode> list(String key) {
			List<JsonNode> out = new ArrayList<JsonNode>();
			JsonNode n = body.get(key);
			if (n != null && n.isArray()) {
				for (JsonNode e : n) {
					out.add(e);
				}
			}
			return out;
		}
	}

	final ObjectNode db;
	final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
	final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
	final Map<String, Api> apis = new HashMap<String, Api>();
	private long nextId = 5000;
	private HttpsServer server;

	public StandInBackend() throws IOException {
		db = (ObjectNode) JSON.readValue(new java.io.File(System.getProperty("backend.seed", "stubs/server/seed.json")), JsonNode.class);
		for (ObjectNode picture : rows("images")) {
			images.put(picture.get("File").getTextValue(), java.util.Base64.getMimeDecoder().decode(picture.get("Data").getTextValue()));
		}
		Apis.register(this);
	}

	public static void main(String[] args) throws IOException {
		new StandInBackend().start(PORT);
		System.out.println("Stand-in backend listening on 127.0.0.1:" + PORT);
	}

	public StandInBackend start(int port) throws IOException {
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
		return this;
	}

	/** The TLS context that serves the key in backend.keystore. */
	static SSLContext tls() throws IOException {
		char[] password = "standin".toCharArray();
		FileInputStream in = new FileInputStream(System.getProperty("backend.keystore", "stubs/server/backend.p12"));
		try {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}

	public void stop() {
		server.stop(0);
	}

	void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int code = 200;
		byte[] out;
		String type = "application/json; charset=UTF-8";
		try {
			if (path.startsWith(IMAGES) && images.containsKey(path.substring(IMAGES.length()))) {
				out = images.get(path.substring(IMAGES.length()));
				type = "image/" + path.substring(path.lastIndexOf('.') + 1);
			} else if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith(PREFIX)
					|| !apis.containsKey(path.substring(PREFIX.length()))) {
				code = 404;
				out = ("no such API: " + path).getBytes("UTF-8");
				type = "text/plain";
			} else {
				out = JSON.writeValueAsBytes(answer(path.substring(PREFIX.length()), read(exchange.getRequestBody())));
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes("UTF-8");
			type = "text/plain";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	synchronized ObjectNode answer(String api, String requestBody) throws Exception {
		ObjectNode body = requestBody.trim().isEmpty() ? NODES.objectNode() : (ObjectNode) JSON.readTree(requestBody);
		ObjectNode user = null;
		if (!"login".equals(api)) {
			Long personId = body.get("TokenId") == null ? null : tokens.get(body.get("TokenId").getValueAsText());
			if ("getToken".equals(api) && body.get("UserId") != null) {
				personId = body.get("UserId").getValueAsLong();
			}
			user = personId == null ? null : first("users", "PersonId", personId);
			if (user == null) {
				ObjectNode expired = NODES.objectNode();
				expired.put("StatusCode", 101);
				expired.put("StatusMsg", "Your session has expired. Please log in again.");
				return expired;
			}
		}
		return apis.get(api).answer(new Call(body, user));
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toString("UTF-8");
	}

	// ---- the store ----

	ArrayNode table(String name) {
		if (!db.has(name)) {
			db.put(name, NODES.arrayNode());
		}
		return (ArrayNode) db.get(name);
	}

	public List<ObjectNode> rows(String name) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (JsonNode n : table(name)) {
			out.add((ObjectNode) n);
		}
		return out;
	}

	public ObjectNode first(String name, String key, Object value) {
		for (ObjectNode row : rows(name)) {
			if (same(row.get(key), value)) {
				return row;
			}
		}
		return null;
	}

	List<ObjectNode> where(String name, String key, Object value) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows(name)) {
			if (same(row.get(key), value)) {
				out.add(row);
			}
		}
		return out;
	}

	static boolean same(JsonNode node, Object value) {
		return node != null && !node.isNull() && value != null && node.getValueAsText().equals(String.valueOf(value));
	}

	synchronized long newId() {
		return ++nextId;
	}

	/** Adds a row, stamping when it was created and changed (for partial syncs). */
	ObjectNode insert(String name, ObjectNode row) {
		long now = System.currentTimeMillis();
		row.put("_created", now);
		row.put("_modified", now);
		table(name).add(row);
		return row;
	}

	static void touch(ObjectNode row) {
		row.put("_modified", System.currentTimeMillis());
	}

	public void delete(String name, ObjectNode row) {
		ArrayNode t = table(name);
		for (Iterator<JsonNode> it = t.iterator(); it.hasNext();) {
			if (it.next() == row) {
				it.remove();
			}
		}
	}

	// ---- people ----

	ObjectNode person(long personId) {
		return first("users", "PersonId", personId);
	}

	String name(long personId) {
		ObjectNode p = person(personId);
		return p == null ? null : p.get("FullName").getValueAsText();
	}

	/** Everyone who reports to personId, directly or through others. */
	Set<Long> team(long personId) {
		Set<Long> out = new HashSet<Long>();
		List<Long> todo = new ArrayList<Long>();
		todo.add(personId);
		while (!todo.isEmpty()) {
			long boss = todo.remove(0);
			for (ObjectNode u : where("users", "ManagerId", boss)) {
				if (out.add(u.get("PersonId").getValueAsLong())) {
					todo.add(u.get("PersonId").getValueAsLong());
				}
			}
		}
		return out;
	}

	String newToken(long personId) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, personId);
		return token;
	}

	/** Keeps base64 image data and gives back the URL it is served under. */
	String saveImage(String data, String ext) {
		if (data == null || data.isEmpty()) {
			return null;
		}
		String file = newId() + "." + (ext == null || ext.isEmpty() ? "jpg" : ext.replace(".", ""));
		images.put(file, java.util.Base64.getMimeDecoder().decode(data));
		return "https://api.example:" + PORT + IMAGES + file;
	}

	// ---- dates ----

	static final String SERVER_FORMAT = "MM:dd:yyyy:HH:mm";

	static String now() {
		return new SimpleDateFormat(SERVER_FORMAT).format(new Date());
	}

	static Date date(String text) {
		if (text == null) {
			return null;
		}
		for (String format : new String[] {SERVER_FORMAT, "yyyy-MM-dd", "dd-MM-yyyy"}) {
			try {
				return new SimpleDateFormat(format).parse(text);
			} catch (ParseException e) {
				// try the next one
			}
		}
		return null;
	}

	static Calendar calendar(String text) {
		Date d = date(text);
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	/** True when the row's date lies within the call's StartDate and EndDate (each day whole). */
	static boolean within(Call call, ObjectNode row, String key) {
		Date at = row.get(key) == null ? null : date(row.get(key).getValueAsText());
		Calendar from = calendar(call.text("StartDate"));
		Calendar to = calendar(call.text("EndDate"));
		if (at == null) {
			return from == null && to == null;
		}
		if (from != null && at.before(dayStart(from).getTime())) {
			return false;
		}
		if (to != null) {
			to = dayStart(to);
			to.add(Calendar.DATE, 1);
		}
		return to == null || at.before(to.getTime());
	}

	/** The first moment of the calendar's day. */
	static Calendar dayStart(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
