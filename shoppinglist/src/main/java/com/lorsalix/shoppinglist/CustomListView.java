/*
 * Screen for building or editing a shopping list: it loads every product from ProductOperations
 * into CustomAdapter, narrows the shown rows by the type spinner or a name prefix, and lets the
 * user check rows into the list, uncheck them out of it, and set quantity, notes, units and price
 * in a dialog. Launch extras "INTEGER" and "STRING1" switch on edit mode, which loads the list's
 * saved rows into productMap and sums them. The running count and total live in totalCount and
 * totalPrice, change through setTotalData, and are shown in txtTotalPrice. The database is opened
 * in onCreate and closed in onDestroy; back saves the list name and leaves.
 */
package com.lorsalix.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.shoppinglist.util.ImageUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.Set;

public class CustomListView extends AppCompatActivity {
	List<String> productTypes;
	Spinner spnr;
	EditText edText;
	EditText searchEdT;
	String gblListName;
	ImageButton btnSearch;
	TextView listIdTv;
	/**
	 * Serial number to Product for rows currently in the list; in edit mode values start as the
	 * saved rows, and after a check they become the row returned by addProductSelected, so saved
	 * values win over the catalogue row.
	 */
	HashMap<Integer, Product> productMap;
	String newListId;
	EditText notes;
	String listName;
	CustomAdapter custAdapter;
	Product rowData;
	/**
	 * Set to true only when the launch intent has extras; it changes where the dialog, the row and
	 * the total code read price and quantity from.
	 */
	boolean editMode = false;
	final Context context = this;
	DateFormat dateFormat;
	Date date;
	/**
	 * Running sum of price times quantity; changed by setTotalData and, in edit mode, reassigned
	 * from getUpdatePrice in the dialog.
	 */
	double totalPrice;
	/**
	 * Number of checked rows; a check adds one directly, setTotalData adds one only when onLoad is
	 * true.
	 */
	int totalCount;
	TextView txtTotalPrice;
	EditText quantity;
	EditText priceText;
	Button btnDone;
	/**
	 * One above the largest stored list id, only shown in the hidden id label; it is not used as
	 * the id of a new list.
	 */
	int maxListId;
	List<Product> listIdRowData;
	private ProductOperations prodDBoperation;
	/**
	 * Stays 0 until a list exists; a value of 0 or below makes the checkbox handler create a new
	 * list first.
	 */
	private int listId;
	private int id;
	String language = "";
	/**
	 * Set by any focus change on the name field, and only in edit mode; the checkbox handler then
	 * writes a changed name.
	 */
	boolean nameChanged;
	android.text.format.DateFormat df;
	List<String> unitTypes;
	TextView quantityTv;
	
	/**
	 * Set by setFont for the five known languages; left null otherwise, and then alias text keeps
	 * its default typeface.
	 */
	Typeface selectedFont;
	Typeface tamilFont;
	Typeface teluguFont;
	Typeface kannadaFont;
	Typeface hindiFont;
	/**
	 * Loaded only inside setFont, so it stays null when the stored language is English.
	 */
	Typeface qtyFont;
	
	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The database must be open before getDataForListView below runs, which is why this
		// happens ahead of the layout work.
		prodDBoperation = new ProductOperations(this);
		prodDBoperation.open();
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.createlist);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6DA02E")));
		productMap = new HashMap<Integer, Product>();
		custAdapter = new CustomAdapter();
		// The full product set becomes the shown list; allProductList below holds the same Product
		// objects so filters can rebuild the shown list from it.
		custAdapter.customRowDataList = getDataForListView(this);
		
		for(Product prod : custAdapter.customRowDataList){
			custAdapter.allProductList.add(prod);
		}
		
		// Day, short English month name and two-digit year; the one Date taken here is the
		// creation date stored for a new list.
		dateFormat = new SimpleDateFormat("dd-MMM-yy",Locale.ENGLISH);
		date = new Date();
		productTypes = ProductAddActivity.getProductTypes();
		spnr = (Spinner) this.findViewById(R.id.sectionNames);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, productTypes);
		spnr.setAdapter(adapter);

		listIdTv = (TextView) this.findViewById(R.id.listId);
		edText = (EditText) this.findViewById(R.id.editListName);
		searchEdT = (EditText) this.findViewById(R.id.searchEditText);
		btnSearch = (ImageButton) this.findViewById(R.id.searchButton);
		
		btnDone = (Button) this.findViewById(R.id.doneButton);

		txtTotalPrice = (TextView) this.findViewById(R.id.txtTotalPrice);
		// Before any total is summed this shows a count of 0 and the raw double, such as "0.0";
		// setTotalData later formats to two decimals.
		txtTotalPrice.setText(totalCount + "/"
				+ Util.getCurrency(context) + totalPrice);
		btnDone.setVisibility(View.INVISIBLE);
		ListView customListView = (ListView) this
				.findViewById(R.id.listView2);
		
		searchEdT.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String searchText = searchEdT.getText().toString();
				// Filtering starts at two characters; a single character or cleared text leaves
				// the current rows on screen.
				if(searchText != null && searchText.length() > 1) {
					searchProductByPrefix(searchText);
				}
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				
				
			}
		});

		customListView.setAdapter(custAdapter);
		
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The "Select" entry shows every product, otherwise only products whose type
				// matches ignoring case; this replaces any prefix search result.
				String selectedItem = spnr.getSelectedItem().toString();
				List<Product> selectedProducts = new ArrayList<Product>();
				for(Product prod : custAdapter.allProductList){
					if(selectedItem.equalsIgnoreCase("Select")){
						selectedProducts.add(prod);
					}else if(selectedItem.equalsIgnoreCase(prod.getProduct_type())){
						selectedProducts.add(prod);
					}
					
				}
				
				custAdapter.customRowDataList = selectedProducts;
				custAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		// Only shown in the label, which stays hidden unless edit mode makes it visible.
		maxListId = prodDBoperation.getMaxListId() + 1;
		listIdTv.setVisibility(View.INVISIBLE);
		listIdTv.setText(Integer.toString(maxListId));
		
		Intent intent = this.getIntent();
		if(intent != null) {
			Bundle extras = intent.getExtras();
			// Any extras at all switch the screen to edit mode for the passed list.
			if (extras != null) {
				listIdTv.setVisibility(View.VISIBLE);
				btnDone.setVisibility(View.INVISIBLE);
				// The id arrives as a string; it is parsed below, so non-numeric text throws
				// NumberFormatException out of onCreate.
				newListId = extras.getString("INTEGER");
				listName = extras.getString("STRING1");
				listIdTv.setText(newListId);
				edText.setText(listName);
				gblListName = listName;
				getSupportActionBar().setTitle("Edit Shopping List");
				edText.setOnFocusChangeListener(new View.OnFocusChangeListener(){

					@Override
					public void onFocusChange(View texStView, boolean hasFocus) {
						nameChanged = true;
						
					}
					
				});
				
				// newListId must already be set, since the saved rows are looked up by it.
				listIdRowData =  getListIdDataForListView(this);
				setListId(Integer.parseInt(newListId));
				editMode =  true;
				productMap = new HashMap<Integer, Product> ();
				totalCount = 0;
				totalPrice = 0;
				// Each saved row is keyed by serial number; only product rows count, with onLoad
				// adding one to the count and price times quantity to the total, for example price
				// 20.0 and quantity "2" add 40.0.
				for(Product prod : listIdRowData){
					productMap.put(prod.getSerial_no(), prod);
					if(prod.isProduct()){
						setTotalData(prod.getPrice(), prod.getQuantity(), true, true);
					}
				}
				
				Set<Entry<Integer, Product>> entries = productMap.entrySet();
				Iterator<Entry<Integer, Product>> itr = entries.iterator();
				while(itr.hasNext()){
					Entry<Integer, Product> entry = itr.next();
					entry.toString();
				}
			}
		
		}
		
		FileInputStream fis;
		try {
			// Reads a file from the app's private storage and joins its lines with no separator; a
			// missing file leaves language empty.
			fis = openFileInput("preferredLang.txt");
			InputStreamReader isr = new InputStreamReader ( fis) ;
			BufferedReader br = new BufferedReader ( isr ) ;
			String temp1 = "";
			while ( (temp1 = br.readLine( )) != null ) {
				 language = language + temp1;
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An empty or unreadable preference is not "English", so setFont still runs; it then picks
		// no font or locale but loads qtyFont.
		if(!language.equalsIgnoreCase("English")) {
			setFont(language);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// Closes the connection opened at the start of onCreate.
		prodDBoperation.close();
		super.onDestroy();
	}

	public void searchProduct(View view){
		String keyword = searchEdT.getText().toString();
		if(keyword != null){
			// Unlike the prefix filter, this asks the database and ignores the type spinner; the
			// keyboard is then hidden.
			custAdapter.customRowDataList = prodDBoperation
					.searchItem(searchEdT.getText().toString());
			custAdapter.notifyDataSetChanged();
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(btnSearch.getWindowToken(), 0);
		}		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hideSoftKeyboard(CustomListView.this);
		return false;
	}

	public static void hideSoftKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager = 
	        (InputMethodManager) activity.getSystemService(
	            Activity.INPUT_METHOD_SERVICE);
	    View focused = activity.getCurrentFocus();
	    // With no focused view there is no window token to hide the keyboard from.
	    if (focused == null) {
	        return;
	    }
	    inputMethodManager.hideSoftInputFromWindow(
	        focused.getWindowToken(), 0);
	}

	public List<Product> getDataForListView(Context context) {
		return prodDBoperation.getProducts();
	}
	
	public List<Product> getListIdDataForListView(Context context) {
		return prodDBoperation.getSelectedProducts(newListId);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returns true without adding any items, so the menu has no entries.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Feeds the ListView from customRowDataList, which the spinner, search and prefix filter
	 * replace; allProductList keeps the full set for those filters. Item ids are plain positions.
	 */
	public class CustomAdapter extends BaseAdapter {
		List<Product> customRowDataList = new ArrayList<Product>();
		List<Product> selectedItemList = new ArrayList<Product>();
		List<Product> allProductList = new ArrayList<Product>();
		@Override
		public int getCount() {
			return customRowDataList.size();
		}
		@Override
		public Object getItem(int i) {
			return customRowDataList.get(i);
		}
		@Override
		public long getItemId(int i) {
			return i;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Final so the quantity and checkbox listeners created below can reach the row they
			// were drawn for.
			final Product rowData = customRowDataList.get(position);
			
			System.out.println("position--"+position + "  getPrice--"+rowData.getPrice());
			
			// Section headers and product rows use different layouts, so a fresh view is inflated
			// every time instead of reusing convertView.
			if (!rowData.isProduct()) {
				// A section header shows its product type and has its click handlers cleared so it
				// does not react to taps.
				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = mInflater.inflate(R.layout.list_item_section, parent, false);
				TextView sectionLabel = (TextView) view.findViewById(R.id.listItemSection);
				sectionLabel.setText(rowData.getProduct_type());
				view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
			}else {
				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = mInflater.inflate(R.layout.listitem, parent,false);
				
				final TextView prod_name = (TextView) view.findViewById(R.id.textView1);
				final TextView txtAlias = (TextView) view.findViewById(R.id.txtAlias);
				ImageView prodImageView = (ImageView) view.findViewById(R.id.imageView1);
				
				final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
				final TextView quantityVal = (TextView) view.findViewById(R.id.quantityValue);
				quantityVal.setTypeface(qtyFont);
				quantityVal.setOnClickListener(new View.OnClickListener(){
					public void onClick(View view) {
						
						// The quantity dialog opens only for a checked row; otherwise a toast asks
						// for a selection.
						if(!checkBox.isChecked()){
							Toast.makeText(getApplicationContext(), "Please Select the Product", Toast.LENGTH_SHORT).show();
						}else{
							// Fetched by the captured position from whatever customRowDataList
							// holds at click time.
							final Product prodRow = custAdapter.getRowData(position);
							LayoutInflater li = LayoutInflater.from(context);
							final View promptsView = li.inflate(R.layout.prompts, null);
							final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
							alertDialogBuilder.setView(promptsView);
							if(checkBox.isChecked()){
								prodRow.setChecked(true);
							}
							
							// The unit list is rebuilt for each dialog; its first entry is the
							// "Select Units" placeholder.
							unitTypes = CustomListView.getUnitTypes();
							final Spinner unitsSpnr = (Spinner) promptsView.findViewById(R.id.spinUnits);
							ArrayAdapter<String>  adapter =
									new ArrayAdapter<String>(CustomListView.this,
											android.R.layout.simple_spinner_item, unitTypes);
							unitsSpnr.setAdapter(adapter);
							 quantity = (EditText) promptsView.findViewById(R.id.userInput);
							 notes = (EditText) promptsView.findViewById(R.id.notes);
							 priceText = (EditText)promptsView.findViewById(R.id.edtTxtPrice);
							 // The dialog is first filled from the row; edit mode then overrides
							 // it with saved values when the product is in productMap.
							 priceText.setText(""+prodRow.getPrice());
							 quantity.setText("");
							 notes.setText(prodRow.getNotes());
							unitsSpnr.setSelection(adapter.getPosition(prodRow.getUnits()));
							
							if (editMode) {
								if (productMap != null && productMap.containsKey(prodRow.getSerial_no())) {
									Product product = productMap.get(prodRow.getSerial_no());
									if (product != null) {
										quantity.setText(Util.getQuantity(product.getQuantity()));
										notes.setText(product.getNotes());
										priceText.setText(""+product.getPrice());
										unitsSpnr.setSelection(adapter.getPosition(product.getUnits()));
									}
								}else {
									quantity.setText(Util.getQuantity(prodRow.getQuantity()));
								}
									
							}else{
								quantity.setText(Util.getQuantity(prodRow.getQuantity()));
							}
							
					
							alertDialogBuilder.setCancelable(false)
							        .setPositiveButton("OK",  new DialogInterface.OnClickListener() {
								
									public void onClick(DialogInterface dialog, int id) {
										// The row's earlier amount, taken out of the total before the new one goes in
										double oldPrice = prodRow.getPrice();
										String oldQty = prodRow.getQuantity();
										prodRow.setQuantity(quantity.getText().toString());
										prodRow.setNotes(notes.getText().toString());
										// The row shown in the list takes the new quantity and
										// notes so the redraw after OK shows them.
										rowData.setQuantity(prodRow.getQuantity());
										rowData.setNotes(prodRow.getNotes());
										String strUnits = unitsSpnr.getSelectedItem().toString();
										// An empty quantity clears the units; otherwise the
										// spinner text is kept, even if it is the placeholder.
										if (prodRow.getQuantity().equals("")) {
											rowData.setUnits("");
										}else {
											rowData.setUnits(strUnits);
										}
										
										String editPrice = priceText.getText().toString();
										if(editPrice != null && !editPrice.equalsIgnoreCase("")){
											// A price that does not parse as a number is ignored
											// and the totals are left unchanged; edit mode then
											// keeps the saved price.
											try {
												
												rowData.setPrice(new Double(editPrice));
												prodRow.setPrice(new Double(editPrice));
												
												// Outside edit mode the old amount is removed and
												// the new one added; for example total 100.0, old
												// 10.0 x "2", new "12" x "3" goes 100.0, 80.0,
												// 116.0. With an empty price field the total is not
												// touched.
												if(!editMode){
													setTotalData(oldPrice, oldQty, false, false);
													setTotalData(editPrice, prodRow.getQuantity(), false, true);
												}
									        
										    } catch (Exception e) {
										    	editPrice = null;
										    }
								           }
										
										// In edit mode the saved row is used: its old price times
										// quantity is taken off, then the new price times quantity
										// added; total 50.0, saved 10.0 x "2", new 12.0 x "3"
										// gives 30.0 then 66.0. A product not in productMap leaves
										// the total unchanged.
										if(editMode){
											Product prod = productMap.get(rowData.getSerial_no());
											if(prod != null){
												totalPrice = getUpdatePrice(prod.getPrice(), prod.getQuantity());
												if(editPrice != null && !editPrice.equalsIgnoreCase("")){
													prod.setPrice(new Double(editPrice));
												}
												rowData.setPrice(prod.getPrice());
												prod.setQuantity(prodRow.getQuantity());
												prod.setNotes(prodRow.getNotes());
												prod.setUnits(strUnits);
												setTotalData(prod.getPrice(), prodRow.getQuantity(), false, true);
								        	}
										}
										custAdapter.notifyDataSetChanged();
										
										// The row was marked checked when the dialog opened, so
										// the stored row for the current list id gets the new
										// quantity, notes, units and price.
										if (prodRow.isChecked()) {
											
										prodDBoperation.updateQuantityItem(Integer.toString(getListId()),
												prodRow.getSerial_no(),
												prodRow.getQuantity(),prodRow.getNotes(), strUnits,prodRow.getPrice());
										}
								    }
								  })
								.setNegativeButton("Cancel",
								  new DialogInterface.OnClickListener() {
								    public void onClick(DialogInterface dialog,int id) {
								    	
								        dialog.cancel();
								    }
								  });
								
								final AlertDialog alertDialog = alertDialogBuilder.create();
					            // Raises the keyboard for the quantity field as soon as the dialog
					            // appears.
					            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
					                @Override
					                public void onShow(DialogInterface dialog) {
					                	InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					                    mgr.showSoftInput(quantity, InputMethodManager.SHOW_IMPLICIT);
					                }
					            });
					            alertDialog.show();

						
						}
						
					}
				});
				// Rows already in the list start checked, in both modes.
				if (productMap != null && productMap.containsKey(rowData.getSerial_no()) ){
					checkBox.setChecked(true);
				}
				prod_name.setText(rowData.getProduct_name()+" "+Util.getCurrency(context)+" "+rowData.getPrice());
				// In edit mode a product in the list shows its saved quantity, units and price
				// rather than the catalogue values.
				if (editMode) {
					if (productMap != null && productMap.containsKey(rowData.getSerial_no())) {
						checkBox.setChecked(true);
						Product product = productMap.get(rowData.getSerial_no());
						quantityVal.setText(Util.getFormattedQuantity(product.getQuantity(), product.getUnits()));
						prod_name.setText(rowData.getProduct_name()+" "+Util.getCurrency(context)+" "+product.getPrice());
					}else {
						quantityVal.setText(Util.getFormattedQuantity(rowData.getQuantity(), rowData.getUnits()));
					}
				}else {
					quantityVal.setText(Util.getFormattedQuantity(rowData.getQuantity(), rowData.getUnits()));
				}
				
				// Built-in products get their alias from a string resource named by the alias,
				// shown only when the language is not English, so setFont's locale decides which
				// translation appears.
				if(rowData.isIsdefault()){
					String packageName = getApplicationContext().getPackageName();
					String path = packageName+":"+"string/"+rowData.getProduct_alias_name();
					int prod_alias_id = getResources().getIdentifier(path, null, null);
					System.out.println("path prod_alias_id----"+prod_alias_id);
					String alias = getStringResourceByName(rowData.getProduct_alias_name());
					System.out.println("prod_alias_id--alias-->>>"+alias);
					if(!language.equalsIgnoreCase("English")) {
						txtAlias.setText(alias);
					}else {
						txtAlias.setText("");
					}
					if(selectedFont !=null ){
						txtAlias.setTypeface(selectedFont);
					}
				}else {
					txtAlias.setText(rowData.getProduct_alias_name());
				}
				
				// Built-in products load a drawable resource named by the image name; other
				// products go through ImageUtil.
				if(rowData.isIsdefault()){
					String base64Image = rowData.getProduct_image_name();
					String packageName = getApplicationContext().getPackageName();
					String path = packageName+":"+"drawable/"+base64Image;
					int prod_icon_id = getResources().getIdentifier(path, null, null);
					prodImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), prod_icon_id));
				}else {
					ImageUtil.setCustomImage(context, rowData, prodImageView);
				}
				final Product product = (Product) getItem(position);
				view.setTag(checkBox);
				// On each tap: save a changed list name, create the list if none exists yet, copy
				// the product with the current list id, then store it when checked or delete it
				// when unchecked.
				checkBox.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View imgBtn){
						final String userListName = edText.getText().toString();
						if(nameChanged){
							// gblListName is set only in edit mode, the same mode that can set
							// nameChanged, so this comparison never sees it unset.
							if(!gblListName.equalsIgnoreCase(userListName)) {
								prodDBoperation.updateListNameChanged(newListId, userListName);
								gblListName = userListName;
							}
						}
						
						// The first check on a new list creates the list row with the typed name
						// and the creation date; its id is then used by every later row and by
						// back.
						if(getListId() <= 0){
							ProductList list = new ProductList();
							list.setList_name(edText.getText().toString());
							list.setList_created(dateFormat.format(date));
							ProductList productList = prodDBoperation.addProductList(list);
							setListId(productList.getList_id());
				        }
				         
				         String productName = product.getProduct_name();
				         if(!productName.equals(null)){
				        	 Product prod = new Product();
							 prod.setSerial_no(product.getSerial_no());
							 id = product.getList_id();
							 prod.setList_id(getListId());
							 prod.setProduct_name(product.getProduct_name());
							 prod.setProduct_alias_name(product.getProduct_alias_name());
							 prod.setProduct_image_name(product.getProduct_image_name());
							 prod.setProduct_type(product.getProduct_type());
							 prod.setSelected(product.isSelected());
							 prod.setQuantity(product.getQuantity());
							 if(product.getNotes() == null){
								 prod.setNotes("");
							 }else {
								 prod.setNotes(product.getNotes());
							}
							 prod.setPrice(product.getPrice());
							 // Units are stored only with a quantity other than "0"; otherwise an
							 // empty unit is saved.
							 if(product.getUnits() != null && !product.getQuantity().equals("0")){
								 prod.setUnits(product.getUnits());
							 }else {
								 prod.setUnits("");
							}
							 
							 prod.setIsdefault(product.isIsdefault());
							 Product selectedPdt = null;
							 if (checkBox.isChecked()) {
								 product.setChecked(true);//manual selection
								 prod.setChecked(product.isChecked());
								 selectedPdt = prodDBoperation.addProductSelected(prod);
								 	// A check adds one to the count but nothing to the total;
								 	// price times quantity is added only when the quantity
								 	// dialog's OK runs.
								 	totalCount = totalCount + 1;
				            	} else if (!checkBox.isChecked()){
				            		// Unchecking deletes the stored row. The count and total are
				            		// reduced only if the product was in productMap, by the saved
				            		// values in edit mode and the row's own values otherwise; then
				            		// its quantity is reset to "0" and it leaves the map.
				            		prodDBoperation.deleteSelectedProd(Integer.toString(product.getSerial_no()),Integer.toString(getListId()));
				            		Product updateTotal = productMap.get(product.getSerial_no());
				            		if(updateTotal != null){
				            			totalCount = totalCount - 1;
				            			Product counted = editMode ? updateTotal : product;
				            			setTotalData(counted.getPrice(), counted.getQuantity(), false, false);
				            		}
				            	quantityVal.setText(Util.getFormattedQuantity("0", ""));
			            		product.setQuantity("0");
				            	if(productMap != null){
				            		productMap.remove(product.getSerial_no());
				            	}
				            }
							 // Keeping the stored row lets later dialogs and an uncheck read the
							 // saved price and quantity.
							 if(selectedPdt != null){
								 productMap.put(product.getSerial_no(), selectedPdt);
							 }
				         }
					}
					
				});
				
			}
			return view;
			 
		}
		
		/**
		 * Used by the quantity dialog to fetch its row by position.
		 */
		public Product getRowData(int p){
			return customRowDataList.get(p);
		}

	}

	/**
	 * Plain cancelable dialog with one button that just closes it.
	 */
	public void showMessage(String title, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		builder.show();
	}

	@Override
	public void onBackPressed() {
		// Edit mode saves the name under the passed list id and returns to CustomSelectedListView,
		// clearing activities above it.
		if(editMode){
					prodDBoperation.updateListNameChanged(newListId, edText.getText().toString());
				
			Intent i = new Intent(getApplicationContext(),
					CustomSelectedListView.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}else{
			String userListName = edText.getText().toString();
			int listIdVal = this.getListId();
			// If nothing was ever checked the list id is still 0, so the update is made for id
			// "0".
			prodDBoperation.updateListNameChanged(Integer.toString(listIdVal), userListName);
			gblListName = userListName;
			Intent i = new Intent(getApplicationContext(), HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
		
	}
	
	/**
	 * Matches the language name ignoring case; Tamil, Telugu, Kannada, Hindi and Spanish each
	 * choose a font asset and a locale code, any other name chooses neither.
	 */
	public void setFont(String language) {
		System.out.println("language>>>"+language);
		
		String locale = null;
		if(language.equalsIgnoreCase("Tamil")) {
			selectedFont = Typeface.createFromAsset(getAssets(), "fonts/bamini.ttf");
			locale = "ta";
		}else if(language.equalsIgnoreCase("Telugu")) {
			selectedFont = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
			locale = "te";
		}else if(language.equalsIgnoreCase("Kannada")) {
			selectedFont = Typeface.createFromAsset(getAssets(), "fonts/Kannada.ttf");
			locale = "ka";
		}else if(language.equalsIgnoreCase("Hindi")) {
			selectedFont = Typeface.createFromAsset(getAssets(), "fonts/Hindi.ttf");
			locale = "hi";
		}else if(language.equalsIgnoreCase("Spanish")) {
			selectedFont = Typeface.createFromAsset(getAssets(), "fonts/Spanish-Lazurski.TTF");
			locale = "sp";
		}
		
		qtyFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
		
		// Unknown or missing language: keep the current locale
		if (locale != null) {
			Locale currentLocale = new Locale(locale);
			// The new default locale, together with the updated resource configuration, makes the
			// alias string lookups in getView resolve in that language.
			Locale.setDefault(currentLocale);

			Configuration c = new Configuration();
			c.locale = currentLocale;
			getBaseContext().getResources().updateConfiguration(c, getBaseContext().getResources().getDisplayMetrics());
		}
	}
	
	/**
	 * Case-insensitive prefix match on product name over the full set, skipping null names; for
	 * example "mi" matches "Milk". The matches pass through getListViewProducts before being
	 * shown.
	 */
	public void searchProductByPrefix(String searchText){
		Log.d("searchProduct", "start method");
		List<Product> selectedProducts = new ArrayList<Product>();
		for(Product result : custAdapter.allProductList  ){
			if(result.getProduct_name() != null && result.getProduct_name().toLowerCase().startsWith(searchText.toLowerCase())){
				selectedProducts.add(result);
			}
		}
		
		custAdapter.customRowDataList = ProductOperations.getListViewProducts(selectedProducts);
		custAdapter.notifyDataSetChanged();
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(btnSearch.getWindowToken(), 0);
	}
	
	/**
	 * A new list on every call, with the placeholder at position 0 so a saved unit maps to its
	 * index in the dialog spinner.
	 */
	public static List<String> getUnitTypes(){
		List<String> productTypes = new ArrayList<String>();
		productTypes.add("Select Units");
		productTypes.add("Kgs");
		productTypes.add("Ltrs");
		productTypes.add("Pkts");
		productTypes.add("Gms");
		
		return productTypes;
	}
	
	private String getStringResourceByName(String aString)
    {
       String packageName = getPackageName();
       // Looks up a string resource of the given name in this app's package and returns its text.
       int resId = getResources()
               .getIdentifier(aString, "string", packageName);
       return getString(resId);
    }
	
	/**
	 * Returns the running total minus price×qty. Example: total 80.0, price 10.0, qty "3" gives
	 * 50.0. An empty, null or unparsable quantity leaves the total unchanged.
	 */
	public double getUpdatePrice(double price, String qty) {
		// Reads the field but does not change it; the dialog's edit-mode branch assigns the result
		// back to totalPrice.
		double totalPriceVal = this.totalPrice;
		try{
			if (qty != null && !qty.equalsIgnoreCase("")) {
				totalPriceVal = this.totalPrice - price * new Double(qty);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return totalPriceVal;
	}
	
	private void setTotalData(double price, String qty, boolean onLoad, boolean isAddOrDelete) {
		String formatPrice;
		try{
			// The count rises before the quantity check, so a loaded row with an empty quantity is
			// still counted.
			if (onLoad) {
				totalCount = totalCount + 1;
			}
			if (qty != null && !qty.equalsIgnoreCase("")) {
				// True adds price times quantity, false subtracts it; with 3 items and a total of
				// 45.5 the label reads "3/", the currency and "45.50". An unparsable quantity
				// leaves the total and label unchanged.
				if(isAddOrDelete){
					totalPrice = totalPrice + (price * new Double(qty));
					 formatPrice = String.format("%.2f", totalPrice);
					txtTotalPrice.setText(totalCount + "/"+ Util.getCurrency(context) + formatPrice);
				}else{
					totalPrice = totalPrice - (price * new Double(qty));
					 formatPrice = String.format("%.2f", totalPrice);
					txtTotalPrice.setText(totalCount + "/"+ Util.getCurrency(context)  + formatPrice);
				}
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void setTotalData(String price, String qty, boolean onLoad, boolean isAddOrDelete) {
		String formatPrice;
		try{
			if (onLoad) {
				totalCount = totalCount + 1;
			}
			// Like the double version, but both price and quantity text must be non-empty and
			// parse, or the total and label stay as they were.
			if (qty != null && !qty.equalsIgnoreCase("") && price != null && !price.equalsIgnoreCase("")) {
				if(isAddOrDelete){
					totalPrice = totalPrice + (new Double(price) * new Double(qty));
					formatPrice = String.format("%.2f", totalPrice);
					txtTotalPrice.setText(totalCount + "/" + Util.getCurrency(context) + formatPrice);
				}else{
					totalPrice = totalPrice - (new Double(price) * new Double(qty));
					formatPrice = String.format("%.2f", totalPrice);
					txtTotalPrice.setText(totalCount + "/" + Util.getCurrency(context) + formatPrice);
				}
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
}
