/*
 * Ordered list of Cond entries, read back by position, that can be rendered as an HQL fragment.
 */
package com.base.support.dao;

public interface Condition {
	public String getHQLString();
	public void addCondition(Cond cond);
	public int size();
	public Cond getCond(int index);
}
