/*
 * Stand-in for the app's API server (the company's back end, which can't be had here).
 * A small HTTP server on 127.0.0.1 that answers the JSON endpoints the app's api/*.java classes
 * call, doing each endpoint's work over the seed data in stubs/seed.json: it finds users,
 * customers, products with their stock, deals and offers; stores the PCA values, orders and
 * quotations it is sent (in memory, until stop) and lists them by date. It also serves the
 * app-update JSON and a small package file. Paths in the seed (update_url, update.url) are answered
 * as http://<host:port the request was sent to><path>.
 *
 * Run alone:  java -cp <app classes>:<android-all> stubs.api.ApiServer [port] [seed.json]
 * From tests: int port = ApiServer.start(0); ... ApiServer.stop();
 */
package stubs.api;

import adg.fastorderapp.utils.Decrypt;
import adg.fastorderapp.utils.MathUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {

    /** Ruta de la semilla, relativa al directorio del proyecto. */
    public static final String DEFAULT_SEED = "stubs/seed.json";

    private static HttpServer server;
    private static JSONObject seed;
    /** Pedidos y cotizaciones guardados, en la forma en que se responden (claves mov_* y details). */
    private static final List<JSONObject> orders = new ArrayList<>();
    private static int sequence;

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println(port);
    }

    /** Inicia el servidor con la semilla por defecto; port 0 toma un puerto libre. Devuelve el puerto. */
    public static int start(int port) throws Exception {
        return start(port, DEFAULT_SEED);
    }

    public static int start(int port, String seedPath) throws Exception {
        stop();
        return load(port, seedPath);
    }

    private static synchronized int load(int port, String seedPath) throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        orders.clear();
        sequence = 0;
        JSONArray seeded = seed.getJSONArray("orders");
        for (int i = 0; i < seeded.length(); i++) {
            orders.add(store(seeded.getJSONObject(i)));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        return getPort();
    }

    /** Stops outside the lock: a request still in flight waits for it in handle. */
    public static void stop() {
        HttpServer running;
        synchronized (ApiServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public static int getPort() {
        return server.getAddress().getPort();
    }

    /** Datos en uso (la semilla cargada), p. ej. para cambiar update.versionCode desde una prueba. */
    public static JSONObject data() {
        return seed;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = server.getAddress().getHostString() + ":" + getPort();
            }
            // Any request for /update/app.apk gets the same few bytes of plain text, labelled with
            // the Android package content type, and its request body is never read. Those bytes
            // are not an Android package, which is a zip archive, so the update file a real
            // release would serve can be downloaded from here but not installed.
            if (path.equals("/update/app.apk")) {
                answer(exchange, 200, "application/vnd.android.package-archive",
                        "stand-in package".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject in = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
            JSONObject out;
            synchronized (ApiServer.class) {
                out = route(path, in, host);
            }
            if (out == null) {
                answerJson(exchange, 404, error("Ruta no encontrada: " + path));
            } else {
                answerJson(exchange, 200, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                answerJson(exchange, 500, error(String.valueOf(e.getMessage())));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    private static JSONObject route(String path, JSONObject in, String host) throws Exception {
        switch (path) {
            case "/user/test-host":
                return ok();
            case "/user/find":
                return findUser(in);
            case "/user/find-complete-user":
                return findCompleteUser(in, host);
            case "/customer/find":
                return ok().put("data", filter("customers", c -> contains(c.optString("clie_nombre"), in.optString("name"))));
            case "/product/find":
            case "/product/find-with-stock":
                JSONArray products = findProducts(in.optString("reference"), false);
                return path.equals("/product/find") ? ok().put("data", products) : withStock(products);
            case "/product/find-all":
                return ok().put("data", findProducts(in.optString("reference"), true));
            case "/product/find-deals":
                JSONArray deals = deals(in.optString("reference"));
                return ok().put("data", deals).put("details", dealDetails(deals));
            case "/pca/upsert":
                return upsertPca(in);
            case "/order/create":
                return createOrders(in);
            case "/order/all":
                return ok().put("data", listOrders(in.optString("date"), true));
            case "/order/all-quotations":
                return ok().put("data", listOrders(in.optString("date"), false));
            case "/order/find":
                return findOrder(in.optString("order_code"));
            case "/update/version.json":
                JSONObject update = seed.getJSONObject("update");
                return new JSONObject().put("versionCode", update.getInt("versionCode"))
                        .put("updateMessage", update.getString("updateMessage"))
                        .put("url", absolute(host, update.getString("url")))
                        .put("required", update.getBoolean("required"));
            default:
                return null;
        }
    }

    // --- usuarios ---

    /** El usuario cuyo nickname y clave coinciden; la app envía Decrypt.get(clave tecleada). */
    private static JSONObject findUser(JSONObject in) throws Exception {
        String nickname = in.optString("usuario_nickname");
        String password = in.optString("usuario_password");
        JSONObject user = first("users", u -> u.optString("usua_login").equalsIgnoreCase(nickname.trim())
                && Decrypt.get(u.optString("usua_clave")).equals(password));
        if (user == null) {
            return ok().put("data", JSONObject.NULL);
        }
        JSONObject data = copy(user);
        data.remove("settings");
        return ok().put("data", data);
    }

    /** Centros de costo, almacenes, vendedores y la configuración del usuario. */
    private static JSONObject findCompleteUser(JSONObject in, String host) throws Exception {
        String userId = in.optString("user_id");
        JSONObject user = first("users", u -> u.optString("usua_item").equals(userId));
        if (user == null) {
            return error("Usuario no encontrado.");
        }
        JSONObject settings = copy(seed.getJSONObject("settings"));
        JSONObject own = user.optJSONObject("settings");
        for (Iterator<String> keys = own != null ? own.keys() : new ArrayList<String>().iterator(); keys.hasNext(); ) {
            String key = keys.next();
            settings.put(key, own.get(key));
        }
        settings.put("update_url", absolute(host, settings.getString("update_url")));
        return ok().put("centers", forUser("centers", userId))
                .put("warehouses", forUser("warehouses", userId))
                .put("sellers", seed.getJSONArray("sellers"))
                .put("settings", settings);
    }

    private static JSONArray forUser(String table, String userId) throws Exception {
        JSONArray rows = filter(table, r -> true);
        for (int i = 0; i < rows.length(); i++) {
            rows.getJSONObject(i).put("usua_item", userId);
        }
        return rows;
    }

    // --- productos ---

    /** Por referencia o código exactos o, con partial, los que contienen el texto en referencia, código o nombre. */
    private static JSONArray findProducts(String text, boolean partial) throws Exception {
        JSONArray products = filter("products", p -> partial
                ? contains(p.optString("prod_referencia"), text) || contains(p.optString("prod_codigo"), text)
                        || contains(p.optString("prod_nombre"), text)
                : p.optString("prod_referencia").equalsIgnoreCase(text.trim())
                        || p.optString("prod_codigo").equalsIgnoreCase(text.trim()));
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            double inStock = 0;
            for (JSONObject row : stock(product.getString("prod_referencia"))) {
                inStock += row.getDouble("alm_existencia");
            }
            product.put("prod_existencia", inStock);
        }
        return products;
    }

    /** Respuesta de find-with-stock: producto, existencia por almacén, promociones, ofertas y promedios. */
    private static JSONObject withStock(JSONArray products) throws Exception {
        JSONArray stock = new JSONArray(), averages = new JSONArray(), deals = new JSONArray(), offers = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            String reference = product.getString("prod_referencia");
            for (JSONObject row : stock(reference)) {
                JSONObject warehouse = first("warehouses", w -> w.optString("alma_codigo").equals(row.optString("alma_codigo")));
                JSONObject pca = new JSONObject().put("prod_referencia", reference)
                        .put("alma_codigo", row.getString("alma_codigo"))
                        .put("promedio_diario_ventas", row.optDouble("promedio_diario_ventas", 0))
                        .put("id_usuario", row.optInt("id_usuario")).put("profundidad", row.optInt("profundidad"))
                        .put("cara", row.optInt("cara")).put("altura", row.optInt("altura"))
                        .put("exhibicion", row.optInt("exhibicion"));
                stock.put(copy(pca).put("prod_referencia_padre", reference)
                        .put("prod_nombre", product.getString("prod_nombre"))
                        .put("prod_precio4", product.getDouble("prod_precio4"))
                        .put("alma_nombre", warehouse != null ? warehouse.getString("alma_nombre") : "")
                        .put("alm_existencia", row.getDouble("alm_existencia"))
                        .put("alm_reservada", row.optDouble("alm_reservada", 0))
                        .put("fecha_registro", row.has("fecha_registro") ? row.get("fecha_registro") : JSONObject.NULL));
                averages.put(pca.put("cia_codigo", product.getString("cia_codigo"))
                        .put("fecha_registro", row.optString("fecha_registro")));
            }
            addAll(deals, deals(reference));
            addAll(offers, filter("offers", o -> o.optString("prod_referencia").equalsIgnoreCase(reference)
                    && active(o.optString("fecha_inicio"), o.optString("fecha_lim"))));
        }
        return ok().put("data", products).put("stock", stock).put("header_deals", deals)
                .put("detail_deals", dealDetails(deals)).put("offers", offers).put("daily_average", averages);
    }

    /** Filas de existencia del producto (las de la semilla, no copias: upsertPca las cambia). */
    private static List<JSONObject> stock(String reference) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = seed.getJSONArray("stock");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("prod_referencia").equalsIgnoreCase(reference.trim())) {
                rows.add(all.getJSONObject(i));
            }
        }
        return rows;
    }

    /** Promociones vigentes del producto. */
    private static JSONArray deals(String reference) throws Exception {
        return filter("deals", d -> d.optString("prod_referencia").equalsIgnoreCase(reference.trim())
                && d.optInt("prod_estado") == 1 && active(d.optString("prod_fecha_inicial"), d.optString("prod_fecha_expira")));
    }

    /** Detalles de las promociones dadas, con el nombre del producto que se regala. */
    private static JSONArray dealDetails(JSONArray deals) throws Exception {
        List<Integer> codes = new ArrayList<>();
        for (int i = 0; i < deals.length(); i++) {
            codes.add(deals.getJSONObject(i).getInt("codigo"));
        }
        JSONArray details = filter("deal_details", d -> codes.contains(d.optInt("codigo")));
        for (int i = 0; i < details.length(); i++) {
            JSONObject detail = details.getJSONObject(i);
            JSONObject product = product(detail.getString("prod_referencia"));
            detail.put("prod_nombre", product != null ? product.getString("prod_nombre") : "");
        }
        return details;
    }

    private static JSONObject product(String reference) throws Exception {
        return first("products", p -> p.optString("prod_referencia").equalsIgnoreCase(reference));
    }

    /** Guarda profundidad, cara, altura y exhibición del producto en el almacén. */
    private static JSONObject upsertPca(JSONObject in) throws Exception {
        String reference = in.optString("reference");
        String warehouse = in.optString("warehouse_code");
        for (JSONObject row : stock(reference)) {
            if (row.getString("alma_codigo").equals(warehouse)) {
                row.put("profundidad", Integer.parseInt(in.optString("depth", "0")))
                        .put("cara", Integer.parseInt(in.optString("face", "0")))
                        .put("altura", Integer.parseInt(in.optString("height", "0")))
                        .put("exhibicion", Integer.parseInt(in.optString("display", "0")))
                        .put("id_usuario", Integer.parseInt(in.optString("user_id", "0")))
                        .put("fecha_registro", LocalDate.now().toString());
                return ok().put("data", copy(row));
            }
        }
        return error("El producto " + reference + " no existe en el almacén " + warehouse + ".");
    }

    // --- pedidos y cotizaciones ---

    private static JSONObject createOrders(JSONObject in) throws Exception {
        JSONArray sent = in.getJSONArray("orders");
        JSONArray created = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject order = store(sent.getJSONObject(i));
            orders.add(order);
            created.put(new JSONObject().put("mov_codigo", order.getString("mov_codigo")));
        }
        return ok().put("data", created);
    }

    /** Convierte un pedido tal como lo envía la app en la forma guardada, con un código nuevo. */
    private static JSONObject store(JSONObject sent) throws Exception {
        int number = ++sequence;
        String transaction = sent.optString("transaction");
        String code = ("+".equals(transaction) ? "PED-" : "COT-") + String.format(Locale.ROOT, "%06d", number);
        String customerCode = sent.optString("customer_code");
        JSONObject customer = first("customers", c -> !customerCode.isEmpty() && c.optString("clie_codigo").equals(customerCode));
        JSONArray cashList = sent.optJSONArray("customer_cash");
        JSONObject cash = cashList != null && cashList.length() > 0 ? cashList.getJSONObject(0) : new JSONObject();
        String sellerCode = sent.optString("seller_code");
        JSONObject seller = first("sellers", s -> s.optString("vend_codigo").equals(sellerCode));
        double gross = sent.optDouble("order_gross_amount", 0);
        double discount = sent.optDouble("order_discount_amount", 0);
        double tax = sent.optDouble("order_tax_amount", 0);
        JSONArray details = new JSONArray();
        JSONArray sentDetails = sent.optJSONArray("order_details");
        double taxPercent = 0;
        for (int i = 0; sentDetails != null && i < sentDetails.length(); i++) {
            JSONObject d = sentDetails.getJSONObject(i);
            JSONObject product = product(d.optString("product_reference"));
            double quantity = d.optDouble("order_item_quantity", 0);
            double price = d.optDouble("order_item_sale_price", 0);
            double percent = d.optDouble("order_item_tax_percent", 0);
            String format = d.optString("order_item_tax_format");
            double lineGross = MathUtils.roundToDecimals(("-".equals(format) ? price / (1 + percent / 100) : price) * quantity);
            double lineTax = d.optDouble("order_item_tax_amount", 0);
            // El descuento que la app aplicó a la línea: bruto + impuesto - monto enviado.
            double lineDiscount = Math.max(0, MathUtils.roundToDecimals(lineGross + lineTax - d.optDouble("order_item_amount", lineGross + lineTax)));
            if (taxPercent == 0) {
                taxPercent = percent;
            }
            details.put(new JSONObject().put("cia_codigo", d.optString("company_id", sent.optString("company_id")))
                    .put("numcen", d.optString("cost_center_code", sent.optString("cost_center_code")))
                    .put("mov_secuencia", number).put("mov_codigo", code).put("item_serial", i + 1)
                    .put("prod_codigo", d.optString("product_code", product != null ? product.optString("prod_codigo") : ""))
                    .put("prod_referencia", d.optString("product_reference"))
                    .put("item_nombre", product != null ? product.optString("prod_nombre") : "")
                    .put("alma_codigo", d.optString("warehouse_code")).put("id_unidad", d.optInt("unit_id"))
                    .put("item_cantidad", quantity).put("item_precio2", price)
                    .put("prod_itbis", product != null ? product.optString("prod_itbis") : percent > 0 ? "S" : "N")
                    .put("item_itbis", lineTax).put("item_itbisp", percent)
                    .put("item_mitbis", format).put("prod_neto", product != null ? product.optString("prod_neto") : "")
                    .put("desc_config", lineDiscount)
                    .put("porc_desc_config", lineGross > 0 ? MathUtils.roundToDecimals(lineDiscount / lineGross * 100) : 0)
                    .put("item_fecha", d.optString("order_item_date", sent.optString("order_date")))
                    .put("item_fecha_hora", d.optString("order_item_created_at", sent.optString("order_created_at")))
                    .put("codigo_oferta", d.optInt("offer_code")));
        }
        // Sin código de cliente (cliente de contado) los datos vienen en customer_cash.
        return new JSONObject().put("cia_codigo", sent.optString("company_id")).put("mov_codigo", code)
                .put("mov_cliesupl", customerCode)
                .put("mov_cliesupln", customer != null ? customer.optString("clie_nombre") : cash.optString("customer_name"))
                .put("mov_cliesupld", customer != null ? customer.optString("clie_direccion") : cash.optString("customer_address"))
                .put("mov_cliesuplt", customer != null ? customer.optString("clie_telefonos") : cash.optString("customer_phone"))
                .put("mov_fecha", sent.optString("order_date"))
                .put("mov_bruto", gross).put("mov_itbis", tax).put("mov_itbisp", taxPercent).put("mov_descuento", discount)
                .put("mov_monto", MathUtils.roundToDecimals(gross - discount + tax))
                .put("mov_notas1", sent.optString("order_note")).put("mov_crecon", sent.optInt("order_type"))
                .put("vend_codigo", sellerCode).put("vend_nombre", seller != null ? seller.optString("vend_nombre") : "")
                .put("mov_status", String.valueOf(sent.optInt("status"))).put("mov_precio", "")
                .put("transaction", transaction).put("details", details);
    }

    /** Pedidos ("+") o cotizaciones (cualquier otra transacción) de la fecha, sin sus líneas. */
    private static JSONArray listOrders(String date, boolean isOrder) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders) {
            if (order.getString("mov_fecha").startsWith(date.trim()) && "+".equals(order.getString("transaction")) == isOrder) {
                JSONObject header = copy(order);
                header.remove("details");
                header.remove("transaction");
                list.put(header);
            }
        }
        return list;
    }

    /** Un pedido o cotización con sus líneas. */
    private static JSONObject findOrder(String code) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders) {
            if (order.getString("mov_codigo").equalsIgnoreCase(code.trim())) {
                JSONObject found = copy(order);
                found.remove("transaction");
                list.put(found);
            }
        }
        return ok().put("data", list);
    }

    // --- utilidades ---

    private interface Test {
        boolean accept(JSONObject row);
    }

    /** Copias de las filas de la tabla de la semilla que cumplen la condición. */
    private static JSONArray filter(String table, Test test) throws Exception {
        JSONArray rows = seed.getJSONArray(table);
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (test.accept(rows.getJSONObject(i))) {
                result.put(copy(rows.getJSONObject(i)));
            }
        }
        return result;
    }

    private static JSONObject first(String table, Test test) throws Exception {
        JSONArray rows = seed.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (test.accept(rows.getJSONObject(i))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean contains(String value, String text) {
        return value.toUpperCase(Locale.ROOT).contains(text.trim().toUpperCase(Locale.ROOT));
    }

    /** Vigente hoy según sus fechas yyyy-MM-dd (inicio y fin incluidos). */
    private static boolean active(String from, String to) {
        String today = LocalDate.now().toString();
        return (from.isEmpty() || from.compareTo(today) <= 0) && (to.isEmpty() || to.substring(0, Math.min(10, to.length())).compareTo(today) >= 0);
    }

    private static String absolute(String host, String url) {
        return url.startsWith("/") ? "http://" + host + url : url;
    }

    private static void addAll(JSONArray to, JSONArray from) throws Exception {
        for (int i = 0; i < from.length(); i++) {
            to.put(from.get(i));
        }
    }

    private static JSONObject copy(JSONObject object) throws Exception {
        return new JSONObject(object.toString());
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("error", false);
    }

    private static JSONObject error(String message) throws Exception {
        return new JSONObject().put("error", true).put("message", message);
    }

    private static void answerJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        answer(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
