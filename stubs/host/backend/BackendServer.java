/*
 * A small in-memory replacement of the app's backend server (the real one can't be had), written
 * from the app's callers: every route of services/API.java with the method, fields and headers
 * its service sends, answering {"Status", "Message": {"EN", "ID"}, "Data"} with the Data shapes
 * the app's models and screens read. Sessions are checked through the SessID / Uid headers;
 * uploaded and seeded pictures are kept in memory and served back from /Media/<id>.
 * Start with start(port) (fresh seeded data on 127.0.0.1), or run main (port from the system
 * property backend.port, default 8765).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A refusal: answered with a false Status and this message. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String english;
        final String indonesian;

        Refusal(String english, String indonesian) {
            super(english);
            this.english = english;
            this.indonesian = indonesian;
        }
    }

    /** What a route answers with a true Status. */
    static final class Answer {
        final JsonElement data;
        final String english;
        final String indonesian;

        Answer(JsonElement data, String english, String indonesian) {
            this.data = data;
            this.english = english;
            this.indonesian = indonesian;
        }
    }

    static Answer ok(JsonElement data) {
        return new Answer(data, "Success.", "Berhasil.");
    }

    static Answer ok(JsonElement data, String english, String indonesian) {
        return new Answer(data, english, indonesian);
    }

    private static final String GET = "GET";
    private static final String POST = "POST";
    /** Path (without trailing slash) -> method. */
    private static final Map<String, String> ROUTES = new HashMap<>();
    /** Routes answered without a session: before login, and the support contact login opens. */
    private static final Map<String, Boolean> OPEN = new HashMap<>();

    static {
        route("/Register/Create", POST, true);
        route("/Login/Check", POST, true);
        route("/Login/Logout", POST, false);
        route("/User/ChangePassword", POST, false);
        route("/User/GetPersonInfo", GET, false);
        route("/User/GetUserById", GET, false);
        route("/Post/GetPosts", GET, false);
        route("/Post/Approval", POST, false);
        route("/Post/GetPostsToApprove", GET, false);
        route("/Post/GetPostInfo", GET, false);
        route("/Post/SetPost", POST, false);
        route("/Post/Create", POST, false);
        route("/Post/GetPostById", GET, false);
        route("/Post/Edit", POST, false);
        route("/Post/Delete", POST, false);
        route("/Post/GetPendingPost", GET, false);
        route("/Post/GetFavoritePost", GET, false);
        route("/Post/GetCountPendingPost", POST, false);
        route("/Comment/GetComment", GET, false);
        route("/Comment/Create", POST, false);
        route("/Comment/Delete", POST, false);
        route("/Comment/SetLikeComment", POST, false);
        route("/Comment/GetLikeComment", GET, false);
        route("/UserGroup/GetAllGroups", GET, false);
        route("/Support/GetSupport", GET, true);
        route("/Update", POST, false);
        route("/Notification/GetAllNotif", GET, false);
        route("/Notification/ResetCounter", GET, false);
    }

    private static void route(String path, String method, boolean open) {
        ROUTES.put(path, method);
        OPEN.put(path, open);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final AccountRoutes accounts;
    private final PostRoutes posts;
    private final CommentRoutes comments;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
        accounts = new AccountRoutes(store);
        posts = new PostRoutes(store);
        comments = new CommentRoutes(store);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Starts a server with fresh seeded data on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the backend on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(System.getProperty("backend.port", "8765"));
        BackendServer backend = start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + backend.getPort());
        System.out.println("Accounts (registration number / password / role):");
        for (Store.Employee employee : backend.store.employees.values()) {
            if (employee.registered) {
                System.out.println("  " + employee.id + " / " + employee.password + " / " + employee.role.name
                        + " (" + employee.name + ")");
            } else {
                System.out.println("  " + employee.id + " not registered yet, birth date " + employee.birthDate
                        + " (" + employee.name + ")");
            }
        }
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getPath();
        if (rawPath.startsWith("/Media/")) {
            serveMedia(exchange, rawPath.substring("/Media/".length()));
            return;
        }
        int status = 200;
        JsonObject envelope;
        try {
            Call call = Call.read(exchange);
            String method = ROUTES.get(call.path);
            if (method == null) {
                status = 404;
                throw new Refusal("Unknown route " + call.path + ".", "Rute tidak dikenal " + call.path + ".");
            }
            if (!method.equals(call.method)) {
                status = 405;
                throw new Refusal(call.path + " takes " + method + ".", call.path + " memakai " + method + ".");
            }
            Answer answer;
            synchronized (store) {
                Store.Employee caller = sessionUser(call, OPEN.get(call.path));
                answer = dispatch(call, caller);
            }
            envelope = envelope(true, answer.english, answer.indonesian, answer.data);
        } catch (Refusal refusal) {
            envelope = envelope(false, refusal.english, refusal.indonesian, null);
        } catch (RuntimeException e) {
            status = 500;
            envelope = envelope(false, "Server error: " + e, "Kesalahan server: " + e, null);
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private void serveMedia(HttpExchange exchange, String id) throws IOException {
        Store.Media media;
        synchronized (store) {
            media = store.media.get(id);
        }
        if (media == null || !GET.equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", media.contentType);
        exchange.sendResponseHeaders(200, media.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(media.bytes);
        out.close();
    }

    private JsonObject envelope(boolean status, String english, String indonesian, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("EN", english);
        message.addProperty("ID", indonesian);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Status", status);
        envelope.add("Message", message);
        envelope.add("Data", data);
        return envelope;
    }

    /**
     * The user whose session the SessID / Uid headers name. Open routes go without one (null),
     * unless the headers come, in which case they must be right too.
     */
    private Store.Employee sessionUser(Call call, boolean open) {
        String sessionId = call.header("SessID");
        String userId = call.header("Uid");
        if (open && sessionId == null && userId == null) {
            return null;
        }
        if (sessionId == null || userId == null || !userId.equals(store.sessions.get(sessionId))) {
            throw new Refusal("Your session has ended. Please log in again.",
                    "Sesi Anda telah berakhir. Silakan masuk kembali.");
        }
        return store.employees.get(userId);
    }

    private Answer dispatch(Call call, Store.Employee caller) {
        switch (call.path) {
            case "/Register/Create": return accounts.register(call);
            case "/Login/Check": return accounts.login(call);
            case "/Login/Logout": return accounts.logout(call);
            case "/User/ChangePassword": return accounts.changePassword(call, caller);
            case "/User/GetPersonInfo": return accounts.personInfo(call, caller);
            case "/User/GetUserById": return accounts.userById(call);
            case "/UserGroup/GetAllGroups": return accounts.groups();
            case "/Support/GetSupport": return accounts.support();
            case "/Update": return accounts.updateNotification(call, caller);
            case "/Notification/GetAllNotif": return accounts.notifications(call, caller);
            case "/Notification/ResetCounter": return accounts.resetCounter(caller);
            case "/Post/GetPosts": return posts.feed(call, caller);
            case "/Post/Approval": return posts.approval(call, caller);
            case "/Post/GetPostsToApprove": return posts.toApprove(call, caller);
            case "/Post/GetPostInfo": return posts.info(call, caller);
            case "/Post/SetPost": return posts.setPost(call, caller);
            case "/Post/Create": return posts.create(call, caller);
            case "/Post/GetPostById": return posts.byId(call, caller);
            case "/Post/Edit": return posts.edit(call, caller);
            case "/Post/Delete": return posts.delete(call, caller);
            case "/Post/GetPendingPost": return posts.pending(call, caller);
            case "/Post/GetFavoritePost": return posts.favourites(call, caller);
            case "/Post/GetCountPendingPost": return posts.counts(caller);
            case "/Comment/GetComment": return comments.list(call, caller);
            case "/Comment/Create": return comments.create(call, caller);
            case "/Comment/Delete": return comments.delete(call, caller);
            case "/Comment/SetLikeComment": return comments.like(call, caller);
            case "/Comment/GetLikeComment": return comments.likes(call, caller);
            default: throw new IllegalStateException("No handler for " + call.path);
        }
    }
}
