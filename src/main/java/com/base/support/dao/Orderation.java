/*
 * Ordered list of Order entries, read back by position.
 */
package com.base.support.dao;

public interface Orderation {
	public void addOrder(Order order);	
	public int size();
	public Order getOrder(int index);
}
