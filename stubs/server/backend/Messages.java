/*
 * The backend stand-in's messages: the system messages it was given at start (system property
 * notes.systemMessages, one per line; a welcome message when unset), shared by all users with a
 * read mark per user; each user's private messages by kind (2 todos, 3 health reports); the
 * message center's summary per kind and the unread count; and the devices registered for push.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class Messages {

    static final int TYPE_SYSTEM = 1;
    static final int TYPE_TODO = 2;
    static final int TYPE_HEALTH = 3;
    private static final String[] TITLES = {"", "消息通知", "待办清单", "健康报告"};

    static final class Message {
        final long seq;
        final int type;
        final String content;
        final long time;

        Message(long seq, int type, String content, long time) {
            this.seq = seq;
            this.type = type;
            this.content = content;
            this.time = time;
        }
    }

    private final List<Message> system = new ArrayList<>();
    private final Map<String, List<Message>> privateMessages = new HashMap<>();
    private final Map<String, long[]> readUpTo = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();
    private long lastSeq;
    private static final Map<BackendServer, Messages> OF_SERVER = new WeakHashMap<>();

    private Messages() {
        String given = System.getProperty("notes.systemMessages", "欢迎使用 AI 语音笔记：录音、拍照或导入链接，即可生成笔记。");
        for (String line : given.split("\n")) {
            if (!line.isBlank()) {
                system.add(new Message(++lastSeq, TYPE_SYSTEM, line.trim(), now()));
            }
        }
    }

    static Messages register(BackendServer server) {
        Messages messages = new Messages();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, messages);
        }
        server.route("GET", BackendServer.API + "inSite/privateMessage/list", messages::center);
        server.route("GET", BackendServer.API + "inSite/systemMessage/list", messages::systemList);
        server.route("GET", BackendServer.API + "inSite/privateMessage/unread", messages::unread);
        server.route("POST", BackendServer.API + "push/register", messages::registerPush);
        return messages;
    }

    /** This server's messages, for endpoints of other areas that leave a user a message (post). */
    static Messages of(BackendServer server) {
        synchronized (OF_SERVER) {
            return OF_SERVER.get(server);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    synchronized void post(Users.User user, int type, String content) {
        privateMessages.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(new Message(++lastSeq, type, content, now()));
    }

    synchronized void markRead(Users.User user, int type) {
        readUpTo.computeIfAbsent(user.uid, k -> new long[TITLES.length])[type] = lastSeq;
    }

    private List<Message> ofType(Users.User user, int type) {
        List<Message> out = new ArrayList<>();
        for (Message m : type == TYPE_SYSTEM ? system : privateMessages.getOrDefault(user.uid, List.of())) {
            if (m.type == type) {
                out.add(m);
            }
        }
        return out;
    }

    private int unreadOf(Users.User user, int type) {
        long mark = readUpTo.getOrDefault(user.uid, new long[TITLES.length])[type];
        int count = 0;
        for (Message m : ofType(user, type)) {
            if (m.seq > mark) {
                count++;
            }
        }
        return count;
    }

    private synchronized void center(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        List<JsonObject> out = new ArrayList<>();
        for (int type = TYPE_SYSTEM; type <= TYPE_HEALTH; type++) {
            List<Message> list = ofType(user, type);
            if (list.isEmpty()) {
                continue;
            }
            Message latest = list.get(list.size() - 1);
            JsonObject bean = new JsonObject();
            bean.addProperty("type", type);
            bean.addProperty("title", TITLES[type]);
            bean.addProperty("content", latest.content);
            bean.addProperty("listReadStatus", unreadOf(user, type) > 0 ? 1 : 0);
            bean.addProperty("showTime", format(latest.time));
            out.add(bean);
        }
        call.ok(out);
    }

    private synchronized void systemList(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        int page = Math.max(1, Todos.intQuery(call, "page", 1));
        int pageSize = Math.max(1, Todos.intQuery(call, "pageSize", 10));
        List<JsonObject> items = new ArrayList<>();
        for (int i = system.size() - 1 - (page - 1) * pageSize; i >= 0 && items.size() < pageSize; i--) {
            Message m = system.get(i);
            JsonObject bean = new JsonObject();
            bean.addProperty("messageId", String.valueOf(m.seq));
            bean.addProperty("content", m.content);
            bean.addProperty("messageTime", format(m.time));
            bean.addProperty("messageTimeInterval", String.valueOf(m.time));
            items.add(bean);
        }
        readUpTo.computeIfAbsent(user.uid, k -> new long[TITLES.length])[TYPE_SYSTEM] = lastSeq;
        JsonObject out = new JsonObject();
        out.addProperty("total", system.size());
        out.addProperty("hasMore", String.valueOf(page * pageSize < system.size()));
        out.add("items", call.server.gson.toJsonTree(items));
        call.ok(out);
    }

    private synchronized void unread(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        int count = 0;
        for (int type = TYPE_SYSTEM; type <= TYPE_HEALTH; type++) {
            count += unreadOf(user, type);
        }
        JsonObject out = new JsonObject();
        out.addProperty("unreadMessage", count);
        call.ok(out);
    }

    private synchronized void registerPush(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        String token = Call.str(body, "deviceToken");
        String deviceId = Call.str(body, "deviceId");
        if (token == null || token.isBlank() || deviceId == null) {
            call.fail("400", "deviceToken and deviceId are required");
            return;
        }
        devices.computeIfAbsent(user.uid, k -> new HashMap<>()).put(deviceId, body);
        System.out.println("[backend] push registered for " + user.phone + ": " + token);
        call.ok(null);
    }

    /** The push tokens the app registered for the user with this phone, one per device. */
    public static List<String> pushTokens(BackendServer server, String phone) {
        Messages messages = of(server);
        List<String> out = new ArrayList<>();
        synchronized (messages) {
            for (JsonObject device : messages.devices.getOrDefault(server.users.forPhone(phone).uid, Map.of()).values()) {
                out.add(Call.str(device, "deviceToken"));
            }
        }
        return out;
    }
}
