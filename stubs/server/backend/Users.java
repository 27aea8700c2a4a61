/*
 * The backend stand-in's accounts: users by phone, their session tokens and the pending SMS login
 * codes, all in memory.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

final class Users {

    static final class User {
        final String uid;
        final String phone;
        final String encryptKey;
        String username;
        String avatar;
        String memberLevel = "free";
        long memberStart;
        long memberEnd;

        User(String uid, String phone, String encryptKey) {
            this.uid = uid;
            this.phone = phone;
            this.encryptKey = encryptKey;
            this.username = "user" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private long lastUid = 10000;

    synchronized User forPhone(String phone) {
        return byPhone.computeIfAbsent(phone, p -> new User(String.valueOf(++lastUid), p, randomBase64(32)));
    }

    synchronized String newToken(User user) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        byToken.put(token, user);
        return token;
    }

    synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized void remove(User user) {
        byPhone.remove(user.phone, user);
        byToken.values().removeIf(u -> u == user);
    }

    synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        lastCode = code;
        return code;
    }

    private String lastCode;

    synchronized String lastCode() {
        return lastCode;
    }

    synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    synchronized boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    static JsonObject bean(User user, String token) {
        JsonObject member = new JsonObject();
        member.addProperty("startTimeInterval", user.memberStart);
        member.addProperty("endTimeInterval", user.memberEnd);
        member.addProperty("memberLevel", user.memberLevel);
        member.addProperty("expire", user.memberEnd > System.currentTimeMillis() / 1000 ? 1 : 0);

        JsonObject out = new JsonObject();
        out.addProperty("avatar", user.avatar);
        out.addProperty("phone", user.phone);
        out.addProperty("session_id", token);
        out.addProperty("uid", user.uid);
        out.addProperty("username", user.username);
        out.addProperty("encryptKey", user.encryptKey);
        out.addProperty("isGuess", false);
        out.add("noteMemberInfo", member);
        return out;
    }

    private String randomBase64(int size) {
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return Base64.getEncoder().encodeToString(bytes);
    }
}
