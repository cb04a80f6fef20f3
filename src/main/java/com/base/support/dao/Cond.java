/*
 * Holds one query condition: a column name, up to two values, an optional preceding Condition with
 * the operator that joins it, and a condType from the FIRSTCOND to FIFTHCOND codes.
 */
package com.base.support.dao;

public class Cond {
	public static final int FIRSTCOND = 0 ;
	public static final int SECONDCOND = 1 ;
	public static final int THIRDCOND = 2 ;
	public static final int FORTHCOND = 3 ;
	public static final int FIFTHCOND = 4 ;
	
	/**
	 * New instances start as SECONDCOND (1), not FIRSTCOND, so code that needs another level must
	 * set it.
	 */
	private int condType = SECONDCOND;
	private String colName;
	/**
	 * ConditionImpl's HQL output appends only value1 after the column name and does not read
	 * value2.
	 */
	private Object value1;
	private Object value2;
	private Condition prexCondition;
	private String prexOperate;
	/**
	 * Stays false unless setBfront is called.
	 */
	private boolean bfront = false;
	

	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
	}
	public Object getValue1() {
		return value1;
	}
	public void setValue1(Object value1) {
		this.value1 = value1;
	}
	public Object getValue2() {
		return value2;
	}
	public void setValue2(Object value2) {
		this.value2 = value2;
	}
	public Condition getPrexCondition() {
		return prexCondition;
	}
	public void setPrexCondition(Condition prexCondition) {
		this.prexCondition = prexCondition;
	}
	public String getPrexOperate() {
		return prexOperate;
	}
	public void setPrexOperate(String prexOperate) {
		this.prexOperate = prexOperate;
	}
	public int getCondType() {
		return condType;
	}
	public void setCondType(int condType) {
		this.condType = condType;
	}
	public boolean isBfront() {
		return bfront;
	}
	public void setBfront(boolean bfront) {
		this.bfront = bfront;
	}
}
