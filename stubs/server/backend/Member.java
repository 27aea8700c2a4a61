/*
 * The backend stand-in's membership endpoints: the product list, Alipay orders (created and kept,
 * and always answered as unpaid: no payment service stands behind them) and redemption, which
 * stands in for a licence server and so refuses every code.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Member {

    static final String PRO = "com.valmevio.note.vip.pro";
    private static final long DAY = 24 * 60 * 60;

    private static final class Order {
        final Users.User user;
        final String productCode;
        final String status = "0";

        Order(Users.User user, String productCode) {
            this.user = user;
            this.productCode = productCode;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Order> orders = new HashMap<>();
    private long lastOrder = 100000;

    private Member() {
    }

    static Member register(BackendServer server) {
        Member member = new Member();
        server.route("GET", BackendServer.API + "note/member/product", Member::products);
        server.route("POST", BackendServer.API + "pay/alipay/create", call -> member.create(call));
        server.route("GET", BackendServer.API + "pay/alipay/getOrderStatus", call -> member.status(call));
        server.route("POST", BackendServer.API + "note/member/redemption", call -> member.redeem(call));
        return member;
    }

    private static JsonObject product() {
        JsonObject pro = new JsonObject();
        pro.addProperty("productCode", PRO);
        pro.addProperty("price", 198.0);
        pro.addProperty("priceShow", "¥198/年");
        pro.addProperty("strikethroughPrice", 298.0);
        pro.addProperty("strikethroughPriceShow", "¥298/年");
        return pro;
    }

    private static void products(Call call) throws IOException {
        if (call.user() == null) {
            call.refused();
            return;
        }
        JsonArray list = new JsonArray();
        list.add(product());
        call.ok(list);
    }

    private void create(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        String productCode = Call.str(call.json(), "productCode");
        if (!PRO.equals(productCode)) {
            call.fail("400", "No such product");
            return;
        }
        String orderNo;
        synchronized (this) {
            orderNo = "NO" + (++lastOrder);
            orders.put(orderNo, new Order(user, productCode));
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", product().get("price").getAsString());
        biz.addProperty("subject", productCode);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String payUrl = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8);
        JsonObject out = new JsonObject();
        out.addProperty("payUrl", payUrl);
        out.addProperty("orderNo", orderNo);
        call.ok(out);
    }

    private void status(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        Order order;
        synchronized (this) {
            order = orders.get(call.query("orderNo"));
        }
        if (order == null || order.user != user) {
            call.fail("400", "No such order");
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", order.status);
        call.ok(out);
    }

    private void redeem(Call call) throws IOException {
        if (call.user() == null) {
            call.refused();
            return;
        }
        call.fail("400", "兑换码无效或已使用");
    }
}
