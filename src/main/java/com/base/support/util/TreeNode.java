/*
 * Describes a labelled tree node with an id, display text and a list of child nodes that can nest
 * to any depth.
 */
package com.base.support.util;

import java.util.ArrayList;
import java.util.List;

/*************************************************************
* 描述：树节点
*************************************************************/
public class TreeNode {
	private String id;
	private String text;
	/**
	 * The list starts empty and mutable, so children can be added through getChildren() without a
	 * null check; setChildren replaces the whole list and can set it to null.
	 */
	private List<TreeNode> children = new ArrayList<TreeNode>();

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public List<TreeNode> getChildren() {
		return children;
	}
	public void setChildren(List<TreeNode> children) {
		this.children = children;
	}
}
