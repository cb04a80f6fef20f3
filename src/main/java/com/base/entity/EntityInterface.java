/*
 * Contract for an entity to report its primary key's type, as one of the PRIMARYKEYTYPE codes, and
 * its key value, and to fill in its create and update info.
 */
package com.base.entity;

public interface EntityInterface {
	
	public int PRIMARYKEYTYPE_UNKNOW = -1; 
	
	public int PRIMARYKEYTYPE_LONG = 0; 
	
	public int PRIMARYKEYTYPE_STRING = 1; 
	
	public int PRIMARYKEYTYPE_SERIALIZABLE = 2; 
	/**
	 * 获取主键的类型
	 * @return
	 */
	public int getPrimaryKeyType();
	/**
	 * 获取主键的值
	 * @return
	 */
    public Object getPrimaryKeyValue();
    /**
     * 设置一个对象
     * @param object
     */
    public void setObject(Object object);
    
    public  void setCreateInfo();
    
    public  void setUpdateInfo();
}
