/*
 * Represents one article in a feed, built from a JSON object by the constructor and then read or
 * changed through plain getters and setters. Parsing fills the scalar fields and builds a nested
 * ShareInfo when one is present. It always creates a thumbnail list, filled either from a
 * thumbnails array or from the single image value. The class declares Serializable, so an instance
 * can be passed as a whole.
 */
package com.zenterix.app.ui.home.model;

import com.zenterix.app.ui.community.modle.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleList implements Serializable {

    /**
     * is_top_article : false
     * redirect_url :
     * time : 04-25
     * title :
     * category_name : 图片
     * article_type : 1
     * article_id : 1141
     * image :
     * wap_url :
     */

    private String author_nickname;
    /**
     * Holds the same article_type key as articleType, but as text, so both the raw string and its
     * integer reading are kept.
     */
    private String article_type;
    private boolean isTopArticle;
    private String redirectUrl;
    private String time;
    private String title;
    private String categoryName;
    private int articleType;
    private int articleId;
    private String image;
    private ArrayList<String> thumbnails;
    private String wap_url;
    private boolean collected;
    private ShareInfo mShareInfo;

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public void setAuthor_nickname(String author_nickname) {
        this.author_nickname = author_nickname;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public ArrayList<String> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(ArrayList<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public ShareInfo getShareInfo() {
        return mShareInfo;
    }

    public void setShareInfo(ShareInfo mShareInfo) {
        this.mShareInfo = mShareInfo;
    }

    public ArticleList(){

    }

    /**
     * The object must be non-null. Missing keys give defaults rather than exceptions: empty
     * strings, false for the two booleans and 0 for the two ints.
     */
    public ArticleList(JSONObject object){
        this.isTopArticle = object.optBoolean("is_top_article");
        this.redirectUrl = object.optString("redirect_url");
        this.time = object.optString("time");
        this.title = object.optString("title");
        this.categoryName = object.optString("category_name");
        // optInt also parses numeric strings, so "article_type":"1" sets 1 here while article_type
        // below holds "1"; a non-numeric value gives 0.
        this.articleType = object.optInt("article_type");
        this.articleId = object.optInt("article_id");
        this.image = object.optString("image");
        this.wap_url = object.optString("wap_url");
        this.collected = object.optBoolean("collected");
        this.article_type = object.optString("article_type");
        this.author_nickname = object.optString("author_nickname");
        // isNull is true both for an absent key and for an explicit JSON null, so in either case
        // the share info stays null and getShareInfo returns null.
        if (!object.isNull("share_info")){
            mShareInfo = new ShareInfo(object.optJSONObject("share_info"));
        }

        // Created before the branches, so the list is never null after parsing, even when neither
        // source adds an entry.
        thumbnails = new ArrayList<>();

        // Without a thumbnail list, the single image serves as the thumbnail
        JSONArray arrayThumbnails = object.optJSONArray("thumbnails");
        if (arrayThumbnails != null) {
            // An empty thumbnails array takes this branch and leaves the list empty; the image
            // fallback runs only when the key is missing or is not an array.
            int arrayThumbnailsLing = arrayThumbnails.length();
            for (int i = 0; i < arrayThumbnailsLing; i++) {
                String item = arrayThumbnails.optString(i);
                if (item != null){
                    thumbnails.add(item);
                }
            }
        } else {
            // optString returns an empty string for a missing image, so this branch adds an entry
            // even then: an object {} yields thumbnails [""].
            String item = object.optString("image");
            if (item != null){
                thumbnails.add(item);
            }
        }



    }

    /**
     * Reads the same field as isTopArticle(), and setIsTopArticle and setTopArticle both write it,
     * so the two accessor pairs always agree.
     */
    public boolean getIsTopArticle() {
        return isTopArticle;
    }

    public void setIsTopArticle(boolean isTopArticle) {
        this.isTopArticle = isTopArticle;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getArticleType() {
        return articleType;
    }

    public boolean isTopArticle() {
        return isTopArticle;
    }

    public void setTopArticle(boolean topArticle) {
        isTopArticle = topArticle;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
