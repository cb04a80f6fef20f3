/*
 * Holds one selected object alongside a PageResult, with plain getters and setters and no logic
 * tying the two together.
 */
package com.base.support.dao;

/**
 * Description:分页查询结果<br>
 */

public  class SimplePageResult{

	
	/**
	 * 描述 :选定的对象
	 */
	private Object selObj ;
	
	/**
	 * 描述 :分页结果
	 */
	private PageResult pageResult ;
	
	public Object getSelObj() {
		return selObj;
	}
	public void setSelObj(Object selObj) {
		this.selObj = selObj;
	}
	public PageResult getPageResult() {
		return pageResult;
	}
	public void setPageResult(PageResult pageResult) {
		this.pageResult = pageResult;
	}
	
}
