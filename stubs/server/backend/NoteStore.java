/*
 * The backend stand-in's notes and files, per user, in memory: each note keeps the JSON fields the
 * app sent (encrypted ones as they came) plus its id, number, status and times; each file keeps its
 * bytes under a random key. Shared by the note endpoints of every area (server.notes).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class NoteStore {

    static final int GENERATING = 0;
    static final int SUCCESS = 1;
    static final int FAILED = 2;

    static final class Note {
        final int noteId;
        final Users.User owner;
        final JsonObject fields = new JsonObject();
        int status = GENERATING;
        boolean deleted;
        long createTime;
        long updateTime;

        Note(int noteId, Users.User owner) {
            this.noteId = noteId;
            this.owner = owner;
        }

        String str(String name) {
            return Call.str(fields, name);
        }

        Integer integer(String name) {
            JsonElement value = fields.get(name);
            try {
                return value == null || !value.isJsonPrimitive() ? null : value.getAsInt();
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** The note as the app reads it (NotesBeanNetwork / NotesDetailBeanNetwork). */
        JsonObject bean() {
            JsonObject out = fields.deepCopy();
            out.remove("source");
            out.remove("audioDuration");
            out.remove("multimodalImageSource");
            out.addProperty("noteId", noteId);
            out.addProperty("status", status);
            out.addProperty("deleted", deleted ? 1 : 0);
            out.addProperty("createTimeInterval", createTime);
            out.addProperty("updateTimeInterval", updateTime);
            out.addProperty("createTime", format(createTime));
            out.addProperty("updateTime", format(updateTime));
            JsonObject extra = new JsonObject();
            Integer duration = integer("audioDuration");
            extra.addProperty("audioDuration", duration == null ? 0 : duration);
            String source = str("source");
            // The app reads extra.source as a note-key cipher text, so it is kept encrypted.
            extra.addProperty("source", source == null ? null : encrypt(source, owner.encryptKey));
            if (fields.has("multimodalImageSource")) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (JsonElement image : fields.getAsJsonArray("multimodalImageSource")) {
                    list.add(Call.str(image.getAsJsonObject(), "fileKey"));
                }
                extra.add("sourceList", list);
            } else if (source != null && integer("noteType") != null && integer("noteType") == 2) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                list.add(source);
                extra.add("sourceList", list);
            }
            out.add("extra", extra);
            return out;
        }
    }

    static final class StoredFile {
        final String key;
        final Users.User owner;
        final String name;
        final String contentType;
        final byte[] bytes;
        final boolean encrypted;

        StoredFile(String key, Users.User owner, String name, String contentType, byte[] bytes, boolean encrypted) {
            this.key = key;
            this.owner = owner;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.encrypted = encrypted;
        }

        /** The plain bytes: encrypted uploads are IV + AES-CTR cipher text under the owner's key. */
        byte[] plain() {
            return encrypted ? decrypt(bytes, owner.encryptKey) : bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Note> notes = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<Users.User, Integer> numbers = new HashMap<>();
    private int lastNoteId = 1000;

    synchronized Note add(Users.User owner, JsonObject body) {
        Note note = new Note(++lastNoteId, owner);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            note.fields.add(e.getKey(), e.getValue());
        }
        long now = System.currentTimeMillis() / 1000;
        Integer created = note.integer("createTimeInterval");
        note.createTime = created != null ? created : now;
        note.updateTime = now;
        notes.put(note.noteId, note);
        return note;
    }

    synchronized Note get(Users.User owner, Integer noteId) {
        Note note = noteId == null ? null : notes.get(noteId);
        return note == null || note.owner != owner || note.deleted ? null : note;
    }

    /** The user's notes that are not deleted, newest first. */
    synchronized List<Note> list(Users.User owner) {
        List<Note> out = new ArrayList<>();
        for (Note note : notes.values()) {
            if (note.owner == owner && !note.deleted) {
                out.add(0, note);
            }
        }
        return out;
    }

    synchronized void update(Note note, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("noteId")) {
                note.fields.add(e.getKey(), e.getValue());
            }
        }
        note.updateTime = System.currentTimeMillis() / 1000;
    }

    synchronized String nextNumber(Users.User owner) {
        int n = numbers.merge(owner, 1, Integer::sum);
        return String.format("%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), n);
    }

    synchronized StoredFile putFile(Users.User owner, String name, String contentType, byte[] bytes, boolean encrypted) {
        byte[] raw = new byte[12];
        random.nextBytes(raw);
        String key = HexFormat.of().formatHex(raw);
        StoredFile file = new StoredFile(key, owner, name, contentType, bytes, encrypted);
        files.put(key, file);
        return file;
    }

    synchronized StoredFile file(String key) {
        return key == null ? null : files.get(key);
    }

    static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** AES-CTR under a base64 key, the cipher text base64 of IV + data, as the app's AesCtrCipher. */
    static String encrypt(String text, String base64Key) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            iv[12] = iv[13] = iv[14] = iv[15] = 0;
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(base64Key), "AES"), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + data.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(data, 0, out, 16, data.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of a note-key cipher text, or the text itself when it is not one. */
    static String decryptText(String value, String base64Key) {
        if (value == null) {
            return "";
        }
        try {
            byte[] plain = decrypt(Base64.getDecoder().decode(value), base64Key);
            return StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(plain)).toString();
        } catch (RuntimeException | java.nio.charset.CharacterCodingException e) {
            return value;
        }
    }

    static byte[] decrypt(byte[] ivAndData, String base64Key) {
        if (ivAndData.length < 16) {
            throw new IllegalArgumentException("too short for a cipher text");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(base64Key), "AES"),
                    new IvParameterSpec(ivAndData, 0, 16));
            return cipher.doFinal(ivAndData, 16, ivAndData.length - 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
