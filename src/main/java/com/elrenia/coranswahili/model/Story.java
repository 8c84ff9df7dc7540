/*
 * Holds one story, either read from the stories table or built from a pushed notification with id
 * 0. It is Serializable so it can travel as the "story" Intent extra that opens the reader. Its
 * fields are set only by the constructor.
 */
package com.elrenia.coranswahili.model;

import java.io.Serializable;

public class Story implements Serializable {
    /**
     * The stories table's id, which markFavorite and isFavorite look up.
     */
    private int id;
    private String title;
    private String story;
    private String image;
    private String category;

    public Story(int id, String title, String story, String image, String category) {
        this.id = id;
        this.title = title;
        this.story = story;
        this.image = image;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStory() {
        return story;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }
}
