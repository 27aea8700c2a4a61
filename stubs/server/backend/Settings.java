/*
 * The backend stand-in's endpoints for the settings, profile and support screens: profile update,
 * avatar upload (kept in memory and served back), account deletion and the user manual page.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Settings {

    private final Map<String, byte[]> avatars = new HashMap<>();

    private Settings() {
    }

    static void register(BackendServer server) {
        Settings s = new Settings();
        server.route("POST", BackendServer.API + "account/update", Settings::update);
        server.route("POST", BackendServer.API + "account/upload-avatar", s::uploadAvatar);
        server.route("GET", BackendServer.API + "account/avatar", s::avatar);
        server.route("DELETE", BackendServer.API + "account/delete", Settings::delete);
        server.route("GET", "/legal/documentation", Settings::manual);
    }

    private static void update(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        String username = Call.str(body, "username");
        if (username == null || username.isBlank()) {
            call.fail("400", "Nickname is required");
            return;
        }
        synchronized (call.server.users) {
            user.username = username.trim();
            if (body.has("avatar")) {
                user.avatar = Call.str(body, "avatar");
            }
        }
        call.ok(Users.bean(user, call.token()));
    }

    private void uploadAvatar(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        byte[] file = firstPart(call);
        if (file == null || file.length == 0) {
            call.fail("400", "No file uploaded");
            return;
        }
        String id = user.uid + "-" + System.nanoTime();
        synchronized (this) {
            avatars.put(id, file);
        }
        String url = call.server.url() + BackendServer.API + "account/avatar?id=" + id;
        synchronized (call.server.users) {
            user.avatar = url;
        }
        JsonObject out = new JsonObject();
        out.addProperty("avatar_url", url);
        call.ok(out);
    }

    private void avatar(Call call) throws IOException {
        byte[] file;
        synchronized (this) {
            file = avatars.get(call.query("id"));
        }
        if (file == null) {
            call.send(404, Call.envelope(call.server.gson, "404", "No such avatar", null));
        } else {
            call.send(200, "image/jpeg", file);
        }
    }

    private static void delete(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        call.server.users.remove(user);
        call.ok(null);
    }

    private static void manual(Call call) throws IOException {
        String html = "<!DOCTYPE html><html lang=\"zh\"><head><meta charset=\"utf-8\"><title>使用说明</title></head><body>"
                + "<h2>使用说明</h2><p>在首页点击录音按钮开始录音，结束后选择模板即可生成 AI 笔记；"
                + "也可以导入音频、图片或链接。笔记可在详情页编辑、分享和导出。</p></body></html>";
        call.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The content of the first part of a multipart/form-data body. */
    private static byte[] firstPart(Call call) throws IOException {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] body = call.body();
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        int headerEnd = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headerEnd < 0) {
            return null;
        }
        int from = headerEnd + 4;
        int end = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), from);
        return java.util.Arrays.copyOfRange(body, from, end < 0 ? body.length : end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
