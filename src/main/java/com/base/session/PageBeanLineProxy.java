/*
 * Per-thread PageInfo for line paging, held in a static ThreadLocal.
 */
package com.base.session;

import com.base.support.dao.PageInfo;

public class PageBeanLineProxy {

	private static final ThreadLocal<PageInfo> pageLineValueLocal = new ThreadLocal<PageInfo>();
	
	/**
	 * Returns null on a thread that never set it.
	 */
	public static PageInfo getPageInfoLine(){
		return pageLineValueLocal.get();
	}
	
	public static void setPageInfoLine(PageInfo pageBeanLine){
		pageLineValueLocal.set(pageBeanLine);
	}
}
