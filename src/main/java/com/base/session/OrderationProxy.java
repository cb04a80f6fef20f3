/*
 * Thread-bound holder for an Orderation, so callers on the same thread share it without passing it
 * along.
 */
package com.base.session;

import com.base.support.dao.Orderation;

public class OrderationProxy {
	
	private static final ThreadLocal<Orderation> orderationLocal = new ThreadLocal<Orderation>();
	
	/**
	 * Returns null until setOrderation has run on this thread.
	 */
	public static Orderation getOrderation(){
		
		return orderationLocal.get();		
	}
	
	public static void setOrderation(Orderation orderation){
		
		orderationLocal.set(orderation);		
	}

}
