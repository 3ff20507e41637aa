/*
 * Stores and reads shopping-list data in a local SQLite database through the helper made in the
 * constructor. It uses three tables: a catalogue of products, the products placed on a given list
 * (keyed by serial number and list id), and the list records. open must be called before any other
 * method, since every query and update uses the database it assigns, and close releases it through
 * the helper. Insert methods write a ContentValues row and then query it again, so the caller gets
 * the stored values back as a Product or ProductList. Read methods turn cursor rows into objects
 * through the positional parse helpers, and product reads add a header entry at each change of
 * product type for grouped display.
 */
package com.lorsalix.shoppinglist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductOperations {
	
	// Database fields
	  private SQLiteDatabase database;
	  /**
	   * Opens the database on demand; open and close both go through it.
	   */
	  private DataBaseWrapper dbHelper;

	  /**
	   * Projection for the catalogue table. parseProduct reads columns by position in this order,
	   * so index 0 is serial_no and index 11 is units; the trailing language columns are fetched
	   * but not read.
	   */
	  private String[] PRODUCT_DETAILS_COLUMNS = {"serial_no",
		      "product_name", "product_alias_name", "product_image_name", "product_type", 
		      "selected","purchased","quantity","price",
		      "notes","isdefault","units","lang_telugu",
		      "lang_hindi","lang_tamil","lang_kannada","lang_maliyalam"};
	  
	  
	  /**
	   * Same as the catalogue projection with list_id at index 1, which shifts every later field
	   * by one in parseProductSelected and parseGetSelectedProducts.
	   */
	  private String[] PRODUCT_DETAILS_SELECTED_COLUMNS = {"serial_no","list_id",
		      "product_name", "product_alias_name", "product_image_name", "product_type", 
		      "selected","purchased","quantity","price",
		      "notes","isdefault","units","lang_telugu",
		      "lang_hindi","lang_tamil","lang_kannada","lang_maliyalam"};
	  
	  /**
	   * parseProductList reads these by position in this order.
	   */
	  private String[] PRODUCT_LIST_COLUMNS = {"list_id", "list_name", "list_desc", "list_created_date"};

	  public ProductOperations(Context context) {
	    dbHelper = new DataBaseWrapper(context);
	  }

	  /**
	   * Must run before any other method, because until then database is null.
	   */
	  public void open() throws SQLException {
		  database = dbHelper.getWritableDatabase();
	  }

	  public void close() {
	    dbHelper.close();
	  }
	  
	  

	  /**
	   * Adds a user product with a price, a fixed image name, quantity "0" and the selected and
	   * purchased flags cleared, then returns the row as stored.
	   */
	  public Product addProductWithPrice(String productName, String productAliasName, String product_type,String notes,double price) {
	    ContentValues values = new ContentValues();
	    values.put("product_name", productName);
	    values.put("product_alias_name", productAliasName);
	    values.put("product_image_name", "general");
	    values.put("product_type", product_type);
	    values.put("selected", 0);
	    values.put("purchased", 0);
	    values.put("quantity", "0");
	    values.put("price", price);
	    // insert returns the new row id, and the following query matches it against serial_no to
	    // fetch the stored row with its defaults.
	    long insertId = database.insert("Product_details", null,
	        values);
	    Cursor cursor = database.query("Product_details",
	    		PRODUCT_DETAILS_COLUMNS, "serial_no = " + insertId, null,
	        null, null, null);
	    cursor.moveToFirst();
	    Product product = parseProduct(cursor);
	    cursor.close();
	    return product;
	  }
	  
	  
	  /**
	   * Overwrites the name, type and price of one catalogue product and resets selected,
	   * purchased and quantity to 0; returns the number of rows changed.
	   */
	  public int updateProd(String productName, String productAliasName,String product_type, String serialNo, double price){
		    ContentValues values = new ContentValues();
		    values.put("product_name", productName);
		    values.put("product_type", product_type);
		    values.put("serial_no", serialNo);
		    values.put("selected", 0);
		    values.put("purchased", 0);
		    values.put("quantity", 0);
		    values.put("price", price);
		    return database.update("Product_details", values, "serial_no ="+ serialNo, null);
		  }
	  
	  /**
	   * A product on a list is identified by the pair of serial number and list id, so the same
	   * catalogue item on another list is left untouched.
	   */
	  public int updateQuantityItem(String listId, int serialNo,String quantity,String notes, String units, double price){
		    ContentValues values = new ContentValues();
		    values.put("quantity", quantity);
		    values.put("notes", notes);
		    values.put("units", units);
		    values.put("price", price);
		    System.out.println("inside updateQuantityItem price "+price); 
		    
		    
		    return database.update("Product_selected", values, "serial_no ="+ serialNo + " and list_id = "+listId, null);
		  }
	  
	  /**
	   * Sets the purchased flag of one product on one list and returns the number of rows changed.
	   */
	  public int updatePurchasedItem(String listId, int serialNo,String quantity,String notes, String units, boolean flag){
		    ContentValues values = new ContentValues();
		    values.put("purchased", flag);
		    
		    
		    return database.update("Product_selected", values, "serial_no ="+ serialNo + " and list_id = "+listId, null);
		  }
	  
	  public int updatePurchasedItemUnchecked(String listId, int serialNo,String quantity,String notes, String units, boolean flag){
		    ContentValues values = new ContentValues();
		    values.put("purchased", flag);
		    
		    
		    return database.update("Product_selected", values, "serial_no ="+ serialNo + " and list_id = "+listId, null);
		  }
	  
	  /**
	   * Renames one list record and returns the rows changed, which is 0 when no list has that id.
	   */
	  public int updateListNameChanged(String listId, String listName){
		    ContentValues values = new ContentValues();
		    values.put("list_name", listName);
		    
		    return database.update("list_details", values, "list_id ="+ listId, null);
		  }
	  
	  public void deleteProd(String serialNo) {
		  database.delete("Product_details", "serial_no ="+ serialNo, null);
	  }
	  
	  public void deleteSelectedProd(String serialNo, String listId) {
		  database.delete("Product_selected", "serial_no ="+ serialNo + " and list_id = "+listId, null);
		  
	  }
	  
	  /**
	   * Removes a whole list: first its product rows, then the list record, so no product rows
	   * remain for a list id that is gone.
	   */
	  public void deleteViewProd(String listId) {
		  
		  database.delete("Product_selected", "list_id ="+ listId, null);
		  database.delete("list_details", "list_id ="+ listId, null);
	  }
	  
	  /**
	   * Adds a catalogue product with quantity "1", price 0.0, isdefault 0 and empty notes and
	   * units, then returns it as stored.
	   */
	  public Product addProduct(String productName, String productAliasName, String product_type, String imageName) {
		    ContentValues values = new ContentValues();
		    values.put("product_name", productName);
		    values.put("product_alias_name", productAliasName);
		    values.put("product_image_name", imageName);
		    values.put("product_type", product_type);
		    values.put("selected", 0);
		    values.put("purchased", 0);
		    values.put("quantity", "1");
		    values.put("price", 0.0);
		    values.put("isdefault", 0);
		    values.put("units", "");
		    values.put("notes", "");

		    long insertId = database.insert("Product_details", null,
		        values);
		    Cursor cursor = database.query("Product_details",
		        PRODUCT_DETAILS_COLUMNS, "serial_no = " + insertId, null,
		        null, null, null);
		    cursor.moveToFirst();
		    Product product = parseProduct(cursor);
		    cursor.close();
		    return product;
		  }

	  
	  /**
	   * Copies every field of product into the list table under its own serial number and list id,
	   * then queries by that pair; returns null when the query finds no row.
	   */
	  public Product addProductSelected(Product product) {
		    ContentValues values = new ContentValues();
		    
		    values.put("serial_no", product.getSerial_no());
		    values.put("list_id", product.getList_id());
		    values.put("product_name", product.getProduct_name());
		    values.put("product_alias_name", product.getProduct_alias_name());
		    values.put("product_image_name", product.getProduct_image_name());
		    values.put("product_type", product.getProduct_type());
		    values.put("selected", product.isSelected());
		    values.put("purchased", product.isPurchased());
		    values.put("quantity", product.getQuantity());
		    values.put("price", product.getPrice());
		    values.put("notes", product.getNotes());
		    values.put("isdefault", product.isIsdefault());
		    values.put("units", product.getUnits());

		    database.insert("Product_selected", null,
		        values);
		    
		    Cursor cursor = database.query("Product_selected",
			        PRODUCT_DETAILS_SELECTED_COLUMNS, "serial_no = "+product.getSerial_no() 
			        + " and list_id = "+product.getList_id(), null,
			        null, null, null);
		    
		    Product added = null;
		    
		    if (cursor != null && cursor.moveToFirst())
		    {
		    	added = parseProductSelected(cursor);
		    }
		    if (cursor != null) {
		    	cursor.close();
		    }
		    
		    
		    
		    return added;
		  }
	  
	  
	  /**
	   * Inserts a list record with name, description and creation date. list_id is left to the
	   * database, and the returned object carries the id read back by the following query.
	   */
	  public ProductList addProductList(ProductList productList) {
		    ContentValues values = new ContentValues();
		    values.put("list_name", productList.getList_name());
		    values.put("list_desc", productList.getList_desc());
		    values.put("list_created_date", productList.getList_created());

		    
		    long insertId = database.insert("list_details", null,
		        values);
		    Cursor cursor = database.query("list_details",
		    		PRODUCT_LIST_COLUMNS, "list_id = " + insertId, null,
		        null, null, null);
		    cursor.moveToFirst();
		    ProductList added = parseProductList(cursor);
		    cursor.close();
		    return added;
		  }
	  
	  /**
	   * Returns all catalogue products grouped by type, with a header entry before each group.
	   */
	  public List<Product> getProducts() {
	    
		  List<Product> products = new ArrayList<Product>();
		  List<Product> productRows = new ArrayList<Product>();

	    // Sorted by product_type ascending and reversed below, so groups come out in descending
	    // type order and rows within a group in reverse of query order.
	    Cursor cursor = database.query("Product_details",
	    		PRODUCT_DETAILS_COLUMNS, null, null, null, null, "product_type");

	    cursor.moveToFirst();
	    
	    while (!cursor.isAfterLast()) {
	    	Product product = parseProduct(cursor);
	    	productRows.add(product);
	      
	      cursor.moveToNext();
	    }
	    
	    cursor.close();
	    
	    Collections.reverse(productRows);

        // Starts empty so the first product normally gets a header; the comparison below ignores
        // case.
        String product_type_temp = "";
	    
	    // Insert a header entry before each new product type
	    for (Product product: productRows) {
    		// For types A, A, B in query order, the reversed rows are B, A, A and the output is
    		// header B, B, header A, A, A.
    		if (product_type_temp.equalsIgnoreCase(product.getProduct_type()))
	    	{
	    		products.add(product);
	    	}
	    	else
	    	{
	    		// A header is a Product marked as not a product, carrying only the type to show as
	    		// a group title.
	    		Product header = new Product();
	    		header.setProduct(false);
	    		header.setProduct_type(product.getProduct_type());
	    		products.add(header);
	    		products.add(product);
	    	}
    		
    		// The next product is compared with this type to decide whether it starts a new group.
    		product_type_temp = product.getProduct_type();
	    	
	    }
	    
	    return products;
	  }
	  
	  /**
	   * Returns every list record in table order.
	   */
	  public List<ProductList> getProductListNames() {
		    List<ProductList> productLists = new ArrayList<ProductList>();

		    Cursor cursor = database.query("list_details",
		    		PRODUCT_LIST_COLUMNS, null, null, null, null, null);

		    cursor.moveToFirst();
		    
		    while (!cursor.isAfterLast()) {
		    	ProductList productList = parseProductList(cursor);
		    	productLists.add(productList);
		      
		      cursor.moveToNext();
		    }
		    
		    cursor.close();

		    return productLists;
		  }
	  
	/**
	 * Returns the products on one list grouped by type in ascending order, with no reversal, and a
	 * header before each group.
	 */
	public List<Product> getSelectedProducts(String list_id) {
		    
		  List<Product> products = new ArrayList<Product>();
		  
		  
		  
		  Cursor cursor = database.query("Product_selected",
		    		PRODUCT_DETAILS_SELECTED_COLUMNS, "list_id=" + list_id , null, null, null, "product_type");
		  
		  
		  System.out.println("cursor--->"+cursor);
		  
		  cursor.moveToFirst();
		  
		  String product_type_temp = "";
		    
		  while (!cursor.isAfterLast()) {
			    	Product product = parseGetSelectedProducts(cursor);					    
				    if (product_type_temp != null)
				    {	
				    	
				    	if (product_type_temp.equalsIgnoreCase(product.getProduct_type()))
				    	{
				    		
				    		products.add(product);
				    	}
				    	else
				    	{
				    		Product header = new Product();
				    		header.setProduct(false);
				    		header.setProduct_type(product.getProduct_type());
				    		
				    		products.add(header);
				    		products.add(product);
				    	}
				    }
				    
				    product_type_temp = product.getProduct_type();
				    cursor.moveToNext();
			    }
			    
			    cursor.close();
			    
			    return products;
	  }
	  
	  
	  /**
	   * Catalogue search where a product matches when its name contains text anywhere, e.g. "milk"
	   * matches "Almond milk"; results are reversed and grouped as in getProducts.
	   */
	  public List<Product> searchItem(String text) 
	  {
		  List<Product> products = new ArrayList<Product>();
		  List<Product> productRows = new ArrayList<Product>();

	    Cursor cursor = database.query("Product_details",
	    		PRODUCT_DETAILS_COLUMNS, "product_name like ?" , new String[] { "%" + text + "%" }, null, null, "product_type");
	    
	    cursor.moveToFirst();
	    
	    while (!cursor.isAfterLast()) 
	    {
	    	Product product = parseProduct(cursor);
	    	productRows.add(product);
	      
	      cursor.moveToNext();
	    }
	    
	    cursor.close();
	    
	    Collections.reverse(productRows);

        String product_type_temp = "";
	    
	    for (Product product: productRows) {
    		if (product_type_temp.equalsIgnoreCase(product.getProduct_type()))
	    	{
	    		products.add(product);
	    	}
	    	else
	    	{
	    		Product header = new Product();
	    		header.setProduct(false);
	    		header.setProduct_type(product.getProduct_type());
	    		products.add(header);
	    		products.add(product);
	    	}
    		
    		product_type_temp = product.getProduct_type();
	    	
	    }
	    
	    return products;
	  }
	  
	  /**
	   * Returns the list records with that id, ordered by list_id; the list is empty when none
	   * match.
	   */
	  public List<ProductList> getListName(String listId){
		  
		  List<ProductList> productListNames = new ArrayList<ProductList>();
		    
		  Cursor cursor = database.query("list_details",
		    		PRODUCT_LIST_COLUMNS, "list_id=" + listId , null, null, null, "list_id");

		    cursor.moveToFirst();
		    
		    while (!cursor.isAfterLast()) {
		    	ProductList productListName = parseProductList(cursor);
		    	productListNames.add(productListName);
		      
		      cursor.moveToNext();
		    }
		    
		    cursor.close();
		    
		    return productListNames;
	  }
	  
	  /**
	   * Returns the highest list_id in the list table, or 0 when the cursor has no row.
	   */
	  public int getMaxListId(){
		  
		  
		    
		  // MAX is an aggregate, so the query yields a single row whose only column parseListId
		  // reads.
		  Cursor cursor = database.query("list_details",
				  new String[] { "MAX(list_id)" }, null, null, null, null, null);

		  int maxId = 0;
		  
		    cursor.moveToFirst();
		    
		    while (!cursor.isAfterLast()) {
		    	ProductList productListNames = parseListId(cursor);
		    	maxId = productListNames.getList_id();
		      
		      cursor.moveToNext();
		    }
		    
		    cursor.close();
		    
		    return maxId;
	  }
	  
	  /**
	   * Reads only column 0, matching the single-column MAX result.
	   */
	  private ProductList parseListId(Cursor cursor)
	  {
		  ProductList productList = new ProductList();
		  productList.setList_id(cursor.getInt(0));
		  
		  return productList;
		    
	  }
	  
	  
	  
	  /**
	   * Maps a row of the catalogue projection to a Product marked as a real item rather than a
	   * header.
	   */
	  private Product parseProduct(Cursor cursor) {
	    Product product = new Product();
	    product.setSerial_no(cursor.getInt(0));
	    product.setProduct_name(cursor.getString(1));
	    product.setProduct_alias_name(cursor.getString(2));
	    product.setProduct_image_name(cursor.getString(3));
	    product.setProduct_type(cursor.getString(4));
        	product.setProduct(true);
        	// Flags are stored as integers. Any positive value sets the flag; otherwise it stays
        	// as the new Product holds it.
        	if (cursor.getInt(5) > 0){
        		product.setSelected(true);
        	}
        	
        	if (cursor.getInt(6) > 0){
        		product.setPurchased(true);
        	}
        	
        	product.setQuantity(cursor.getString(7));
        	product.setPrice(cursor.getDouble(8));
        	product.setNotes(cursor.getString(9));
        	
        	if (cursor.getInt(10) > 0){
        		product.setIsdefault(true);
        	}
        	
        	product.setUnits(cursor.getString(11));
        	
        	// Null units become an empty string, so callers of this parser get non-null units.
        	if (product.getUnits() == null){
        		product.setUnits("");
        	}

	    return product;
	  }
	  
	  /**
	   * Same mapping for the list-table projection, with every field after serial_no one index
	   * further; unlike parseProduct it keeps units as read, null included.
	   */
	  private Product parseProductSelected(Cursor cursor) {
		    Product product = new Product();
		    product.setSerial_no(cursor.getInt(0));
		    product.setList_id(cursor.getInt(1));
		    product.setProduct_name(cursor.getString(2));
		    product.setProduct_alias_name(cursor.getString(3));
		    product.setProduct_image_name(cursor.getString(4));
		    product.setProduct_type(cursor.getString(5));
	        	product.setProduct(true);
	        	
	        	if (cursor.getInt(6) > 0){
	        		product.setSelected(true);
	        	}
	        	
	        	if (cursor.getInt(7) > 0){
	        		product.setPurchased(true);
	        	}
	        	product.setQuantity(cursor.getString(8));
	        	product.setPrice(cursor.getDouble(9));
	        	product.setNotes(cursor.getString(10));
	        	
	        	if (cursor.getInt(11) > 0){
	        		product.setIsdefault(true);
	        	}
	        	
	        	product.setUnits(cursor.getString(12));

		    return product;
		  }
	  
	  // Column order: "serial_no", "list_id", "product_name","product_alias_name","product_image_name","product_type","selected","purchased",
	  // "quantity","price","notes","isdefault","units","lang_telugu","lang_hindi","lang_tamil","lang_kannada","lang_maliyalam"
	  private Product parseGetSelectedProducts(Cursor cursor) {
		    // Same field mapping as parseProductSelected, used row by row by getSelectedProducts.
		    Product product = new Product();
		    product.setSerial_no(cursor.getInt(0));
		    product.setList_id(cursor.getInt(1));
		    product.setProduct_name(cursor.getString(2));
		    product.setProduct_alias_name(cursor.getString(3));
		    product.setProduct_image_name(cursor.getString(4));
		    product.setProduct_type(cursor.getString(5));
	        product.setProduct(true);
	        
	        if (cursor.getInt(6) > 0){
        		product.setSelected(true);
        	}
	        	
	        if (cursor.getInt(7) > 0){
        		product.setPurchased(true);
        	}
	        	
	        product.setQuantity(cursor.getString(8));
	        product.setPrice(cursor.getDouble(9));
	        product.setNotes(cursor.getString(10));
	        	
	        if (cursor.getInt(11) > 0){
        		product.setIsdefault(true);
        	}
	        System.out.println("cursor.getString(11)-->"+cursor.getDouble(11));
	        product.setUnits(cursor.getString(12));

		    return product;
		  }

	  /**
	   * Maps the four list columns by position into a ProductList.
	   */
	  private ProductList parseProductList(Cursor cursor) {
		  ProductList productList = new ProductList();
		  productList.setList_id(cursor.getInt(0));
		  productList.setList_name(cursor.getString(1));
		  productList.setList_desc(cursor.getString(2));
		  productList.setList_created(cursor.getString(3));

	    return productList;
	  }
	  
	  /**
	   * Applies the same header grouping to a caller-supplied list in its given order, without
	   * sorting. A type that reappears after another type starts a new group with another header.
	   */
	  public static List<Product> getListViewProducts(List<Product> products) 
	  {
		  List<Product> listViewProducts = new ArrayList<Product>();

	    String product_type_temp = "";
	    
	    for (Product product: products) {
    		if (product_type_temp.equalsIgnoreCase(product.getProduct_type()))
	    	{
	    		listViewProducts.add(product);
	    	}
	    	else
	    	{
	    		Product header = new Product();
	    		header.setProduct(false);
	    		header.setProduct_type(product.getProduct_type());
	    		listViewProducts.add(header);
	    		listViewProducts.add(product);
	    	}
    		
    		product_type_temp = product.getProduct_type();
	    }
	    return listViewProducts;
	  }
	
}
