/*
 * Contract for objects that can produce a TreeNode view of themselves.
 */
package com.base.support.util;

public interface ITreeNode {
    public TreeNode toTreeNode();
}
