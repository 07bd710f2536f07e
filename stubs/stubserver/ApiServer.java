// Part of the stand-in server for the app's API: the HTTP side (JDK HttpServer on a free
// loopback port), routing by path whatever the host, the token header, the JSON envelope,
// and the files uploaded during the run.
//
//   ApiServer server = ApiServer.start();   // seed data from /stubserver/seed.json
//   System.setProperty("stub.server", server.baseUrl());
//   ...
//   server.stop();
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** A route that may be used logged out (Req.user is null then). */
    interface Route {
        Reply handle(Req r);
    }

    /** A route that needs a logged-in user; without one the answer is code 401. */
    interface UserRoute {
        Reply handle(Req r, Model.User u);
    }

    private static final String UPLOADS = "/uploads/";

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Queue<String>> once = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;

    private ApiServer(Store store, int port) throws IOException {
        this.store = store;
        Views views = new Views(store);
        new AccountApi(store, views).register(this);
        new HomeApi(store, views).register(this);
        new CommunityApi(store, views).register(this);
        new TaskApi(store).register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        // The dispatcher thread takes the daemon flag of the thread that starts it: a daemon, so
        // a test that does not stop the server does not keep its JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        store.baseUrl = baseUrl();
    }

    /** Starts a server with fresh seed data on a free port of 127.0.0.1. */
    public static ApiServer start() {
        return start(0);
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(Store.fromSeed(), port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in API server", e);
        }
    }

    /** The start command: serves until the process ends; args[0] is the port (default: free). */
    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in API server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:PORT". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the phone (as printed to the log), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /**
     * Decides a pending real-name request of the user, as the reviewer would:
     * approved (code 200) or rejected (302) with the reason. False when nothing is pending.
     */
    public boolean reviewRealName(String username, boolean approve, String reason) {
        synchronized (store) {
            Model.User u = store.userByName(username);
            if (u == null || u.auth.status != 301) {
                return false;
            }
            u.auth.status = approve ? 200 : 302;
            u.auth.msg = approve ? "认证通过" : reason;
            return true;
        }
    }

    /**
     * Answers one later request for the path with this JSON body in place of its route's answer
     * (each call one request, in order), as the real server may answer: an error, an empty list,
     * no data.
     */
    public void answerOnce(String path, String body) {
        once.computeIfAbsent(path, p -> new ConcurrentLinkedQueue<>()).add(body);
    }

    void open(String path, Route route) {
        routes.put(path, route);
    }

    void login(String path, UserRoute route) {
        routes.put(path, r -> r.user == null ? Reply.needLogin() : route.handle(r, r.user));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(UPLOADS)) {
                sendUpload(ex, path.substring(UPLOADS.length()));
                return;
            }
            String canned = once.containsKey(path) ? once.get(path).poll() : null;
            if (canned != null) {
                System.out.println("ApiServer: " + ex.getRequestMethod() + " " + path + " -> answered once");
                send(ex, 200, "application/json; charset=utf-8", canned.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody());
            Reply reply = handle(req);
            System.out.println("ApiServer: " + req.method + " " + path + " " + req.params.keySet()
                    + " -> " + reply.code + (reply.code == 200 ? "" : " " + reply.message));
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply handle(Req req) {
        synchronized (store) {
            req.user = store.userByToken(req.token);
            Route route = routes.get(req.path);
            if (route == null) {
                System.out.println("ApiServer: no route for " + req.method + " " + req.path);
                return Reply.unknownPath(req.path);
            }
            return route.handle(req);
        }
    }

    private void sendUpload(HttpExchange ex, String name) throws IOException {
        Req.Upload file;
        synchronized (store) {
            file = store.upload(name);
        }
        if (file == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
