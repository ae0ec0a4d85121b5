/*
 * Immutable holder of a post's title, body and sport strings, which RecyclerViewModel builds from
 * the server's JSON; the fields are final and have no setters.
 */
package org.telsavik.news.data.model;

/**
 * One post of the posts server, as RecyclerViewAdapter shows it.
 */
public class Post {

    private final String title;
    private final String body;
    private final String sport;

    public Post(String title, String body, String sport) {
        this.title = title;
        this.body = body;
        this.sport = sport;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getSport() {
        return sport;
    }
}
