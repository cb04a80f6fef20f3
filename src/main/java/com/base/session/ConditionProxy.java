/*
 * Per-thread slot for a Condition, backed by a static ThreadLocal.
 */
package com.base.session;

import com.base.support.dao.Condition;

public class ConditionProxy {
	
	private static final ThreadLocal<Condition> conditionLocal = new ThreadLocal<Condition>();
	
	/**
	 * Returns null until setCondition has run on this thread.
	 */
	public static Condition getCondition(){
		
		return conditionLocal.get();		
	}
	
	public static void setCondition(Condition condition){
		
		conditionLocal.set(condition);		
	}

}
