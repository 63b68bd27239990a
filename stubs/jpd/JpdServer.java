/*
 * Stand-in for the app's jpd back-end server, which can't be had: a small working HTTP server on this machine
 * answering every /jpd/*.action the app calls, with in-memory state (users, shops, carts, orders, comments,
 * uploads) seeded from stubs/jpd/seed.tsv, paging by 8, and the product images from stubs/jpd/images.
 * Verification codes are random 6 digits, printed as the SMS the real server would send.
 * The app finds it through the system property jpd.host.
 */
package jpd;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JpdServer implements HttpHandler {
	static final int PAGE_SIZE = 8;
	static final double NEARBY_KM = 5;

	static class Product {
		int id;
		String second, name, price, discount, spec, volume, description, detail, hasSale, count, image, index;
	}

	static class Shop {
		String tel, password, name, address;
		double lat, lon;
	}

	static class CartRow {
		int id;
		Product product;
		int number;
		String userTel;
	}

	static class Order {
		int id;
		Product product;
		String buyPrice, buyCount, userTel, address, state = "待接单", shopTel;
		boolean userDeleted, shopDeleted;
	}

	static class Comment {
		String productId, orderId, userName, content, product, express, service, time;
	}

	private final File base;
	private final Map<String, List<String>> categories = new LinkedHashMap<String, List<String>>();
	private final List<Product> products = new ArrayList<Product>();
	private final Map<String, String> users = new HashMap<String, String>();
	private final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final List<CartRow> cart = new ArrayList<CartRow>();
	private final List<Order> orders = new ArrayList<Order>();
	private final List<Comment> comments = new ArrayList<Comment>();
	private final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;
	private HttpServer server;

	/** base: the folder holding seed.tsv and images/ */
	public JpdServer(File base) throws IOException {
		this.base = base;
		for (String line : Files.readAllLines(new File(base, "seed.tsv").toPath(), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\t");
			if (f[0].equals("category")) {
				List<String> seconds = new ArrayList<String>();
				for (int i = 2; i < f.length; i++)
					seconds.add(f[i]);
				categories.put(f[1], seconds);
			} else if (f[0].equals("product")) {
				Product p = new Product();
				p.id = Integer.parseInt(f[1]);
				p.second = f[2];
				p.name = f[3];
				p.price = f[4];
				p.discount = f[5];
				p.spec = f[6];
				p.volume = f[7];
				p.description = f[8];
				p.detail = f[9];
				p.hasSale = f[10];
				p.count = f[11];
				p.image = f[12];
				p.index = f[13];
				products.add(p);
			} else if (f[0].equals("shop")) {
				Shop s = new Shop();
				s.tel = f[1];
				s.password = f[2];
				s.name = f[3];
				s.lat = Double.parseDouble(f[4]);
				s.lon = Double.parseDouble(f[5]);
				s.address = f[6];
				shops.put(s.tel, s);
			} else if (f[0].equals("user")) {
				users.put(f[1], f[2]);
			}
		}
	}

	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/jpd/", this);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The code last sent by SMS to this phone, as a person would read it off the phone. */
	public synchronized String smsCode(String phone) {
		return codes.get(phone);
	}

	/** The files that upload2.action received, by form field name. */
	public synchronized Map<String, byte[]> uploads() {
		return new LinkedHashMap<String, byte[]>(uploads);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		String type = "application/json;charset=utf-8";
		int status = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] request = readAll(exchange.getRequestBody());
			if (path.startsWith("/jpd/images/")) {
				File file = new File(new File(base, "images"), new File(path).getName());
				if (file.isFile()) {
					body = Files.readAllBytes(file.toPath());
					type = "image/png";
				} else {
					body = new byte[0];
					status = 404;
				}
			} else {
				String action = path.substring("/jpd/".length()).replace(".action", "");
				Map<String, String> params = new HashMap<String, String>();
				parseForm(exchange.getRequestURI().getRawQuery(), params);
				String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
				JSONObject result;
				synchronized (this) {
					if (contentType != null && contentType.startsWith("multipart/form-data")) {
						result = upload(request, contentType.substring(contentType.indexOf("boundary=") + 9));
					} else {
						parseForm(new String(request, StandardCharsets.UTF_8), params);
						result = answer(action, params, "http://" + exchange.getRequestHeaders().getFirst("Host"));
					}
				}
				if (result == null) {
					status = 404;
					result = new JSONObject().put("msg", "-1");
				}
				body = new JSONObject().put("result", result).toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = ("{\"result\":{\"msg\":\"-1\"}}").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String action, Map<String, String> p, String host) throws JSONException {
		JSONObject r = new JSONObject();
		if (action.equals("userIndexPage") || action.equals("shopIndexPage") || action.equals("courierIndexPage")) {
			String mark = action.substring(0, 1);
			JSONArray list = new JSONArray();
			for (Product product : products)
				if (product.index.contains(mark))
					list.put(productJson(product, host));
			return r.put("msg", "1").put("list", list);
		} else if (action.equals("find")) {
			JSONArray list = new JSONArray();
			for (Object o : page(products, p.get("currentPage")))
				list.put(productJson((Product) o, host));
			return r.put("msg", "1").put("orderList", list);
		} else if (action.equals("productSearch")) {
			JSONArray list = new JSONArray();
			for (Product product : products)
				if (!p.get("productName").isEmpty() && product.name.contains(p.get("productName")))
					list.put(productJson(product, host));
			return r.put("msg", list.length() > 0 ? "1" : "0").put("list", list);
		} else if (action.equals("getCategory")) {
			List<String> seconds = categories.get(p.get("categoryName"));
			if (seconds == null)
				return r.put("msg", "0");
			JSONArray list = new JSONArray();
			for (String second : seconds)
				list.put(new JSONObject().put("categoryName", second));
			return r.put("msg", "1").put("list", list);
		} else if (action.equals("getSecondCategory")) {
			List<Product> inCategory = new ArrayList<Product>();
			for (Product product : products)
				if (product.second.equals(p.get("productName")))
					inCategory.add(product);
			JSONArray list = new JSONArray();
			for (Object o : page(inCategory, p.get("currentPage")))
				list.put(productJson((Product) o, host));
			return r.put("msg", "1").put("list", list);
		} else if (action.equals("getNearbyShops")) {
			double lat = Double.parseDouble(p.get("userLat")), lon = Double.parseDouble(p.get("userLon"));
			for (Shop shop : shops.values())
				if (distanceKm(lat, lon, shop.lat, shop.lon) <= NEARBY_KM)
					return r.put("msg", 1);
			return r.put("msg", 0);
		} else if (action.equals("JudgeVerifyMsg") || action.equals("changePasswordVerify")) {
			String phone = p.get("phoneNumber");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			System.out.println("[jpd 短信] " + phone + "：您的验证码是" + code);
			return r.put("msg", "1");
		} else if (action.equals("userRegist")) {
			String tel = p.get("userTel");
			if (!checkCode(tel, p.get("userVerifyCode")))
				return r.put("msg", "-2");
			if (users.containsKey(tel))
				return r.put("msg", "-3");
			users.put(tel, p.get("userPassword"));
			return r.put("msg", "1");
		} else if (action.equals("shopRegist")) {
			String tel = p.get("shopTel");
			if (!checkCode(tel, p.get("userVerifyCode")))
				return r.put("msg", "-2");
			if (shops.containsKey(tel))
				return r.put("msg", "-3");
			Shop shop = new Shop();
			shop.tel = tel;
			shop.password = p.get("shopPassword");
			shop.name = p.get("shopName");
			shop.address = p.get("shopAddress");
			shop.lat = parseOrZero(p.get("shopLatitude"));
			shop.lon = parseOrZero(p.get("shopLongitude"));
			shops.put(tel, shop);
			return r.put("msg", "1");
		} else if (action.equals("changePassword")) {
			String tel = p.get("phoneNumber");
			if (!checkCode(tel, p.get("userVerifyCode")))
				return r.put("msg", "-2");
			if ("0".equals(p.get("userType")) && users.containsKey(tel)) {
				users.put(tel, p.get("userChangedPassword"));
			} else if ("1".equals(p.get("userType")) && shops.containsKey(tel)) {
				shops.get(tel).password = p.get("userChangedPassword");
			} else {
				return r.put("msg", "-1");
			}
			return r.put("msg", "1");
		} else if (action.equals("userLogin")) {
			String password = users.get(p.get("userTel"));
			return r.put("msg", password != null && password.equals(p.get("userPassword")) ? "1" : "-1");
		} else if (action.equals("shopLogin")) {
			Shop shop = shops.get(p.get("shopTel"));
			return r.put("msg", shop != null && shop.password.equals(p.get("shopPassword")) ? "1" : "-1");
		} else if (action.equals("saveUserCartGoods")) {
			Product product = product(p.get("productId"));
			if (product == null || p.get("userTel").isEmpty())
				return r.put("msg", "0");
			int number = Integer.parseInt(p.get("number"));
			for (CartRow row : cart) {
				if (row.product == product && row.userTel.equals(p.get("userTel"))) {
					row.number += number;
					return r.put("msg", "1");
				}
			}
			CartRow row = new CartRow();
			row.id = nextId++;
			row.product = product;
			row.number = number;
			row.userTel = p.get("userTel");
			cart.add(row);
			return r.put("msg", "1");
		} else if (action.equals("queryUserCartGoods")) {
			JSONArray list = new JSONArray();
			for (CartRow row : cart) {
				if (row.userTel.equals(p.get("userTel"))) {
					list.put(new JSONObject().put("goods_id", String.valueOf(row.id))
							.put("product_id", String.valueOf(row.product.id)).put("product_name", row.product.name)
							.put("product_spec", row.product.spec).put("product_discount", row.product.discount)
							.put("product_image_url", imageUrl(row.product, host))
							.put("product_price", row.product.price).put("number", row.number));
				}
			}
			return r.put("msg", "1").put("orderList", list);
		} else if (action.equals("batchDeleteGoods")) {
			JSONArray list = new JSONObject(p.get("JsonStr")).getJSONArray("List");
			for (int i = 0; i < list.length(); i++)
				removeCartRow(list.getJSONObject(i).getString("goodsId"));
			return r.put("msg", "1");
		} else if (action.equals("cartGenerateOrder")) {
			JSONArray list = new JSONObject(p.get("JsonStr")).getJSONArray("List");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Product product = product(item.getString("productId"));
				if (product == null)
					return r.put("msg", "0");
				addOrder(product, item.getString("totalPrice"), item.getString("number"),
						item.getString("userTel"), item.getString("userAddress"));
				removeCartRow(item.getString("goodsId"));
			}
			return r.put("msg", "1");
		} else if (action.equals("updateOrderItem")) {
			Product product = null;
			for (Product each : products)
				if (each.name.equals(p.get("productName")))
					product = each;
			if (product == null)
				return r.put("msg", "0");
			addOrder(product, p.get("buyPrice"), p.get("buyCount"), p.get("userTel"), p.get("orderAddress"));
			return r.put("msg", "1");
		} else if (action.equals("getShopOrderItem")) {
			List<Order> waiting = new ArrayList<Order>();
			for (Order order : orders)
				if (order.state.equals("待接单"))
					waiting.add(order);
			return r.put("msg", "1").put("orderList", ordersJson(page(waiting, p.get("currentPage")), host));
		} else if (action.equals("updateOrderItemStatus")) {
			Order order = order(p.get("orderItemId"));
			if (!"yijiedan".equals(p.get("orderState")) || order == null || !order.state.equals("待接单")
					|| !shops.containsKey(p.get("shopTel")))
				return r.put("msg", "0");
			order.state = "待收货";
			order.shopTel = p.get("shopTel");
			return r.put("msg", "1");
		} else if (action.equals("confirmGoods")) {
			Order order = order(p.get("orderId"));
			if (order == null)
				return r.put("msg", "0");
			order.state = "交易完成";
			return r.put("msg", "1");
		} else if (action.equals("userOrderDelete") || action.equals("shopOrderDelete")) {
			Order order = order(p.get("orderId"));
			if (order == null)
				return r.put("msg", "0");
			if (action.startsWith("user"))
				order.userDeleted = true;
			else
				order.shopDeleted = true;
			return r.put("msg", "1");
		} else if (action.equals("getOrderItemWithUser") || action.equals("shopUI")) {
			boolean user = action.startsWith("get");
			String tel = user ? p.get("userTel") : p.get("shopTel");
			List<Order> own = new ArrayList<Order>();
			for (Order order : orders)
				if (user ? tel.equals(order.userTel) && !order.userDeleted : tel.equals(order.shopTel) && !order.shopDeleted)
					own.add(order);
			return r.put("msg", "1").put("orderList", ordersJson(page(own, p.get("currentPage")), host));
		} else if (action.equals("addComment")) {
			if (product(p.get("id_value")) == null)
				return r.put("msg", 0);
			Comment c = new Comment();
			c.productId = p.get("id_value");
			c.orderId = p.get("order_id");
			c.userName = p.get("user_name");
			c.content = p.get("content");
			c.product = p.get("comment_rank_product");
			c.express = p.get("comment_rank_express");
			c.service = p.get("comment_rank_service");
			c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			comments.add(c);
			return r.put("msg", 1);
		} else if (action.equals("viewCommentByProduct")) {
			JSONArray list = new JSONArray();
			for (Comment c : comments) {
				if (c.productId.equals(p.get("id_value"))) {
					list.put(new JSONObject().put("add_time", c.time).put("order_id", c.orderId)
							.put("id_value", Integer.parseInt(c.productId)).put("user_name", c.userName)
							.put("content", c.content).put("comment_rank_product", Double.parseDouble(c.product))
							.put("comment_rank_express", Double.parseDouble(c.express))
							.put("comment_rank_service", Double.parseDouble(c.service)));
				}
			}
			return r.put("msg", 1).put("orderList", list);
		}
		return null;
	}

	private boolean checkCode(String phone, String code) {
		if (code == null || !code.equals(codes.get(phone)))
			return false;
		codes.remove(phone);
		return true;
	}

	private Product product(String id) {
		for (Product product : products)
			if (String.valueOf(product.id).equals(id))
				return product;
		return null;
	}

	private Order order(String id) {
		for (Order order : orders)
			if (String.valueOf(order.id).equals(id))
				return order;
		return null;
	}

	private void removeCartRow(String goodsId) {
		for (int i = cart.size() - 1; i >= 0; i--)
			if (String.valueOf(cart.get(i).id).equals(goodsId))
				cart.remove(i);
	}

	private void addOrder(Product product, String price, String count, String userTel, String address) {
		Order order = new Order();
		order.id = nextId++;
		order.product = product;
		order.buyPrice = price;
		order.buyCount = count;
		order.userTel = userTel;
		order.address = address;
		orders.add(order);
	}

	private static List<?> page(List<?> all, String currentPage) {
		int page = currentPage == null ? 1 : Integer.parseInt(currentPage);
		int from = Math.min((page - 1) * PAGE_SIZE, all.size());
		return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
	}

	private static String imageUrl(Product product, String host) {
		return host + "/jpd/images/" + product.image;
	}

	private static JSONObject productJson(Product p, String host) throws JSONException {
		return new JSONObject().put("productId", String.valueOf(p.id)).put("productName", p.name)
				.put("productCount", p.count).put("productPrice", p.price).put("productDescription", p.description)
				.put("productHasSale", p.hasSale).put("productDiscount", Double.parseDouble(p.discount))
				.put("productSpec", p.spec).put("productVolume", p.volume).put("productImageUrl", imageUrl(p, host))
				.put("productDetailDescription", p.detail);
	}

	private static JSONArray ordersJson(List<?> list, String host) throws JSONException {
		JSONArray array = new JSONArray();
		for (Object o : list) {
			Order order = (Order) o;
			Product p = order.product;
			array.put(new JSONObject().put("order_id", String.valueOf(order.id)).put("product_id", String.valueOf(p.id))
					.put("product_name", p.name).put("buy_count", order.buyCount).put("buy_price", order.buyPrice)
					.put("product_price", p.price).put("shipment_status", order.state)
					.put("product_description", p.description).put("product_detail_description", p.detail)
					.put("product_hasSale", p.hasSale).put("product_discount", Double.parseDouble(p.discount))
					.put("product_spec", p.spec).put("product_image_url", imageUrl(p, host))
					.put("user_tel", order.userTel).put("order_address", order.address));
		}
		return array;
	}

	private static double parseOrZero(String value) {
		try {
			return Double.parseDouble(value);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private JSONObject upload(byte[] body, String boundary) throws JSONException {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		int received = 0;
		for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd || !part.substring(0, headerEnd).contains("filename="))
				continue;
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String content = part.substring(headerEnd + 4, part.length() - 2);
			uploads.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
			received++;
		}
		return new JSONObject().put("msg", received > 0 ? "1" : "0");
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
