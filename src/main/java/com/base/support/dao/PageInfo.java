/*
 * Callers pass this object into paged finds and get the same instance back inside the PageResult,
 * so they can read count from their own object after the query.
 */
package com.base.support.dao;

/**
 * Description:分页信息：页码从1开始，查询后设置总记录数<br>
 */
public class PageInfo {

	private int page; // 要查询的页码，从1开始
	private int pageSize; // 每页记录数
	private int count; // 总记录数，由查询设置

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
