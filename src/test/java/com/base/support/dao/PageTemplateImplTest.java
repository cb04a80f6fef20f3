/*
 * Runs integration tests for PageTemplateImpl against the demo H2 data. One template, from a
 * PageSupport wired once in wire(), is shared by the whole class. The tests cover paged and
 * unpaged HQL, finds assembled from nested Condition and Orderation trees, raw SQL with row-window
 * paging, function and procedure calls, and errors reaching the caller. Every count asserted
 * depends on the five DEMO_USER rows.
 */
package com.base.support.dao;

import static com.base.example.Example.pageInfo;
import static com.base.example.Example.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.dao.DataAccessException;

import com.base.example.Example;
import com.base.example.User;

public class PageTemplateImplTest {
	private static PageTemplateImpl template;

	@BeforeClass
	public static void wire() {
		PageSupport dao = new PageSupport();
		dao.setSessionFactory(Example.createSessionFactory());
		template = dao.getPageTemplate();
	}

	@Test
	public void setSessionFactoryCreatesThePageTemplate() {
		SessionFactory sessionFactory = template.getSessionFactory();
		PageSupport dao = new PageSupport();
		dao.setSessionFactory(sessionFactory);
		// PageSupport hands out its Hibernate template as the page template, so both getters
		// return the same object.
		assertSame(dao.getHibernateTemplate(), dao.getPageTemplate());
		assertSame(sessionFactory, dao.getPageTemplate().getSessionFactory());
	}

	@Test
	public void pagedHqlQueryGivesPageCountAndBlankSlots() {
		PageInfo pageInfo = pageInfo(3, 2);
		// With 5 rows and pageSize 2, page 3 starts at row 5 and holds 1 row with 1 blank slot,
		// and count 5 is written into the caller's own PageInfo.
		PageResult page = template.find("from User", pageInfo);
		assertEquals(1, page.getResultList().size());
		assertSame(pageInfo, page.getPageInfo());
		assertEquals(5, pageInfo.getCount());
		assertEquals(1, page.getBlankCount());
	}

	@Test
	public void pagedSelectQueryCountsTheSelectedRows() {
		PageResult page = template.find("select u.name from User u where u.age < ?",
				new Object[] { 40 }, pageInfo(1, 5));
		assertEquals(new HashSet(Arrays.asList("Tom", "Ann", "Bob")),
				new HashSet(page.getResultList()));
		// The count covers only the 3 rows matching the projected select, not all 5 users, and 5
		// slots minus 3 rows leaves 2 blanks.
		assertEquals(3, page.getPageInfo().getCount());
		assertEquals(2, page.getBlankCount());
	}

	@Test
	public void pagedQueryWithOrderByKeepsTheOrder() {
		PageResult page = template.find(
				"from User u where u.age >= ? order by u.age desc", 31, pageInfo(1, 3));
		// The descending order in the HQL carries into the paged result: 4 users are 31 or older,
		// and the first 3 are returned.
		assertEquals("[Joe(50), Eve(42), Bob(38)]", page.getResultList().toString());
		assertEquals(4, page.getPageInfo().getCount());
	}

	/** name is not null and age between 26 and 50 and not (name = Eve)
	 * and (age < 40 or (name = Joe and age > 45)) */
	private static Condition condition() {
		// This innermost group, name = Joe and age > 45, is nested inside the or-group through a
		// FORTHCOND entry with and.
		Condition inner = new ConditionImpl();
		inner.addCondition(cond(Cond.SECONDCOND, "user.name = ?", "Joe", null));
		inner.addCondition(cond(Cond.SECONDCOND, "user.age > ?", 45, null));
		Condition either = new ConditionImpl();
		either.addCondition(cond(Cond.SECONDCOND, "user.age < ?", 40, null));
		either.addCondition(group(Cond.FORTHCOND, "and", inner));
		Condition not = new ConditionImpl();
		not.addCondition(cond(Cond.SECONDCOND, "user.name = ?", "Eve", null));
		Condition condition = new ConditionImpl();
		// A FIRSTCOND entry adds column text with no value; a THIRDCOND entry binds value1 and
		// then value2 to its two ? marks.
		condition.addCondition(cond(Cond.FIRSTCOND, "user.name is not null", null, null));
		condition.addCondition(cond(Cond.THIRDCOND, "user.age between ? and ?", 26, 50));
		// A FIFTHCOND entry with not negates its group. Values bind in the order the text is
		// emitted across all nesting levels, which the assembled tests rely on.
		condition.addCondition(group(Cond.FIFTHCOND, "not", not));
		condition.addCondition(group(Cond.FORTHCOND, "or", either));
		return condition;
	}

	private static Cond cond(int condType, String colName, Object value1, Object value2) {
		Cond cond = new Cond();
		cond.setCondType(condType);
		cond.setColName(colName);
		cond.setValue1(value1);
		cond.setValue2(value2);
		return cond;
	}

	private static Cond group(int condType, String prexOperate, Condition condition) {
		// A group entry has no column or values of its own: prexCondition supplies the nested
		// conditions and prexOperate how they combine.
		Cond cond = cond(condType, null, null, null);
		cond.setPrexOperate(prexOperate);
		cond.setPrexCondition(condition);
		return cond;
	}

	private static Orderation byAgeDesc() {
		Order order = new Order();
		order.setColName("user.age");
		order.setOrderType(1);
		Orderation orderation = new OrderationImpl();
		orderation.addOrder(order);
		return orderation;
	}

	@Test
	public void assembledQueryBindsNestedValuesInOrder() {
		Class[] cls = new Class[] { User.class };
		// find(Class) lists all 5 users, and the condition keeps only Joe, Bob and Ann, giving 3.
		assertEquals(5, template.find(User.class).size());
		assertEquals(3, template.find(cls, condition()).size());
		assertEquals("[Joe(50), Bob(38), Ann(31)]",
				template.find(cls, condition(), byAgeDesc()).toString());
	}

	@Test
	public void pagedAssembledQueries() {
		Class[] cls = new Class[] { User.class };
		// Page 1 of size 2 with descending order returns the two oldest matches. Page 2 without
		// ordering returns the remaining 1. Count stays 3 for both.
		PageResult page = template.find(cls, condition(), byAgeDesc(), pageInfo(1, 2));
		assertEquals("[Joe(50), Bob(38)]", page.getResultList().toString());
		assertEquals(3, page.getPageInfo().getCount());
		page = template.find(cls, condition(), pageInfo(2, 2));
		assertEquals(1, page.getResultList().size());
		assertEquals(3, page.getPageInfo().getCount());
		// 10 slots for 5 users leave 5 blanks.
		page = template.find(User.class, pageInfo(1, 10));
		assertEquals(5, page.getPageInfo().getCount());
		assertEquals(5, page.getBlankCount());
	}

	@Test
	public void callProcedureWritesOutValuesBack() {
		List params = new ArrayList();
		params.add(param(CallParameter.TYPE_OUT, Types.INTEGER, null));
		params.add(param(CallParameter.TYPE_IN, Types.INTEGER, 30));
		// The OUT parameter's value is set in place to the function result: 4 users are older than
		// 30.
		template.callProcedure("{? = call COUNT_OLDER(?)}", params);
		assertEquals(4, ((CallParameter) params.get(0)).getValue());
	}

	@Test
	public void callFunctionReturnsTheFirstColumn() {
		assertEquals(2, template.callFunction("{call COUNT_OLDER(?)}",
				Arrays.asList(param(CallParameter.TYPE_IN, Types.INTEGER, 40))));
	}

	@Test
	public void findBySqlKeysRowsByUpperCasedColumnNames() {
		// Column labels come back upper-cased as map keys, so the quoted lowercase alias who is
		// read as WHO.
		List rows = template.findBySql(
				"SELECT NAME AS \"who\" FROM DEMO_USER WHERE AGE > ? ORDER BY AGE",
				Arrays.asList(param(CallParameter.TYPE_IN, Types.INTEGER, 40)));
		assertEquals("[{WHO=Eve}, {WHO=Joe}]", rows.toString());
	}

	@Test
	public void pagedSqlQueryReadsTheRownumWindow() {
		// Page 2 of size 2 over the 5 rows in age order returns the 3rd and 4th, Bob and Eve. A
		// full page has 0 blanks.
		PageResult page = template.findBySql(
				"SELECT NAME FROM DEMO_USER WHERE AGE > ? ORDER BY AGE",
				Arrays.asList(param(CallParameter.TYPE_IN, Types.INTEGER, 20)),
				pageInfo(2, 2));
		List<Map> rows = page.getResultList();
		assertEquals("Bob", rows.get(0).get("NAME"));
		assertEquals("Eve", rows.get(1).get("NAME"));
		assertEquals(5, page.getPageInfo().getCount());
		assertEquals(0, page.getBlankCount());
	}

	@Test
	public void sqlErrorsReachTheCaller() {
		final String bad = "SELECT NO_SUCH FROM DEMO_USER";
		// A null parameter list is accepted. The unknown column or routine makes the database
		// error surface as a Spring DataAccessException for every SQL and call method.
		assertThrows(DataAccessException.class, () -> template.findBySql(bad, null));
		assertThrows(DataAccessException.class,
				() -> template.findBySql(bad, null, pageInfo(1, 2)));
		assertThrows(DataAccessException.class,
				() -> template.callFunction("{call NO_SUCH()}", null));
		assertThrows(DataAccessException.class,
				() -> template.callProcedure("{call NO_SUCH()}", null));
	}

	@Test
	public void conditionTextJoinsNamesAndValues() {
		Condition condition = new ConditionImpl();
		condition.addCondition(cond(Cond.SECONDCOND, "age >", 30, null));
		condition.addCondition(cond(Cond.SECONDCOND, "name =", "'Tom'", null));
		// Each SECONDCOND entry is emitted as " and " plus column text, a space and the value
		// inlined as text, so a string value must carry its own quotes.
		assertEquals(" and age > 30 and name = 'Tom'", condition.getHQLString());
	}
}
