// Part of the stand-in server for the app's API: the community (/v1/blog/*, /v1/comment/*,
// /v1/praise/*, /v1/inform/create, /v1/topic/hot, share callbacks, user pages and follows).
// Types in the app's requests: 2 = a post, 3 = a comment.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Reply.obj;

final class CommunityApi {
    private static final int PAGE_SIZE = 10;
    private static final Pattern TOPIC = Pattern.compile("#([^#\\s]+)#");

    private final Store s;
    private final Views v;

    CommunityApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(ApiServer srv) {
        srv.open("/v1/blog/index", r -> feed(r, p -> true));
        // The followed users' posts and one's own (the app reloads this feed after publishing).
        srv.login("/v1/blog/follow-list", (r, u) -> feed(r, p -> u.follows.contains(p.user_id) || p.user_id == u.user_id));
        srv.open("/v1/blog/topic-list", r -> feed(r, p -> topics(p.content).contains(r.p("topic").replace("#", ""))));
        srv.open("/v1/blog/user-list", r -> feed(r, p -> String.valueOf(p.user_id).equals(r.p("user_id"))));
        srv.open("/v1/blog/view", this::view);
        srv.login("/v1/blog/create", this::create);
        srv.login("/v1/blog/delete", this::delete);
        srv.open("/v1/comment/list", this::comments);
        srv.login("/v1/comment/create", this::comment);
        srv.login("/v1/comment/delete", this::deleteComment);
        srv.login("/v1/praise/create", this::praise);
        srv.open("/v1/praise/user-list", this::praisers);
        srv.login("/v1/inform/create", this::inform);
        srv.open("/v1/topic/hot", r -> Reply.ok(obj("list", hotTopics())));
        srv.open("/v1/user/callback", this::shared);
        srv.open("/v1/user/guest-info", this::guestInfo);
        srv.login("/v1/relation/follow", this::follow);
    }

    /** A page of the posts that match, newest first. */
    private Reply feed(Req r, Predicate<Model.Post> filter) {
        List<Model.Post> all = Store.select(s.seed.posts, filter, (a, b) -> Long.compare(b.created, a.created));
        List<Object> list = new ArrayList<>();
        for (Model.Post p : Reply.page(all, r.page(), PAGE_SIZE)) {
            list.add(v.post(p, r.user));
        }
        return Reply.ok(list);
    }

    static List<String> topics(String content) {
        List<String> list = new ArrayList<>();
        Matcher m = TOPIC.matcher(content);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /** The seed's topics and those used in posts, the most used first. */
    private List<String> hotTopics() {
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (String t : s.seed.hot_topics) {
            uses.put(t, 0);
        }
        for (Model.Post p : s.seed.posts) {
            for (String t : topics(p.content)) {
                uses.merge(t, 1, Integer::sum);
            }
        }
        List<String> list = new ArrayList<>(uses.keySet());
        list.sort((a, b) -> uses.get(b) - uses.get(a));
        return list.subList(0, Math.min(10, list.size()));
    }

    private Reply view(Req r) {
        Model.Post p = s.post(r.num("id", 0));
        if (p == null) {
            return Reply.refuse("动态不存在或已删除");
        }
        return Reply.ok(Collections.singletonList(v.post(p, r.user)));
    }

    /** data is the text to show (the app reads it as a string). */
    private Reply create(Req r, Model.User u) {
        List<Req.Upload> images = r.files("images[]");
        if (u.nickname.isEmpty()) {
            return Reply.refuse("请先设置昵称");
        }
        if (r.p("content").isEmpty() && images.isEmpty()) {
            return Reply.refuse("内容不能为空");
        }
        if (images.size() > 6) {
            return Reply.refuse("最多上传6张图片");
        }
        Model.Post p = new Model.Post();
        p.blog_id = s.newId();
        p.user_id = u.user_id;
        p.content = r.p("content");
        p.created = s.now();
        for (Req.Upload image : images) {
            p.images.add(s.saveUpload(image));
        }
        s.seed.posts.add(p);
        s.count(u, "post");
        return new Reply(200, "发布成功", "发布成功");
    }

    private Reply delete(Req r, Model.User u) {
        Model.Post p = s.post(r.num("id", 0));
        if (p == null) {
            return Reply.refuse("动态不存在或已删除");
        }
        if (p.user_id != u.user_id) {
            return Reply.refuse(403, "只能删除自己的动态");
        }
        s.seed.posts.remove(p);
        s.seed.comments.removeIf(c -> c.blog_id == p.blog_id);
        return Reply.done("删除成功");
    }

    /** type 2: the comments on a post (with two replies each); type 3: the replies to a comment. */
    private Reply comments(Req r) {
        int target = r.num("target_id", 0);
        boolean onPost = r.num("type", 2) == 2;
        List<Model.Comment> thread = v.comments(c -> onPost ? c.blog_id == target : c.parent_id == target);
        List<Model.Comment> all = new ArrayList<>(thread);
        if (onPost) {
            all.removeIf(c -> c.parent_id != 0);
            Collections.reverse(all); // the comments on a post, newest first
        }
        List<Object> items = new ArrayList<>();
        for (Model.Comment c : Reply.page(all, r.page(), PAGE_SIZE)) {
            items.add(v.comment(c, r.user, onPost ? 2 : 0));
        }
        return Reply.ok(obj("comment_count", thread.size(), "items", items));
    }

    /** type 2 comments on a post; type 3 replies to a comment or to a reply (same thread). */
    private Reply comment(Req r, Model.User u) {
        String text = r.p("comment");
        if (text.isEmpty()) {
            return Reply.refuse("评论内容不能为空");
        }
        Model.Comment c = new Model.Comment();
        int target = r.num("target_id", 0);
        if (r.num("type", 2) == 2) {
            if (s.post(target) == null) {
                return Reply.refuse("动态不存在或已删除");
            }
            c.blog_id = target;
        } else {
            Model.Comment to = s.comment(target);
            if (to == null) {
                return Reply.refuse("评论不存在或已删除");
            }
            c.blog_id = to.blog_id;
            c.parent_id = to.parent_id == 0 ? to.comment_id : to.parent_id;
            c.to_user_id = to.parent_id == 0 ? 0 : to.user_id;
        }
        c.comment_id = s.newId();
        c.user_id = u.user_id;
        c.text = text;
        c.created = s.now();
        s.seed.comments.add(c);
        s.count(u, "comment");
        return Reply.ok(obj("msg", "评论成功", "comment_id", c.comment_id));
    }

    private Reply deleteComment(Req r, Model.User u) {
        Model.Comment c = s.comment(r.num("id", 0));
        if (c == null) {
            return Reply.refuse("评论不存在或已删除");
        }
        if (c.user_id != u.user_id) {
            return Reply.refuse(403, "只能删除自己的评论");
        }
        s.seed.comments.removeIf(x -> x == c || x.parent_id == c.comment_id);
        return Reply.done("删除成功");
    }

    /** Praises the post or comment, or takes the praise back when it is there. */
    private Reply praise(Req r, Model.User u) {
        Set<Integer> praisers = praisersOf(r.num("type", 2), r.num("target_id", 0));
        if (praisers == null) {
            return Reply.refuse("内容不存在或已删除");
        }
        boolean praised = Store.toggle(praisers, u.user_id);
        if (praised) {
            s.count(u, "praise");
        }
        return Reply.ok(obj("praised", praised, "praise_count", praisers.size(),
                "msg", praised ? "点赞成功" : "已取消点赞"));
    }

    private Set<Integer> praisersOf(int type, int target) {
        if (type == 3) {
            Model.Comment c = s.comment(target);
            return c == null ? null : c.praised_by;
        }
        Model.Post p = s.post(target);
        return p == null ? null : p.praised_by;
    }

    /** The latest praisers first, at most limit (default 10). */
    private Reply praisers(Req r) {
        Set<Integer> praisers = praisersOf(r.num("type", 2), r.num("target_id", 0));
        List<Object> list = new ArrayList<>();
        if (praisers != null) {
            for (int id : praisers) {
                Model.User u = s.userById(id);
                list.add(0, obj("user_id", String.valueOf(id), "user_nickname", u.nickname, "user_avatar", u.avatar));
            }
        }
        return Reply.ok(obj("list", Reply.page(list, 1, Math.max(1, r.num("limit", 10)))));
    }

    private Reply inform(Req r, Model.User u) {
        int type = r.num("type", 2);
        int target = r.num("target_id", 0);
        Model.Post p = type == 2 ? s.post(target) : null;
        Model.Comment c = type == 3 ? s.comment(target) : null;
        int owner = p != null ? p.user_id : c != null ? c.user_id : -1;
        if (owner < 0) {
            return Reply.refuse("内容不存在或已删除");
        }
        if (owner == u.user_id) {
            return Reply.refuse("不能举报自己发布的内容");
        }
        if (Store.first(s.reports, old -> old.user_id == u.user_id && old.target_id == target) != null) {
            return Reply.refuse("您已举报过该内容");
        }
        s.reports.add(new Model.Report(u.user_id, target));
        return Reply.done("举报成功，我们会尽快处理");
    }

    /** A share was made: counts it on the post (type 2) or, when no post has the id, the article. */
    private Reply shared(Req r) {
        int target = r.num("target_id", 0);
        Model.Post p = r.num("type", 2) == 2 ? s.post(target) : null;
        Model.Article a = s.article(target);
        int count;
        if (p != null) {
            count = ++p.share_count;
        } else if (a != null) {
            count = ++a.shares;
        } else {
            return Reply.refuse("分享的内容不存在");
        }
        s.count(r.user, "share");
        return Reply.ok(obj("share_count", count, "msg", "分享成功"));
    }

    private Reply guestInfo(Req r) {
        Model.User u = s.userById(r.num("user_id", 0));
        if (u == null) {
            return Reply.refuse("用户不存在");
        }
        return Reply.ok(obj("info", v.publicInfo(u, r.user), "game_list", v.playedGames(u)));
    }

    /** Follows the user, or unfollows when followed already; relation is the new state. */
    private Reply follow(Req r, Model.User u) {
        Model.User target = s.userById(r.num("target_id", 0));
        if (target == null) {
            return Reply.refuse("用户不存在");
        }
        if (target == u) {
            return Reply.refuse("不能关注自己");
        }
        boolean followed = Store.toggle(u.follows, target.user_id);
        return Reply.ok(obj("relation", v.relation(u, target), "msg", followed ? "关注成功" : "已取消关注"));
    }
}
