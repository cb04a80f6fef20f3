/*
 * Holds one sort key for an assembled query, a column name and an order type, and is added to an
 * Orderation by callers.
 */
package com.base.support.dao;

public class Order {
	private String colName;
	private int orderType; // 1为降序，其他为升序

	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
}
