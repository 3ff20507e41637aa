/*
 * Lists every product from ProductOperations, lets a category spinner filter the rows, and turns a
 * tap into an Edit/Cancel dialog whose Edit opens ProductAddActivity with the product's fields as
 * extras. CustomAdapter keeps allProductList as the full set and customRowDataList as the rows
 * shown, and each spinner selection rebuilds the visible list from the full one. Rows that are not
 * products are drawn as section headers. The text read from preferredLang.txt chooses a typeface
 * and locale, which decide how alias names of default products are shown. The database opens in
 * onCreate and closes in onDestroy, and onRestart relaunches the activity so the list is read
 * again.
 */
package com.lorsalix.shoppinglist;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.shoppinglist.util.ImageUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ViewEditList extends AppCompatActivity  {

    CustomAdapter custAdapter;
    List<Product> listIdRowData;
    private ProductOperations prodDBoperation;
    String newListId;
    HashMap<String, Product> productMap;
    boolean editMode=false;
    Spinner spinCategory;
    List<String> productTypes;
    /**
     * All lines of preferredLang.txt joined without separators. It stays "" when the file is
     * missing, and because "" is not "English", setFont("") then runs and applies the root locale.
     */
    String language="";
    final Context context = this;
    /**
     * selectedFont stays null unless setFont matches one of its five language names.
     */
    Typeface tamilFont,teluguFont,kannadaFont,hindiFont,selectedFont;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opened before the adapter asks for data in getDataForListView.
        prodDBoperation = new ProductOperations(this);
        prodDBoperation.open();
        super.onCreate(savedInstanceState);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6DA02E")));
        productMap=new HashMap<>();

        setContentView(R.layout.editlist);
        custAdapter = new CustomAdapter();
        custAdapter.customRowDataList = getDataForListView(this);
        ListView lview=(ListView)findViewById(R.id.listView1);
        lview.setAdapter(custAdapter);
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
                // The position indexes customRowDataList, so after filtering a tap maps to the
                // filtered row.
                Product item = custAdapter.getRowData(position);
                showMessage(item.getProduct_name(),item.getProduct_alias_name(),item.getSerial_no(),item.getProduct_type(),item.isIsdefault(),item.getPrice(),"Are you sure want to edit ?");

            }
        });

        // Copies the loaded rows into allProductList so each filter can start again from the full
        // set.
        for (Product p : custAdapter.customRowDataList) {
            custAdapter.allProductList.add(p);
        }
       spinCategory = (Spinner) findViewById(R.id.spin_smartbuy_category);
        productTypes = ProductAddActivity.getProductTypes();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, productTypes);
        spinCategory.setAdapter(adapter);


        spinCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // "Select" in any case keeps every row. Otherwise a row is kept when its product
                // type equals the category, ignoring case, so a header carrying that type stays
                // with its products. Android also calls this once on the first layout, so the list
                // is rebuilt for the initial entry.
                String smartbuySelectedCategory = spinCategory.getSelectedItem().toString();
                ArrayList<Product> spinnerConditionProd = new ArrayList<Product>();

                for (Product p : custAdapter.allProductList) {
                    if(smartbuySelectedCategory.equalsIgnoreCase("Select")){
                        spinnerConditionProd.add(p);
                    }else if (smartbuySelectedCategory.equalsIgnoreCase(p.getProduct_type())) {
                        spinnerConditionProd.add(p);
                    }
                }
                custAdapter.customRowDataList = spinnerConditionProd;
                custAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {
            FileInputStream fin = openFileInput("preferredLang.txt");
            InputStreamReader isr = new InputStreamReader(fin);
            BufferedReader buffreader = new BufferedReader(isr);
            String readString = buffreader.readLine();
            while ( readString != null ) {
                language =language + readString;
                readString = buffreader.readLine();
            }
            buffreader.close();

        }catch(FileNotFoundException fne){
            fne.printStackTrace();

        }catch(IOException ioe){
            ioe.printStackTrace();

        }
        // Every value other than "English", including "" for a missing file, goes through setFont.
        if(!language.equalsIgnoreCase("English")){
            setFont(language);

        }


    }

    @Override
    protected void onDestroy() {
        prodDBoperation.close();
        super.onDestroy();
    }

    public List<Product> getDataForListView(Context context){
        return prodDBoperation.getProducts();
    }
    /**
     * Finishing and restarting with the same intent makes onCreate read the products again, for
     * example after returning from an edit.
     */
    protected void onRestart() {
        super.onRestart();
        this.finish();
        this.startActivity(this.getIntent());
    }
    /**
     * title is the product name; message is the text shown in the dialog.
     */
    public void showMessage(final String title, final String aliasName,final int serialNo,final String prodType,final boolean isDefault,final double price,String message)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        // The negative button is labelled Edit and the positive one Cancel. Extra keys are
        // case-sensitive, and "price" is lowercase unlike the others.
        builder.setNegativeButton("Edit", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent=new Intent(ViewEditList.this,ProductAddActivity.class);
                intent.putExtra("Name",title);
                intent.putExtra("AliasName",aliasName);
                intent.putExtra("SerialNo",serialNo);
                intent.putExtra("ProdType",prodType);
                intent.putExtra("IsDefault",isDefault);
                intent.putExtra("price",price);
                startActivity(intent);
            }
        });
        builder.setPositiveButton("Cancel",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();


    }

    /**
     * CLEAR_TOP removes any activities above an existing HomeActivity in the task before showing
     * it, and this screen finishes as well.
     */
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    public class CustomAdapter extends BaseAdapter {

        /**
         * Rows currently shown and the list getCount and getView read; the spinner replaces it
         * with filtered lists.
         */
        List<Product> customRowDataList = new ArrayList<Product>();
        List<Product> selectedItemList = new ArrayList<Product>();
        /**
         * Full set of rows filled once in onCreate; filters read it but never change it.
         */
        List<Product> allProductList = new ArrayList<Product>();


        @Override
        public int getCount() {
            return customRowDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return customRowDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, not a product key, so it changes whenever the filter
            // changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Product rowData = customRowDataList.get(position);
            View customView = null;
            // isProduct false marks a section header, which shows only the type name and carries
            // no click handlers.
            if (!rowData.isProduct())
            {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                customView = layoutInflater.inflate(R.layout.selected_edit_item, parent, false);
                TextView headerElement = (TextView) customView.findViewById(R.id.listItemSection);
                headerElement.setText(rowData.getProduct_type());
                customView.setOnClickListener(null);
                customView.setOnLongClickListener(null);
                customView.setLongClickable(false);
            } else {

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                customView = layoutInflater.inflate(R.layout.edit_item_section, parent, false);

                TextView txtTitle = (TextView) customView.findViewById(R.id.textView1);
                TextView myTextvalue = (TextView) customView.findViewById(R.id.txtAlias);
                ImageView img = (ImageView) customView.findViewById(R.id.imageView1);
                // Joins the name, currency and price with two spaces each, for example "Rice  ₹  "
                // followed by the price.
                txtTitle.setText(rowData.getProduct_name() + "  " + Util.getCurrency(context) + "  " + rowData.getPrice());

                // For default products the alias is a string-resource name, looked up so the text
                // follows the locale set by setFont. English shows no alias, and custom products
                // show the alias as stored.
                if (rowData.isIsdefault()) {
                    String langVal=rowData.getProduct_alias_name();
                    String setLang=getStringResourceByName(langVal);
                    if(!language.equalsIgnoreCase("English")){
                        myTextvalue.setText(setLang);
                    }else{
                        myTextvalue.setText("");
                    }
                    if(selectedFont!=null) {
                        myTextvalue.setTypeface(selectedFont);
                    }
                }else {
                    myTextvalue.setText(rowData.getProduct_alias_name());
                }
                if (rowData.isIsdefault()) {
                    String imagename = rowData.getProduct_image_name();
                    // Resolves a drawable named by the product's image name through a
                    // "package:drawable/name" lookup; custom products get their image from
                    // ImageUtil.
                    int imageResource = getResources().getIdentifier(getApplicationContext().getPackageName() + ":drawable/" + imagename, null, null);
                    img.setImageBitmap(BitmapFactory.decodeResource(getResources(), imageResource));
                }else{
                    ImageUtil.setCustomImage(context,rowData,img);
                }

            }
            return customView;
        }

        public Product getRowData(int pos) {
            return customRowDataList.get(pos);
        }
    }

    public void setFont(String selInput){
        // an unknown or empty language falls back to the root locale
        String lang="";
        if(selInput.equalsIgnoreCase("Tamil")) {
            selectedFont = Typeface.createFromAsset(getAssets(), "fonts/bamini.ttf");
            lang="ta";
        }else if(selInput.equalsIgnoreCase("Telugu")) {
            selectedFont = Typeface.createFromAsset(getAssets(), "fonts/gautami.ttf");
            lang="te";
        }else if(selInput.equalsIgnoreCase("Kannada")) {
            selectedFont = Typeface.createFromAsset(getAssets(), "fonts/Kannada.ttf");
            lang="ka";
        }else if(selInput.equalsIgnoreCase("Hindi")) {
            selectedFont = Typeface.createFromAsset(getAssets(), "fonts/Hindi.ttf");
            lang="hi";
        }else if(selInput.equalsIgnoreCase("Spanish")) {
            selectedFont = Typeface.createFromAsset(getAssets(), "fonts/Spanish-Lazurski.TTF");
            lang="sp";
        }
        // Maps each known name to an assets font and a language code. "Tamil" gives bamini.ttf and
        // "ta", so later getString calls resolve from the "ta" resources.
        Locale locale = new Locale(lang);
        // setDefault changes the default locale for the whole process, not only this screen.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources()
                        .getDisplayMetrics());
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) throws
     * Resources.NotFoundException. That exception is caught here, so an unknown alias shows as "".
     */
    private String  getStringResourceByName(String aString) {
        System.out.println("get resource Name  "+aString);
        String packageName=null;
        String strValue=null;
        try{
             packageName = this.getPackageName();
            int resId = this.getResources().getIdentifier(aString, "string", packageName);
            strValue = this.getString(resId);
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("get resource Name error  "+aString);
            strValue="";
        }
        return strValue;
    }
}
