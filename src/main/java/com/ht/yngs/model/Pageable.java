/*
 * Carries paging and search settings for a list request. The constructor and setters keep
 * pageNumber at 1 or above and pageSize between 1 and MAX_PAGE_SIZE. Any value outside those
 * limits falls back to the defaults instead of being clamped. The public fields bypass these
 * checks.
 */
package com.ht.yngs.model;

import java.io.Serializable;

public class Pageable implements Serializable {

	public static final long serialVersionUID = -3930180379790344299L;

	public static final int MAX_PAGE_SIZE = 1000;

	public static final int DEFAULT_PAGE_NUMBER = 1;

	public static final int DEFAULT_PAGE_SIZE = 20;

	public int pageNumber = DEFAULT_PAGE_NUMBER;

	public int pageSize = DEFAULT_PAGE_SIZE;

	public String orderProperty;

	public String searchProperty;

	public String searchValue;

	public Pageable() {
	}

	/**
	 * A null or out-of-range argument keeps the default. For example, new Pageable(0, 5000) yields
	 * page 1 and size 20.
	 */
	public Pageable(Integer pageNumber, Integer pageSize) {
		if (pageNumber != null && pageNumber >= 1) {
			this.pageNumber = pageNumber;
		}
		if (pageSize != null && pageSize >= 1 && pageSize <= MAX_PAGE_SIZE) {
			this.pageSize = pageSize;
		}
	}

	public String getOrderProperty() {
		return orderProperty;
	} 

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getSearchProperty() {
		return searchProperty;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public void setOrderProperty(String orderProperty) {
		this.orderProperty = orderProperty;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = (pageNumber < 1) ? DEFAULT_PAGE_NUMBER : pageNumber;
	}

	/**
	 * A size above the maximum is reset to 20, not lowered to 1000. For example, 5000 becomes 20
	 * and 0 also becomes 20.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = (pageSize >= 1 && pageSize <= MAX_PAGE_SIZE) ? pageSize : DEFAULT_PAGE_SIZE;
	}

	public void setSearchProperty(String searchProperty) {
		this.searchProperty = searchProperty;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}

	/**
	 * When isLoadMore is true, values below 1 are kept as given. For example, (0, true) stores 0,
	 * while (0, false) stores 1.
	 */
	public void setPageNumber(int pageNumber,boolean isLoadMore) {
		this.pageNumber = (pageNumber < 1&&!isLoadMore) ? DEFAULT_PAGE_NUMBER : pageNumber;
	}
}
