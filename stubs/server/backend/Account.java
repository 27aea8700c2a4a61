/*
 * The backend stand-in's account endpoints: SMS code, code login and user info. No SMS is sent:
 * the code is printed to stdout. A WeChat login takes the code WeChat gave the app as its identity.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;

final class Account {

    private Account() {
    }

    static void register(BackendServer server) {
        server.route("POST", BackendServer.API + "account/code", Account::code);
        server.route("POST", BackendServer.API + "account/msg_login", Account::msgLogin);
        server.route("GET", BackendServer.API + "account/getUserInfo", Account::userInfo);
        server.route("POST", BackendServer.API + "account/wechat/login", Account::wechatLogin);
    }

    private static void code(Call call) throws IOException {
        String phone = Call.str(call.json(), "phone");
        if (phone == null || phone.isBlank()) {
            call.fail("400", "Phone number is required");
            return;
        }
        String code = call.server.users.newCode(phone.trim());
        System.out.println("[backend] login code for " + phone.trim() + ": " + code);
        call.ok(null);
    }

    private static void msgLogin(Call call) throws IOException {
        JsonObject body = call.json();
        String phone = Call.str(body, "phone");
        String code = Call.str(body, "code");
        Users users = call.server.users;
        if (phone == null || !users.takeCode(phone.trim(), code == null ? null : code.trim())) {
            call.fail("400", "Wrong verification code");
            return;
        }
        Users.User user = users.forPhone(phone.trim());
        call.ok(Users.bean(user, users.newToken(user)));
    }

    private static void wechatLogin(Call call) throws IOException {
        String code = Call.str(call.json(), "code");
        if (code == null || code.isBlank()) {
            call.fail("400", "WeChat code is required");
            return;
        }
        Users users = call.server.users;
        Users.User user = users.forPhone("wx-" + code.trim());
        call.ok(Users.bean(user, users.newToken(user)));
    }

    private static void userInfo(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        call.ok(Users.bean(user, call.token()));
    }
}
