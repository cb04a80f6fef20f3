/*
 * Bundles a paged result for head records and one for line records with the head and line objects
 * currently selected, so a single value returns both views.
 */
package com.base.support.dao;

public class HeadLinePageResult {

	private Object selHeadObj;
	
	private Object selLineObj;
	
	/**
	 * Each PageResult carries its own row list and PageInfo.
	 */
	private PageResult headPageResult;
	
	private PageResult linePageResult;

	public Object getSelHeadObj() {
		return selHeadObj;
	}

	public void setSelHeadObj(Object selHeadObj) {
		this.selHeadObj = selHeadObj;
	}

	public Object getSelLineObj() {
		return selLineObj;
	}

	public void setSelLineObj(Object selLineObj) {
		this.selLineObj = selLineObj;
	}

	public PageResult getHeadPageResult() {
		return headPageResult;
	}

	public void setHeadPageResult(PageResult headPageResult) {
		this.headPageResult = headPageResult;
	}

	public PageResult getLinePageResult() {
		return linePageResult;
	}

	public void setLinePageResult(PageResult linePageResult) {
		this.linePageResult = linePageResult;
	}
}
