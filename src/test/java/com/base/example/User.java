/*
 * Maps a read-only entity onto the demo table. It has getters only, so with @Id on a field
 * Hibernate fills the fields directly, and toString gives the name(age) form that the tests
 * compare against.
 */
package com.base.example;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Description:示例实体，映射到表DEMO_USER<br>
 */
@Entity
@Table(name = "DEMO_USER")
public class User {
	@Id
	private Long id;
	private String name;
	private Integer age;

	public Long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Integer getAge() {
		return age;
	}
	public String toString() {
		return name + "(" + age + ")";
	}
}
