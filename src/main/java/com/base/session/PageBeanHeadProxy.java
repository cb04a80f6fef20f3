/*
 * Keeps the head PageInfo per thread, so code on that thread can fetch it later.
 */
package com.base.session;

import com.base.support.dao.PageInfo;

public class PageBeanHeadProxy {

	private static final ThreadLocal<PageInfo> pageHeadValueLocal = new ThreadLocal<PageInfo>();
	
	/**
	 * Returns null before any set on this thread.
	 */
	public static PageInfo getPageInfoHead(){
		return pageHeadValueLocal.get();
	}
	
	public static void setPageInfoHead(PageInfo pageBeanHead){
		pageHeadValueLocal.set(pageBeanHead);
	}
}
