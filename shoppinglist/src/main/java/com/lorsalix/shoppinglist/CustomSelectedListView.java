/*
 * Shows one saved shopping list at a time and lets the user share, export, import, edit or delete
 * lists. The spinner is filled with "id_created" strings built from the database. Picking an entry
 * takes its id, loads that list's category and product rows into the adapter, and recomputes the
 * item count and price total. The share and export actions later read that same row list and those
 * totals. Import parses a chosen CSV file into products and stores them as a new list. One
 * database helper is opened in onCreate, used by every method here, and closed in onDestroy.
 */
package com.lorsalix.shoppinglist;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.lorsalix.shoppinglist.util.CSVUtil;
import com.lorsalix.shoppinglist.util.DateUtil;
import com.lorsalix.shoppinglist.util.FileUtils;
import com.lorsalix.shoppinglist.util.ImageUtil;
import com.lorsalix.shoppinglist.util.PermissionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * The spinner gets its own anonymous listener in onCreate; the interface methods declared on the
 * activity itself have empty bodies.
 */
public class CustomSelectedListView extends AppCompatActivity implements
		AdapterView.OnItemSelectedListener {

	final Context context = this;
	/**
	 * Stays null; onCreate passes it to getDataForListView before any list has been chosen.
	 */
	String str = null;
	ProductOperations prodDBoperation;
	ProductList dbProdListNames = new ProductList();
	TextView txtTotalPrice;
	/**
	 * Running total for the loaded list, reset by the spinner listener, changed only by
	 * setTotalData, and read by share and export.
	 */
	double totalPrice;
	int totalCount;
	/**
	 * Raw list of "id_created" strings that the spinner shows through each element's toString.
	 */
	List listNames;
	ImageButton btnShare;
	Spinner spnr;
	TextView qtyTextView, quantityPromptTView;
	/**
	 * Only the ids' distinctness matters: onOptionsItemSelected switches on them.
	 */
	private static final int MENU_EDIT = Menu.NONE;
	private static final int MENU_DELETE = Menu.NONE + 1;
	private static final int MENU_EXPORT = Menu.NONE + 2;
	private static final int MENU_IMPORT = Menu.NONE + 4;
	/**
	 * Static, so it is shared by every instance of this activity; it holds the spinner's selected
	 * text.
	 */
	public static String myStr;
	Product rowData;
	/**
	 * Id part of the selected spinner entry. It is null until the first selection, which Edit and
	 * Delete check before acting. The checkbox handlers also pass it to the database.
	 */
	String spinnerId;
	String temp11;
	private TextView selectedSpinner;
	Typeface tamilFont, teluguFont, hindiFont, kannadaFont, qtyFont,
			selectedFont;
	/**
	 * Whole contents of preferredLang.txt, or empty when the file can't be read.
	 */
	String language = "";
	EditText userInputQuantity;
	/**
	 * Last list record loaded for the selected id; Edit passes its name on.
	 */
	ProductList newListDetails = new ProductList();
	CustomAdapter custAdapter;
	List<ProductList> listName;
	private static final String LOG_TAG = "CustomSelectedListView";
	Context ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewlist);
		// Must be open before getDataForListView and getListNames' spinner handling run below.
		prodDBoperation = new ProductOperations(CustomSelectedListView.this);
		prodDBoperation.open();
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6DA02E")));
		ctx = this;

		custAdapter = new CustomAdapter();
		// Initial rows loaded with a null id; the spinner selection replaces them.
		custAdapter.customRowDataList = getDataForListView(str);
		listNames = getListNames();
		// Reverses the order the database returned, so the spinner's first entry, which Android
		// selects automatically, is the last list that query returned.
		Collections.reverse(listNames);
		spnr = (Spinner) findViewById(R.id.spinListNames);
		ArrayAdapter<List> spinnerArrayAdapter = new ArrayAdapter<List>(CustomSelectedListView.this,  android.R.layout.simple_spinner_item, listNames);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnr.setAdapter(spinnerArrayAdapter);

		txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
		// Shows 0 and 0.0 until a list is loaded; setTotalData then updates this text.
		txtTotalPrice.setText(totalCount + "/" + Util.getCurrency(context) + totalPrice);
		final ListView listView = (ListView) findViewById(R.id.listView2);
		listView.setAdapter(custAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
			}
		});
		
		spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// The text has the form "id_created", so for example "12_x" yields the id "12".
				myStr	=	spnr.getSelectedItem().toString(); 
				spinnerId = getListIdFromName(myStr);
				listName = prodDBoperation.getListName(spinnerId);
				// Each pass overwrites the header text, so the last returned record's name wins;
				// an empty result leaves the old text in place.
				for (int i = 0; i < listName.size(); i++) {
					newListDetails = listName.get(i);
					TextView textView = (TextView) findViewById(R.id.createdListName);
					textView.setText(newListDetails.getList_name());
					
				}
				// Totals are counted from zero for the list just loaded: each product row adds
				// price × quantity, for example price 2.5 with quantity "4" adds 10.0. The count
				// goes up even when the quantity is blank.
				totalCount = 0;
				totalPrice = 0.0;
				// Replacing the adapter's list and then calling notifyDataSetChanged is what
				// redraws the rows.
				custAdapter.customRowDataList=getDataForListView(spinnerId);
				for (Product prod : custAdapter.customRowDataList) {
					// Category rows carry no price or quantity and are left out of the totals.
					if (prod.isProduct()) {
						setTotalData(prod.getPrice(),prod.getQuantity().trim(),true,true);
					}
				}
				custAdapter.notifyDataSetChanged();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Reads the language choice from app-private storage. If the file is missing, language
		// stays "", which is not "English", so setFont("") runs, loads only the quantity font, and
		// returns without changing the locale.
		try {
			FileInputStream fos = openFileInput("preferredLang.txt");
			InputStreamReader isr = new InputStreamReader(fos);
			BufferedReader bufferedReader = new BufferedReader(isr);
			String line = null;
			// Lines are joined with no separator.
			while ((line = bufferedReader.readLine()) != null) {
				language = language + line;
			}
			bufferedReader.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
			if(!language.equalsIgnoreCase("English")){
				setFont(language);
			}
		
		btnShare = (ImageButton)findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String subject = "ShopHelper List";
				String emailText = "";
				// Counts product rows only, so category rows take no number.
				int serialNo = 0;
				List<String> listItems=new ArrayList<>();

				for (int j=0; j<custAdapter.customRowDataList.size(); j++) {
					Product tempRow = custAdapter.customRowDataList.get(j);
					if (tempRow.isProduct ()) {
						serialNo++;
						String name = getLocalName (tempRow, ctx);
						String units = getUnits (tempRow, ctx);
						String qty = getQuantity (tempRow, ctx);
						String price = getPrice (tempRow, ctx);
						String notes = getNote (tempRow, ctx);
						// Builds, for example, "\n1. Milk <local name> -#2 kg <price>,<note>".
						// Empty pieces come from the helper methods below turning placeholders
						// into "".
						listItems.add("\n" + serialNo + ". " +  tempRow.getProduct_name
								() + " " + name + " -#" + qty + " " + units +" " + price + notes );
					}else {
						// Category rows become divider lines in the shared text.
						listItems.add("\n ---- " + tempRow.getProduct_type() + "  ---");
					}
				}


				listItems.add("\n ----------------- ");
				// List.toString wraps the items in brackets separated by ", ". The email and SMS
				// texts differ only in the "#" before the count.
				emailText = listItems.toString()+ "  \n  Total #" + totalCount + " / "
						+ Util.getCurrency(context) + " " +  totalPrice ;
				String smsText = listItems.toString()+ " \n Total " + totalCount + " / "
						+ Util.getCurrency(context) + " " +  totalPrice ;
				
				ShareOnAndroid shareit = new ShareOnAndroid(subject, (smsText), emailText, null);
				shareit.onJSClickActivity(context);
				
			}
		});
		// Asks for write-storage permission once the screen is built, using PermissionManager's
		// request code.
		PermissionManager.check (this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionManager.REQUEST_CODE_FOR_WRITE_STORAGE);

	}
	
	/**
	 * The returned rows mix category and product entries, which callers tell apart with isProduct.
	 */
	public List<Product> getDataForListView(String spinnerId){
		return prodDBoperation.getSelectedProducts(spinnerId);
		
	}
	
	/**
	 * Uses a separate helper opened and closed here. It builds one "id_created" string per stored
	 * list; getListIdFromName later splits these strings back.
	 */
	protected List<ProductList> getListNames() {
		
		List<ProductList> customListNames = new ArrayList<ProductList>();
		ProductOperations listOperations = new ProductOperations(CustomSelectedListView.this);
		listOperations.open();	
		customListNames = listOperations.getProductListNames();
		listOperations.close();
		List allListNames = new ArrayList();
		for ( int i = 0; i < customListNames.size() ; i++){
			// Overwrites the dbProdListNames field on each pass, leaving it as the last record.
			dbProdListNames = customListNames.get(i);
			String listNameWithId = dbProdListNames.getList_id() + "_" + dbProdListNames.getList_created();
			allListNames.add (listNameWithId);
		}
		
		 return allListNames; 
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, "Edit");
		menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "Delete");
		menu.add(Menu.NONE, MENU_IMPORT, Menu.NONE, "Import From CSV");
        // Only Export is always shown as an action-bar icon; the other three items use the default
        // and stay in the overflow menu.
        menu.add(Menu.NONE, MENU_EXPORT, Menu.NONE, "Export")
        	.setIcon(R.drawable.ic_file_download_black_24dp)
        	.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Handle item selection

        switch (item.getItemId()) {
        case MENU_EDIT:

        	// The list id goes in the "INTEGER" extra and the list name in "STRING1".
        	if(spinnerId!=null){
	        	 Intent intent = new Intent(getApplicationContext(), 
						CustomListView.class);
	        	 intent.putExtra("INTEGER",spinnerId);
	        	 intent.putExtra("STRING1",newListDetails.getList_name());
	        	 startActivity(intent);
        	}
	        	break;
		case MENU_DELETE:
			if(spinnerId !=null){
				// After deleting, this activity is started again so the spinner and the list are
				// rebuilt from the database, and this instance closes.
				prodDBoperation.deleteViewProd(spinnerId);
				Intent intent = new Intent(getApplicationContext(), CustomSelectedListView.class);
				startActivity(intent);
				finish();
			}
			break;
			case MENU_IMPORT:
				// Only starts the file picker; the file is handled in onActivityResult.
				importFromFile ();
				break;
		case MENU_EXPORT:
			exportToCSV();
			
			break;
        }
    	// Every case falls through to the superclass call.
    	return super.onOptionsItemSelected(item);
    }
	
	   @Override
		public void onBackPressed() {
		   Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		   // CLEAR_TOP removes activities above an existing HomeActivity in the task instead of
		   // stacking a new one.
		   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   startActivity(intent);
		   finish();
		}
	   
	   @Override
	   protected void onDestroy() {
		   // Closes the helper opened in onCreate.
		   prodDBoperation.close();
		   super.onDestroy();
	   }

	   @Override
   	  protected void onRestart() {
   	   super.onRestart();
   	   // Finishing and relaunching with the same intent makes a fresh instance. After returning
   	   // from another screen such as Edit, that instance rebuilds the spinner, rows and totals
   	   // from the database.
   	   finish();
   	   startActivity(getIntent());
   	  }

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
		/**
		 * Picks a typeface and a locale code for the named language. Then the default locale and
		 * this context's resource configuration are switched, so later string-resource lookups use
		 * that language. For any name not matched, only qtyFont is set and the locale stays as it
		 * is.
		 */
		public void setFont(String Lang){
			String languageToLoad = null;
			if(Lang.equalsIgnoreCase("Tamil")){
				selectedFont = Typeface.createFromAsset(getAssets(),"fonts/bamini.ttf");
				languageToLoad = "ta";
			}
			else if(Lang.equalsIgnoreCase("Telugu")){
				selectedFont = Typeface.createFromAsset(getAssets(),"fonts/gautami.ttf");
				languageToLoad = "te";
			}
			else if(Lang.equalsIgnoreCase("Kannada")){
				selectedFont = Typeface.createFromAsset(getAssets(),"fonts/Kannada.ttf");
				languageToLoad = "ka";
			}
			else if(Lang.equalsIgnoreCase("Hindi")){
				selectedFont = Typeface.createFromAsset(getAssets(),"fonts/Hindi.ttf");
				languageToLoad = "hi";
			}
			else if(Lang.equalsIgnoreCase("Spanish")){
				selectedFont = Typeface.createFromAsset(getAssets(),"fonts/Spanish-Lazurski.TTF");
				languageToLoad = "sp";
				
			}
			qtyFont =  Typeface.createFromAsset(getAssets(),"fonts/OpenSans-Regular.ttf");
			// Unknown or missing language: keep the current locale
			if (languageToLoad == null) {
				return;
			}
			Locale locale = new Locale(languageToLoad);
			// Locale.setDefault changes the process-wide default, which also affects String.format
			// in setTotalData.
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}
		
		/**
		 * Builds a cancelable alert whose single "Ok" button just cancels it.
		 */
		public void showMessage(final String title, String message) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setNegativeButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			builder.show();
		}

		/**
		 * Returns the text before the first underscore, so "12_x" gives "12"; null input gives "".
		 */
		public static String getListIdFromName (String value){
			String listName = null;
			String [] strings = null;
			if(value != null){
				listName = value;
				strings = listName.split("_");
			}

			return strings!=null && strings.length>0?strings[0]:"";
		}
		
		/**
		 * Inner adapter that reads the activity's fields: language, fonts, spinnerId and the
		 * database helper. The spinner listener replaces its row list.
		 */
		public class CustomAdapter extends BaseAdapter {

			List<Product> customRowDataList = new ArrayList<Product>( );

			@Override
			public int getCount ( ) {
				return customRowDataList.size( );
			}

			@Override
			public Object getItem (int position) {
				return customRowDataList.get(position);
			}

			@Override
			public long getItemId (int position) {
				// The position serves as the row id.
				return position;
			}

			@Override
			public View getView (int position, View convertView, ViewGroup parent) {

				final Product prod = customRowDataList.get(position);

				// Category rows use a header layout; product rows use the full row layout.
				if(!prod.isProduct()){

					LayoutInflater inflater = (LayoutInflater) CustomSelectedListView.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					View itemLayout = inflater.inflate(R.layout.selected_list_item_section, parent, false);


					TextView txtTitle = (TextView) itemLayout.findViewById(R.id.listItemSection);


					txtTitle.setText(prod.getProduct_type());



					// Clears click and long-click handling so taps on a header do nothing.
					itemLayout.setOnClickListener(null);
					itemLayout.setOnLongClickListener(null);
					itemLayout.setLongClickable(false);

					return itemLayout;
				} else {
					LayoutInflater inflater = (LayoutInflater) CustomSelectedListView.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					View itemLayout = inflater.inflate(R.layout.list_view_row, parent, false);

					TextView txtTitle = (TextView) itemLayout.findViewById(R.id.textView1);
					TextView txtAlias_name = (TextView) itemLayout.findViewById(R.id.txtAlias);
					ImageView imageItem = (ImageView) itemLayout.findViewById(R.id.imageView1);
					CheckBox itemCheck = (CheckBox) itemLayout.findViewById(R.id.checkBox1);
					TextView txtViewQty = (TextView) itemLayout.findViewById(R.id.viewListQtyValue);
					TextView note = (TextView) itemLayout.findViewById(R.id.note);
					// qtyFont is set only by setFont, which runs only when the language is not
					// English.
					txtViewQty.setTypeface(qtyFont);
					txtViewQty.setText(Util.getFormattedQuantity(prod.getQuantity(),prod.getUnits()));
					txtTitle.setText(prod.getProduct_name() + "  "
							+ Util.getCurrency(context) + "  " + prod.getPrice());

					if(prod.getNotes()!=null)
					{
						note.setText(prod.getNotes());
					}
					Log.d(LOG_TAG, "custom view set:  "+prod.getProduct_alias_name() + " - "  +prod.getQuantity());
					// For built-in products the alias is a string-resource name translated to the
					// chosen language, and it is shown only when that language is not English.
					// Custom products show the stored alias as is.
					if(prod.isIsdefault()){
						String resValue = getLocalName(prod, ctx);
						if(!language.equalsIgnoreCase("English")){
							txtAlias_name.setText(resValue);
						}
						else{
							txtAlias_name.setText("");
						}
						if(selectedFont!=null){
							txtAlias_name.setTypeface(selectedFont);
						}
					}
					else {
						txtAlias_name.setText (prod.getProduct_alias_name ());
						Log.d(LOG_TAG, "custom view set: alias "+prod.getProduct_alias_name() + " - ");
					}
					if(prod.isIsdefault()){
						String defaultImage = prod.getProduct_image_name();
						String packageName = getApplicationContext().getPackageName();
						// Built-in product images are found by name in the drawable resources.
						int resourceId = getResources().getIdentifier(packageName + ":drawable/" +defaultImage, null, null);
						imageItem.setImageBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
					}
					else{
						ImageUtil.setCustomImage (context,prod,imageItem);
					}

					// Tapping the image opens the larger picture in openImageDialog.
					imageItem.setOnClickListener (new View.OnClickListener ( ) {
						@Override
						public void onClick (View view) {
							openImageDialog(prod);
						}
					});

					
					// The checkbox and its green background reflect the stored purchased flag.
					if (prod.isPurchased()) {
						itemCheck.setChecked(true);
						itemCheck.setBackgroundColor(Color.parseColor("#7EBA36"));
					} else {
						itemCheck.setChecked(false);
					}
					// Each toggle is written to the database at once, keyed by list id, serial
					// number, name, alias and type. The price and count totals are not changed by
					// it.
					itemCheck.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Perform action on clicks, depending on whether item is checked
							if (itemCheck.isChecked()) {
								v.setBackgroundColor(Color.parseColor("#7EBA36"));
								prodDBoperation.updatePurchasedItem(spinnerId,
										prod.getSerial_no(), prod.getProduct_name(),
										prod.getProduct_alias_name(), prod.getProduct_type(),
										itemCheck.isChecked());
							}
							else if (!itemCheck.isChecked()) {
								v.setBackgroundColor(Color.WHITE);
								prodDBoperation.updatePurchasedItemUnchecked(spinnerId,
										prod.getSerial_no(), prod.getProduct_name(),
										prod.getProduct_alias_name(), prod.getProduct_type(),
										itemCheck.isChecked());
							}
						}
					});
					return itemLayout;
				}
			}

			/**
			 * Same as getItem but typed as Product.
			 */
			public Product getRowData(int position) {
				return customRowDataList.get(position);
			}


		}

	/**
	 * Resolves a string resource from its name. If no such resource exists, the id is 0 and
	 * getString throws Resources.NotFoundException.
	 */
	public String getStringResourceByName(String aString) {
		String packageName = getPackageName();
		int resId = getResources().getIdentifier(aString, "string", packageName);
		return getString(resId);
	}
	
	/**
	 * Raises the count whenever addCount is set, even for a blank quantity. The quantity string is
	 * parsed as a number times price and added when add is true, subtracted when false. The total
	 * then shows with two decimals, for example 12.5 as "12.50". A non-numeric quantity throws
	 * inside the try: the count has already risen, the price is unchanged, and the stack trace is
	 * printed.
	 */
	private void setTotalData(double price, String quantity, boolean addCount,boolean add){
		try{
			if (addCount) {
        		totalCount++;
			}
			if(quantity != null && !quantity.equalsIgnoreCase("")){
				String formatPrice = null;
			if(add){
				totalPrice = totalPrice + (price * (new Double(quantity).doubleValue()));
				formatPrice = String.format("%.2f", totalPrice);
				txtTotalPrice.setText(totalCount + "/" + Util.getCurrency(context)+ formatPrice);
			}
			else{
				totalPrice = totalPrice - (price * (new Double(quantity).doubleValue()));
				formatPrice = String.format("%.2f", totalPrice);
				txtTotalPrice.setText(totalCount + "/" + Util.getCurrency(context)+ formatPrice);
			}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Checks that the resource exists before calling getStringResourceByName, so a missing name
	 * falls back to the raw alias instead of throwing.
	 */
	public String getLocalName(Product row, Context context) {
		String name = "";
		if (context.getResources ( ).getIdentifier (context.getPackageName ( ) + ":string/" + row.getProduct_alias_name ( ), null, null) != 0) {
			name = getStringResourceByName (row.getProduct_alias_name ( ));
		} else {
			name = row.getProduct_alias_name ( );
		}
		if (name == null) {
			name = "";
		}

		return name;
	}

	public String getUnits(Product row, Context context) {
		String  unit = row.getUnits ();
		// "Select Units" is the stored placeholder for no unit; parseLine writes it for a blank
		// unit.
		if(unit == null || unit.equals ("Select Units")){
			unit = "";
		}
		return unit;
	}

	public String getQuantity(Product row, Context context) {
		String  unit = row.getQuantity ();
		// "0" means no quantity; parseLine stores "0" for a blank quantity.
		if(unit == null || unit.equals ("0")){
			unit = "";
		}
		return unit;
	}

	/**
	 * Overloads the static getPrice(String) used by import. This one returns "" when the price is
	 * 0 or units are null; otherwise it returns " <currency> <price>".
	 */
	public String getPrice(Product row, Context context) {
		String price = "";
		double  priceVal = row.getPrice ();

		if (priceVal == 0  || row.getUnits () == null) {
			price = "";
		}else {
			price = " " + Util.getCurrency (this.context) + " " + row.getPrice ();
		}
		return price;
	}

	public String getNote(Product row, Context context) {
		String notes = "";
		if(row.getNotes() != null){
			// Prefixed with " ," so it reads as a trailing clause in the shared text.
			notes = " ," + row.getNotes();
		}
		return notes;
	}

	/**
	 * Writes an eleven-column header, then one line per row. A product line holds serial, name,
	 * local name, price, units, quantity, an empty Cost column, note, alias key and image name. A
	 * category line is ",category,<type>", which parseLine recognises by its second field.
	 */
	public void exportToCSV(){

		StringBuffer sb = new StringBuffer();
		sb.append("S No,");
		sb.append("Porduct Name,");
		sb.append("Local Name, ");
		sb.append("Unit Price, ");
		sb.append("Units, ");
		sb.append("Quantity,");
		sb.append("Cost,");
		sb.append("Note,");
		sb.append("Prod Key,");
		sb.append("Prod Image,");
		sb.append("Use Shop Helper Android App to view the list");
		int serialNo = 0;
		for(int i =0; i<custAdapter.customRowDataList.size(); i++ ){
			Product tempRow = custAdapter.customRowDataList.get(i);
			if(tempRow.isProduct()){
				serialNo++;
				String name = getLocalName (tempRow, ctx);
				String units = getUnits (tempRow, ctx);
				String qty = getQuantity (tempRow, ctx);
				// Plain double text, for example 2.5 becomes "2.5", read back by the static
				// getPrice.
				String price = "" + tempRow.getPrice();
				String notes = "";
				if(tempRow.getNotes()!=null){
					notes = tempRow.getNotes();
				}

				// Column order here must stay in step with the indexes parseLine reads. Text that
				// a user types may hold commas, so it goes through CSVUtil.field.
				sb.append("\n" + serialNo + "," + CSVUtil.field(tempRow.getProduct_name()) + "," + CSVUtil.field(name) + "," + price + "," + units + "," + qty + ",,"+ CSVUtil.field(notes) + ","+ CSVUtil.field(tempRow.getProduct_alias_name ().trim ()) + "," + tempRow.getProduct_image_name ().trim ());
				// Only logged; this copy never goes into the exported text.
				String temp = "\n" + serialNo + ", " + tempRow.getProduct_name() + ", " + name + " ," + price + ", " + units + ", " + qty+ "," + notes + ", "+ tempRow.getProduct_alias_name () + ", " + tempRow.getProduct_image_name();
				Log.d("ViewList", " Row  : "+temp);
			}else {
				sb.append("\n,category," + tempRow.getProduct_type () + "  " );
			}
		}
		// The total line has six comma-separated fields, so parseLine matches neither rule and
		// returns null for it on import. The spaces before the newline end the previous row, and
		// parseLine trims the image field on import.
		sb.append("  \n , Total Items ," + totalCount + " ,, ,Price "+ Util.getCurrency(context) +  totalPrice);
		CSVUtil.shareFile (sb,ctx);
	}

	//region ==================== CSV Import Code =====================================================

	public void importFromFile(){
		// Accepts any file type; request code 1 is matched in onActivityResult.
		Intent intent = new Intent();
		//sets the select file to all types of files
		intent.setType("*/*");
		//allows to select data and return it
		intent.setAction(Intent.ACTION_GET_CONTENT);
		//starts new activity to select file and return data
		startActivityForResult(Intent.createChooser(intent,"Select CSV file to Import"),1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult (requestCode, resultCode, data);

		// Other request codes and cancelled picks are ignored.
		if (requestCode == 1 && resultCode == RESULT_OK ) {

			if (data == null || data.getData () == null) {
				return;
			}

			Uri selectedUri = data.getData ();
			try {
				// Turns the content Uri into a file path. A null path makes new File throw
				// NullPointerException, which the catch below shows as a toast.
				String filePath = FileUtils.getPath (ctx, selectedUri);
				Log.d (LOG_TAG, "filePath :" + filePath);
				File file = new File (filePath);
				Scanner scanFile = new Scanner(file);

				String content = null;
				int count = 0;
				ArrayList<Product> productValues = new ArrayList<>();
				while(scanFile.hasNextLine()) {
					content = scanFile.nextLine();
					Log.d (LOG_TAG, "content :" + content);
					// The first line is the header row
					if (count > 0) {
						// count is the line's index in the file.
						Product importedProduct = parseLine (content, count);
						if (importedProduct != null) {
							productValues.add (importedProduct);
						}
					}


					count++;
				}
				scanFile.close ();
				//Save to DB
				saveList (productValues);


			} catch (Exception e) {
				Log.e (LOG_TAG, "Error: " + e);
				Toast.makeText (ctx, "Error: " + e, Toast.LENGTH_SHORT).show ();
			}
		}
	}

	public boolean validateHeader (String header){

		boolean isValid = false;

		return isValid;
	}

	/**
	 * Lines with more than nine fields become products, and lines with two to four fields whose
	 * second field is "category" become category rows. Any other line gives null and is skipped by
	 * the caller. Columns 0, 2 and 6 (serial, local name, cost) are not read, and the category is
	 * filled in later by saveList.
	 */
	public Product parseLine(String content, int count){
		Product product = null;

		 try {

            // splitLine drops trailing empty strings, so a product row whose last column (Prod
            // Image) is blank yields only 9 fields, fails the length check below and is skipped.
            String [] fields = CSVUtil.splitLine (content);
            Log.d (LOG_TAG, "content :Length " + fields.length);
			if(fields.length>9){
				product = new Product();
				product.setProduct_name (fields[1] );
				//Price
				double price = getPrice (fields[3]);
				product.setPrice (price);
				//Unit
				if(fields[4]==null|| fields[4].trim ().equalsIgnoreCase ("")){
					// Maps a blank unit back to the placeholder that getUnits hides on export.
					product.setUnits ("Select Units");
				}else {
					product.setUnits (fields[4]);
				}
				//Quantity
				if(fields[5]==null|| fields[5].trim ().equalsIgnoreCase ("")){
					product.setQuantity ("0");
				}else {
					product.setQuantity (fields[5]);
				}
				//Notes
				product.setNotes (fields[7]);
				String alias_name = fields[8];
				Log.d (LOG_TAG, "alias :alias " + alias_name);
				// Prod Key - Alias Name Prefix pr_
				if(alias_name != null && alias_name.trim().startsWith("pr_")){
					product.setProduct_alias_name (fields[8]);
					product.setIsdefault (true);
					Log.d (LOG_TAG, "alias :alias default true " + alias_name);
				}else {
					if (alias_name != null) {

						product.setProduct_alias_name (fields[8]);
					} else{
						product.setProduct_alias_name ("");
					}
					Log.d (LOG_TAG, "alias :alias default false " + alias_name);
				}


				//Prod Image Key - Image name in drawable directory
				product.setProduct_image_name (fields[9].trim ());
				product.setProduct (true);
			}
			//For Product Category
             if (fields.length < 5 && fields.length >= 2 &&
					fields[1].equalsIgnoreCase ("category")) {
				 product = new Product();
                 product.setProduct_type (fields[2].trim ());
				 product.setProduct (false);
                 Log.d (LOG_TAG, "Category Found " +fields[2]);
             }

		}catch(Exception e){
			 e.printStackTrace ();
		}
	return product;
	}

	/**
	 * Returns 0 for null, empty or unparsable text.
	 */
	public static double getPrice(String priceValue){
		double price = 0;
		if(priceValue!=null && priceValue.length ()>0){
			try {
				price = Double.parseDouble(priceValue);
			}catch(Exception e){

			}
		}
		return price;
	}

	/**
	 * Creates a new list named "Imported" stamped with DateUtil's date text, then inserts every
	 * product under that list's id. Each product gets serial numbers 1, 2, … in file order and the
	 * latest category seen before it. For example, rows Milk, category Dairy, Cheese, category "",
	 * Bread store Milk as Miscellaneous/1, Cheese as Dairy/2 and Bread as Dairy/3.
	 */
	public void saveList(ArrayList<Product> importedProducts){
		//New List
		prodDBoperation.getMaxListId ();
		ProductList selectedList = new ProductList();
		selectedList.setList_name("Imported");
		selectedList.setList_created(DateUtil.getListDateFormat ());
		ProductList listDetail = prodDBoperation.addProductList (selectedList);
		String category = "Miscellaneous";
		int serialNo = 0;
		for(Product row : importedProducts){
			// For Category
			if(!row.isProduct ()){
				String productCategory = row.getProduct_type ();

				// A blank category row keeps the previous category.
				if(productCategory != null && !productCategory.equalsIgnoreCase ("")){
					category = row.getProduct_type ();
				}
			}else {
				serialNo++;
				// Set Same List Id for multiple Products
				row.setList_id (listDetail.getList_id ());
				row.setSerial_no (serialNo);
				row.setProduct_type(category);

				if (category != null) {
					// For Each Product - Insert
					try {
						// A failed insert is logged and the loop goes on, so the serial number it
						// used leaves a gap.
						prodDBoperation.addProductSelected (row);
					} catch(Exception e){
						e.printStackTrace ();
						Log.e(LOG_TAG,"Error in saving Product");
					}
				}
			}

		}
	}

	//endregion =================================================================================

	public void openImageDialog(Product prod){
		// Shows the product picture in a dialog. Built-in images come from drawables by name, and
		// custom ones come from ImageUtil.
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.image_dialog);
		dialog.setTitle("Product Pic");
		ImageView image = (ImageView) dialog.findViewById(R.id.imageView1);
		if(prod.isIsdefault()){
			image.setImageBitmap(BitmapFactory.decodeResource(CustomSelectedListView.this.getResources(), getImageId(prod.getProduct_image_name()) ));
		}
		else{
			ImageUtil.setCustomImageBig (context, prod, image);
		}

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * getIdentifier returns 0 when no drawable has that name.
	 */
	public int getImageId(String imageRes){
		return getResources().getIdentifier(ctx.getPackageName() +":drawable/"+ imageRes, null, null);
	}
}
