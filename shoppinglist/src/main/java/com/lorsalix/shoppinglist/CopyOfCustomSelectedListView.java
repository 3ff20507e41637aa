/*
 * Activity showing the products of one saved shopping list, picked from a spinner of all lists.
 * onCreate opens a ProductOperations that stays open until onDestroy, fills the spinner with
 * "<id>_<created>" strings in reversed order, and binds CustomAdapter to the list view. Choosing a
 * spinner entry reloads the adapter's rows for that list id and shows the list's name. Each
 * product row's checkbox writes its purchased state back through the same ProductOperations. The
 * options menu opens the current list in CustomListView or deletes it and restarts this screen,
 * and onRestart also restarts it.
 */
package com.lorsalix.shoppinglist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.shoppinglist.util.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CopyOfCustomSelectedListView extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private static final int MENU_EDIT = 0;
    private static final int MENU_DELETE = 1;
    /**
     * Text of the last spinner selection; being static, it is shared by all instances of this
     * activity.
     */
    public static String myStr;
    ImageButton btnCopy;
    CustomAdapter custAdapter;
    ProductOperations prodDBoperation;
    Typeface qtyFont;
    TextView qtyTv;
    TextView quantityPromptTView;
    private TextView selectedSpinner;
    Typeface tamilFont;
    Typeface teluguFont;
    String temp11;
    EditText userInputQuantity;
    /**
     * Row last tapped in the list view, whose notes the dialog shows.
     */
    Product rowData = null;
    List listNames = null;
    final Context context = this;
    /**
     * Id of the list chosen in the spinner, parsed from its text; it stays null until a selection
     * arrives, and the edit and delete menu actions do nothing while it is null. Every
     * purchased-state write uses it as the list key.
     */
    String spinnerId = null;
    Spinner spnr = null;
    List<ProductList> listName = null;
    String str = null;
    /**
     * Scratch holder that getListNames overwrites with each list it reads.
     */
    ProductList dbProdListNames = new ProductList();
    /**
     * Holds the last entry returned by getListName for the selected id; its name is shown as the
     * title and passed to the edit screen.
     */
    ProductList newListDetails = new ProductList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is opened before super.onCreate and before any query below, and every adapter
        // read and checkbox write goes through it until onDestroy closes it.
        this.prodDBoperation = new ProductOperations(this);
        this.prodDBoperation.open();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewlist);
        this.custAdapter = new CustomAdapter();
        // str is never assigned in this class, so this first load asks for the products of a null
        // list id; a spinner selection later replaces these rows.
        this.custAdapter.customRowDataList = getDataForListView(this.str);
        System.out.println("custAdapter.customRowDataList.size()---" + this.custAdapter.customRowDataList.size());
        this.listNames = getListNames();
        // Reversing flips the order getProductListNames returned, so lists read as A, B, C appear
        // in the spinner as C, B, A.
        Collections.reverse(this.listNames);
        this.spnr = (Spinner) findViewById(R.id.spinListNames);
        ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.listNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spnr.setAdapter(dataAdapter);
        ListView listView = (ListView) findViewById(R.id.listView2);
        listView.setAdapter(this.custAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                rowData = custAdapter.getRowData(position);
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.custom_dialog);
                dialog.setTitle("Notes");
                TextView text = (TextView) dialog.findViewById(R.id.text);
                // The dialog shows the notes of whichever row was tapped, looked up by its
                // position in the adapter's current list.
                text.setText(rowData.getNotes());
                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                myStr = spnr.getSelectedItem().toString();
                // The list id is the text before the first "_", so an entry "12_x" selects list
                // "12".
                spinnerId = getListIdFromName(myStr);
                listName = prodDBoperation.getListName(spinnerId);
                // Each pass overwrites newListDetails and the title, so the last entry's name is
                // the one shown; if the query returns nothing, both keep their earlier values.
                for (int i = 0; i < listName.size(); i++) {
                    newListDetails = listName.get(i);
                    TextView createdListName = (TextView) findViewById(R.id.createdListName);
                    createdListName.setText(newListDetails.getList_name());
                }
                // The row list is replaced whole, and notifyDataSetChanged makes the ListView call
                // getView again for every visible row.
                custAdapter.customRowDataList = getDataForListView(spinnerId);
                custAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // getView applies tamilFont and qtyFont to each row, and both stay null until this runs.
        setFont();
    }

    public List<Product> getDataForListView(String listId) {
        // Reads through the shared helper, so it only works between the open in onCreate and the
        // close in onDestroy.
        return this.prodDBoperation.getSelectedProducts(listId);
    }

    protected List<ProductList> getListNames() {
        // This opens its own ProductOperations, separate from the field, reads every list from it
        // and closes it.
        ProductOperations prodDBoperation = new ProductOperations(this);
        prodDBoperation.open();
        List<ProductList> prodLists = prodDBoperation.getProductListNames();
        prodDBoperation.close();
        List listNames = new ArrayList();
        for (int i = 0; i < prodLists.size(); i++) {
            this.dbProdListNames = prodLists.get(i);
            // Each entry is "<list_id>_<created>", the form getListIdFromName parses; a list with
            // id 5 yields a string starting "5_".
            listNames.add(this.dbProdListNames.getList_id() + "_" + this.dbProdListNames.getList_created());
        }
        return listNames;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids are the cases handled in onOptionsItemSelected.
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, "Edit");
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "Delete");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_EDIT:
                if (this.spinnerId != null) {
                    Intent intent = new Intent(getApplicationContext(), CustomListView.class);
                    intent.putExtra("INTEGER", this.spinnerId);
                    // The name sent is the one set by the last spinner selection, sent with the id
                    // under the extras keys "INTEGER" and "STRING1".
                    intent.putExtra("STRING1", this.newListDetails.getList_name());
                    startActivity(intent);
                }
                break;
            case MENU_DELETE:
                if (this.spinnerId != null) {
                    // After deleting, a new instance of this screen is started, so the spinner is
                    // rebuilt from the database without the removed list, and this one closes.
                    this.prodDBoperation.deleteViewProd(this.spinnerId);
                    Intent intent = new Intent(getApplicationContext(), CopyOfCustomSelectedListView.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
        // Both cases break out of the switch, so the superclass result is what this method
        // returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity in the task is brought forward
        // and the activities above it are cleared, so back leads home rather than to whatever
        // started this screen.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        this.prodDBoperation.close();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Finishing and starting the same intent gives a fresh onCreate, so the spinner and rows
        // are read from the database again each time the user returns to this screen.
        finish();
        startActivity(getIntent());
    }

    // Loads the fonts and switches the app locale to Tamil.
    public void setFont() {
        this.tamilFont = Typeface.createFromAsset(getAssets(), "fonts/bamini.ttf");
        this.qtyFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        // Locale.setDefault changes the default for the whole process, and updateConfiguration
        // applies the Tamil locale to the base context's resources from this point on.
        Locale locale = new Locale("ta");
        Locale.setDefault(locale);
        System.out.println("My current language: " + Locale.getDefault());
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Adapter over customRowDataList, which the activity replaces directly; item ids equal
     * positions, and each getView call inflates a new row instead of reusing convertView.
     */
    public class CustomAdapter extends BaseAdapter {
        List<Product> customRowDataList = new ArrayList();
        /**
         * All four share texts are final and null, so the share button always hands nulls to
         * ShareOnAndroid.
         */
        final String shareMessage = null;
        final String emailSubject = null;
        final String emailMessage = null;
        final String mmsMessage = null;

        @Override
        public int getCount() {
            System.out.println("customRowDataList.size()------" + this.customRowDataList.size());
            return this.customRowDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions outside the current list throw IndexOutOfBoundsException, as in
            // getRowData.
            return this.customRowDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Product getRowData(int position) {
            return this.customRowDataList.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int resId;
            final Product prod = this.customRowDataList.get(position);
            System.out.println("inside gietview-sdlkfjsl-prod.toString()--" + prod.getList_id());
            // The share button belongs to the activity layout, not the row, so every getView call
            // finds it again and replaces its listener with an identical one.
            btnCopy = (ImageButton) findViewById(R.id.btnShare);
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("onclickonclickonclickonclickonclick");
                    new ShareOnAndroid(emailSubject, emailMessage, shareMessage, mmsMessage).onJSClickActivity(context);
                }
            });
            if (!prod.isProduct()) {
                // Section header row, not clickable
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rowView = inflater.inflate(R.layout.selected_list_item_section, parent, false);
                TextView sectionLabel = (TextView) rowView.findViewById(R.id.listItemSection);
                sectionLabel.setText(prod.getProduct_type());
                rowView.setOnClickListener(null);
                rowView.setOnLongClickListener(null);
                rowView.setLongClickable(false);
                return rowView;
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.selected_listitem, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.textView1);
            final TextView txtAlias = (TextView) rowView.findViewById(R.id.txtAlias);
            final ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
            final CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox1);
            final TextView qtyTxtView = (TextView) rowView.findViewById(R.id.viewListQtyValue);
            qtyTxtView.setTypeface(qtyFont);
            // The shown quantity is built by Util from the product's quantity and units, in the
            // OpenSans font.
            qtyTxtView.setText(Util.getFormattedQuantity(prod.getQuantity(), prod.getUnits()));
            textView.setText(prod.getProduct_name());
            // For default products the alias holds a string resource name, looked up as
            // "<package>:string/<alias>". A name with no such resource yields id 0 and is shown as
            // written.
            if (prod.isIsdefault()) {
                resId = getResources().getIdentifier(getApplicationContext().getPackageName() + ":string/" + prod.getProduct_alias_name(), null, null);
                txtAlias.setText(resId != 0 ? getApplicationContext().getResources().getString(resId) : prod.getProduct_alias_name());
                // Only default products get the Tamil font; custom aliases keep the layout's
                // typeface.
                txtAlias.setTypeface(tamilFont);
            } else {
                txtAlias.setText(prod.getProduct_alias_name());
            }
            // Default products take their picture from a drawable named by product_image_name;
            // other products get theirs through ImageUtil.setCustomImage.
            if (prod.isIsdefault()) {
                String imageName = prod.getProduct_image_name();
                String packageName = getApplicationContext().getPackageName();
                resId = getResources().getIdentifier(packageName + ":drawable/" + imageName, null, null);
                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
            } else {
                ImageUtil.setCustomImage(context, prod, imageView);
            }
            // The box and its green background are set from the stored purchased flag each time
            // the row is built.
            if (prod.isPurchased()) {
                checkBox.setChecked(true);
                checkBox.setBackgroundColor(Color.parseColor("#7EBA36"));
            } else {
                checkBox.setChecked(false);
            }
            // The click has already toggled the box, so isChecked is the new state: a checked box
            // turns green and is written with updatePurchasedItem, an unchecked one turns white
            // and is written with updatePurchasedItemUnchecked, both keyed by spinnerId and the
            // product's serial number, name, alias and type.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        v.setBackgroundColor(Color.parseColor("#7EBA36"));
                        prodDBoperation.updatePurchasedItem(spinnerId, prod.getSerial_no(), prod.getProduct_name(), prod.getProduct_alias_name(), prod.getProduct_type(), checkBox.isChecked());
                        return;
                    }
                    if (!checkBox.isChecked()) {
                        v.setBackgroundColor(Color.WHITE);
                        prodDBoperation.updatePurchasedItemUnchecked(spinnerId, prod.getSerial_no(), prod.getProduct_name(), prod.getProduct_alias_name(), prod.getProduct_type(), checkBox.isChecked());
                    }
                }
            });
            return rowView;
        }
    }

    /**
     * Shows a cancelable dialog whose only button, Ok, cancels it.
     */
    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // Spinner entries have the form "<listId>_<created>"
    public static String getListIdFromName(String str) {
        // Returns the text before the first "_": "7_abc" gives "7", text with no "_" is returned
        // whole, and null or a leading "_" gives "".
        String[] strArr;
        if (str != null) {
            strArr = str.split("_");
        } else {
            strArr = null;
        }
        if (strArr != null && strArr.length > 0) {
            return strArr[0];
        }
        return "";
    }

    /**
     * These activity-level callbacks are empty; the spinner reports to the listener set in
     * onCreate instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
