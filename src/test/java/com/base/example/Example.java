/*
 * Wires a PageSupport to an in-memory H2 database in Oracle mode and runs each kind of query
 * through its PageTemplateImpl: a paged HQL find, a find assembled from Condition and Orderation
 * objects, plain and paged SQL, and a function and a procedure call. The public static helpers
 * createSessionFactory, param and pageInfo are also imported by PageTemplateImplTest, so changing
 * them changes those tests.
 */
package com.base.example;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

import com.base.support.dao.CallParameter;
import com.base.support.dao.Cond;
import com.base.support.dao.Condition;
import com.base.support.dao.ConditionImpl;
import com.base.support.dao.Order;
import com.base.support.dao.Orderation;
import com.base.support.dao.OrderationImpl;
import com.base.support.dao.PageInfo;
import com.base.support.dao.PageResult;
import com.base.support.dao.PageSupport;
import com.base.support.dao.PageTemplateImpl;

/**
 * Description:示例：在H2（Oracle模式，代替Oracle服务器）上像调用方的DAO一样使用PageSupport<br>
 */
public class Example {

	/**
	 * 描述 :建立SessionFactory，表DEMO_USER的数据和函数COUNT_OLDER来自import.sql
	 */
	public static SessionFactory createSessionFactory() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so the rows survive between sessions, and hbm2ddl create rebuilds the schema each time a
		// factory is built.
		return new Configuration().addAnnotatedClass(User.class)
				.setProperty("hibernate.connection.driver_class", "org.h2.Driver")
				.setProperty("hibernate.connection.url",
						"jdbc:h2:mem:demo;MODE=Oracle;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.dialect",
						"org.hibernate.dialect.Oracle10gDialect")
				.setProperty("hibernate.hbm2ddl.auto", "create")
				.buildSessionFactory();
	}

	/**
	 * 描述 :数据库函数COUNT_OLDER：年龄大于age的用户数
	 */
	public static int countOlder(Connection con, int age) throws SQLException {
		// Try-with-resources closes only the statement; the connection belongs to the caller and
		// stays open. COUNT(*) always yields exactly one row, so next() is called without checking
		// its result.
		try (PreparedStatement preStat = con
				.prepareStatement("SELECT COUNT(*) FROM DEMO_USER WHERE AGE > ?")) {
			preStat.setInt(1, age);
			ResultSet resultSet = preStat.executeQuery();
			resultSet.next();
			return resultSet.getInt(1);
		}
	}

	/**
	 * Builds one positional parameter for SQL, function and procedure calls; for an OUT parameter
	 * the value starts null and is filled in by callProcedure.
	 */
	public static CallParameter param(int inOutTypes, int types, Object value) {
		CallParameter callParameter = new CallParameter();
		callParameter.setInOutTypes(inOutTypes);
		callParameter.setTypes(types);
		callParameter.setValue(value);
		return callParameter;
	}

	public static PageInfo pageInfo(int page, int pageSize) {
		PageInfo pageInfo = new PageInfo();
		pageInfo.setPage(page);
		pageInfo.setPageSize(pageSize);
		return pageInfo;
	}

	public static void main(String[] args) {
		PageSupport dao = new PageSupport();
		dao.setSessionFactory(createSessionFactory());
		PageTemplateImpl template = dao.getPageTemplate();

		// Here the single value binds to the ?. With page 2 and size 2 the result holds the 3rd
		// and 4th matches in age order.
		PageResult page = template.find("from User u where u.age > ? order by u.age",
				30, pageInfo(2, 2));
		print("HQL, page 2 of age > 30", page);

		// (age >= 30 or name = 'Tom') and age < 45, oldest first
		Condition group = new ConditionImpl();
		group.addCondition(cond("user.age >= ?", 30));
		group.addCondition(cond("user.name = ?", "Tom"));
		// A FORTHCOND entry wraps the group as a nested condition, and its prexOperate "or" joins
		// the group's own members, which gives the parenthesised part of the comment above.
		Cond or = new Cond();
		or.setCondType(Cond.FORTHCOND);
		or.setPrexCondition(group);
		or.setPrexOperate("or");
		// The outer condition joins its top-level entries with and.
		Condition condition = new ConditionImpl();
		condition.addCondition(or);
		condition.addCondition(cond("user.age < ?", 45));
		Order order = new Order();
		order.setColName("user.age");
		order.setOrderType(1);
		Orderation orderation = new OrderationImpl();
		orderation.addOrder(order);
		// This overload takes no PageInfo and returns a plain List, so it is printed directly.
		System.out.println("Assembled: " + template.find(new Class[] { User.class },
				condition, orderation));

		// This raw list holds one IN parameter bound to the first ?, and both SQL calls below
		// reuse it.
		List sqlParams = Arrays.asList(param(CallParameter.TYPE_IN, Types.INTEGER, 30));
		System.out.println("SQL, age > 30: " + template.findBySql(
				"SELECT NAME, AGE FROM DEMO_USER WHERE AGE > ? ORDER BY AGE", sqlParams));
		// This is the same SQL and parameters paged: page 1 of size 3, with the total count
		// carried in the result.
		print("SQL, page 1 of age > 30", template.findBySql(
				"SELECT NAME, AGE FROM DEMO_USER WHERE AGE > ? ORDER BY AGE", sqlParams,
				pageInfo(1, 3)));

		// callFunction returns the first column of the call's result, here the number of users
		// older than 40.
		System.out.println("Function COUNT_OLDER(40): " + template.callFunction(
				"{call COUNT_OLDER(?)}", Arrays.asList(param(CallParameter.TYPE_IN,
						Types.INTEGER, 40))));
		// The OUT parameter comes first because it binds to the leading "? =" of the call syntax;
		// the IN age binds to the second ?.
		List procParams = new ArrayList();
		procParams.add(param(CallParameter.TYPE_OUT, Types.INTEGER, null));
		procParams.add(param(CallParameter.TYPE_IN, Types.INTEGER, 20));
		template.callProcedure("{? = call COUNT_OLDER(?)}", procParams);
		// The OUT value is read from the same CallParameter object that was passed in.
		System.out.println("Procedure COUNT_OLDER(20), OUT value: "
				+ ((CallParameter) procParams.get(0)).getValue());
	}

	/**
	 * Only the column text, which carries the ? placeholder, and value1 are set; the condition
	 * type is left at its default.
	 */
	private static Cond cond(String colName, Object value) {
		Cond cond = new Cond();
		cond.setColName(colName);
		cond.setValue1(value);
		return cond;
	}

	/**
	 * The blank count is the number of unfilled slots on the page; for example, 5 rows with
	 * pageSize 2 on page 3 give 1 row and 1 blank.
	 */
	private static void print(String title, PageResult page) {
		System.out.println(title + ": " + page.getResultList() + ", total "
				+ page.getPageInfo().getCount() + ", blank " + page.getBlankCount());
	}
}
