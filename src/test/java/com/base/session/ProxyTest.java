/*
 * Checks that each of the nine proxy holders keeps its value per thread. The test thread sets one
 * Condition, one Orderation and one PageInfo into all of them. A second thread then reads every
 * holder and must see null, and afterwards the test thread must still get back the very same
 * objects.
 */
package com.base.session;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.base.support.dao.Condition;
import com.base.support.dao.ConditionImpl;
import com.base.support.dao.Orderation;
import com.base.support.dao.OrderationImpl;
import com.base.support.dao.PageInfo;

public class ProxyTest {

	@Test
	public void proxiesKeepStatePerThread() throws InterruptedException {
		Condition condition = new ConditionImpl();
		Orderation orderation = new OrderationImpl();
		PageInfo pageInfo = new PageInfo();
		ConditionProxy.setCondition(condition);
		ConditionHeadProxy.setConditionHead(condition);
		ConditionLineProxy.setConditionLine(condition);
		OrderationProxy.setOrderation(orderation);
		OrderationHeadProxy.setOrderationHead(orderation);
		OrderationLineProxy.setOrderationLine(orderation);
		PageBeanProxy.setPageInfo(pageInfo);
		PageBeanHeadProxy.setPageInfoHead(pageInfo);
		PageBeanLineProxy.setPageInfoLine(pageInfo);

		// The anonymous thread can only write through a final reference, so it hands its readings
		// back in array slots.
		final Object[] seen = new Object[9];
		Thread other = new Thread() {
			public void run() {
				seen[0] = ConditionProxy.getCondition();
				seen[1] = ConditionHeadProxy.getConditionHead();
				seen[2] = ConditionLineProxy.getConditionLine();
				seen[3] = OrderationProxy.getOrderation();
				seen[4] = OrderationHeadProxy.getOrderationHead();
				seen[5] = OrderationLineProxy.getOrderationLine();
				seen[6] = PageBeanProxy.getPageInfo();
				seen[7] = PageBeanHeadProxy.getPageInfoHead();
				seen[8] = PageBeanLineProxy.getPageInfoLine();
			}
		};
		other.start();
		// join waits for the other thread to finish, which makes its writes to seen visible before
		// the asserts read them.
		other.join();
		for (int i = 0; i < seen.length; i++) {
			assertNull(seen[i]);
		}
		// assertSame checks identity rather than equality, so each holder must return the exact
		// object it was given.
		assertSame(condition, ConditionProxy.getCondition());
		assertSame(condition, ConditionHeadProxy.getConditionHead());
		assertSame(condition, ConditionLineProxy.getConditionLine());
		assertSame(orderation, OrderationProxy.getOrderation());
		assertSame(orderation, OrderationHeadProxy.getOrderationHead());
		assertSame(orderation, OrderationLineProxy.getOrderationLine());
		assertSame(pageInfo, PageBeanProxy.getPageInfo());
		assertSame(pageInfo, PageBeanHeadProxy.getPageInfoHead());
		assertSame(pageInfo, PageBeanLineProxy.getPageInfoLine());
	}
}
