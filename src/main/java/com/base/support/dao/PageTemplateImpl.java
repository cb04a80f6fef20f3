/*
 * Adds paging queries and direct JDBC calls to Spring's HibernateTemplate. Paged HQL runs the page
 * with first-row and max-row limits, then runs a count query built from the same HQL and
 * parameters, and packs both into a PageResult. Class-based finds build an HQL from/where/order by
 * text from Class arrays, Condition trees and Orderation, then pass it to the string finds.
 * Function and procedure calls use the session's JDBC connection inside their own transaction and
 * bind CallParameter entries by list position. SQL finds turn rows into maps keyed by upper-case
 * column names, and the paged SQL form carries the total count as the first list element until it
 * is stripped.
 */
package com.base.support.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Description:分页模板实现类<br>
 */
public class PageTemplateImpl extends HibernateTemplate implements PageTemplate {
	Logger logger = Logger.getLogger(PageTemplateImpl.class);

	public PageTemplateImpl() {
		super();
	}

	public PageTemplateImpl(SessionFactory sessionFactory) {
		super(sessionFactory);
	}

	/**
	 * 描述 :hql分页查询
	 */
	public PageResult find(String queryString, PageInfo pageInfo) {

		// A bare null resolves to the Object[] overload because it is the more specific type, so
		// values is null and no parameter is bound.
		return find(queryString, null, pageInfo);
	}

	/**
	 * 描述 :hql分页查询
	 */
	public PageResult find(String queryString, Object value, PageInfo pageInfo) {
		// Wrapping the value gives one positional parameter, even when the value is null, which is
		// then bound as null.
		return find(queryString, new Object[] { value }, pageInfo);
	}

	/**
	 * 描述 :hql分页查询
	 */
	public PageResult find(final String queryString, final Object[] values,
			final PageInfo pageInfo) {

		// The true flag hands the callback the native Session rather than a proxy.
		List resultList = (List) execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				Query queryObject = session.createQuery(queryString);
				prepareQuery(queryObject);
				// The first row is (page - 1) * pageSize; page 3 with size 10 gives offset 20 and
				// rows 20 to 29, so page must start at 1.
				queryObject.setFirstResult((pageInfo.getPage() - 1)
						* pageInfo.getPageSize());
				queryObject.setMaxResults(pageInfo.getPageSize());
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						// Hibernate 3 positional parameters count from 0, so array order must
						// match placeholder order.
						queryObject.setParameter(i, values[i]);
					}
				}
				return queryObject.list();
			}
		}, true);
		// The count runs as a second query after the page, with the same values; its single row
		// holds a count(*) Long, which is cut to int.
		String countQuery = getCountQueryString(queryString);
		pageInfo.setCount(((Long) find(countQuery, values).get(0)).intValue());
		PageResult pageresult = new PageResult();
		pageresult.setResultList(resultList);
		pageresult.setPageInfo(pageInfo);
		// Rows missing from a full page: size 10 with 7 rows gives 3.
		pageresult.setBlankCount(pageInfo.getPageSize() - resultList.size());
		return pageresult;
	}

	/**
	 * 描述 :hql组装count分页语句
	 */
	private String getCountQueryString(String queryString) {
		// Example: "select u from User u where u.a = ? order by u.b" becomes "select count(*) from
		// User u where u.a = ?". A SELECT string needs " FROM " with spaces on both sides, or
		// indexOf gives -1 and substring throws.
		String countQuery = "";
		// count(*)统计from之后的部分，去掉order by
		int orderIndex = queryString.toUpperCase().lastIndexOf(" ORDER BY ");
		if (orderIndex >= 0) {
			queryString = queryString.substring(0, orderIndex);
		}
		if (queryString.toUpperCase().startsWith("SELECT")) {
			// The check is case-insensitive but needs SELECT at the very start; the select list is
			// dropped. Any other string is taken to begin with "from".
			countQuery = "select count(*)"
					+ queryString.substring(queryString.toUpperCase().indexOf(" FROM "));
		} else {
			// Example: "from com.x.Foo as foo where ..." becomes "select count(*) from com.x.Foo
			// as foo where ...".
			countQuery = "select count(*) " + queryString;
		}

		return countQuery;
	}

	public PageResult find(Class[] cls, Condition condition, PageInfo pageInfo) {
		// getCondition gives [hql, Object[]], or null when cls is null, in which case an empty
		// query string is passed on.
		List params = getCondition(cls, condition, null);
		String queryString = "";
		Object[] values = null;
		if (params != null && params.size() == 2) {
			queryString = (String) params.get(0);
			values = (Object[]) params.get(1);
		}
		return find(queryString, values, pageInfo);
	}

	/**
	 * Unpaged variant, using HibernateTemplate's find(String, Object[]).
	 */
	public List find(Class[] cls, Condition condition) {
		List params = getCondition(cls, condition, null);
		String queryString = "";
		Object[] values = null;
		if (params != null && params.size() == 2) {
			queryString = (String) params.get(0);
			values = (Object[]) params.get(1);
		}
		return find(queryString, values);
	}

	/**
	 * 描述 :组装查询语句
	 */
	private List getCondition(Class[] cls, Condition condition,
			Orderation orderation) {
		// The list returned holds the HQL text at index 0 and the Object[] of values at index 1,
		// in placeholder order.
		List list = new ArrayList();
		String queryString = "from";
		if (cls == null) {
			return null;
		}

		// 组装类和别名
		for (int i = 0; i < cls.length; i++) {
			String className = cls[i].getName();
			String simpleName = cls[i].getSimpleName();
			// The alias is the simple name with a lower-case first letter: com.x.UserInfo gives
			// "com.x.UserInfo as userInfo". Several classes are comma-joined, and condition and
			// order texts would refer to these aliases.
			String alias = simpleName.substring(0, 1).toLowerCase()
					+ simpleName.substring(1);
			queryString += " " + className + " as " + alias;

			if (i != cls.length - 1) {
				queryString += ",";
			}
		}

		// 组装where语句
		List params = new ArrayList();
		if (condition != null) {
			if (condition.size() > 0) {
				// " where" is added only for a non-empty condition, so an empty one leaves a bare
				// from clause.
				queryString += " where";
			}

			for (int i = 0; i < condition.size(); i++) {
				if (i != 0) {
					queryString += " and";
				}
				Cond cond = condition.getCond(i);
				// Each condition's text is joined with " and", and its values are appended in the
				// same order its placeholders appear.
				List newList = getHqlString(cond);

				queryString += " " + newList.get(0);
				List newParams = (List) newList.get(1);
				if (newParams != null) {
					for (int j = 0; j < newParams.size(); j++) {
						params.add(newParams.get(j));
					}
				}
			}
		}

		Object[] values = new Object[params.size()];
		for (int i = 0; i < params.size(); i++) {
			values[i] = params.get(i);
		}

		// 组装排序语句
		if (orderation != null) {
			if (orderation.size() > 0) {
				queryString += " order by";
			}
			for (int i = 0; i < orderation.size(); i++) {
				if (i != 0) {
					queryString += " ,";
				}

				Order order = orderation.getOrder(i);
				queryString += " " + order.getColName();
				// 排序方式
				if (order.getOrderType() == 1) {
					queryString += " desc";
				}
			}
		}

		list.add(queryString);
		list.add(values);

		return list;
	}

	/**
	 * 描述 :对语句进行组装
	 */
	private List getHqlString(Cond cond) {
		// Returns [text, values]. colName is inserted as is, so it carries the whole predicate
		// with its ? placeholders; FIRSTCOND adds no value, SECONDCOND adds value1 and THIRDCOND
		// adds value1 and value2. A type matching no branch gives empty text and no values.
		String hqlString = "";
		List params = new ArrayList();
		if (cond.getCondType() == Cond.FIRSTCOND) {
			hqlString += " " + cond.getColName();
		} else if (cond.getCondType() == Cond.SECONDCOND) {
			hqlString += " " + cond.getColName();
			params.add(cond.getValue1());
		} else if (cond.getCondType() == Cond.THIRDCOND) {
			hqlString += " " + cond.getColName();
			params.add(cond.getValue1());
			params.add(cond.getValue2());
		} else if (cond.getCondType() == Cond.FORTHCOND) {
			// Nested conditions recurse, joined by prexOperate inside parentheses: children "a =
			// ?" and "b = ?" with "or" give roughly "( a = ? or b = ?)".
			Condition condition = cond.getPrexCondition();

			if (condition.size() > 0) {
				hqlString += "(";
			}

			for (int i = 0; i < condition.size(); i++) {
				if (i != 0) {
					hqlString += " " + cond.getPrexOperate();
				}
				Cond newcond = condition.getCond(i);
				List newList = getHqlString(newcond);

				hqlString += " " + newList.get(0);
				List newParams = (List) newList.get(1);
				if (newParams != null) {
					for (int j = 0; j < newParams.size(); j++) {
						params.add(newParams.get(j));
					}
				}
			}
			if (condition.size() > 0) {
				hqlString += ")";
			}
		} else if (cond.getCondType() == Cond.FIFTHCOND) {
			Condition condition = cond.getPrexCondition();

			if (condition.size() > 0) {
				// Here prexOperate comes before the parenthesis and children are always joined
				// with " and ".
				hqlString += cond.getPrexOperate() + " (";
			}

			for (int i = 0; i < condition.size(); i++) {
				if (i != 0) {
					hqlString += " and ";
				}
				Cond newcond = condition.getCond(i);
				List newList = getHqlString(newcond);

				hqlString += " " + newList.get(0);
				List newParams = (List) newList.get(1);
				if (newParams != null) {
					for (int j = 0; j < newParams.size(); j++) {
						params.add(newParams.get(j));
					}
				}
			}
			if (condition.size() > 0) {
				hqlString += ")";
			}
		}

		List result = new ArrayList();
		result.add(hqlString);
		result.add(params);

		return result;
	}

	public PageResult find(Class[] cls, Condition condition,
			Orderation orderation, PageInfo pageInfo) {
		List params = getCondition(cls, condition, orderation);
		String queryString = "";
		Object[] values = null;
		if (params != null && params.size() == 2) {
			queryString = (String) params.get(0);
			values = (Object[]) params.get(1);
		}
		return find(queryString, values, pageInfo);
	}

	public List find(Class[] cls, Condition condition, Orderation orderation) {
		List params = getCondition(cls, condition, orderation);
		String queryString = "";
		Object[] values = null;
		if (params != null && params.size() == 2) {
			queryString = (String) params.get(0);
			values = (Object[]) params.get(1);
		}
		return find(queryString, values);
	}

	public List find(Class cl) {
		// A single class with no condition gives "from com.x.Foo as foo" and an empty value array.
		List params = getCondition(new Class[] { cl }, null, null);
		String queryString = "";
		Object[] values = null;
		if (params != null && params.size() == 2) {
			queryString = (String) params.get(0);
			values = (Object[]) params.get(1);
		}
		return find(queryString, values);
	}

	public PageResult find(Class cl, PageInfo pageInfo) {
		List params = getCondition(new Class[] { cl }, null, null);
		String queryString = "";
		Object[] values = null;
		if (params != null && params.size() == 2) {
			queryString = (String) params.get(0);
			values = (Object[]) params.get(1);
		}
		return find(queryString, values, pageInfo);
	}

	/**
	 * 描述 :调用函数<br>
	 */
	public Object callFunction(final String functionName, final List params) {
		// functionName is passed to prepareCall as is, so it must be the full call text with
		// placeholders; the callback opens its own transaction on the session.
		return execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Transaction tx = session.beginTransaction();
				Connection con = session.connection();
				try (CallableStatement callable = con.prepareCall(functionName)) {
					// 参数赋值
					if (params != null) {
						for (int i = 0; i < params.size(); i++) {
							CallParameter callParameter = (CallParameter) params
									.get(i);
							// Parameter positions come from the list index plus one, so the list
							// must give an entry for every placeholder in order, even though only
							// TYPE_IN entries are bound.
							if (callParameter.getInOutTypes() == CallParameter.TYPE_IN) {
								callable.setObject(i + 1, callParameter.getValue(),
										callParameter.getTypes());
							}
						}

					}

					ResultSet rs = callable.executeQuery();
					if (rs != null) {
						if (rs.next()) {
							// Only the first column of the first row is returned; there is null
							// when there is no row.
							Object value = rs.getObject(1);
							// The commit happens before return; try-with-resources then closes the
							// statement.
							tx.commit();
							return value;
						}

					}
				} catch (SQLException e) {
					// On a JDBC error the transaction is rolled back and the exception is rethrown
					// out of the callback.
					tx.rollback();
					throw e;
				}
				// Reached when the result set has no row, so the transaction is committed and null
				// returned.
				tx.commit();
				return null;
			}
		});
	}

	public void callProcedure(final String procedureName, List params) {
		// The inner class can capture only final locals, so entries are copied into a final list;
		// the CallParameter objects stay shared, so OUT values set below reach the caller's own
		// entries.
		final List fparams = new ArrayList();
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				fparams.add(params.get(i));
			}
		}
		// The list the callback returns is discarded; callers read OUT values from their
		// CallParameter objects.
		executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Transaction tx = session.beginTransaction();
				Connection con = session.connection();
				try (CallableStatement callable = con.prepareCall(procedureName)) {
					List result = new ArrayList();
					// 参数赋值
					if (fparams != null) {
						for (int i = 0; i < fparams.size(); i++) {
							CallParameter callParameter = (CallParameter) fparams
									.get(i);
							if (callParameter.getInOutTypes() == CallParameter.TYPE_IN) {
								callable.setObject(i + 1, callParameter
										.getValue(), callParameter.getTypes());
							} else if (callParameter.getInOutTypes() == CallParameter.TYPE_OUT) {
								// OUT entries are registered by position with getTypes as the SQL
								// type; entries of any other kind are neither bound nor
								// registered.
								callable.registerOutParameter(i + 1,
										callParameter.getTypes());
							}
						}
					}
					callable.execute();

					// 输出参数设值
					if (fparams != null) {
						for (int i = 0; i < fparams.size(); i++) {
							CallParameter callParameter = (CallParameter) fparams
									.get(i);
							if (callParameter.getInOutTypes() == CallParameter.TYPE_OUT) {
								callParameter
										.setValue(callable.getObject(i + 1));
							}
							// Every entry, IN or OUT, is added to the result in its original
							// order.
							result.add(callParameter);
						}
					}
					tx.commit();

					return result;
				} catch (SQLException e) {
					tx.rollback();
					throw e;
				}
			}
		});

	}

	/**
	 * Every entry is bound as an input whatever its in/out type; no transaction is started here.
	 */
	public List findBySql(final String sql, final List params) {
		return executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Connection con = session.connection();
				try (PreparedStatement preStat = con.prepareStatement(sql)) {
					List result = new ArrayList();
					
					if (params != null) {
						for (int i = 0; i < params.size(); i++) {
							CallParameter callParameter = (CallParameter) params
									.get(i);
							preStat.setObject(i + 1, callParameter.getValue(),
									callParameter.getTypes());

						}
					}

					ResultSet resultSet = preStat.executeQuery();
					if (resultSet != null) {
						ResultSetMetaData resultSetMetaData = resultSet
								.getMetaData();
						int colCount = resultSetMetaData.getColumnCount();
						String[] colNames = new String[colCount];
						for (int i = 0; i < colCount; i++) {
							// Two columns with the same upper-case name share one map key, and
							// getObject by name reads the first matching column.
							colNames[i] = resultSetMetaData.getColumnName(
									i + 1).toUpperCase();
						}
						while (resultSet.next()) {
							Map rowMap = new HashMap();
							for (int i = 0; i < colCount; i++) {
								rowMap.put(colNames[i], resultSet
										.getObject(colNames[i]));
							}
							result.add(rowMap);
						}
					}

					resultSet.close();

					return result;
				}
			}
		});
	}

	/**
	 * 描述 :sql分页查询，结果列表第一项为总记录数
	 */
	public PageResult findBySql(final String sql, final List params,
			final PageInfo pageInfo) {
		List resultList = executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Connection con = session.connection();
				PreparedStatement preStat=null;
				try {
					List result = new ArrayList();
					// Page 2 with size 10 gives max 20 and min 10, so the outer query keeps rows
					// numbered 11 to 20.
					int max = pageInfo.getPageSize() * pageInfo.getPage();
					int min = pageInfo.getPageSize()
							* (pageInfo.getPage() - 1);
					// Oracle ROWNUM 分页
					String querySql = "SELECT * FROM (SELECT A.*, ROWNUM RN FROM ("
							+ sql + ") A " + " WHERE ROWNUM <= " + max + ")"
							+ " WHERE RN > " + min;

					// Both the count and the page wrap the same SQL, so the same values are bound
					// from position 1 on each statement.
					String countSql = "SELECT count(1) FROM (" + sql + ")";

					preStat = con.prepareStatement(countSql);
					if (params != null) {
						for (int i = 0; i < params.size(); i++) {
							CallParameter callParameter = (CallParameter) params
									.get(i);
							preStat.setObject(i + 1, callParameter.getValue(),
									callParameter.getTypes());

						}
					}

					ResultSet	resultSet = preStat.executeQuery();
					if (resultSet != null) {
						if (resultSet.next()) {
							// The count is stored as a Long at index 0, ahead of the row maps.
							result.add(Long
									.valueOf(resultSet.getInt(1)));
						}

					}
					resultSet.close();
					// Closed here because preStat is reused for the page query; the finally block
					// closes whichever statement it holds last.
					preStat.close();
					
					preStat = con.prepareStatement(querySql);
					if (params != null) {
						for (int i = 0; i < params.size(); i++) {
							CallParameter callParameter = (CallParameter) params
									.get(i);
							preStat.setObject(i + 1, callParameter.getValue(),
									callParameter.getTypes());

						}
					}

					resultSet = preStat.executeQuery();
					if (resultSet != null) {
						ResultSetMetaData resultSetMetaData = resultSet
								.getMetaData();
						int colCount = resultSetMetaData.getColumnCount();
						String[] colNames = new String[colCount];
						for (int i = 0; i < colCount; i++) {
							colNames[i] = resultSetMetaData.getColumnName(
									i + 1).toUpperCase();
						}
						while (resultSet.next()) {
							Map rowMap = new HashMap();
							for (int i = 0; i < colCount; i++) {
								rowMap.put(colNames[i], resultSet
										.getObject(colNames[i]));
							}
							result.add(rowMap);
						}
					}
					resultSet.close();

					return result;
				} finally {
					if (preStat != null)
						preStat.close();
				}
			}
		});
		PageResult pageresult = new PageResult();
		// With an empty list, meaning no count row, the PageResult is returned with nothing set.
		if (resultList != null && resultList.size() > 0) {
			pageInfo.setCount(((Long) resultList.get(0)).intValue());
			// Removing the count leaves only row maps, so the blank count below is computed from
			// data rows only.
			resultList.remove(0);
			pageresult.setResultList(resultList);
			pageresult.setPageInfo(pageInfo);
			pageresult.setBlankCount(pageInfo.getPageSize() - resultList.size());
		}
		return pageresult;
	}

}
