/*
 * Describes one argument of a call: a database type code, a value, and whether it goes in or comes
 * out, as TYPE_IN or TYPE_OUT.
 */
package com.base.support.dao;

public class CallParameter {

	public static final int TYPE_IN = 0;
	public static final int TYPE_OUT = 1;
	private int types; // 数据库编码中相应的类型。
	private Object value; // 参数的值
	/**
	 * If never set, this stays 0, which equals TYPE_IN.
	 */
	private int inOutTypes; // TYPE_IN或TYPE_OUT

	public int getTypes() {
		return types;
	}

	public void setTypes(int types) {
		this.types = types;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getInOutTypes() {
		return inOutTypes;
	}

	public void setInOutTypes(int inOutTypes) {
		this.inOutTypes = inOutTypes;
	}

}
