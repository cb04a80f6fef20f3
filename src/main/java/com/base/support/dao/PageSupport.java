/*
 * Extends Spring's HibernateDaoSupport so the template it builds from the SessionFactory is a
 * PageTemplateImpl, also kept in a field.
 */
package com.base.support.dao;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PageSupport extends HibernateDaoSupport {

	private PageTemplateImpl pageTemplate;

	/**
	 * Runs when the session factory is set, so getPageTemplate returns null before then.
	 */
	protected HibernateTemplate createHibernateTemplate(
			SessionFactory sessionFactory) {
		pageTemplate = new PageTemplateImpl(sessionFactory);
		return pageTemplate;
	}

	public PageTemplateImpl getPageTemplate() {
		return pageTemplate;
	}

	/**
	 * Replaces only this field, while getHibernateTemplate keeps the template built from the
	 * factory.
	 */
	public void setPageTemplate(PageTemplateImpl pageTemplate) {
		this.pageTemplate = pageTemplate;
	}
}
