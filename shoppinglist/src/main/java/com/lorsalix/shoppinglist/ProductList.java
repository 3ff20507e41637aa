/*
 * Plain data holder for one saved list, with a getter and setter per field. The tests find a list
 * by name in getProductListNames() and use its id to query its items.
 */
package com.lorsalix.shoppinglist;

/**
 * One saved shopping list (a row of list_details).
 */
public class ProductList {
	private int list_id;
	private String list_name;
	private String list_desc;
	private String list_created;

	public int getList_id() {
		return list_id;
	}

	public void setList_id(int list_id) {
		this.list_id = list_id;
	}

	public String getList_name() {
		return list_name;
	}

	public void setList_name(String list_name) {
		this.list_name = list_name;
	}

	public String getList_desc() {
		return list_desc;
	}

	public void setList_desc(String list_desc) {
		this.list_desc = list_desc;
	}

	public String getList_created() {
		return list_created;
	}

	public void setList_created(String list_created) {
		this.list_created = list_created;
	}
}
