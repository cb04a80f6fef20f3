/*
 * Each thread gets its own line Orderation slot here, so a set on one thread is invisible on the
 * others.
 */
package com.base.session;

import com.base.support.dao.Orderation;

public class OrderationLineProxy {

	private static final ThreadLocal<Orderation> orderationLineLocal = new ThreadLocal<Orderation>();
	
	public static Orderation getOrderationLine(){
		
		return orderationLineLocal.get();		
	}
	
	public static void setOrderationLine(Orderation orderation){
		
		orderationLineLocal.set(orderation);		
	}

}
