/*
 * Per-thread holder for a line Condition; other threads never see the value one thread sets.
 */
package com.base.session;

import com.base.support.dao.Condition;

public class ConditionLineProxy {
	
private static final ThreadLocal<Condition> conditionLineLocal = new ThreadLocal<Condition>();
	
	/**
	 * Returns null before setConditionLine has run on this thread.
	 */
	public static Condition getConditionLine(){
		
		return conditionLineLocal.get();		
	}
	
	public static void setConditionLine(Condition conditionLine){
		
		conditionLineLocal.set(conditionLine);		
	}

}
