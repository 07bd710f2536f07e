package com.zenterix.app.event;

/**
 * EventBus payload. The two-argument form carries a username (subtitle) and a flag (collected);
 * the five-argument form carries a game picked in MoreGameActivity: id, icon url, name, and two
 * texts (subtitle and classification; AllGameFragment passes class label and description).
 */
public class MessageEvent {

    private String ids;
    private String gameImageUrl;
    private String gameName;
    private String subtitle;
    private String classification;
    private boolean collected;

    public MessageEvent(String subtitle, boolean collected) {
        this.subtitle = subtitle;
        this.collected = collected;
    }

    public MessageEvent(String ids, String gameImageUrl, String gameName, String subtitle, String classification) {
        this.ids = ids;
        this.gameImageUrl = gameImageUrl;
        this.gameName = gameName;
        this.subtitle = subtitle;
        this.classification = classification;
    }

    public String getIds() {
        return ids;
    }

    public String getGameImageUrl() {
        return gameImageUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getClassification() {
        return classification;
    }

    public boolean isCollected() {
        return collected;
    }
}
