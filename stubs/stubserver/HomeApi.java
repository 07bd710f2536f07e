// Part of the stand-in server for the app's API: home and find (/v1/app/*, games and their
// classes, the user's game channels, game pages with gift packs and codes, articles and
// collections, the discovery lists).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.obj;

final class HomeApi {
    private static final int PAGE_SIZE = 10;

    private final Store s;
    private final Views v;

    HomeApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(ApiServer srv) {
        srv.open("/v1/app/game-tab", r -> Reply.ok(channelList(s.channels(r.user))));
        srv.login("/v1/app/add-game-tab", this::addGameTab);
        srv.login("/v1/app/delete-game-tab", this::deleteGameTab);
        srv.login("/v1/app/edit-game-tab-list", this::editGameTabList);
        srv.open("/v1/app/banner", r -> Reply.ok(obj("ads", s.seed.banner_ads, "labels", s.seed.banner_labels)));
        srv.open("/v1/app/discovery", r -> Reply.ok(obj("header_title", s.seed.find_header_title,
                "header", s.seed.find_header, "mid", s.seed.find_mid)));
        srv.open("/v1/app/discovery-page", r -> Reply.ok(obj("list_title", s.seed.find_list_title,
                "page", r.page(), "items", Reply.page(s.seed.find_items, r.page(), PAGE_SIZE))));
        srv.open("/v1/app/game", this::gamePage);
        srv.login("/v1/gift/get-code", this::getCode);
        srv.login("/v1/user/my-gift", this::myGift);
        srv.open("/v1/app/articles", this::articles);
        srv.login("/v1/collect/create", this::collect);
        srv.open("/v1/collect/status", r -> Reply.ok(obj("collected",
                r.user != null && r.user.collects.contains(r.num("target_id", 0)))));
        srv.login("/v1/collect/my-article-list", this::myArticles);
        srv.open("/v1/class/list", r -> Reply.ok(obj("list", s.seed.classes)));
        srv.open("/v1/game/all", this::allGames);
        srv.login("/v1/user/my-game", this::myGames);
    }

    private List<Object> channelList(List<Integer> ids) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            Model.Game g = s.game(id);
            list.add(obj("game_id", g.game_id, "game_name", g.game_name, "game_icon", g.game_icon));
        }
        return list;
    }

    /** The user's own channel list, made from the defaults on the first change. */
    private List<Integer> ownChannels(Model.User u) {
        if (u.channels == null) {
            u.channels = new ArrayList<>(s.seed.default_channels);
        }
        return u.channels;
    }

    private Reply addGameTab(Req r, Model.User u) {
        int id = r.num("game_id", 0);
        if (s.game(id) == null) {
            return Reply.refuse("游戏不存在");
        }
        if (ownChannels(u).contains(id)) {
            return Reply.refuse("该游戏已在频道中");
        }
        u.channels.add(id);
        return Reply.ok(obj("msg", "添加成功", "list", channelList(u.channels)));
    }

    private Reply deleteGameTab(Req r, Model.User u) {
        Integer id = r.num("game_id", 0);
        if (!ownChannels(u).remove(id)) {
            return Reply.refuse("该游戏不在频道中");
        }
        return Reply.ok(obj("msg", "删除成功", "list", channelList(u.channels)));
    }

    /** The user's channels (ChannelActivity's list). */
    private Reply editGameTabList(Req r, Model.User u) {
        return Reply.ok(channelList(s.channels(u)));
    }

    private Reply gamePage(Req r) {
        Model.Game g = s.game(r.num("game_id", 0));
        if (g == null) {
            return Reply.refuse("游戏不存在");
        }
        Map<String, Object> game = v.game(g);
        game.put("game_cover_image", g.game_cover_image);
        game.put("game_site_link", g.game_site_link);
        game.put("game_forum_link", g.game_forum_link);
        List<Object> gifts = new ArrayList<>();
        for (Model.Gift gift : s.seed.gifts) {
            if (gift.game_id == g.game_id && !expired(gift)) {
                gifts.add(obj("gift_id", gift.gift_id, "name", gift.name, "expired_at", gift.expired_at,
                        "remain", gift.codes.size(), "available", !gift.codes.isEmpty() && claim(r.user, gift) == null,
                        "items", gift.items));
            }
        }
        return Reply.ok(obj("game", game, "article_list", articleList(gameArticles(g.game_id), r.user, 1, 5),
                "gift_list", gifts));
    }

    private boolean expired(Model.Gift gift) {
        return s.today().toString().compareTo(gift.expired_at) > 0;
    }

    private static Model.Claim claim(Model.User u, Model.Gift gift) {
        return u == null ? null : Store.first(u.gift_claims, c -> c.gift_id == gift.gift_id);
    }

    private Reply getCode(Req r, Model.User u) {
        Model.Gift gift = s.gift(r.num("gift_id", 0));
        if (gift == null) {
            return Reply.refuse("礼包不存在");
        }
        if (claim(u, gift) != null) {
            return Reply.refuse("您已领取过该礼包");
        }
        if (expired(gift)) {
            return Reply.refuse("礼包已过期");
        }
        if (gift.codes.isEmpty()) {
            return Reply.refuse("礼包已领完");
        }
        Model.Claim c = new Model.Claim();
        c.gift_id = gift.gift_id;
        c.code = gift.codes.remove(0);
        u.gift_claims.add(c);
        return Reply.ok(obj("code", c.code, "msg", "领取成功"));
    }

    /** The user's codes, newest first. */
    private Reply myGift(Req r, Model.User u) {
        List<Object> list = new ArrayList<>();
        for (Model.Claim c : u.gift_claims) {
            Model.Gift gift = s.gift(c.gift_id);
            list.add(0, obj("gift_id", gift.gift_id, "code", c.code, "name", gift.name,
                    "expired_at", gift.expired_at, "expired", expired(gift), "game", v.game(s.game(gift.game_id))));
        }
        return Reply.ok(list);
    }

    /** Articles of one game (all when 0): top ones first, then the newest. */
    private List<Model.Article> gameArticles(int gameId) {
        return Store.select(s.seed.articles, a -> gameId == 0 || a.game_id == gameId,
                Comparator.comparing((Model.Article a) -> !a.is_top_article).thenComparing(a -> -a.created));
    }

    private List<Object> articleList(List<Model.Article> all, Model.User viewer, int page, int size) {
        List<Object> list = new ArrayList<>();
        for (Model.Article a : Reply.page(all, page, size)) {
            list.add(v.article(a, viewer));
        }
        return list;
    }

    private Reply articles(Req r) {
        int gameId = r.num("game_id", 0);
        return Reply.ok(obj("game_id", gameId,
                "article_list", articleList(gameArticles(gameId), r.user, r.page(), PAGE_SIZE)));
    }

    /** Collects the article, or uncollects it when it is collected already. */
    private Reply collect(Req r, Model.User u) {
        Integer id = r.num("target_id", 0);
        Model.Article a = s.article(id);
        if (a == null) {
            return Reply.refuse("文章不存在");
        }
        boolean collected = Store.toggle(u.collects, id);
        int count = s.countUsers(other -> other.collects.contains(id));
        return Reply.ok(obj("collected", collected, "collection_count", String.valueOf(count),
                "msg", collected ? "收藏成功" : "已取消收藏"));
    }

    private Reply myArticles(Req r, Model.User u) {
        List<Model.Article> all = new ArrayList<>();
        for (int id : u.collects) {
            all.add(0, s.article(id));
        }
        return Reply.ok(obj("game_id", 0, "article_list", articleList(all, u, r.page(), PAGE_SIZE)));
    }

    /** class_id filters by class; except_tabs=1 leaves out the games in the user's channels. */
    private Reply allGames(Req r) {
        String classId = r.p("class_id");
        boolean exceptTabs = "1".equals(r.p("except_tabs"));
        List<Object> all = new ArrayList<>();
        for (Model.Game g : s.seed.games) {
            boolean inClass = classId.isEmpty() || classId.equals(String.valueOf(g.class_id));
            if (inClass && !(exceptTabs && s.channels(r.user).contains(g.game_id))) {
                all.add(v.game(g));
            }
        }
        return Reply.ok(obj("page", r.page(), "list", Reply.page(all, r.page(), PAGE_SIZE)));
    }

    /** Played games, the latest first, each with the user's roles in it. */
    private Reply myGames(Req r, Model.User u) {
        Map<Integer, List<Object>> roles = new LinkedHashMap<>();
        for (int i = u.games.size() - 1; i >= 0; i--) {
            Model.Played p = u.games.get(i);
            roles.computeIfAbsent(p.game_id, id -> new ArrayList<>())
                    .add(obj("role_name", p.role_name, "server_name", p.server_name));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : roles.entrySet()) {
            Map<String, Object> game = v.game(s.game(e.getKey()));
            game.put("user_records", e.getValue());
            list.add(game);
        }
        return Reply.ok(list);
    }
}
