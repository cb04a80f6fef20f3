/*
 * Declares the paging query API: HQL queries with no, one or many arguments, queries built from
 * entity classes with Condition and Orderation lists, procedure and function calls, and native SQL
 * lookups.
 */
package com.base.support.dao;

import java.util.List;

public interface PageTemplate {

	/**
	 * Every overload that takes a PageInfo returns a PageResult for one page, and the matching
	 * overload without it returns the full List.
	 */
	public PageResult find(String hqlQuery, PageInfo pageInfo);

	public PageResult find(String hqlQuery, Object value, PageInfo pageInfo);

	public PageResult find(String hqlQuery, Object[] args, PageInfo pageInfo);

	public PageResult find(Class entitys[], Condition conditionHead,
			PageInfo pageInfo);

	public PageResult find(Class entitys[], Condition conditionHead,
			Orderation orderationHead, PageInfo pageInfo);

	public List find(Class entity);

	public PageResult find(Class entity, PageInfo pageInfo);

	public List find(Class entitys[], Condition conditionHead);

	public List find(Class entitys[], Condition conditionHead,
			Orderation orderationHead);

	public void callProcedure(String procName, List paraList);

	/**
	 * Unlike callProcedure, this returns a value, typed as Object.
	 */
	public Object callFunction(String procName, List paraList);

	public List findBySql(String sqlQuery, List paraList);

	public PageResult findBySql(String sqlQuery, List paraList,
			PageInfo pageInfo);
}
