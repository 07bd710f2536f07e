/*
 * Wraps the data payload of an article response: the constructor reads a game id and turns
 * article_list into ArticleList objects, each parsed by that class's own constructor.
 */
package com.zenterix.app.ui.home.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticlesData {


    /**
     * game_id : 0
     * article_list : list of articles, see ArticleList
     */

    private double gameId;
    private ArrayList<ArticleList> articleList;

    public ArticlesData(){
    }

    public ArticlesData(JSONObject object){
        // A missing game_id gives NaN, not 0, because optDouble falls back to NaN.
        this.gameId = object.optDouble("game_id");



        articleList = new ArrayList<>();

        // article_list may come as an array or as a single object
        JSONArray articleLists = object.optJSONArray("article_list");
        if (articleLists != null) {
            int length = articleLists.length();
            for (int i = 0; i < length; i++) {
                // Entries that are not JSON objects yield null and are skipped, so an array [obj,
                // 5, obj] produces two articles.
                JSONObject item = articleLists.optJSONObject(i);
                if (item != null){
                    articleList.add(new ArticleList(item));
                }
            }
        } else {
            JSONObject item = object.optJSONObject("article_list");
            if (item != null){
                articleList.add(new ArticleList(item));
            }
        }



    }

    public double getGameId() {
        return gameId;
    }

    public void setGameId(double gameId) {
        this.gameId = gameId;
    }

    public ArrayList<ArticleList> getArticleList() {
        return articleList;
    }

    public void setArticleList(ArrayList<ArticleList> articleList) {
        this.articleList = articleList;
    }


}
