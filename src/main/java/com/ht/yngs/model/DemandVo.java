package com.ht.yngs.model;

/**
 * A purchase request: what is wanted (title, quantity, remark), where it goes (area), up to three
 * regions it may come from, who asks (contacts, phone, username) and its review status.
 */
public class DemandVo {
    public Long id;
    public String title;
    public String productQuantity;
    public String status;
    public String expectAreaOne;
    public String expectAreaTwo;
    public String expectAreaThree;
    public String area;
    public String createDate;
    public String description;
    public String contacts;
    public String phone;
    public String username;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getStatus() {
        return status;
    }

    public String getExpectAreaOne() {
        return expectAreaOne;
    }

    public String getExpectAreaTwo() {
        return expectAreaTwo;
    }

    public String getExpectAreaThree() {
        return expectAreaThree;
    }

    public String getArea() {
        return area;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }
}
