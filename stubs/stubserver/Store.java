// Part of the stand-in server for the app's API: the state of one run, loaded from the seed
// file /stubserver/seed.json and changed by the requests. Not thread-safe: ApiServer handles
// one request at a time.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    final Model.Seed seed;
    final Map<Integer, Model.User> users = new LinkedHashMap<>();
    final List<Model.Report> reports = new ArrayList<>();
    /** User ids in the order they checked in, per date. */
    final Map<String, List<Integer>> checkinOrder = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Req.Upload> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 10000;
    /** "http://127.0.0.1:PORT", for the URLs of uploaded files. */
    String baseUrl = "";

    private Store(Model.Seed seed) {
        this.seed = seed;
        long now = now();
        for (Model.User u : seed.users) {
            users.put(u.user_id, u);
            for (int days : u.checked_days_ago) {
                u.checkins.add(today().minusDays(days).toString());
            }
        }
        for (Model.Article a : seed.articles) {
            a.created = now - a.ago * 60L;
        }
        for (Model.Post p : seed.posts) {
            p.created = now - p.ago * 60L;
        }
        for (Model.Comment c : seed.comments) {
            c.created = now - c.ago * 60L;
        }
        for (Model.Gift g : seed.gifts) {
            g.expired_at = today().plusDays(g.expires_in_days).toString();
        }
    }

    static Store fromSeed() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(in, Model.Seed.class));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
    }

    // ---- time

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    LocalDate today() {
        return LocalDate.now();
    }

    String time(long seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    int newId() {
        return nextId++;
    }

    // ---- users and tokens

    Model.User userById(int id) {
        return users.get(id);
    }

    Model.User userByName(String username) {
        return first(users.values(), u -> u.username.equalsIgnoreCase(username));
    }

    Model.User userByPhone(String phone) {
        return first(users.values(), u -> !phone.isEmpty() && phone.equals(u.phone));
    }

    Model.User userByNickname(String nickname) {
        return first(users.values(), u -> u.nickname.equals(nickname));
    }

    /** How many users match. */
    int countUsers(Predicate<Model.User> p) {
        int n = 0;
        for (Model.User u : users.values()) {
            n += p.test(u) ? 1 : 0;
        }
        return n;
    }

    Model.User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(Model.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.user_id);
        return token;
    }

    /** Ends every session of the user (after a password change). */
    void revokeTokens(Model.User u) {
        tokens.values().removeIf(id -> id == u.user_id);
    }

    // ---- SMS codes (printed to the log in place of the SMS gateway)

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    boolean smsMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /** A code can be used once. */
    void useSms(String phone) {
        smsCodes.remove(phone);
    }

    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- uploads

    /** Keeps the file and gives the URL it is served at. */
    String saveUpload(Req.Upload file) {
        String name = newId() + extension(file.filename);
        uploads.put(name, file);
        return baseUrl + "/uploads/" + name;
    }

    Req.Upload upload(String name) {
        return uploads.get(name);
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot);
    }

    // ---- lookups

    /** The first item that matches, or null. */
    static <T> T first(Iterable<T> items, Predicate<? super T> p) {
        for (T item : items) {
            if (p.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** The items that match, sorted by order (ties keep their order). */
    static <T> List<T> select(Iterable<T> items, Predicate<? super T> p, Comparator<? super T> order) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (p.test(item)) {
                list.add(item);
            }
        }
        list.sort(order);
        return list;
    }

    /** Adds item when it is not there, else removes it; true when it is there now. */
    static <T> boolean toggle(Collection<T> items, T item) {
        boolean added = !items.remove(item);
        if (added) {
            items.add(item);
        }
        return added;
    }

    Model.Game game(int id) {
        return first(seed.games, g -> g.game_id == id);
    }

    Model.Article article(int id) {
        return first(seed.articles, a -> a.article_id == id);
    }

    Model.Gift gift(int id) {
        return first(seed.gifts, g -> g.gift_id == id);
    }

    Model.Post post(int id) {
        return first(seed.posts, p -> p.blog_id == id);
    }

    Model.Comment comment(int id) {
        return first(seed.comments, c -> c.comment_id == id);
    }

    Model.Task task(int id) {
        return first(seed.tasks, t -> t.id == id);
    }

    Model.Card card(int id) {
        return first(seed.cards, c -> c.id == id);
    }

    List<Integer> channels(Model.User u) {
        return u == null || u.channels == null ? seed.default_channels : u.channels;
    }

    // ---- progress of tasks

    /** Records that the user did something that tasks count (post, comment, praise ...). */
    void count(Model.User u, String event) {
        if (u == null) {
            return;
        }
        u.progress.merge(event, 1, Integer::sum);
        u.progress.merge(today() + "/" + event, 1, Integer::sum);
    }

    int completed(Model.User u, Model.Task t) {
        Integer n = u == null ? null : u.progress.get(t.daily ? today() + "/" + t.event : t.event);
        return Math.min(t.limit, n == null ? 0 : n);
    }

    String claimKey(Model.Task t) {
        return t.daily ? today() + "/" + t.id : String.valueOf(t.id);
    }

    /** 0: still to do, 1: reward to claim, 2: reward claimed. */
    int cleared(Model.User u, Model.Task t) {
        if (u != null && u.claimed.contains(claimKey(t))) {
            return 2;
        }
        return completed(u, t) >= t.limit ? 1 : 0;
    }

    int pendingRebate(Model.User u) {
        int sum = 0;
        for (Model.Rebate r : u.rebates) {
            sum += r.claimed ? 0 : r.money;
        }
        return sum;
    }

    int totalIncome(Model.User u) {
        int sum = 0;
        for (Model.Rebate r : u.rebates) {
            sum += r.money;
        }
        return sum;
    }

    int level(Model.User u) {
        return 1 + u.exp / seed.level_exp;
    }
}
