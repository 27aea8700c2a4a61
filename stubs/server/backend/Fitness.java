/*
 * The backend stand-in's bracelet and health endpoints: each user's bound bracelet, body data and
 * gift delivery address; the records the app uploads from the bracelet (steps, sleep, heart rate,
 * HRV, stress, blood oxygen), kept by their time; the details of a day, week or month and the home
 * overview worked out from them; and the health reports, whose text and score are a plain summary
 * of the same records (the stand-in for the AI's report).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class Fitness {

    /** The kinds of record, with the field that holds each record's time. */
    private static final String[][] KINDS = {
            {"sport", "recordTime"}, {"sleep", "startTime"}, {"heartRate", "measureTime"},
            {"hrv", "measureTime"}, {"stress", "measureTime"}, {"bloodOxygen", "measureTime"}};

    private static final class Health {
        JsonObject device;
        JsonObject userInfo;
        JsonObject address;
        final Map<String, TreeMap<Long, JsonObject>> records = new HashMap<>();
        final List<JsonObject> reports = new ArrayList<>();

        TreeMap<Long, JsonObject> of(String kind) {
            return records.computeIfAbsent(kind, k -> new TreeMap<>());
        }
    }

    private final Map<String, Health> byUser = new HashMap<>();
    private int lastReportId;

    private Fitness() {
    }

    interface Handler {
        void handle(Call call, Health health) throws IOException;
    }

    static void register(BackendServer server) {
        Fitness f = new Fitness();
        f.route(server, "GET", "fitness/home/detail", f::home);
        f.route(server, "GET", "fitness/getDeviceAndUserInfo", f::deviceAndUser);
        f.route(server, "POST", "fitness/deviceAndUser/update", f::updateDeviceAndUser);
        f.route(server, "POST", "fitness/device/bind", f::bind);
        f.route(server, "POST", "fitness/device/unbind", f::unbind);
        for (String[] kind : KINDS) {
            f.route(server, "POST", "fitness/" + kind[0] + "/upload", (call, h) -> f.upload(call, h, kind[0], kind[1]));
            f.route(server, "GET", "fitness/" + kind[0] + "/detail", (call, h) -> f.detail(call, h, kind[0]));
        }
        f.route(server, "GET", "fitness/temperature/detail", (call, h) -> f.detail(call, h, "temperature"));
        f.route(server, "POST", "fitness/deliveryAddress/fill", f::fillAddress);
        f.route(server, "GET", "fitness/deliveryAddress/detail", (call, h) -> call.ok(h.address));
        f.route(server, "POST", "healthReport/generate", f::generate);
        f.route(server, "GET", "healthReport/getRecentDateDetail", (call, h) -> call.ok(today(h)));
        f.route(server, "GET", "healthReport/list", f::reportList);
        f.route(server, "GET", "healthReport/detail", f::reportDetail);
        f.route(server, "GET", "healthReport/shareImage", f::shareImage);
    }

    private void route(BackendServer server, String method, String path, Handler handler) {
        server.route(method, BackendServer.API + path, call -> {
            Users.User user = call.user();
            if (user == null) {
                call.refused();
                return;
            }
            Health health;
            synchronized (this) {
                health = byUser.computeIfAbsent(user.uid, k -> new Health());
            }
            synchronized (health) {
                handler.handle(call, health);
            }
        });
    }

    // Device, body data and address.

    private void bind(Call call, Health h) throws IOException {
        JsonObject body = call.json();
        String mac = Call.str(body, "deviceMac");
        if (mac == null || mac.isEmpty()) {
            call.fail("400", "deviceMac is required");
            return;
        }
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", mac.replace(":", ""));
        for (String field : new String[]{"deviceMac", "deviceName", "firmwareVersion", "hardwareVersion"}) {
            device.addProperty(field, Call.str(body, field));
        }
        device.addProperty("bindTime", String.valueOf(now()));
        h.device = device;
        call.ok(null);
    }

    private void unbind(Call call, Health h) throws IOException {
        String mac = Call.str(call.json(), "deviceMac");
        if (h.device == null || !String.valueOf(Call.str(h.device, "deviceMac")).equalsIgnoreCase(String.valueOf(mac))) {
            call.fail("400", "This bracelet is not bound");
            return;
        }
        h.device = null;
        call.ok(null);
    }

    private void updateDeviceAndUser(Call call, Health h) throws IOException {
        JsonObject body = call.json();
        if (body.has("userInfo") && body.get("userInfo").isJsonObject()) {
            h.userInfo = body.getAsJsonObject("userInfo");
        }
        if (body.has("deviceInfo") && body.get("deviceInfo").isJsonObject()) {
            JsonObject sent = body.getAsJsonObject("deviceInfo");
            if (h.device == null) {
                h.device = new JsonObject();
            }
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                if (!e.getValue().isJsonNull() && !e.getKey().equals("isConnect")) h.device.add(e.getKey(), e.getValue());
            }
            h.device.addProperty("lastSyncTime", String.valueOf(now()));
        }
        call.ok(null);
    }

    private void deviceAndUser(Call call, Health h) throws IOException {
        JsonObject out = new JsonObject();
        out.add("deviceInfo", h.device);
        out.add("userInfo", h.userInfo);
        JsonObject times = new JsonObject();
        String[][] names = {{"sport", "maxSportRecordTime"}, {"sleep", "maxSleepRecordTime"},
                {"heartRate", "maxHeartRateRecordTime"}, {"bloodOxygen", "maxBloodOxygenRecordTime"},
                {"stress", "maxStressRecordTime"}, {"hrv", "maxHrvRecordTime"}};
        for (String[] name : names) {
            TreeMap<Long, JsonObject> records = h.of(name[0]);
            if (!records.isEmpty()) times.addProperty(name[1], records.lastKey());
        }
        out.add("maxDataTimeInfo", times);
        call.ok(out);
    }

    private void fillAddress(Call call, Health h) throws IOException {
        JsonObject body = call.json();
        for (String field : new String[]{"name", "phone", "address"}) {
            String value = Call.str(body, field);
            if (value == null || value.isEmpty()) {
                call.fail("400", "Please fill in the " + field);
                return;
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("name", Call.str(body, "name"));
        address.addProperty("phone", Call.str(body, "phone"));
        address.addProperty("address", Call.str(body, "address"));
        h.address = address;
        call.ok(null);
    }

    // Records.

    private void upload(Call call, Health h, String kind, String timeField) throws IOException {
        JsonObject body = call.json();
        JsonElement list = body.get(kind.equals("sleep") ? "sleepDataList" : "dataList");
        if (list == null || !list.isJsonArray()) {
            call.fail("400", "No data");
            return;
        }
        TreeMap<Long, JsonObject> records = h.of(kind);
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonObject() && e.getAsJsonObject().has(timeField)) {
                records.put(e.getAsJsonObject().get(timeField).getAsLong(), e.getAsJsonObject());
            }
        }
        call.ok(null);
    }

    private void detail(Call call, Health h, String kind) throws IOException {
        int type = intQuery(call, "type", 1);
        JsonArray groups = new JsonArray();
        for (int index : indexes(call)) {
            long[] period = period(type, index);
            groups.add(group(h, kind, period[0], period[1]));
        }
        JsonObject out = new JsonObject();
        if (kind.equals("sport") || kind.equals("sleep") || kind.equals("heartRate")) out.addProperty("type", type);
        out.add("groupList", groups);
        call.ok(out);
    }

    private void home(Call call, Health h) throws IOException {
        long[] today = period(1, 0);
        JsonObject out = new JsonObject();
        out.add("sportInfo", group(h, "sport", today[0], today[1]));
        out.add("heartRateInfo", group(h, "heartRate", today[0], today[1]));
        out.add("sleepInfo", group(h, "sleep", today[0], today[1]));
        out.add("bloodOxygenInfo", group(h, "bloodOxygen", today[0], today[1]));
        out.add("stressInfo", group(h, "stress", today[0], today[1]));
        out.add("hrvInfo", group(h, "hrv", today[0], today[1]));
        out.add("healthReportInfo", today(h));
        call.ok(out);
    }

    /** One group of a detail: a period's records and what they add up to. */
    private JsonObject group(Health h, String kind, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        if (kind.equals("sleep")) {
            for (JsonObject r : h.of("sleep").values()) {
                long day = r.has("sleepDate") ? r.get("sleepDate").getAsLong() : num(r, "endTime");
                if (day >= from && day < to) list.add(r);
            }
        } else if (!kind.equals("temperature")) {
            list.addAll(h.of(kind).subMap(from, to).values());
        }
        JsonObject g = new JsonObject();
        g.addProperty("startTime", from);
        g.addProperty("endTime", to - 1); // the period's last second: the screens show it as the period's date
        long last = list.isEmpty() ? from : num(list.get(list.size() - 1), kind.equals("sleep") ? "endTime" : timeField(kind));
        g.addProperty("showTime", last);
        switch (kind) {
            case "sport":
                return sportGroup(g, list, to - from <= 86400);
            case "sleep":
                return sleepGroup(g, list);
            case "heartRate":
                g.addProperty("heartRate", average(list, "heartRate"));
                break;
            case "hrv":
                g.addProperty("hrvValue", average(list, "hrvValue"));
                g.add("detail", summary(list, "hrvValue"));
                break;
            case "stress":
                g.addProperty("stressLevel", average(list, "stressLevel"));
                g.add("detail", summary(list, "stressLevel"));
                break;
            case "bloodOxygen":
                JsonObject s = summary(list, "bloodOxygen");
                if (s != null) {
                    g.add("bloodOxygenMin", s.get("min"));
                    g.add("bloodOxygenMax", s.get("max"));
                }
                break;
            default:
                break;
        }
        g.add("dataList", array(list));
        return g;
    }

    private static String timeField(String kind) {
        for (String[] k : KINDS) if (k[0].equals(kind)) return k[1];
        return "measureTime";
    }

    /** A day's steps go out by the hour; a longer period's by the day. */
    private JsonObject sportGroup(JsonObject g, List<JsonObject> list, boolean byHour) {
        TreeMap<Long, long[]> buckets = new TreeMap<>();
        long steps = 0, distance = 0, calories = 0;
        for (JsonObject r : list) {
            long time = num(r, "recordTime");
            long bucket = byHour ? time - Math.floorMod(time - g.get("startTime").getAsLong(), 3600) : dayStart(time);
            long[] sum = buckets.computeIfAbsent(bucket, k -> new long[3]);
            sum[0] += num(r, "steps");
            sum[1] += num(r, "distance");
            sum[2] += num(r, "calories");
            steps += num(r, "steps");
            distance += num(r, "distance");
            calories += num(r, "calories");
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Long, long[]> b : buckets.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("recordTime", b.getKey());
            o.addProperty("steps", b.getValue()[0]);
            o.addProperty("distance", b.getValue()[1]);
            o.addProperty("calories", b.getValue()[2]);
            o.addProperty("minuteInterval", byHour ? 60 : 1440);
            data.add(o);
        }
        g.addProperty("totalSteps", steps);
        g.add("dataList", data);
        JsonObject detail = new JsonObject();
        detail.addProperty("totalSteps", steps);
        detail.addProperty("averageSteps", buckets.isEmpty() ? 0 : steps / buckets.size());
        detail.addProperty("totalDistance", distance);
        detail.addProperty("totalCalories", calories);
        g.add("detail", detail);
        return g;
    }

    private JsonObject sleepGroup(JsonObject g, List<JsonObject> list) {
        long[] minutes = new long[5];
        for (JsonObject r : list) {
            int type = (int) num(r, "sleepType");
            if (type >= 1 && type <= 4) minutes[type] += num(r, "durationMinutes");
        }
        long asleep = minutes[2] + minutes[3] + minutes[4];
        g.addProperty("durationMinutes", asleep + minutes[1]);
        if (!list.isEmpty()) {
            g.addProperty("startTime", num(list.get(0), "startTime"));
            g.addProperty("endTime", num(list.get(list.size() - 1), "endTime"));
        }
        g.add("dataList", array(list));
        if (list.isEmpty()) return g;
        JsonObject d = new JsonObject();
        d.addProperty("sleepTime", asleep);
        d.addProperty("sleepStatus", asleep < 360 ? 3 : asleep > 600 ? 1 : 2);
        long deepRatio = asleep == 0 ? 0 : minutes[3] * 100 / asleep;
        long lightRatio = asleep == 0 ? 0 : minutes[2] * 100 / asleep;
        d.addProperty("deepSleepRatio", deepRatio);
        d.addProperty("deepSleepRatioStatus", deepRatio < 20 ? 3 : deepRatio > 60 ? 1 : 2);
        d.addProperty("shallowSleepRatio", lightRatio);
        d.addProperty("shallowSleepRatioStatus", lightRatio < 40 ? 3 : lightRatio > 60 ? 1 : 2);
        d.addProperty("totalDurationDeepSleep", minutes[3]);
        d.addProperty("totalDurationShallowSleep", minutes[2]);
        d.addProperty("totalDurationWakefulness", minutes[1]);
        d.addProperty("totalDurationRapidEyeMovement", minutes[4]);
        g.add("detail", d);
        return g;
    }

    private static JsonObject summary(List<JsonObject> list, String field) {
        if (list.isEmpty()) return null;
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        for (JsonObject r : list) {
            min = Math.min(min, num(r, field));
            max = Math.max(max, num(r, field));
        }
        JsonObject s = new JsonObject();
        s.addProperty("average", average(list, field));
        s.addProperty("min", min);
        s.addProperty("max", max);
        return s;
    }

    private static long average(List<JsonObject> list, String field) {
        long sum = 0;
        for (JsonObject r : list) sum += num(r, field);
        return list.isEmpty() ? 0 : sum / list.size();
    }

    // Health reports.

    private void generate(Call call, Health h) throws IOException {
        long now = now();
        long[] today = period(1, 0);
        JsonObject sport = group(h, "sport", today[0], today[1]);
        JsonObject sleep = group(h, "sleep", today[0], today[1]);
        long steps = sport.get("totalSteps").getAsLong();
        long sleepMinutes = sleep.get("durationMinutes").getAsLong();
        List<JsonObject> hearts = new ArrayList<>(h.of("heartRate").subMap(today[0], today[1]).values());
        List<JsonObject> oxygen = new ArrayList<>(h.of("bloodOxygen").subMap(today[0], today[1]).values());
        List<JsonObject> stress = new ArrayList<>(h.of("stress").subMap(today[0], today[1]).values());
        int score = (int) Math.min(100, 50 + Math.min(25, steps / 400) + Math.min(25, sleepMinutes / 20));
        String content = "步数 " + steps + " 步；睡眠 " + sleepMinutes / 60 + " 小时 " + sleepMinutes % 60 + " 分钟；"
                + (hearts.isEmpty() ? "无心率记录" : "平均心率 " + average(hearts, "heartRate") + " 次/分") + "；"
                + (oxygen.isEmpty() ? "无血氧记录" : "平均血氧 " + average(oxygen, "bloodOxygen") + "%") + "；"
                + (stress.isEmpty() ? "无压力记录" : "平均压力 " + average(stress, "stressLevel")) + "。";
        JsonObject report = new JsonObject();
        report.addProperty("id", ++lastReportId);
        report.addProperty("uid", call.user().uid);
        report.addProperty("title", "健康日报 " + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now * 1000)));
        report.addProperty("content", content);
        report.addProperty("score", score);
        report.addProperty("type", 1);
        report.addProperty("dataStatus", 1);
        report.addProperty("generateStatus", 2);
        report.addProperty("showTime", today[0]);
        report.addProperty("createTime", now);
        report.addProperty("updateTime", now);
        h.reports.add(report);
        call.ok(null);
    }

    /** Today's report; before one is generated, a report of today with no data and no generation yet. */
    private static JsonObject today(Health h) {
        long day = period(1, 0)[0];
        JsonObject last = h.reports.isEmpty() ? null : h.reports.get(h.reports.size() - 1);
        if (last != null && last.get("showTime").getAsLong() == day) return last;
        JsonObject none = new JsonObject();
        none.addProperty("type", 1);
        none.addProperty("showTime", day);
        none.addProperty("dataStatus", 0);
        none.addProperty("generateStatus", 0);
        return none;
    }

    private void reportList(Call call, Health h) throws IOException {
        String type = call.query("type");
        int page = Math.max(1, intQuery(call, "page", 1));
        int size = Math.max(1, intQuery(call, "pageSize", 10));
        List<JsonObject> matching = new ArrayList<>();
        for (int i = h.reports.size() - 1; i >= 0; i--) {
            JsonObject r = h.reports.get(i);
            if (type == null || type.isEmpty() || type.equals(r.get("type").getAsString())) matching.add(r);
        }
        int from = Math.min(matching.size(), (page - 1) * size);
        int to = Math.min(matching.size(), from + size);
        JsonObject out = new JsonObject();
        out.add("items", array(matching.subList(from, to)));
        out.addProperty("total", matching.size());
        out.addProperty("hasMore", to < matching.size());
        call.ok(out);
    }

    private void reportDetail(Call call, Health h) throws IOException {
        int id = intQuery(call, "id", 0);
        for (JsonObject r : h.reports) {
            if (r.get("id").getAsInt() == id) {
                call.ok(r);
                return;
            }
        }
        call.fail("404", "No such report");
    }

    /** The latest report drawn as a PNG card: its title, score and text. */
    private void shareImage(Call call, Health h) throws IOException {
        if (h.reports.isEmpty()) {
            call.send(404, Call.envelope(call.server.gson, "404", "No report yet", null));
            return;
        }
        JsonObject report = h.reports.get(h.reports.size() - 1);
        BufferedImage image = new BufferedImage(600, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 360);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(report.get("title").getAsString(), 32, 60);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString(report.get("score").getAsString(), 32, 150);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
        String text = report.get("content").getAsString();
        for (int i = 0, y = 200; i < text.length(); i += 28, y += 28) {
            g.drawString(text.substring(i, Math.min(text.length(), i + 28)), 32, y);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.send(200, "image/png", png.toByteArray());
    }

    // Helpers.

    private static int intQuery(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static List<Integer> indexes(Call call) {
        List<Integer> out = new ArrayList<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("index")) {
                    try {
                        out.add(Integer.parseInt(URLDecoder.decode(kv[1], StandardCharsets.UTF_8)));
                    } catch (NumberFormatException ignored) {
                        // not a number: no group for it
                    }
                }
            }
        }
        if (out.isEmpty()) out.add(0);
        return out;
    }

    /** [start, end) in unix seconds: the day (type 1), the 7 days (2) or the month (3) index periods back. */
    private static long[] period(int type, int index) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type == 3) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -index);
            long start = c.getTimeInMillis() / 1000;
            c.add(Calendar.MONTH, 1);
            return new long[]{start, c.getTimeInMillis() / 1000};
        }
        int days = type == 2 ? 7 : 1;
        c.add(Calendar.DAY_OF_YEAR, -index * days + 1);
        long end = c.getTimeInMillis() / 1000;
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new long[]{c.getTimeInMillis() / 1000, end};
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
