package com.ht.yngs.model;

/**
 * An article: the list rows read id, title, text (summary), image, createDate and the category; the
 * details call reads title and content (HTML).
 */
public class ArticleVo {
    public Long id;
    public String title;
    public String text;
    public String content;
    public String image;
    public String createDate;
    public ArticleCategoryVo articleCategoryVo;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ArticleCategoryVo getArticleCategoryVo() {
        return articleCategoryVo;
    }
}
