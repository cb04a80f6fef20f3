/*
 * Thread-local PageInfo slot, so each thread reads back only what it stored.
 */
package com.base.session;

import com.base.support.dao.PageInfo;

public class PageBeanProxy {

	private static final ThreadLocal<PageInfo> pageValueLocal = new ThreadLocal<PageInfo>();
	
	/**
	 * Returns null until setPageInfo has run on this thread.
	 */
	public static PageInfo getPageInfo(){
		return pageValueLocal.get();
	}
	
	public static void setPageInfo(PageInfo pageBean){
		pageValueLocal.set(pageBean);
	}
}
