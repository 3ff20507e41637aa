/*
 * Lets the user add a product to the shopping-list database or edit or delete one, all through
 * ProductOperations. onCreate opens the database, fills the category spinner and, when the
 * launching intent carries extras, switches to edit mode: it fills the fields, shows Save and
 * Delete, and hides Add and the picture controls. In add mode the picture button opens a gallery
 * chooser, and onActivityResult keeps the decoded bitmap in FixBitmap. addProd then stores a
 * compressed Base64 copy in the new row and writes the picture to a file named after the row's
 * serial number. onResume and onPause open and close the database connection around the visible
 * lifetime.
 */
package com.lorsalix.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.shoppinglist.util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductAddActivity extends AppCompatActivity {

	EditText prodName;
	EditText aliasEdt;
	EditText prodPrice;

	List<String> productTypes;
	String productName;
	String productAliasName;
	double oldPrice;
	int productSerialNo;
	String productType;
	boolean editMode = false;
	boolean isDefault;

	Typeface teluguFont;

	Button btnDelete;
	Button btnAdd;
	Button btnSave;
	Button btnView;
	Spinner spnr;
	Button btnAddPic;
	TextView titleTv, txtNote;

	/**
	 * Picture state shared by onActivityResult, addProd and convertImageToString; FixBitmap stays
	 * null until a picture is decoded and is reset after a successful add.
	 */
	ImageView ShowSelectedImage;
	Bitmap FixBitmap;
	String ConvertedImage, ConvertImage;
	ByteArrayOutputStream byteArrayOutputStream;
	byte[] byteArray;

	final Context context = this;
	private ProductOperations prodDBoperation;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addproduct);
		this.getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#6DA02E")));

		prodDBoperation = new ProductOperations(this);
		prodDBoperation.open();

		setFont();
		prodName = (EditText) findViewById(R.id.productName);
		aliasEdt = (EditText) findViewById(R.id.price);
		titleTv = (TextView) findViewById(R.id.title);
		txtNote = (TextView) findViewById(R.id.txtNote);
		prodPrice = (EditText) findViewById(R.id.edtTextPrice);
		btnAdd = (Button) findViewById(R.id.addBtn);
		btnSave = (Button) findViewById(R.id.saveBtn);
		btnDelete = (Button) findViewById(R.id.deleteBtn);
		btnAddPic = (Button) findViewById(R.id.btn_addpic_prod);
		ShowSelectedImage = (ImageView) findViewById(R.id.imageView);

		btnAddPic.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 1 is the value onActivityResult checks before taking the returned
				// picture.
				startActivityForResult(Intent.createChooser(intent,
						"Select Image From Gallery"), 1);
			}
		});

		// The first entry, "Select", is a placeholder that addProd refuses as a category.
		productTypes = getProductTypes();
		spnr = (Spinner) findViewById(R.id.spinCategory);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, productTypes);
		spnr.setAdapter(adapter);

		btnSave.setVisibility(View.INVISIBLE);
		btnDelete.setVisibility(View.INVISIBLE);

		// retrieve bundle passed
		Intent intent = getIntent();
		if (intent != null) {

			Bundle extras = intent.getExtras();
			// Any extras at all put the screen in edit mode; a missing key falls back to the
			// Bundle default (null, 0, false or 0.0).
			if (extras != null) {
				productName = extras.getString("Name");
				productAliasName = extras.getString("AliasName");
				productSerialNo = extras.getInt("SerialNo");
				productType = extras.getString("ProdType");
				isDefault = extras.getBoolean("IsDefault");
				oldPrice = extras.getDouble("price");

				// Kept as a final string so the Save and Delete listeners below can capture it.
				final String prodserno = Integer.toString(productSerialNo);

				btnSave.setVisibility(View.VISIBLE);
				btnDelete.setVisibility(View.VISIBLE);
				btnAdd.setVisibility(View.INVISIBLE);

				editMode = true;

				prodName.setText(productName);
				// String concatenation prints the double in Java form, so a price of 25 shows as
				// "25.0".
				prodPrice.setText("" + oldPrice);
				btnAddPic.setVisibility(View.INVISIBLE);
				txtNote.setVisibility(View.INVISIBLE);

				// For a default product the alias holds the name of a string resource, looked up
				// in the Telugu locale set by setFont and shown in the Telugu font; otherwise the
				// alias text is shown as stored. In both cases it cannot be edited.
				if (isDefault) {
					String myStringVal = getStringResourceByName(productAliasName);
					aliasEdt.setText(myStringVal);
					aliasEdt.setEnabled(false);
					aliasEdt.setTypeface(teluguFont);

				} else {
					aliasEdt.setText(productAliasName);
					aliasEdt.setEnabled(false);
				}

				// Selects the stored category by its position in the same list the adapter was
				// built from.
				spnr.setSelection(adapter.getPosition(productType));

				btnSave.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						// Same price rule as in addProd: no number, no save.
						Double price = getEnteredPrice();
						if (price == null) {
							return;
						}
						// Writes the current field values; the alias goes back unchanged because
						// its field is disabled.
						prodDBoperation.updateProd(prodName.getText()
								.toString(), aliasEdt.getText().toString(), spnr
								.getSelectedItem().toString(), prodserno,
								price);

						Toast.makeText(getApplicationContext(),
								"Product Updated Successfully",
								Toast.LENGTH_SHORT).show();

					}
				});

				btnDelete.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						prodDBoperation.deleteProd(prodserno);
						Toast.makeText(getApplicationContext(),
								"Product Deleted Successfully",
								Toast.LENGTH_SHORT).show();

						Intent intDelete = new Intent(ProductAddActivity.this,
								ViewEditList.class);

						startActivity(intDelete);

					}
				});

			}
		}
	}

	/**
	 * Checks run in order: name and alias, then category, then price. Each failed check shows an
	 * alert and returns before anything is written to the database.
	 */
	public void addProd(View view) {

		// Because of trim, a field that holds only spaces counts as empty.
		if ((prodName.getText().toString().trim().length() == 0)
				|| (aliasEdt.getText().toString().trim().length() == 0)) {
			showMessage("Alert", "Please enter the Product Name and Local name");
			return;
		}

		if (spnr.getSelectedItem().toString().equals("Select")) {
			showMessage("Alert", "Please select the Category");
			return;
		}

		// The price field must hold a parseable number.
		Double price = getEnteredPrice();
		if (price == null) {
			return;
		}

		// Without a picked picture ConvertedImage stays null, either from its initial value or
		// from the reset after the last successful add.
		if (FixBitmap != null) {
			ConvertedImage = convertImageToString();
		}

		// A null result means no product was added, so the fields and the picture are left as they
		// are.
		Product prod = prodDBoperation.addProductWithPrice(prodName.getText()
				.toString(), aliasEdt.getText().toString(), spnr
				.getSelectedItem().toString(), ConvertedImage, price);

		if (prod != null) {

			Toast.makeText(getApplicationContext(),
					"Product Added Successfully", Toast.LENGTH_SHORT).show();

			// clear text
			prodName.setText("");
			aliasEdt.setText("");
			prodPrice.setText("");
			ShowSelectedImage.setImageDrawable(null);

			// get all records query
			prodDBoperation.getProducts();

			if (FixBitmap != null) {

				// The file name needs the serial number of the row just inserted, so this must run
				// after addProductWithPrice.
				String imgFileName = "prod_" + prod.getSerial_no() + ".jpg";
				// By this point convertImageToString has replaced FixBitmap with its scaled copy,
				// so the file holds the scaled picture, not the original.
				byte[] byteBMP = ImageUtil.convertBitMapToByteArray(FixBitmap);

				ImageUtil.saveToFile(context, byteBMP, imgFileName);
				// The picked picture goes with the cleared fields.
				FixBitmap = null;
				ConvertedImage = null;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hideSoftKeyboard(ProductAddActivity.this);
		return false;
	}

	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focused = activity.getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (focused == null) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
	}

	/**
	 * The price field as a number, or null after an alert when it holds none.
	 */
	private Double getEnteredPrice() {
		try {
			// "12.5" parses to 12.5. An empty field throws NumberFormatException, so a blank price
			// gets the same alert as text that is not a number.
			return Double.valueOf(prodPrice.getText().toString());
		} catch (NumberFormatException e) {
			showMessage("Alert", "Please enter the Price");
			return null;
		}
	}

	/**
	 * The dialog can be dismissed with Back, and Ok only cancels it; callers stop their own work
	 * before calling this.
	 */
	public void showMessage(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				});
		builder.show();
	}

	/**
	 * Clears only the name field and moves focus to it, so the user can type a new name.
	 */
	public void clearText() {
		prodName.setText("");
		prodName.requestFocus();
	}

	// On resume open database
	@Override
	protected void onResume() {
		// Opens the connection before the superclass runs, as the counterpart to the close in
		// onPause.
		prodDBoperation.open();
		super.onResume();
	}

	// On pause close the database
	@Override
	protected void onPause() {
		prodDBoperation.close();
		super.onPause();
	}

	/**
	 * A new list is built on each call. The order fixes each category's spinner position, which
	 * edit mode looks up by value.
	 */
	public static List<String> getProductTypes() {
		ArrayList<String> categoryList = new ArrayList<String>();
		categoryList.add("Select");
		categoryList.add("Fruits");
		categoryList.add("Vegetables");
		categoryList.add("Leafy Vegetables");
		categoryList.add("Pulses and Flour");
		categoryList.add("Spices");
		categoryList.add("Dairy Products");
		categoryList.add("Cooking oils and Beverages");
		categoryList.add("Meat Products");
		categoryList.add("Frozen Foods");
		categoryList.add("Personal Care");
		categoryList.add("Kids and Stationary");
		categoryList.add("Toiletries");
		categoryList.add("Snacks");
		categoryList.add("Miscellaneous");
		categoryList.add("Pooja Items");
		categoryList.add("Canned Foods");
		categoryList.add("Medical");
		return categoryList;
	}

	/**
	 * Loads the Telugu font and sets both the process default locale and the base context's
	 * resource locale to "te". Because onCreate calls this before filling the alias, a string
	 * looked up by name afterwards resolves in that locale.
	 */
	public void setFont() {
		teluguFont = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
		Locale locale = new Locale("te");
		Locale.setDefault(locale);
		System.out.println("My current language: " + Locale.getDefault());
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a result without a URI leaves the current
		// picture as it is.
		if (requestCode == 1 && resultCode == RESULT_OK && null != data
				&& data.getData() != null) {
			Uri uri = data.getData();

			try {
				// Getting selected image into Bitmap.
				FixBitmap = MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri);

				// Setting up bitmap selected image into ImageView.
				ShowSelectedImage.setImageBitmap(FixBitmap);

			} catch (IOException e) {
				// If decoding fails, FixBitmap keeps its previous value, so an earlier picture can
				// still be saved; the user is told that the new one could not be read.
				e.printStackTrace();
				Toast.makeText(context, "Unable to read the picture", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Scale down and compress the image, then encode it as Base64.
	public String convertImageToString() {

		byteArrayOutputStream = new ByteArrayOutputStream();
		// Approximate size in kilobytes, used to choose JPEG quality. For example, a
		// 4,800,000-byte bitmap gives 4800 and falls in the quality-30 band, as does any
		// smaller one.
		long imageSize = FixBitmap.getByteCount() / 1000;
		System.out.println("image size 1" + imageSize);
		Bitmap bitmap;
		int compFactor = 1;
		// The factor depends only on width: a 1001-pixel-wide picture gets 3, and a 1000-pixel one
		// keeps 1.
		if (FixBitmap.getWidth() > 1000) {
			compFactor = 3;
		}
		bitmap = ImageCompressor.scaleDown(FixBitmap, compFactor, true);

		if (imageSize <= 5000) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 30,
					byteArrayOutputStream);
		}

		// The two size bands do not overlap, so exactly one JPEG is written to the stream.
		if (imageSize > 5000) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60,
					byteArrayOutputStream);
		}
		System.out.println("Image width after compress " + bitmap.getWidth());
		byteArray = byteArrayOutputStream.toByteArray();
		// Replacing FixBitmap means that calling this again would scale the already scaled copy.
		FixBitmap = bitmap;
		// Base64.DEFAULT breaks the output into lines, so the stored string contains newlines.
		ConvertImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

		return ConvertImage;
	}

	private String getStringResourceByName(String aString) {
		String packageName = getPackageName();
		// A name with no matching string resource gives id 0, and getString then throws
		// Resources.NotFoundException.
		int resId = getResources().getIdentifier(aString, "string", packageName);
		return getString(resId);
	}

}
