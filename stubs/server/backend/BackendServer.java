/*
 * A stand-in of the app's backend for tests and the start command: a small HTTP server on
 * 127.0.0.1 that keeps what the app sends in memory and answers from it, for the endpoints the
 * program calls and no others. With the system property notes.backend set to url(), the app sends
 * every request here with its original path (/api/v1/..., /v1/..., /release/...). A test or the
 * start command (start.refuse) can have it refuse the next call to one endpoint (refuseOnce).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final String API = "/api/v1/";

    interface Route {
        void handle(Call call) throws IOException;
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Users users = new Users();
    final NoteStore notes = new NoteStore();

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Member member;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        Account.register(this);
        Fitness.register(this);
        member = Member.register(this);
        Settings.register(this);
        Todos.register(this, Messages.register(this));
        Chat.register(this);
        Generate.register(this);
        NoteDetail.register(this);
        Notes.register(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String addUser(String phone) {
        return users.newToken(users.forPhone(phone));
    }

    /** The uid the server gives this phone's user, as account/getUserInfo answers it. */
    public String uidOf(String phone) {
        return users.forPhone(phone).uid;
    }

    /** The login code the server printed for this phone, as a user reads it off the log. */
    public String loginCode(String phone) {
        return users.codeFor(phone);
    }

    /** The login code the server printed last. */
    public String lastLoginCode() {
        return users.lastCode();
    }

    private String refused = "";

    /** The next call to this endpoint (a path after /api/v1/, as file/upload) is refused, as a failing backend would. */
    public synchronized void refuseOnce(String path) {
        refused = API + path;
    }

    private synchronized boolean refusing(String path) {
        boolean refuse = path.equals(refused);
        if (refuse) refused = "";
        return refuse;
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call(this, exchange);
        try {
            Route route = routes.get(call.method + " " + call.path);
            for (int cut = call.path.lastIndexOf('/'); route == null && cut > 0; cut = call.path.lastIndexOf('/', cut - 1)) {
                route = routes.get(call.method + " " + call.path.substring(0, cut) + "/*");
            }
            if (refusing(call.path)) {
                call.fail("500", "Refused: " + call.path);
            } else if (route == null) {
                call.send(404, Call.envelope(gson, "404", "No such endpoint: " + call.method + " " + call.path, null));
            } else {
                route.handle(call);
            }
        } catch (Exception e) {
            call.send(500, Call.envelope(gson, "500", String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }
}
