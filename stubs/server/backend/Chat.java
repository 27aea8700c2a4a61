/*
 * The backend stand-in's chat endpoints: conversations and their questions per user, titles,
 * renames, deletes, search, ratings, feedback, the model list, the search quota, file parsing,
 * app upgrades, the H5 bundle (version.json and a zip built from src/main/assets/build) and the AI
 * host's speech endpoints. The AI's answers, titles and speech are plain stand-ins computed from
 * the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Chat {

    static final String H5_VERSION = "1.19.2";
    private static final String ASSETS = "src/main/assets/build";
    private static final Map<BackendServer, Chat> BY_SERVER = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static final class Item {
        final int id;
        final String question;
        final String answer;
        final String createTime;
        String rating;

        Item(int id, String question, String answer, String createTime) {
            this.id = id;
            this.question = question;
            this.answer = answer;
            this.createTime = createTime;
        }
    }

    static final class Conversation {
        final int id;
        final String question;
        final String createTime;
        String title;
        String updateTime;
        long order;
        final List<Item> items = new ArrayList<>();

        Conversation(int id, String question, String createTime) {
            this.id = id;
            this.question = question;
            this.createTime = createTime;
            this.updateTime = createTime;
        }
    }

    private final BackendServer server;
    private final Map<String, Map<Integer, Conversation>> conversations = new HashMap<>();
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();
    private int lastConversationId = 1000;
    private int lastItemId = 5000;
    private long clock;
    private String appVersion;
    private byte[] appApk;

    private Chat(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        Chat chat = new Chat(server);
        BY_SERVER.put(server, chat);
        String api = BackendServer.API;
        server.route("POST", api + "conversation/question", chat::question);
        server.route("GET", api + "conversation/question/list", chat::questionList);
        server.route("POST", api + "conversation/question/getTitle", chat::title);
        server.route("GET", api + "conversation/list", chat::list);
        server.route("POST", api + "conversation/search", chat::search);
        server.route("POST", api + "conversation/rename", chat::rename);
        server.route("POST", api + "conversation/delete", chat::delete);
        server.route("POST", api + "conversation/deleteAll", chat::deleteAll);
        server.route("POST", api + "conversation/upOrDown", chat::upOrDown);
        server.route("GET", api + "conversation/recommend/list", chat::recommend);
        server.route("GET", api + "model/list", chat::models);
        server.route("GET", api + "member/benefit/info", chat::benefit);
        server.route("POST", api + "feedback/add", chat::feedback);
        server.route("GET", api + "file/parse/*", chat::parse);
        server.route("POST", api + "app/getUpgradeInfo", chat::upgrade);
        server.route("GET", "/release/app/notes.apk", chat::apk);
        server.route("POST", api + "chat/textToAudio", chat::speech);
        server.route("POST", "/v1/chat/textToAudio", chat::speech);
        server.route("POST", "/v1/audio/speech", chat::speech);
        for (String env : new String[]{"production", "test"}) {
            server.route("GET", "/release/h5/" + env + "/version.json", chat::h5Version);
            server.route("GET", "/release/note/" + env + "/version.json", chat::h5Version);
        }
        server.route("GET", "/release/h5/build.zip", chat::h5Zip);
        server.route("HEAD", "/release/h5/build.zip", chat::h5Zip);
    }

    /**
     * Publishes an app release: later upgrade checks from an older version are offered it, with
     * a download of the given bytes.
     */
    public static void releaseApp(BackendServer server, String version, byte[] apk) {
        Chat chat = BY_SERVER.get(server);
        synchronized (chat) {
            chat.appVersion = version;
            chat.appApk = apk;
        }
    }

    /** The feedback a user with this token has sent, each as the JSON body the app posted. */
    public static List<String> feedbackOf(BackendServer server, String token) {
        Chat chat = BY_SERVER.get(server);
        Users.User user = server.users.byToken(token);
        List<String> out = new ArrayList<>();
        synchronized (chat) {
            for (JsonObject body : chat.feedback.getOrDefault(user == null ? "" : user.uid, List.of())) {
                out.add(body.toString());
            }
        }
        return out;
    }

    /** The stand-in AI's answer to a question: computed from the question alone. */
    static String answerTo(String question, String model) {
        String q = question.trim();
        return "关于「" + q + "」：这是" + (model == null ? "AI" : model) + "的回答。你的问题共 "
                + q.codePointCount(0, q.length()) + " 个字，要点是：" + keyPoint(q) + "。";
    }

    private static String keyPoint(String q) {
        String stripped = q.replaceAll("[？?。！!，,\\s]+$", "");
        return stripped.length() > 12 ? stripped.substring(0, 12) + "…" : stripped;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Map<Integer, Conversation> of(Users.User user) {
        return conversations.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
    }

    private static int integer(JsonObject body, String name, int fallback) {
        String value = Call.str(body, name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int integer(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject history(Conversation c) {
        JsonObject out = new JsonObject();
        out.addProperty("conversationId", c.id);
        out.addProperty("title", c.title);
        out.addProperty("question", c.title != null ? c.title : c.question);
        out.addProperty("createTime", c.createTime);
        out.addProperty("updateTime", c.updateTime);
        out.addProperty("conversationType", 4);
        return out;
    }

    private static JsonObject page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            items.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("total", all.size());
        out.addProperty("hasMore", from + size < all.size());
        return out;
    }

    private List<Conversation> newestFirst(Users.User user) {
        List<Conversation> list = new ArrayList<>(of(user).values());
        list.sort((a, b) -> Long.compare(b.order, a.order));
        return list;
    }

    private synchronized void question(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        String question = Call.str(body, "question");
        if (question == null || question.isBlank()) {
            call.fail("400", "问题不能为空");
            return;
        }
        Map<Integer, Conversation> mine = of(user);
        Conversation conversation = mine.get(integer(body, "conversationId", -1));
        String time = now();
        if (conversation == null) {
            conversation = new Conversation(++lastConversationId, question, time);
            mine.put(conversation.id, conversation);
        }
        String answer = Call.str(body, "answer");
        if (integer(body, "status", 0) == 1) {
            // A question with files (the app's first question with attachments): its text is the
            // files' keys, comma-joined; the stand-in answers with what it read from them.
            answer = readFrom(user, question);
        } else if (answer == null || answer.isEmpty()) {
            answer = answerTo(question, Call.str(body, "model"));
        }
        Item item = new Item(++lastItemId, question, answer, time);
        conversation.items.add(item);
        conversation.updateTime = time;
        conversation.order = ++clock;

        JsonObject out = new JsonObject();
        out.addProperty("conversationId", conversation.id);
        out.addProperty("questionId", item.id);
        out.addProperty("question", question);
        out.addProperty("createTime", conversation.createTime);
        out.addProperty("updateTime", time);
        call.ok(out);
    }

    private synchronized void questionList(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        Conversation conversation = of(user).get(integer(call.query("conversationId"), -1));
        List<JsonObject> items = new ArrayList<>();
        if (conversation != null) {
            for (Item item : conversation.items) {
                JsonObject row = new JsonObject();
                row.addProperty("id", item.id);
                row.addProperty("conversationId", conversation.id);
                row.addProperty("question", item.question);
                row.addProperty("answer", item.answer);
                row.addProperty("createTime", item.createTime);
                items.add(row);
            }
        }
        call.ok(page(items, integer(call.query("page"), 1), integer(call.query("size"), 50)));
    }

    private Item item(Users.User user, int id) {
        for (Conversation c : of(user).values()) {
            for (Item item : c.items) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    private Conversation conversationOf(Users.User user, Item item) {
        for (Conversation c : of(user).values()) {
            if (c.items.contains(item)) {
                return c;
            }
        }
        return null;
    }

    /** The title comes back as an event stream, the first data line holding {"message": title}. */
    private synchronized void title(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        Item item = item(user, integer(body, "questionId", -1));
        if (item == null) {
            call.fail("404", "问题不存在");
            return;
        }
        String title = keyPoint(item.question);
        if ("true".equals(Call.str(body, "updateConversationTitle"))) {
            conversationOf(user, item).title = title;
        }
        JsonObject message = new JsonObject();
        message.addProperty("message", title);
        String stream = "data:" + message + "\n\ndata:[DONE]\n\n";
        call.send(200, "text/event-stream; charset=utf-8", stream.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void list(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        List<JsonObject> all = new ArrayList<>();
        for (Conversation c : newestFirst(user)) {
            all.add(history(c));
        }
        call.ok(page(all, integer(call.query("page"), 1), integer(call.query("size"), 10)));
    }

    private synchronized void search(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        String key = String.valueOf(Call.str(body, "searchKey")).trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (Conversation c : newestFirst(user)) {
            boolean hit = c.title != null && c.title.toLowerCase().contains(key);
            for (Item item : c.items) {
                hit |= item.question.toLowerCase().contains(key) || item.answer.toLowerCase().contains(key);
            }
            if (hit) {
                found.add(history(c));
            }
        }
        call.ok(page(found, integer(body, "page", 1), integer(body, "pageSize", 100)));
    }

    private synchronized void rename(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        Conversation conversation = of(user).get(integer(body, "conversationId", -1));
        String name = Call.str(body, "question");
        if (conversation == null || name == null || name.isBlank()) {
            call.fail("404", "会话不存在");
            return;
        }
        conversation.title = name.trim();
        conversation.updateTime = now();
        call.ok(history(conversation));
    }

    private synchronized void delete(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        if (of(user).remove(integer(call.json(), "conversationId", -1)) == null) {
            call.fail("404", "会话不存在");
            return;
        }
        call.ok(null);
    }

    private synchronized void deleteAll(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        of(user).clear();
        call.ok(null);
    }

    private synchronized void upOrDown(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        Item item = item(user, integer(body, "question", -1));
        String rating = Call.str(body, "upOrDown");
        if (item == null || !("up".equals(rating) || "down".equals(rating))) {
            call.fail("404", "回答不存在");
            return;
        }
        item.rating = rating;
        call.ok(null);
    }

    /** Starter questions drawn from the user's own recent questions, newest first. */
    private synchronized void recommend(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Conversation c : newestFirst(user)) {
            for (int i = c.items.size() - 1; i >= 0 && seen.size() < 3; i--) {
                Item item = c.items.get(i);
                if (!seen.contains(item.question)) {
                    seen.add(item.question);
                    JsonObject row = new JsonObject();
                    row.addProperty("questId", item.id);
                    row.addProperty("questTitle", item.question);
                    row.addProperty("questSubTitle", keyPoint(item.answer));
                    out.add(row);
                }
            }
        }
        call.ok(out);
    }

    private void models(Call call) throws IOException {
        JsonArray out = new JsonArray();
        String[][] models = {{"acme-notes", "悟东", "chat", "日常问答"}, {"acme-notes-think", "悟东深度思考", "think", "先思考再回答"}};
        for (String[] m : models) {
            JsonObject row = new JsonObject();
            row.addProperty("model", m[0]);
            row.addProperty("modelName", m[1]);
            row.addProperty("modelType", m[2]);
            row.addProperty("description", m[3]);
            out.add(row);
        }
        call.ok(out);
    }

    /** The web-search quota: members get 100 a day, others 20; used counts the day's asks. */
    private synchronized void benefit(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        String today = now().substring(0, 10);
        int used = 0;
        for (Conversation c : of(user).values()) {
            for (Item item : c.items) {
                used += item.createTime.startsWith(today) ? 1 : 0;
            }
        }
        int max = "free".equals(user.memberLevel) ? 20 : 100;
        JsonObject detail = new JsonObject();
        detail.addProperty("available", used < max ? "1" : "0");
        detail.addProperty("maxCount", max);
        detail.addProperty("usedCount", used);
        JsonObject out = new JsonObject();
        out.add("onlineSearch", detail);
        call.ok(out);
    }

    private synchronized void feedback(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        feedback.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(call.json());
        call.ok(null);
    }

    /** file/parse/{key}: the text of one of the user's stored files, for asking about it. */
    private void parse(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        NoteStore.StoredFile file = server.notes.file(call.path.substring(call.path.lastIndexOf('/') + 1));
        if (file == null || file.owner != user) {
            call.fail("404", "文件不存在");
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("fileKey", file.key);
        out.addProperty("originalName", file.name);
        out.addProperty("content", textOf(file));
        call.ok(out);
    }

    /** What the stand-in AI read from the user's files, named by their keys. */
    private String readFrom(Users.User user, String keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys.split(",")) {
            NoteStore.StoredFile file = server.notes.file(key.trim());
            if (file != null && file.owner == user) {
                String text = textOf(file);
                out.append("已读取「").append(file.name).append("」：").append(keyPoint(text)).append("\n");
            }
        }
        return out.length() == 0 ? "没有找到文件" : out.toString().trim();
    }

    /** A PDF's shown strings (the Tj operands of its uncompressed pages), else the bytes as UTF-8. */
    static String textOf(NoteStore.StoredFile file) {
        byte[] plain = file.plain();
        String raw = new String(plain, StandardCharsets.ISO_8859_1);
        if (!raw.startsWith("%PDF")) {
            return new String(plain, StandardCharsets.UTF_8);
        }
        StringBuilder text = new StringBuilder();
        Matcher shown = Pattern.compile("\\((.*?)\\)\\s*Tj").matcher(raw);
        while (shown.find()) {
            text.append(text.length() == 0 ? "" : "\n").append(shown.group(1));
        }
        return text.toString();
    }

    private synchronized void upgrade(Call call) throws IOException {
        JsonObject body = call.json();
        String version = Call.str(body, "version");
        JsonObject out = new JsonObject();
        out.addProperty("app", Call.str(body, "app"));
        out.addProperty("platform", Call.str(body, "platform"));
        boolean newer = appVersion != null && version != null && compare(appVersion, version) > 0;
        out.addProperty("version", newer ? appVersion : version);
        out.addProperty("isNeedUpgrade", newer);
        out.addProperty("forceUpgrade", 0);
        if (newer) {
            out.addProperty("title", "发现新版本 " + appVersion);
            out.addProperty("content", "新版本 " + appVersion + " 已发布");
            out.addProperty("downloadUrl", server.url() + "/release/app/notes.apk?v=" + appVersion);
        }
        call.ok(out);
    }

    private synchronized void apk(Call call) throws IOException {
        if (appApk == null) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.send(200, "application/vnd.android.package-archive", appApk);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? integer(x[i], 0) : 0, i < y.length ? integer(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Speech for a text: a 16 kHz mono WAV whose length and tone follow the text. */
    private void speech(Call call) throws IOException {
        JsonObject body = call.json();
        String text = Call.str(body, "text") != null ? Call.str(body, "text") : Call.str(body, "input");
        if (text == null || text.isBlank()) {
            call.fail("400", "文本不能为空");
            return;
        }
        int rate = 16000;
        int samples = rate / 10 * Math.min(text.length(), 100);
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            int ch = text.charAt(Math.min(text.length() - 1, i / (rate / 10)));
            double freq = 200 + ch % 400;
            pcm.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000));
        }
        ByteBuffer wav = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(wav.array());
        out.write(pcm.array());
        call.send(200, "audio/wav", out.toByteArray());
    }

    private void h5Version(Call call) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("version", H5_VERSION);
        out.addProperty("url", server.url() + "/release/h5/build.zip");
        call.send(200, server.gson.toJson(out));
    }

    /** The shipped pages, zipped under build/ as the app unzips them into files/h5Resource. */
    private void h5Zip(Call call) throws IOException {
        Path root = Paths.get(ASSETS);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                zip.putNextEntry(new ZipEntry("build/" + root.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        byte[] zip = bytes.toByteArray();
        if ("HEAD".equals(call.method)) {
            call.exchange.getResponseHeaders().set("Content-Length", String.valueOf(zip.length));
            call.exchange.sendResponseHeaders(200, -1);
            return;
        }
        call.send(200, "application/zip", zip);
    }
}
