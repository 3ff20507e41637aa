/*
 * Plain data holder with one getter and setter for each field and no checks of its own. The
 * screens fill it from database rows, and the tests read it back through ProductOperations to see
 * what the screens stored.
 */
package com.lorsalix.shoppinglist;

/**
 * One row of the catalogue (Product_details) or of a saved list (Product_selected). A row with
 * isProduct() false is a category header that carries only its product type.
 */
public class Product {
	/**
	 * The product screens save a product's picture as prod_ followed by this number and .jpg in
	 * the app's files directory.
	 */
	private int serial_no;
	private int list_id;
	private String product_name;
	/**
	 * Shown as the local name under the product name; in a CSV line that parseLine reads, it is
	 * the ninth field.
	 */
	private String product_alias_name;
	/**
	 * Taken from the tenth and last CSV field; ListRulesTest expects null from parseLine for a
	 * line whose last field is empty.
	 */
	private String product_image_name;
	private String product_type;
	private boolean selected;
	private boolean purchased;
	private boolean checked;
	/**
	 * ListRulesTest expects parseLine to set this for a line ending in milk and to clear it for
	 * one ending in general.
	 */
	private boolean isdefault;
	private boolean product;
	/**
	 * Kept as text: parseLine gives "0" when the field is empty, and Util.getQuantity turns "0"
	 * into an empty string.
	 */
	private String quantity;
	private double price;
	private String notes;
	/**
	 * parseLine gives "Select Units" when the field is empty, which Util.getFormattedQuantity then
	 * shows as no unit.
	 */
	private String units;

	public int getSerial_no() {
		return serial_no;
	}

	public void setSerial_no(int serial_no) {
		this.serial_no = serial_no;
	}

	public int getList_id() {
		return list_id;
	}

	public void setList_id(int list_id) {
		this.list_id = list_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_alias_name() {
		return product_alias_name;
	}

	public void setProduct_alias_name(String product_alias_name) {
		this.product_alias_name = product_alias_name;
	}

	public String getProduct_image_name() {
		return product_image_name;
	}

	public void setProduct_image_name(String product_image_name) {
		this.product_image_name = product_image_name;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isPurchased() {
		return purchased;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isIsdefault() {
		return isdefault;
	}

	public void setIsdefault(boolean isdefault) {
		this.isdefault = isdefault;
	}

	public boolean isProduct() {
		return product;
	}

	public void setProduct(boolean product) {
		this.product = product;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}
}
