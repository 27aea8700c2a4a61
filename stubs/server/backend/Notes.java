/*
 * The backend stand-in's home endpoints, on the shared note store (server.notes): the notes list
 * (filter, order, paging, single notes), deleting a note, the user's note key and the welcome line.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class Notes {

    private Notes() {
    }

    static void register(BackendServer server) {
        server.route("GET", BackendServer.API + "note/list", Notes::list);
        server.route("POST", BackendServer.API + "note/delete", Notes::delete);
        server.route("GET", BackendServer.API + "getNoteUmk", Notes::umk);
        server.route("GET", BackendServer.API + "welcome/message", Notes::welcome);
    }

    /**
     * A finished note of the token's user as the app would have stored it: the content encrypted
     * with the user's note key. For tests and the start command.
     */
    public static int addNote(BackendServer server, String token, int noteType, String title, String content) {
        Users.User user = server.users.byToken(token);
        JsonObject body = new JsonObject();
        body.addProperty("noteType", noteType);
        body.addProperty("title", title);
        body.addProperty("content", NoteStore.encrypt(content, user.encryptKey));
        NoteStore.Note note = server.notes.add(user, body);
        note.status = NoteStore.SUCCESS;
        return note.noteId;
    }

    /** The note key of the token's user, as getNoteUmk gives it. */
    public static String noteKey(BackendServer server, String token) {
        return server.users.byToken(token).encryptKey;
    }

    /** The titles of the token's user's notes, newest first. */
    public static List<String> titles(BackendServer server, String token) {
        List<String> out = new ArrayList<>();
        for (NoteStore.Note note : server.notes.list(server.users.byToken(token))) {
            out.add(note.str("title"));
        }
        return out;
    }

    /** Whether the note is still in the token's user's list. */
    public static boolean hasNote(BackendServer server, String token, int noteId) {
        return server.notes.get(server.users.byToken(token), noteId) != null;
    }

    private static Integer intQuery(Call call, String name) {
        String value = call.query(name);
        try {
            return value == null || value.isEmpty() ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * noteIds (comma separated) or noteId picks notes by id; otherwise noteType (0 = all), order
     * (1 = creation time, else update time, newest first), updateTimeInterval with
     * updateTimeCollation (1 = later than, 2 = earlier than) and page/pageSize.
     */
    private static void list(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        NoteStore store = call.server.notes;
        List<NoteStore.Note> notes = new ArrayList<>();
        String ids = call.query("noteIds");
        Integer noteId = intQuery(call, "noteId");
        if (ids != null) {
            for (String id : ids.split(",")) {
                NoteStore.Note note = id.isBlank() ? null : store.get(user, Integer.valueOf(id.trim()));
                if (note != null) notes.add(note);
            }
        } else if (noteId != null) {
            NoteStore.Note note = store.get(user, noteId);
            if (note != null) notes.add(note);
        } else {
            Integer type = intQuery(call, "noteType");
            Integer order = intQuery(call, "order");
            Integer since = intQuery(call, "updateTimeInterval");
            Integer collation = intQuery(call, "updateTimeCollation");
            for (NoteStore.Note note : store.list(user)) {
                if (type != null && type != 0 && !type.equals(note.integer("noteType"))) continue;
                if (since != null && since > 0 && collation != null
                        && (collation == 1 ? note.updateTime <= since : note.updateTime >= since)) continue;
                notes.add(note);
            }
            Comparator<NoteStore.Note> newest = order != null && order == 1
                    ? Comparator.<NoteStore.Note>comparingLong(n -> n.createTime)
                    : Comparator.<NoteStore.Note>comparingLong(n -> n.updateTime);
            notes.sort(newest.thenComparingInt(n -> n.noteId).reversed());
        }
        int total = notes.size();
        Integer page = intQuery(call, "page");
        Integer pageSize = intQuery(call, "pageSize");
        boolean hasMore = false;
        if (ids == null && page != null && pageSize != null && pageSize > 0) {
            int from = Math.min(Math.max(page - 1, 0) * pageSize, total);
            int to = Math.min(from + pageSize, total);
            hasMore = to < total;
            notes = notes.subList(from, to);
        }
        JsonArray items = new JsonArray();
        for (NoteStore.Note note : notes) {
            items.add(note.bean());
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("total", total);
        out.addProperty("hasMore", String.valueOf(hasMore));
        call.ok(out);
    }

    private static void delete(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        Integer noteId;
        try {
            noteId = body.has("noteId") ? body.get("noteId").getAsInt() : null;
        } catch (RuntimeException e) {
            noteId = null;
        }
        NoteStore.Note note = call.server.notes.get(user, noteId);
        if (note == null) {
            call.fail("404", "No such note");
            return;
        }
        note.deleted = true;
        call.ok(null);
    }

    private static void umk(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("uid", user.uid);
        out.addProperty("encryptKey", user.encryptKey);
        call.ok(out);
    }

    /** A greeting for the hour in the time zone the app sends. */
    private static void welcome(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        ZoneId zone;
        try {
            zone = ZoneId.of(call.query("timezone"));
        } catch (RuntimeException e) {
            zone = ZoneId.systemDefault();
        }
        int hour = ZonedDateTime.now(zone).getHour();
        List<String> greetings = Arrays.asList("夜深了", "早上好", "中午好", "下午好", "晚上好");
        int slot = hour < 5 ? 0 : hour < 11 ? 1 : hour < 13 ? 2 : hour < 18 ? 3 : 4;
        JsonObject out = new JsonObject();
        out.addProperty("content", greetings.get(slot) + "，" + user.username);
        call.ok(out);
    }
}
