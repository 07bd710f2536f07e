// Part of the stand-in server for the app's API: the JSON shapes that several answers share
// (users, the login record, games, articles, posts, comments), built from the stored records
// and the viewer (the logged-in user or null).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import static stubserver.Reply.obj;

final class Views {
    private final Store s;

    Views(Store s) {
        this.s = s;
    }

    /** The author part of a post or comment. */
    Map<String, Object> userBrief(Model.User u) {
        return obj("user_id", String.valueOf(u.user_id), "user_nickname", u.nickname,
                "user_avatar", u.avatar, "frame_url", u.frame_url, "frame_level", frameLevel(u.frame_url),
                "nickname_color", u.nickname_color, "nickname_color_level", u.nickname_color.isEmpty() ? 0 : 1);
    }

    private static int frameLevel(String frame) {
        return frame.isEmpty() ? 0 : "blue".equals(frame) ? 1 : "purple".equals(frame) ? 2 : 3;
    }

    /** 0 not followed, 1 followed, 2 following each other. */
    int relation(Model.User viewer, Model.User target) {
        if (viewer == null || !viewer.follows.contains(target.user_id)) {
            return 0;
        }
        return target.follows.contains(viewer.user_id) ? 2 : 1;
    }

    int fans(Model.User u) {
        return s.countUsers(other -> other.follows.contains(u.user_id));
    }

    /** data.info: what anyone may see of a user. */
    Map<String, Object> publicInfo(Model.User u, Model.User viewer) {
        return obj("user_id", String.valueOf(u.user_id), "user_nickname", u.nickname, "user_avatar", u.avatar,
                "gender", u.gender, "description", u.description, "level", String.valueOf(s.level(u)),
                "relation", relation(viewer, u), "follow_count", u.follows.size(), "fans_count", fans(u),
                "frame_url", u.frame_url, "nickname_color", u.nickname_color);
    }

    /** data.info of the login record: the public part plus the user's own data. */
    Map<String, Object> ownInfo(Model.User u) {
        Map<String, Object> m = publicInfo(u, u);
        m.put("username", u.username);
        m.put("birthday", u.birthday);
        m.put("province", u.province);
        m.put("city", u.city);
        m.put("province_name", u.province_name);
        m.put("city_name", u.city_name);
        m.put("realname", u.auth.real_name);
        m.put("idcard", u.auth.id_card);
        m.put("wallet_sum", Reply.money(u.wallet).toPlainString());
        m.put("gold", u.gold);
        m.put("rebate_url", s.seed.rebate_url);
        m.put("lottery_url", s.seed.lottery_url);
        return m;
    }

    /** The answer of login, register, phone login and /v1/user/info (stored whole by the app). */
    Map<String, Object> loginRecord(Model.User u, String token, String msg) {
        return obj("msg", msg, "token", token, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "expired_at", String.valueOf(s.now() + 30L * 24 * 3600), "info", ownInfo(u),
                "game_list", playedGames(u));
    }

    List<Object> playedGames(Model.User u) {
        List<Object> list = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Model.Played p : u.games) {
            if (!seen.contains(p.game_id)) {
                seen.add(p.game_id);
                list.add(game(s.game(p.game_id)));
            }
        }
        return list;
    }

    Map<String, Object> game(Model.Game g) {
        Model.GameClass c = Store.first(s.seed.classes, x -> x.class_id == g.class_id);
        return obj("game_id", g.game_id, "game_name", g.game_name, "game_icon", g.game_icon,
                "game_slug", g.game_slug, "game_desc", g.game_desc, "class_id", String.valueOf(g.class_id),
                "class_label", c == null ? "" : c.class_label);
    }

    Map<String, Object> article(Model.Article a, Model.User viewer) {
        String wap = "http://mapp.gamenews.example/wap/article/view/" + a.article_id;
        return obj("article_id", a.article_id, "game_id", a.game_id, "title", a.title,
                "time", s.time(a.created).substring(0, 10), "category_name", a.category_name,
                "article_type", a.article_type, "image", a.image, "thumbnails", a.thumbnails,
                "author_nickname", a.author_nickname, "is_top_article", a.is_top_article,
                "redirect_url", "", "wap_url", wap,
                "collected", viewer != null && viewer.collects.contains(a.article_id),
                "share_info", obj("title", a.title, "share_description", a.category_name + " | " + a.title,
                        "share_link", wap, "cover_image", a.image));
    }

    Map<String, Object> post(Model.Post p, Model.User viewer) {
        Model.User author = s.userById(p.user_id);
        String text = p.content.length() > 50 ? p.content.substring(0, 50) : p.content;
        return obj("blog_id", p.blog_id, "content", p.content, "time", s.time(p.created), "image", p.images,
                "praise_count", p.praised_by.size(), "praised", viewer != null && p.praised_by.contains(viewer.user_id),
                "comment_count", comments(c -> c.blog_id == p.blog_id).size(), "share_count", p.share_count,
                "mine", viewer != null && viewer.user_id == p.user_id, "user", userBrief(author),
                "share_info", obj("title", author.nickname + "的动态", "share_description", text,
                        "share_link", "http://test.mapp.example/wap/blog/view/" + p.blog_id,
                        "cover_image", p.images.isEmpty() ? author.avatar : p.images.get(0)));
    }

    /**
     * The comments that match, oldest first (c.blog_id == id: all on a post and their replies;
     * c.parent_id == id: the replies under a comment).
     */
    List<Model.Comment> comments(Predicate<Model.Comment> which) {
        return Store.select(s.seed.comments, which, (a, b) -> Long.compare(a.created, b.created));
    }

    /** A comment or reply; previews > 0 adds that many of its first replies as "children". */
    Map<String, Object> comment(Model.Comment c, Model.User viewer, int previews) {
        List<Model.Comment> replies = comments(x -> x.parent_id == c.comment_id);
        List<Object> children = new ArrayList<>();
        for (int i = 0; i < Math.min(previews, replies.size()); i++) {
            children.add(comment(replies.get(i), viewer, 0));
        }
        Map<String, Object> m = obj("comment_id", c.comment_id, "time", s.time(c.created),
                "date", s.time(c.created), "comment", c.text, "praise_count", c.praised_by.size(),
                "praised", viewer != null && c.praised_by.contains(viewer.user_id),
                "mine", viewer != null && viewer.user_id == c.user_id, "child_count", replies.size(),
                "is_to_user", c.to_user_id != 0, "user", userBrief(s.userById(c.user_id)), "children", children);
        Model.User to = s.userById(c.to_user_id);
        if (to != null) {
            m.put("target_user", userBrief(to));
        }
        return m;
    }
}
