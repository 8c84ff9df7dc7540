/*
 * Holds one home-screen row: the category name shown as its title and its image value, both fixed
 * at construction.
 */
package com.elrenia.coranswahili.model;

public class Category {
    private String category;
    private String image;

    public Category(String category, String image) {
        this.category = category;
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }
}
