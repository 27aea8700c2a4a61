/*
 * The backend stand-in's todos: each user's todos, added from a note (with colour and time), listed
 * by tab (status 0 not started, 1 under way, 2 done: from the todo's start and end against the
 * clock) or, for the first todo list screen, all of them grouped by start day; the home card's
 * unfinished ones, and deletion. Adding one also leaves the user a todo
 * message in the message center; listing the todos reads those messages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Todos {

    static final class Todo {
        final int id;
        final String uid;
        final Integer noteBacklogId;
        final String content;
        final long start;
        final long end;
        final int colorType;
        final long created;

        Todo(int id, String uid, Integer noteBacklogId, String content, long start, long end, int colorType, long created) {
            this.id = id;
            this.uid = uid;
            this.noteBacklogId = noteBacklogId;
            this.content = content;
            this.start = start;
            this.end = end;
            this.colorType = colorType;
            this.created = created;
        }

        int status(long now) {
            return now < start ? 0 : now < end ? 1 : 2;
        }
    }

    private final Messages messages;
    private final Map<String, List<Todo>> byUser = new HashMap<>();
    private int lastId;

    private Todos(Messages messages) {
        this.messages = messages;
    }

    static void register(BackendServer server, Messages messages) {
        Todos todos = new Todos(messages);
        server.route("GET", BackendServer.API + "noteSystemBacklog/list/v1", todos::list);
        server.route("GET", BackendServer.API + "noteSystemBacklog/list", todos::groups);
        server.route("POST", BackendServer.API + "noteSystemBacklog/add", todos::add);
        server.route("POST", BackendServer.API + "noteSystemBacklog/delete", todos::delete);
        server.route("GET", BackendServer.API + "noteSystemBacklog/homePage/list", todos::homePage);
    }

    static int intQuery(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long seconds(JsonObject body, String name) {
        String value = Call.str(body, name);
        if (value == null) {
            return 0;
        }
        long time = (long) Double.parseDouble(value);
        return time > 1_000_000_000_000L ? time / 1000 : time;
    }

    private synchronized List<Todo> of(Users.User user) {
        return byUser.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    private static JsonObject bean(Todo todo, long now) {
        JsonObject out = new JsonObject();
        out.addProperty("uid", todo.uid);
        out.addProperty("status", todo.status(now));
        out.addProperty("noteSystemBacklogId", todo.id);
        out.addProperty("content", todo.content);
        out.addProperty("startTime", Messages.format(todo.start));
        out.addProperty("endTime", Messages.format(todo.end));
        out.addProperty("calendarReminder", 0);
        out.addProperty("colorType", todo.colorType);
        out.addProperty("createTime", Messages.format(todo.created));
        out.addProperty("updateTime", Messages.format(todo.created));
        out.addProperty("startTimeInterval", todo.start);
        out.addProperty("endTimeInterval", todo.end);
        return out;
    }

    private synchronized void list(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        int status = intQuery(call, "status", 0);
        int page = Math.max(1, intQuery(call, "page", 1));
        int pageSize = Math.max(1, intQuery(call, "pageSize", 10));
        long now = Messages.now();
        List<Todo> matching = new ArrayList<>();
        for (Todo todo : of(user)) {
            if (todo.status(now) == status) {
                matching.add(todo);
            }
        }
        matching.sort(Comparator.comparingLong((Todo t) -> t.start).thenComparingInt(t -> t.id));
        List<JsonObject> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < matching.size() && items.size() < pageSize; i++) {
            items.add(bean(matching.get(i), now));
        }
        messages.markRead(user, Messages.TYPE_TODO);
        JsonObject out = new JsonObject();
        out.add("items", call.server.gson.toJsonTree(items));
        out.addProperty("total", matching.size());
        out.addProperty("hasMore", String.valueOf(page * pageSize < matching.size()));
        call.ok(out);
    }

    private synchronized void groups(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        int page = Math.max(1, intQuery(call, "page", 1));
        int pageSize = Math.max(1, intQuery(call, "pageSize", 10));
        long now = Messages.now();
        List<Todo> all = new ArrayList<>(of(user));
        all.sort(Comparator.comparingLong((Todo t) -> t.start).thenComparingInt(t -> t.id));
        List<JsonObject> groups = new ArrayList<>();
        JsonArray rows = null;
        String day = null;
        for (int i = (page - 1) * pageSize; i < all.size() && i < page * pageSize; i++) {
            String start = Messages.format(all.get(i).start).substring(0, 10);
            if (!start.equals(day)) {
                day = start;
                rows = new JsonArray();
                JsonObject group = new JsonObject();
                group.addProperty("groupName", day);
                group.add("groupInfoList", rows);
                groups.add(group);
            }
            rows.add(bean(all.get(i), now));
        }
        JsonObject out = new JsonObject();
        out.add("items", call.server.gson.toJsonTree(groups));
        out.addProperty("total", all.size());
        out.addProperty("hasMore", String.valueOf(page * pageSize < all.size()));
        call.ok(out);
    }

    private synchronized void add(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        String content = Call.str(body, "content");
        if (content == null || content.isBlank()) {
            call.fail("400", "Todo content is required");
            return;
        }
        long start = seconds(body, "startTimeInterval");
        long end = Math.max(start, seconds(body, "endTimeInterval"));
        String colorType = Call.str(body, "colorType");
        String noteBacklogId = Call.str(body, "noteBacklogId");
        Todo todo = new Todo(++lastId, user.uid, noteBacklogId == null ? null : (int) Double.parseDouble(noteBacklogId),
                content.trim(), start, end, colorType == null ? 1 : (int) Double.parseDouble(colorType), Messages.now());
        of(user).add(todo);
        messages.post(user, Messages.TYPE_TODO, todo.content);
        JsonObject out = new JsonObject();
        out.addProperty("noteSystemBacklogId", String.valueOf(todo.id));
        call.ok(out);
    }

    private synchronized void delete(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        String id = Call.str(call.json(), "noteSystemBacklogId");
        if (id == null || !of(user).removeIf(t -> t.id == (int) Double.parseDouble(id))) {
            call.fail("400", "No such todo");
            return;
        }
        call.ok(null);
    }

    private synchronized void homePage(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        long now = Messages.now();
        List<Todo> open = new ArrayList<>();
        for (Todo todo : of(user)) {
            if (todo.status(now) != 2) {
                open.add(todo);
            }
        }
        open.sort(Comparator.comparingLong((Todo t) -> t.start).thenComparingInt(t -> t.id));
        List<JsonObject> out = new ArrayList<>();
        for (Todo todo : open) {
            JsonObject item = new JsonObject();
            item.addProperty("content", todo.content);
            item.addProperty("colorType", todo.colorType);
            out.add(item);
        }
        call.ok(out);
    }
}
