/*
 * Stores Order entries in the order they were added.
 */
package com.base.support.dao;

import java.util.ArrayList;
import java.util.List;

public class OrderationImpl implements Orderation{
	
	private List<Order> orderationList = new ArrayList<Order>();
	
	public void addOrder(Order order){
		orderationList.add(order);
	}
	public Order getOrder(int index){
		// An index at or beyond size returns null rather than throwing, while a negative index
		// still throws.
		if(index < orderationList.size()){
			return orderationList.get(index);
		}else{
			return null;
		}
	}
	
	public int size(){
		return orderationList.size();
	}
}
