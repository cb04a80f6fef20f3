/*
 * Keeps Cond entries in the order they were added and renders them as an HQL fragment.
 */
package com.base.support.dao;

import java.util.ArrayList;
import java.util.List;

public class ConditionImpl implements Condition{
	private List<Cond> conditionList = new ArrayList<Cond>();
	
	/**
	 * Each Cond becomes " and <column> <value1>", so column "a.x" with value1 "= 5" gives " and
	 * a.x = 5"; an empty list gives an empty string.
	 */
	public String getHQLString() {
		StringBuffer sb = new StringBuffer(); 
		if(conditionList != null){
			for(int i=0; i<conditionList.size(); i++){
				Cond cond = conditionList.get(i);
				sb.append(" and "+cond.getColName()+" "+cond.getValue1() );
			}
		}
		return sb.toString();
	}
	
	public void addCondition(Cond cond){
		conditionList.add(cond);
	}
	
	public Cond getCond(int index){
		// An index at or past size returns null instead of throwing, but a negative index still
		// reaches get and throws.
		if(index < conditionList.size()){
			return conditionList.get(index);
		}else{
			return null;
		}
	}
	
	public int size(){
		return conditionList.size();
	}
}
