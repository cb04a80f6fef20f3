/*
 * Shares a head Condition among the code on one thread through a static ThreadLocal.
 */
package com.base.session;

import com.base.support.dao.Condition;

public class ConditionHeadProxy {
	
	private static final ThreadLocal<Condition> conditionHeadLocal = new ThreadLocal<Condition>();
	
	/**
	 * Returns null until this thread has called setConditionHead.
	 */
	public static Condition getConditionHead(){
		
		return conditionHeadLocal.get();		
	}
	
	public static void setConditionHead(Condition conditionHead){
		
		conditionHeadLocal.set(conditionHead);		
	}

}
