package com.ht.yngs.model;

/** An article category: one tab of the articles page. */
public class ArticleCategoryVo {
    public Long id;
    public String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
