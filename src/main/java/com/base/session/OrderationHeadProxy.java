/*
 * Stores a head Orderation for the current thread only, through a static ThreadLocal.
 */
package com.base.session;

import com.base.support.dao.Orderation;

public class OrderationHeadProxy {
	
private static final ThreadLocal<Orderation> orderationHeadLocal = new ThreadLocal<Orderation>();
	
	/**
	 * Returns null on any thread that has never set one.
	 */
	public static Orderation getOrderationHead(){
		
		return orderationHeadLocal.get();		
	}
	
	public static void setOrderationHead(Orderation orderation){
		
		orderationHeadLocal.set(orderation);		
	}

}
