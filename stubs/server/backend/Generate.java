/*
 * The backend stand-in's endpoints for making AI notes: file upload and reading files back, note
 * numbers, adding and updating notes, the template catalogue and its checks, the generation
 * streams (server-sent events), speech to text and the word bank. The AI's output is a plain
 * stand-in computed from the request: a title and summary built from the note's text, transcript,
 * page or files, streamed in a few events and stored on the note, encrypted under the user's key
 * like the app's own note contents.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Generate {

    /** id, name, member level (0 free, 1 members only), tags, preview */
    private static final Object[][] TEMPLATES = {
            {1, "Summary", 0, "general", "A title and the key points"},
            {2, "Meeting minutes", 0, "work", "Topics, decisions and to-dos"},
            {3, "Lecture notes", 0, "study", "Outline and terms"},
            {11, "Interview report", 1, "pro", "Questions, answers and insights"},
    };

    private static final Map<Users.User, List<JsonObject>> WORDS = new HashMap<>();
    private static int lastWordId;

    private Generate() {
    }

    static void register(BackendServer server) {
        String api = BackendServer.API;
        server.route("POST", api + "file/upload", Generate::upload);
        server.route("GET", api + "file/view/*", Generate::viewFile);
        server.route("GET", api + "file/download/*", Generate::viewFile);
        server.route("GET", api + "note/audio/stream/*", Generate::audioStream);
        server.route("GET", api + "note/getNoteNumber", Generate::noteNumber);
        server.route("POST", api + "note/add", Generate::addNote);
        server.route("POST", api + "note/update", Generate::updateNote);
        server.route("POST", api + "note/generate/task", Generate::generateTask);
        server.route("POST", api + "note/generate", Generate::generateText);
        server.route("GET", api + "note/template/list", Generate::templateList);
        server.route("GET", api + "note/template/usage", Generate::templateUsage);
        server.route("GET", api + "note/template/check", Generate::templateCheck);
        server.route("POST", api + "chat/audioToText", Generate::audioToText);
        server.route("GET", api + "noteDict/list", Generate::wordList);
        server.route("POST", api + "noteDict/add", Generate::wordAdd);
        server.route("POST", api + "noteDict/delete", Generate::wordDelete);
    }

    // ---- files ----

    private static void upload(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        Map<String, Part> parts = parts(call);
        Part file = parts.get("file");
        if (file == null || file.filename == null) {
            call.fail("400", "No file in the upload");
            return;
        }
        Part encrypted = parts.get("encrypted");
        boolean isEncrypted = encrypted != null && "true".equals(new String(encrypted.bytes, StandardCharsets.UTF_8).trim());
        NoteStore.StoredFile stored = call.server.notes.putFile(user, file.filename, file.contentType, file.bytes, isEncrypted);
        JsonObject out = new JsonObject();
        out.addProperty("fileKey", stored.key);
        out.addProperty("uploadStatus", 1);
        out.addProperty("originalName", stored.name);
        int dot = stored.name.lastIndexOf('.');
        out.addProperty("fileExtension", dot < 0 ? "" : stored.name.substring(dot + 1));
        out.addProperty("fileSize", stored.bytes.length);
        call.ok(out);
    }

    /** file/view/{key} and file/download/{key}: the stored bytes, decrypted on needDecrypted=true. */
    private static void viewFile(Call call) throws IOException {
        NoteStore.StoredFile file = call.server.notes.file(lastSegment(call.path));
        Users.User user = call.user() != null ? call.user() : call.server.users.byToken(call.query("token"));
        if (file == null || user != file.owner) {
            call.send(404, Call.envelope(call.server.gson, "404", "No such file", null));
            return;
        }
        byte[] bytes = "true".equals(call.query("needDecrypted")) ? file.plain() : file.bytes;
        call.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.name + "\"");
        call.send(200, file.contentType == null ? "application/octet-stream" : file.contentType, bytes);
    }

    /** note/audio/stream/{fileKey}: a recording's audio, decrypted, for the player. */
    private static void audioStream(Call call) throws IOException {
        NoteStore.StoredFile file = call.server.notes.file(lastSegment(call.path));
        if (file == null) {
            call.send(404, Call.envelope(call.server.gson, "404", "No such file", null));
            return;
        }
        call.send(200, "audio/mpeg", file.plain());
    }

    // ---- notes ----

    private static void noteNumber(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("noteNumber", call.server.notes.nextNumber(user));
        call.ok(out);
    }

    private static void addNote(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        if (body.get("noteType") == null) {
            call.fail("400", "noteType is required");
            return;
        }
        NoteStore.Note note = call.server.notes.add(user, body);
        Integer type = note.integer("noteType");
        if (type != null && type == 4) {
            // A text note is written by the user, not generated: it is finished as sent.
            note.status = NoteStore.SUCCESS;
        }
        call.ok(note.bean());
    }

    private static void updateNote(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonObject body = call.json();
        NoteStore.Note note = call.server.notes.get(user, intOf(body, "noteId"));
        if (note == null) {
            call.fail("404", "No such note");
            return;
        }
        call.server.notes.update(note, body);
        call.ok(null);
    }

    // ---- templates ----

    private static JsonObject template(Object[] t) {
        JsonObject out = new JsonObject();
        out.addProperty("id", (Integer) t[0]);
        out.addProperty("name", (String) t[1]);
        out.addProperty("memberLevel", (Integer) t[2]);
        out.addProperty("tags", (String) t[3]);
        out.addProperty("previewContent", (String) t[4]);
        return out;
    }

    private static Object[] templateById(Integer id) {
        for (Object[] t : TEMPLATES) {
            if (t[0].equals(id)) {
                return t;
            }
        }
        return null;
    }

    private static boolean isMember(Users.User user) {
        return !"free".equals(user.memberLevel) && user.memberEnd > System.currentTimeMillis() / 1000;
    }

    private static void templateList(Call call) throws IOException {
        if (call.user() == null) {
            call.refused();
            return;
        }
        JsonArray groups = new JsonArray();
        for (int level = 0; level <= 1; level++) {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", level + 1);
            group.addProperty("groupName", level == 0 ? "General" : "Pro");
            JsonArray templates = new JsonArray();
            for (Object[] t : TEMPLATES) {
                if ((Integer) t[2] == level) {
                    templates.add(template(t));
                }
            }
            group.add("templates", templates);
            groups.add(group);
        }
        JsonObject out = new JsonObject();
        out.addProperty("tip", "");
        out.addProperty("remainingCount", 0);
        out.add("groupList", groups);
        call.ok(out);
    }

    /** The templates of the user's notes, most recent first. */
    private static void templateUsage(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonArray recent = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (NoteStore.Note note : call.server.notes.list(user)) {
            Integer id = note.integer("templateId");
            Object[] t = templateById(id);
            if (t != null && !seen.contains(id)) {
                seen.add(id);
                recent.add(template(t));
            }
        }
        JsonObject out = new JsonObject();
        out.add("recentlyUsedTemplates", recent);
        call.ok(out);
    }

    private static void templateCheck(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        Object[] t = templateById(parseInt(call.query("templateId")));
        JsonObject out = new JsonObject();
        if (t == null) {
            out.addProperty("status", 0);
            out.addProperty("description", "No such template");
        } else if ((Integer) t[2] != 0 && !isMember(user)) {
            out.addProperty("status", 0);
            out.addProperty("description", "\"" + t[1] + "\" is for members only");
        } else {
            out.addProperty("status", 1);
            out.addProperty("description", "");
        }
        call.ok(out);
    }

    // ---- generation ----

    /** note/generate/task: generates the note from what it holds and streams the result. */
    private static void generateTask(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.send(401, Call.envelope(call.server.gson, Call.TOKEN_REFUSED, "Login expired", null));
            return;
        }
        NoteStore.Note note = call.server.notes.get(user, intOf(call.json(), "noteId"));
        if (note == null) {
            call.send(404, Call.envelope(call.server.gson, "404", "No such note", null));
            return;
        }
        String source = sourceText(call.server.notes, note);
        Object[] template = templateById(note.integer("templateId"));
        String title = title(source, note);
        String content = "# " + title + "\n\n"
                + (template == null ? "" : "Template: " + template[1] + "\n\n")
                + "## Summary\n\n" + summary(source) + "\n";
        List<String> events = new ArrayList<>();
        JsonObject time = new JsonObject();
        time.addProperty("estimatedTime", 300);
        events.add(event(4, "", time));
        events.add(event(3, "Generating", null));
        for (String chunk : chunks(content, 3)) {
            events.add(event(1, chunk, null));
        }
        synchronized (call.server.notes) {
            note.fields.addProperty("title", title);
            note.fields.addProperty("content", NoteStore.encrypt(content, user.encryptKey));
            note.status = NoteStore.SUCCESS;
            note.updateTime = System.currentTimeMillis() / 1000;
        }
        events.add("[DONE]");
        stream(call, events);
    }

    /** note/generate: the older stream for a text or a picture given in the body. */
    private static void generateText(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.send(401, Call.envelope(call.server.gson, Call.TOKEN_REFUSED, "Login expired", null));
            return;
        }
        JsonObject body = call.json();
        String text = Call.str(body, "text");
        if (text == null) {
            NoteStore.StoredFile file = call.server.notes.file(Call.str(body, "key"));
            text = file == null ? "" : "A picture of " + file.plain().length + " bytes (" + file.name + ")";
        }
        List<String> events = new ArrayList<>();
        for (String chunk : chunks(summary(text), 3)) {
            events.add(event(1, chunk, null));
        }
        events.add("[DONE]");
        stream(call, events);
    }

    /** What the note is made from: its text, transcript, page or files, in plain text. */
    private static String sourceText(NoteStore notes, NoteStore.Note note) {
        String key = note.owner.encryptKey;
        Integer type = note.integer("noteType");
        String text = plainText(NoteStore.decryptText(note.str("content"), key));
        if (type != null && type == 2) {
            List<String> keys = new ArrayList<>();
            if (note.fields.has("multimodalImageSource")) {
                for (JsonElement image : note.fields.getAsJsonArray("multimodalImageSource")) {
                    keys.add(Call.str(image.getAsJsonObject(), "fileKey"));
                }
            } else {
                keys.add(note.str("source"));
            }
            StringBuilder out = new StringBuilder();
            for (String k : keys) {
                NoteStore.StoredFile file = notes.file(k);
                if (file != null) {
                    out.append("A picture of ").append(file.plain().length).append(" bytes. ");
                }
            }
            return out.length() == 0 ? "No picture was received." : out.toString().trim();
        }
        if (type != null && type == 1 && text.isBlank()) {
            NoteStore.StoredFile file = notes.file(note.str("source"));
            Integer duration = note.integer("audioDuration");
            return file == null ? "No recording was received."
                    : "A recording of " + (duration != null && duration > 0 ? duration + " s" : file.plain().length + " bytes")
                    + " with no transcript.";
        }
        return text.isBlank() ? "(empty)" : text;
    }

    private static String title(String source, NoteStore.Note note) {
        Matcher m = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(NoteStore.decryptText(note.str("content"), note.owner.encryptKey));
        String title = m.find() ? plainText(m.group(1)) : source;
        title = title.strip();
        int end = title.indexOf('\n');
        if (end > 0) {
            title = title.substring(0, end);
        }
        return title.length() > 30 ? title.substring(0, 30) + "…" : title;
    }

    private static String summary(String source) {
        String[] sentences = source.split("(?<=[.!?。！？])\\s*");
        StringBuilder out = new StringBuilder();
        int words = source.isBlank() ? 0 : source.trim().split("\\s+").length;
        for (int i = 0; i < sentences.length && i < 3; i++) {
            if (!sentences[i].isBlank()) {
                out.append("- ").append(sentences[i].trim()).append('\n');
            }
        }
        out.append("\n").append(source.length()).append(" characters, ").append(words).append(" words.");
        return out.toString();
    }

    private static String plainText(String html) {
        return html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", " ")
                .replaceAll("(?i)<br\\s*/?>|</p>|</br>", "\n")
                .replaceAll("<[^>]+>", " ")
                .replace("&nbsp;", " ").replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">")
                .replaceAll("[ \\t]+", " ")
                .replaceAll("\\s*\\n\\s*", "\n")
                .trim();
    }

    private static List<String> chunks(String text, int count) {
        List<String> out = new ArrayList<>();
        int size = Math.max(1, (text.length() + count - 1) / count);
        for (int i = 0; i < text.length(); i += size) {
            out.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return out;
    }

    private static String event(int type, String message, JsonObject extra) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.toHexString(message.hashCode()));
        out.addProperty("type", type);
        out.addProperty("message", message);
        out.add("extra", extra);
        return out.toString();
    }

    private static void stream(Call call, List<String> events) throws IOException {
        call.exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        call.exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = call.exchange.getResponseBody()) {
            for (String data : events) {
                out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    // ---- speech to text ----

    /** The transcript of a piece of speech: a stand-in telling its length. */
    private static void audioToText(Call call) throws IOException {
        if (call.user() == null) {
            call.refused();
            return;
        }
        Part file = parts(call).get("file");
        if (file == null) {
            call.fail("400", "No audio in the request");
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("text", String.format(java.util.Locale.ROOT, "[speech, %.1f s]", mp3Seconds(file.bytes)));
        call.ok(out);
    }

    /** The length of MP3 audio, counted from its frame headers (or bytes at 128 kbit/s if it has none). */
    static double mp3Seconds(byte[] b) {
        int i = 0;
        if (b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            i = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        }
        int[] v1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] v2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        int[][] rates = {{11025, 12000, 8000}, null, {22050, 24000, 16000}, {44100, 48000, 32000}};
        double seconds = 0;
        boolean frames = false;
        while (i + 4 <= b.length) {
            int version = (b[i + 1] >> 3) & 3;
            int bitrate = (b[i + 2] >> 4) & 15;
            int rate = (b[i + 2] >> 2) & 3;
            if ((b[i] & 0xff) != 0xff || (b[i + 1] & 0xe0) != 0xe0 || version == 1 || ((b[i + 1] >> 1) & 3) != 1
                    || bitrate == 0 || bitrate == 15 || rate == 3) {
                i++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int sampleRate = rates[version][rate];
            int length = (mpeg1 ? 144 : 72) * (mpeg1 ? v1 : v2)[bitrate] * 1000 / sampleRate + ((b[i + 2] >> 1) & 1);
            seconds += (mpeg1 ? 1152.0 : 576.0) / sampleRate;
            frames = true;
            i += Math.max(length, 1);
        }
        return frames ? seconds : b.length / 16000.0;
    }

    // ---- word bank ----

    private static void wordList(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        JsonArray items = new JsonArray();
        synchronized (WORDS) {
            for (JsonObject word : WORDS.getOrDefault(user, List.of())) {
                items.add(word);
            }
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("total", items.size());
        out.addProperty("hasMore", false);
        call.ok(out);
    }

    private static void wordAdd(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        String word = Call.str(call.json(), "word");
        if (word == null || word.isBlank()) {
            call.fail("400", "The word is empty");
            return;
        }
        String now = NoteStore.format(System.currentTimeMillis() / 1000);
        JsonObject out = new JsonObject();
        synchronized (WORDS) {
            out.addProperty("id", ++lastWordId);
            out.addProperty("uid", user.uid);
            out.addProperty("word", word.trim());
            out.addProperty("deleted", 0);
            out.addProperty("createTime", now);
            out.addProperty("updateTime", now);
            WORDS.computeIfAbsent(user, u -> new ArrayList<>()).add(0, out);
        }
        call.ok(out);
    }

    private static void wordDelete(Call call) throws IOException {
        Users.User user = call.user();
        if (user == null) {
            call.refused();
            return;
        }
        Integer id = intOf(call.json(), "id");
        boolean removed;
        synchronized (WORDS) {
            removed = WORDS.getOrDefault(user, new ArrayList<>()).removeIf(w -> id != null && id == w.get("id").getAsInt());
        }
        if (removed) {
            call.ok(null);
        } else {
            call.fail("404", "No such word");
        }
    }

    // ---- helpers ----

    static final class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, Part> parts(Call call) throws IOException {
        Map<String, Part> out = new HashMap<>();
        String type = call.header("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!b.find()) {
            return out;
        }
        byte[] body = call.body();
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    Part part = new Part();
                    Matcher filename = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                    part.filename = filename.find() ? filename.group(1) : null;
                    Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                    part.contentType = ct.find() ? ct.group(1) : null;
                    int from = headersEnd + 4;
                    part.bytes = java.util.Arrays.copyOfRange(body, from, Math.max(from, next - 2));
                    out.put(name.group(1), part);
                }
            }
            start = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Integer intOf(JsonObject body, String name) {
        return parseInt(Call.str(body, name));
    }

    private static Integer parseInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
