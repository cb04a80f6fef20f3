/*
 * Carries one page of query results: the rows, the PageInfo that describes the page, and a blank
 * count.
 */
package com.base.support.dao;

import java.util.List;

public class PageResult {
	
	private List resultList;
	private PageInfo pageInfo;
	/**
	 * Stays zero unless set, since nothing here derives it from the size of the list.
	 */
	private int blankCount;
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	public List getResultList() {
		return resultList;
	}
	public void setResultList(List resultList) {
		this.resultList = resultList;
	}
	public int getBlankCount() {
		return blankCount;
	}
	public void setBlankCount(int blankCount) {
		this.blankCount = blankCount;
	}
	
	
}
