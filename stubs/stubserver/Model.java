// Part of the stand-in server for the app's API: the records kept in memory for one run.
// The seed file (seed.json) has the same shape and field names; references between records
// are by id (user_id, game_id, blog_id ...). Amounts of money are in cents.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Model {
    private Model() {
    }

    /** The whole seed file. */
    static final class Seed {
        List<User> users = new ArrayList<>();
        List<GameClass> classes = new ArrayList<>();
        List<Game> games = new ArrayList<>();
        List<Integer> default_channels = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<String> hot_topics = new ArrayList<>();
        List<Link> banner_ads = new ArrayList<>();
        Map<String, Link> banner_labels = new LinkedHashMap<>();
        String find_header_title = "";
        List<Link> find_header = new ArrayList<>();
        List<Link> find_mid = new ArrayList<>();
        String find_list_title = "";
        List<Link> find_items = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Link> task_ads = new ArrayList<>();
        int[] checkin_gold = {10};
        boolean[] checkin_gift = {false};
        int checkin_exp = 10;
        int level_exp = 100;
        List<Link> mall_carousel = new ArrayList<>();
        List<Link> mall_banner = new ArrayList<>();
        List<MallCategory> mall_categories = new ArrayList<>();
        List<Province> provinces = new ArrayList<>();
        String rebate_url = "";
        String lottery_url = "";
    }

    static final class User {
        int user_id;
        String username = "";
        String password = "";
        String nickname = "";
        String phone = "";
        String email = "";
        String avatar = "";
        String gender = "0";
        String birthday = "";
        String province = "";
        String city = "";
        String province_name = "";
        String city_name = "";
        String description = "";
        String frame_url = "";
        String nickname_color = "";
        /** A guest account (made by a game) that is not activated yet. */
        boolean guest;
        int exp;
        int gold;
        int wallet;
        Auth auth = new Auth();
        List<Played> games = new ArrayList<>();
        Set<Integer> follows = new LinkedHashSet<>();
        /** The user's game channels; null means the default channels. */
        List<Integer> channels;
        /** Collected article ids, oldest first. */
        List<Integer> collects = new ArrayList<>();
        List<Claim> gift_claims = new ArrayList<>();
        /** Seed only: check-ins so many days before today. */
        List<Integer> checked_days_ago = new ArrayList<>();
        Set<String> checkins = new TreeSet<>();
        /** Counts of done things: "event" for all time, "yyyy-MM-dd/event" per day. */
        Map<String, Integer> progress = new HashMap<>();
        /** Claimed task rewards: "id" for once-only tasks, "yyyy-MM-dd/id" for daily ones. */
        Set<String> claimed = new HashSet<>();
        List<Rebate> rebates = new ArrayList<>();
        /** Friends invited per game id. */
        Map<String, Integer> invites = new HashMap<>();
        /** The old phone was confirmed by a code, so a new one may be bound. */
        transient boolean oldPhoneVerified;
    }

    /** Real-name state: 300 none, 301 pending, 302 rejected, 200 approved. */
    static final class Auth {
        int status = 300;
        String real_name = "";
        String id_card = "";
        String msg = "";
    }

    static final class Played {
        int game_id;
        String role_name = "";
        String server_name = "";
    }

    static final class Claim {
        int gift_id;
        String code = "";
    }

    static final class Rebate {
        int game_id;
        String name = "";
        int money;
        boolean claimed;
    }

    static final class GameClass {
        int class_id;
        String class_label = "";
    }

    static final class Game {
        int game_id;
        int class_id;
        String game_name = "";
        String game_icon = "";
        String game_slug = "";
        String game_desc = "";
        String game_cover_image = "";
        String game_site_link = "";
        String game_forum_link = "";
    }

    static final class Article {
        int article_id;
        int game_id;
        String title = "";
        String category_name = "";
        String article_type = "1";
        String image = "";
        String author_nickname = "";
        List<String> thumbnails = new ArrayList<>();
        boolean is_top_article;
        /** Seed only: minutes before the start. */
        int ago;
        long created;
        int shares;
    }

    static final class Gift {
        int gift_id;
        int game_id;
        String name = "";
        /** Seed only: days from today to the end date (negative: already expired). */
        int expires_in_days;
        String expired_at = "";
        List<GiftItem> items = new ArrayList<>();
        /** Codes not handed out yet. */
        List<String> codes = new ArrayList<>();
    }

    static final class GiftItem {
        String name = "";
        int amount;
        String icon = "";
    }

    static final class Post {
        int blog_id;
        int user_id;
        String content = "";
        List<String> images = new ArrayList<>();
        int ago;
        long created;
        Set<Integer> praised_by = new LinkedHashSet<>();
        int share_count;
    }

    /** A comment on a post (parent_id 0) or a reply under a comment (parent_id = that comment). */
    static final class Comment {
        int comment_id;
        int blog_id;
        int parent_id;
        int user_id;
        /** The user a reply answers (0: none). */
        int to_user_id;
        String text = "";
        int ago;
        long created;
        Set<Integer> praised_by = new LinkedHashSet<>();
    }

    static final class Report {
        final int user_id;
        final int target_id;

        Report(int userId, int targetId) {
            this.user_id = userId;
            this.target_id = targetId;
        }
    }

    /** A task of the task centre: type 1 daily, 2 game, 3 red packet. */
    static final class Task {
        int id;
        int type;
        String name = "";
        String desc = "";
        String icon = "";
        /** What counts towards it (see User.progress). */
        String event = "";
        boolean daily;
        int limit = 1;
        int gold;
        int money;
        int redirect_type;
        String redirect_url = "";
        String hint = "";
    }

    /** A card of the earn tab; type 1 income, 2 guide, 3 game task, 4 personal, other ad. */
    static final class Card {
        int id;
        int type;
        int game_id;
        String image = "";
        int url_type;
        String url = "";
    }

    static final class MallCategory {
        int id;
        String name = "";
        List<MallItem> items = new ArrayList<>();
    }

    static final class MallItem {
        String image = "";
        String name = "";
        int current_price;
        int original_price;
        int url_type;
        String wap_url = "";
    }

    /** Display entries (banners, labels, find items, ads); absent fields are not sent. */
    static final class Link {
        String title;
        String name;
        String label;
        String description;
        String image;
        String icon;
        String url;
        String app_url;
        String wap_url;
        Integer url_type;
    }

    /** Provinces in the shape (and with the ids) of the app's assets/city.json. */
    static final class Province {
        String province_id = "";
        String name = "";
        Cities city = new Cities();
    }

    static final class Cities {
        String name = "";
        List<City> area = new ArrayList<>();
    }

    static final class City {
        String city_key = "";
        String city_name = "";
    }
}
