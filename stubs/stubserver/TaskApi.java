// Part of the stand-in server for the app's API: earning (/v1/task/*: task centre, daily
// sign-in, tasks and their rewards; /v1/task-card/*: the earn tab's cards and the income
// leaderboard; /v1/rebate/*: rebates, the share page and its callback; /v1/wallet/sum; the gold
// mall).
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.Reply.obj;

final class TaskApi {
    private final Store s;

    TaskApi(Store s) {
        this.s = s;
    }

    void register(ApiServer srv) {
        srv.login("/v1/task/center", this::center);
        srv.login("/v1/task/check-in", this::checkIn);
        srv.open("/v1/task/check-in-status", r -> Reply.ok(obj("checked", r.user != null && checkedToday(r.user))));
        srv.login("/v1/task/center-list", (r, u) -> Reply.ok(obj("list", tasks(u, r.num("type", 1)))));
        srv.login("/v1/task/receive", this::receive);
        srv.open("/v1/task/receive-status", r -> Reply.ok(obj("has_receivable", hasReceivable(r.user))));
        srv.open("/v1/task/user-list", r -> Reply.ok(obj("task_list", tasks(r.user, 3),
                "checked", r.user != null && checkedToday(r.user))));
        srv.open("/v1/task-card/list", this::cards);
        srv.open("/v1/task-card/card-task", r -> card(r, this::cardTask));
        srv.open("/v1/task-card/income-guide", r -> card(r, c -> obj("image", c.image, "redirect_url", c.url,
                "url_type", c.url_type)));
        srv.open("/v1/task-card/ad", r -> card(r, c -> obj("image", c.image, "url_type", c.url_type, "wap_url", c.url)));
        srv.open("/v1/task-card/card-income", r -> card(r, c -> cardIncome(c, r.user)));
        srv.login("/v1/task-card/personal-info", (r, u) -> card(r, c -> personalInfo(u)));
        srv.open("/v1/task-card/income-rank", this::incomeRank);
        srv.login("/v1/rebate/receive", this::receiveRebate);
        srv.login("/v1/rebate/share", this::sharePage);
        srv.login("/v1/rebate/callback", this::shared);
        srv.login("/v1/wallet/sum", (r, u) -> Reply.ok(obj("sum", Reply.money(u.wallet))));
        srv.open("/mall/api/index", this::mall);
        srv.open("/mall/api/item-list", this::mallItems);
    }

    // ---- sign-in

    private boolean checkedToday(Model.User u) {
        return u.checkins.contains(s.today().toString());
    }

    /** Days signed in a row, up to today (or yesterday when today is not signed yet). */
    private int streak(Model.User u) {
        LocalDate day = checkedToday(u) ? s.today() : s.today().minusDays(1);
        int n = 0;
        while (u.checkins.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** The seven cells of the current week of signing. */
    private List<Object> week(Model.User u) {
        int streak = streak(u);
        int done = checkedToday(u) ? (streak - 1) % 7 + 1 : streak % 7;
        List<Object> cells = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            cells.add(obj("label", (i + 1) + "天", "checked", i < done,
                    "gift", s.seed.checkin_gift[i % s.seed.checkin_gift.length]));
        }
        return cells;
    }

    private int ranking(Model.User u) {
        List<Integer> order = s.checkinOrder.get(s.today().toString());
        return order == null ? 0 : order.indexOf(u.user_id) + 1;
    }

    private Reply center(Req r, Model.User u) {
        Map<String, Object> info = obj("level", s.level(u), "sum", Reply.money(u.wallet), "gold", u.gold,
                "period_experience_amount", s.seed.level_exp, "period_experience", u.exp % s.seed.level_exp);
        return Reply.ok(obj("info", info, "ads", s.seed.task_ads, "check_in_status", week(u),
                "checked", checkedToday(u), "check_in_ranking", ranking(u)));
    }

    /** Once a day; the gold grows with the days in a row (seed checkin_gold), plus experience. */
    private Reply checkIn(Req r, Model.User u) {
        if (checkedToday(u)) {
            return Reply.refuse("今天已经签到过了");
        }
        String today = s.today().toString();
        u.checkins.add(today);
        s.checkinOrder.computeIfAbsent(today, d -> new ArrayList<>()).add(u.user_id);
        int days = streak(u);
        int gold = s.seed.checkin_gold[(days - 1) % 7 % s.seed.checkin_gold.length];
        u.gold += gold;
        u.exp += s.seed.checkin_exp;
        s.count(u, "check_in");
        int rank = ranking(u);
        return Reply.ok(obj("check_in_ranking", rank, "check_in_days", days, "gain_gold", gold,
                "gain_experience", s.seed.checkin_exp, "check_in_ranking_label", String.valueOf(rank),
                "msg", "签到成功"));
    }

    // ---- tasks

    private List<Object> tasks(Model.User u, int type) {
        List<Object> list = new ArrayList<>();
        for (Model.Task t : s.seed.tasks) {
            if (t.type == type) {
                list.add(obj("id", t.id, "action", t.id, "name", t.name, "desc", t.desc, "icon", t.icon,
                        "limit", t.limit, "completed", s.completed(u, t), "cleared", s.cleared(u, t),
                        "gold", t.gold, "money", Reply.money(t.money), "redirect_type", t.redirect_type,
                        "redirect_url", t.redirect_url, "hint", t.hint));
            }
        }
        return list;
    }

    /** Claims the reward of a done task (action = the task id), once (once a day for daily ones). */
    private Reply receive(Req r, Model.User u) {
        Model.Task t = s.task(r.num("action", 0));
        if (t == null) {
            return Reply.refuse("任务不存在");
        }
        int cleared = s.cleared(u, t);
        if (cleared == 2) {
            return Reply.refuse("奖励已领取");
        }
        if (cleared == 0) {
            return Reply.refuse("任务未完成");
        }
        u.claimed.add(s.claimKey(t));
        u.gold += t.gold;
        u.wallet += t.money;
        String reward = t.money > 0 ? Reply.money(t.money) + "元" : t.gold + "金币";
        return Reply.ok(obj("msg", "领取成功，获得" + reward, "gold", t.gold, "money", Reply.money(t.money)));
    }

    private boolean hasReceivable(Model.User u) {
        if (u == null) {
            return false;
        }
        for (Model.Task t : s.seed.tasks) {
            if (s.cleared(u, t) == 1) {
                return true;
            }
        }
        return s.pendingRebate(u) > 0;
    }

    // ---- earn tab cards

    interface CardBody {
        Map<String, Object> of(Model.Card c);
    }

    private Reply cards(Req r) {
        List<Object> list = new ArrayList<>();
        for (Model.Card c : s.seed.cards) {
            list.add(obj("id", c.id, "type", c.type));
        }
        return Reply.ok(list);
    }

    /** A card's answer: data.data holds its content. */
    private Reply card(Req r, CardBody body) {
        Model.Card c = s.card(r.num("id", 0));
        if (c == null) {
            return Reply.refuse("卡片不存在");
        }
        return Reply.ok(obj("id", c.id, "type", c.type, "data", body.of(c)));
    }

    /** The page the app opens to share a game (ShareTaskActivity reads game_id after "="). */
    private static String shareUrl(int gameId) {
        return "http://test.mapp.example/v1/rebate/share?game_id=" + gameId;
    }

    private int invites(Model.User u, int gameId) {
        Integer n = u == null ? null : u.invites.get(String.valueOf(gameId));
        return n == null ? 0 : n;
    }

    private Map<String, Object> cardTask(Model.Card c) {
        Model.Game g = s.game(c.game_id);
        int sharers = s.countUsers(u -> invites(u, g.game_id) > 0);
        return obj("game_id", g.game_id, "game_name", g.game_name, "game_desc", g.game_desc,
                "task_user_count", String.valueOf(sharers), "task_image", c.image, "game_url", shareUrl(g.game_id));
    }

    /**
     * status 1: a rebate to claim, wallet_available is that sum; 2: none (the button leads to the
     * wallet), wallet_available is the wallet's balance.
     */
    private Map<String, Object> cardIncome(Model.Card c, Model.User u) {
        int gameId = c.game_id;
        List<Object> recent = new ArrayList<>();
        if (u != null) {
            for (int i = u.rebates.size() - 1; i >= 0 && recent.size() < 5; i--) {
                Model.Rebate rb = u.rebates.get(i);
                gameId = recent.isEmpty() ? rb.game_id : gameId;
                recent.add(obj("name", rb.name, "money", Reply.money(rb.money)));
            }
        }
        Model.Game g = s.game(gameId);
        int pending = u == null ? 0 : s.pendingRebate(u);
        return obj("status", pending > 0 ? 1 : 2,
                "wallet_available", Reply.money(pending > 0 ? pending : u == null ? 0 : u.wallet),
                "recent_game", obj("game_id", g.game_id, "game_name", g.game_name, "game_icon", g.game_icon,
                        "game_url", shareUrl(g.game_id), "invite_count", String.valueOf(invites(u, g.game_id))),
                "recent_income", recent);
    }

    /** Users with income, the highest first. */
    private List<Model.User> earners() {
        return Store.select(s.users.values(), u -> s.totalIncome(u) > 0,
                (a, b) -> s.totalIncome(b) - s.totalIncome(a));
    }

    private Map<String, Object> personalInfo(Model.User u) {
        List<String> top = new ArrayList<>();
        for (Model.User e : earners()) {
            if (top.size() < 3) {
                top.add(e.avatar);
            }
        }
        int friends = 0;
        int games = 0;
        for (int n : u.invites.values()) {
            friends += n;
            games += n > 0 ? 1 : 0;
        }
        return obj("rank", top, "invite_game_count", games, "invite_user_count", friends,
                "total_income", Reply.money(s.totalIncome(u)), "redirect_url", s.seed.rebate_url,
                "user_info", obj("user_nickname", u.nickname, "user_avatar", u.avatar,
                        "share_level", Math.min(12, friends)));
    }

    private Reply incomeRank(Req r) {
        List<Model.User> earners = earners();
        List<Object> list = new ArrayList<>();
        for (Model.User e : earners.subList(0, Math.min(20, earners.size()))) {
            list.add(obj("user_nickname", e.nickname, "user_avatar", e.avatar,
                    "user_income", Reply.money(s.totalIncome(e))));
        }
        Map<String, Object> mine = new LinkedHashMap<>();
        if (r.user != null) {
            mine = obj("user_rank", earners.indexOf(r.user) + 1, "user_nickname", r.user.nickname,
                    "user_avatar", r.user.avatar, "user_income", Reply.money(s.totalIncome(r.user)));
        }
        return Reply.ok(obj("my_rank", mine, "rank_list", list));
    }

    // ---- rebates and wallet

    /** Moves every unclaimed rebate into the wallet. */
    private Reply receiveRebate(Req r, Model.User u) {
        int amount = s.pendingRebate(u);
        if (amount == 0) {
            return Reply.refuse("暂无可领取的返利");
        }
        for (Model.Rebate rb : u.rebates) {
            rb.claimed = true;
        }
        u.wallet += amount;
        return Reply.ok(obj("rebate_amount", Reply.money(amount), "msg", "领取成功，红包已存入钱包"));
    }

    private Reply sharePage(Req r, Model.User u) {
        Model.Game g = s.game(r.num("game_id", 0));
        if (g == null) {
            return Reply.refuse("游戏不存在");
        }
        int earned = 0;
        for (Model.Rebate rb : u.rebates) {
            earned += rb.game_id == g.game_id ? rb.money : 0;
        }
        String link = "http://test.mapp.example/wap/rebate/invite?code=" + u.user_id + "-" + g.game_id;
        return Reply.ok(obj("game", obj("game_id", g.game_id, "game_name", g.game_name, "game_icon", g.game_icon,
                        "game_desc", g.game_desc),
                "rebate_amount", Reply.money(earned), "relation_count", invites(u, g.game_id), "link", link,
                "qrcode_normal", picture(link, 25, 25, 8), "qrcode_custom", picture(g.game_name, 9, 16, 40),
                "share_info", obj("title", "一起来玩" + g.game_name, "share_description", g.game_desc,
                        "share_link", link, "cover_image", g.game_icon)));
    }

    /**
     * A PNG served by the server (the QR code of the link, the poster of the game): cols x rows
     * cells of size px, each dark or light from a hash of the text and its place.
     */
    private String picture(String text, int cols, int rows, int px) {
        BufferedImage img = new BufferedImage(cols * px, rows * px, BufferedImage.TYPE_INT_RGB);
        for (int col = 0; col < cols; col++) {
            for (int row = 0; row < rows; row++) {
                // Each cell is dark or light only by the low bit of a string hash, so the image
                // carries none of the QR code standard's finder patterns or encoded data, and a
                // scanner reads nothing from it, unlike a real QR code of the link.
                int rgb = ((text + "/" + col + "/" + row).hashCode() & 1) == 1 ? 0x000000 : 0xFFFFFF;
                for (int i = 0; i < px * px; i++) {
                    img.setRGB(col * px + i % px, row * px + i / px, rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return s.saveUpload(new Req.Upload(text.hashCode() + ".png", "image/png", out.toByteArray()));
    }

    /** A game's share page was shared (game_id, method = platform): it counts as a share. */
    private Reply shared(Req r, Model.User u) {
        if (s.game(r.num("game_id", 0)) == null) {
            return Reply.refuse("游戏不存在");
        }
        s.count(u, "share");
        return Reply.done("分享成功");
    }

    // ---- gold mall

    private Reply mall(Req r) {
        List<Object> categories = new ArrayList<>();
        for (Model.MallCategory c : s.seed.mall_categories) {
            categories.add(obj("id", c.id, "name", c.name));
        }
        return Reply.ok(obj("carousel", s.seed.mall_carousel, "category", categories, "banner", s.seed.mall_banner));
    }

    private Reply mallItems(Req r) {
        Model.MallCategory c = Store.first(s.seed.mall_categories, x -> String.valueOf(x.id).equals(r.p("category")));
        return c == null ? Reply.refuse("分类不存在") : Reply.ok(c.items);
    }
}
