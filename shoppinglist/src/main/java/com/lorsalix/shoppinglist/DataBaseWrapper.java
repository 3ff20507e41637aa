/*
 * Creates and seeds the shopping-list SQLite database through Android's SQLiteOpenHelper. Table
 * and column names are public constants, and the create-table SQL strings are built by joining
 * them. The first time the framework opens the database it calls onCreate. That creates the
 * product, selected-product and list tables, stores the handle in a field, and inserts a fixed
 * catalogue through the addInitialProduct overloads. When an older database is opened, onUpgrade
 * drops those tables and calls onCreate again, so all of their rows are replaced by the seed rows.
 * The insert helpers depend on the handle that onCreate stores, so they only work after onCreate
 * has assigned it.
 */
package com.lorsalix.shoppinglist;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Only defines the schema and the first contents. The framework drives onCreate and onUpgrade when
 * a readable or writable database is first requested from an instance.
 */
public class DataBaseWrapper extends SQLiteOpenHelper {
    /**
     * Stays null until onCreate assigns the handle the framework passes in. Both addInitialProduct
     * overloads insert through it, so calling them earlier would dereference null.
     */
    private SQLiteDatabase database;

    /**
     * Table names are used both in the create statements and in the drops in onUpgrade, so
     * renaming a constant changes both consistently.
     */
    public static final String PRODUCT_DETAILS = "Product_details";
    public static final String IMAGE_DETAILS = "Image_details";
    public static final String LIST_TABLE = "list_details";
    public static final String PRODUCT_SELECTED = "Product_selected";

    // custom keys of product_details table
    public static final String PRODUCT_NAME = "product_name";
    /**
     * Seed rows pass a short key here, for example pr_guava for Guava.
     */
    public static final String PRODUCT_ALIAS_NAME = "product_alias_name";
    /**
     * Seeds store a lowercase, underscore-separated name here, for example guava or ugli_fruit.
     */
    public static final String PRODUCT_IMAGE_NAME = "product_image_name";
    public static final String PRODUCT_TYPE = "product_type";
    /**
     * Stored in an INT column; every seed row writes 0 here.
     */
    public static final String SELECTED = "selected";//only 0 or 1
    public static final String PURCHASED = "purchased";//only 0 or 1
    /**
     * The column is declared text, so the value "0" written by the seed helpers is stored and read
     * back as a string, not a number.
     */
    public static final String QUANTITY = "quantity";//to store numerical value of quantity
    /**
     * Both insert helpers write 1 here, so every row created by onCreate carries this flag set.
     */
    public static final String ISDEFAULT = "isdefault";//only 0  or 1
    public static final String UNITS = "units";//to store units as text like ml, g etc
    public static final String PRICE = "price";
    /**
     * The five language columns are plain text; each seed row writes a fixed sentence naming its
     * language into each one.
     */
    public static final String LANG_TELUGU = "lang_telugu";
    public static final String LANG_HINDI = "lang_hindi";
    public static final String LANG_TAMIL = "lang_tamil";
    public static final String LANG_KANNADA = "lang_kannada";
    public static final String LANG_MALIYALAM = "lang_maliyalam";
    public static final String NOTES = "notes";

    // custom information of image_detail table

    public static final String PRODUCT_ID = "product_id";
    /**
     * Shared by several tables. In Product_details it is an autoincrement primary key. In
     * Product_selected it is a plain integer, so whatever code fills that table must supply the
     * value.
     */
    public static final String SERIAL_NO = "serial_no";
    public static final String IMAGE = "image_text";

    // custom information of list_details table

    public static final String LIST_ID = "list_id";
    /**
     * Declared not null in list_details, so an insert that omits it fails.
     */
    public static final String LIST_NAME = "list_name";
    public static final String LIST_DESC = "list_desc";
    /**
     * Stored as text, so the date format is whatever the inserting code writes; SQLite will not
     * check it.
     */
    public static final String LIST_CREATED_DATE = "list_created_date";



    // create table for product details

    private static final String DATABASE_CREATE = "create table "
            + PRODUCT_DETAILS + "(" + SERIAL_NO
            + " integer primary key autoincrement, " + PRODUCT_NAME
            + " text not null," + PRODUCT_ALIAS_NAME + " text ,"
            + PRODUCT_IMAGE_NAME + " text ," + PRODUCT_TYPE + " text ," + SELECTED +" INT,"
            + PURCHASED + " INT ,"+QUANTITY + " text ,"+ PRICE
             + " double ," + ISDEFAULT + " INT ," + UNITS +" text ,"

             + LANG_TELUGU + " text ," + LANG_HINDI + " text ," + LANG_TAMIL + " text ,"
               + LANG_KANNADA + " text ," + LANG_MALIYALAM + " text ," + NOTES + " text"
                + ");";

    // create table for selected products
    private static final String DATABASE_CREATE_SELECTED = "create table "
            + PRODUCT_SELECTED + "(" + SERIAL_NO
            + " integer, " + LIST_ID
            + " INT,"+ PRODUCT_NAME
            + " text not null," + PRODUCT_ALIAS_NAME + " text ,"
            + PRODUCT_IMAGE_NAME + " text ," + PRODUCT_TYPE + " text ," + SELECTED +" INT,"
            + PURCHASED + " INT ,"+QUANTITY + " text ,"+ PRICE
            + " double ," + ISDEFAULT + " INT ," + UNITS +" text ,"

            + LANG_TELUGU + " text ," + LANG_HINDI + " text ," + LANG_TAMIL + " text ,"
            + LANG_KANNADA + " text ," + LANG_MALIYALAM + " text ," + NOTES + " text"
            + ");";

    // create table for image details
    private static final String DATABASE_CREATE_IMAGE = "create table "
            + IMAGE_DETAILS + "(" + SERIAL_NO + " integer, " + IMAGE
            + "text not null,"+ PRODUCT_ID + "integer);";

    // create table for list details

    private static final String DATABASE_CREATE_LIST = "create table "
            + LIST_TABLE + "(" + LIST_ID
            + " integer primary key autoincrement, " + LIST_NAME
            + " text not null," + LIST_DESC + " text,"
            + LIST_CREATED_DATE + " text);";


    /**
     * The same file name is used across versions, so raising DATABASE_VERSION makes the framework
     * upgrade the existing file rather than create a new one.
     */
    private static final String DATABASE_NAME = "SUPER_MARKET";
    /**
     * When the value stored in the file is lower than this, the framework calls onUpgrade on the
     * next open, and that drops and reseeds the three tables.
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * Only records the name and version; no file is opened here. The null CursorFactory makes
     * queries use the default cursor. The first getReadableDatabase or getWritableDatabase call
     * triggers onCreate or onUpgrade.
     */
    public DataBaseWrapper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so the tables and every seed row are
     * committed together. If any statement throws, none of them remain and the version is not
     * stored, so the next open retries onCreate.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Tables are created before any insert, because addInitialProduct writes into
        // Product_details. A failing execSQL throws SQLException and aborts the whole creation.
        database.execSQL(DATABASE_CREATE);
        database.execSQL(DATABASE_CREATE_SELECTED);
        database.execSQL(DATABASE_CREATE_LIST);
        // Must come before the addInitialProduct calls below, since they insert through this
        // field. Moving it after them would leave the field null during seeding.
        this.database = database;

        // In a freshly created table, autoincrement hands out serial_no in insertion order:
        // Garcinia gets 1, Gooseberry 2, and so on. Reordering these calls therefore changes which
        // serial_no each seed product receives. The four-argument overload stores an empty string
        // in UNITS.
        addInitialProduct("Garcinia","pr_garcinia_gummi_gutta","Fruits","garcinia_gummi_gutta");
        addInitialProduct("Gooseberry","pr_gooseberry","Fruits","gooseberry");
        addInitialProduct("Grapefruit","pr_grapefruit","Fruits","grapefruit");
        addInitialProduct("Guava","pr_guava","Fruits","guava");
        addInitialProduct("Hanepoot","pr_hanepoot","Fruits","hanepoot");
        addInitialProduct("Jackfruit","pr_jackfruit","Fruits","jackfruit");
        addInitialProduct("Jamun","pr_jamun","Fruits","jamun");
        addInitialProduct("Key Lime","pr_key_lime","Fruits","key_lime");
        addInitialProduct("Lemon","pr_lemon","Fruits","lemon");
        addInitialProduct("Melon","pr_melon","Fruits","melon");
        addInitialProduct("Mulberry","pr_mulberry","Fruits","mulberry");
        addInitialProduct("Olive","pr_olive","Fruits","olive");
        addInitialProduct("Papaya","pr_papaya","Fruits","papaya");
        addInitialProduct("Peach","pr_peach","Fruits","peach");
        addInitialProduct("Pear","pr_pear","Fruits","pear");
        addInitialProduct("Plum","pr_plum","Fruits","plum");
        addInitialProduct("Pomelo","pr_pomelo","Fruits","pomelo");
        addInitialProduct("Quince","pr_quince","Fruits","quince");
        addInitialProduct("Sapodilla","pr_sapodilla","Fruits","sapodilla");
        addInitialProduct("Strawberry","pr_strawberry","Fruits","strawberry");
        addInitialProduct("Ugli Fruit","pr_ugli_fruit","Fruits","ugli_fruit");
        addInitialProduct("Watermelon","pr_watermelon","Fruits","watermelon");
        addInitialProduct("Wood Apple","pr_wood_apple","Fruits","wood_apple");
        addInitialProduct("Bitter Watermelon","pr_bitter_watermelon","Fruits","bitter_watermelon");
        addInitialProduct("Black Currant","pr_black_currant","Fruits","black_currant");
        addInitialProduct("Breadfruit","pr_breadfruit","Fruits","breadfruit");
        addInitialProduct("Coconut","pr_coconut","Fruits","coconut");
        addInitialProduct("Durian","pr_durian","Fruits","durian");
        addInitialProduct("Citron","pr_citron","Fruits","citron");
        addInitialProduct("Dates","pr_dates","Fruits","dates");
        addInitialProduct("Bael","pr_bael","Fruits","bael");
        addInitialProduct("Avocado","pr_avocado","Fruits","avocado");
        addInitialProduct("Apricot","pr_apricot","Fruits","apricot");
        addInitialProduct("Grape","pr_grape","Fruits","grape");
        addInitialProduct("Red Banana","pr_red_banana","Fruits","red_banana");
        addInitialProduct("Pomegranate","pr_pomegranate","Fruits","pomegranate");
        addInitialProduct("Pineapple","pr_pineapple","Fruits","pineapple");
        addInitialProduct("Cherry","pr_cherry","Fruits","cherry");
        addInitialProduct("Cashewfruit","pr_cashewfruit","Fruits","cashewfruit");
        addInitialProduct("Bellfruit","pr_bellfruit","Fruits","bellfruit");
        addInitialProduct("Custard Apple","pr_custardapple","Fruits","custardapple");
        addInitialProduct("Mango","pr_mango","Fruits","mango");
        addInitialProduct("Orange","pr_orange","Fruits","orange");

        // Each call is an independent insert. Nothing here stops two calls with the same name, so
        // a duplicated line would produce two rows with different serial_no values.
        addInitialProduct("Banana","pr_banana","Fruits","banana");
        addInitialProduct("Apple","pr_apple","Fruits","apple");

        // Vegetables use the five-argument overload, which writes "Kgs" into UNITS instead of the
        // empty string the four-argument version writes.
        addInitialProduct("Plantain Stem","pr_plantain_stem","Vegetables","plantain_stem","Kgs");
        addInitialProduct("Elephant Yam","pr_elephant_yam","Vegetables","elephant_yam","Kgs");
        addInitialProduct("Ash gourd","pr_ash_gourd","Vegetables","ash_gourd","Kgs");
        addInitialProduct("Asparagus","pr_asparagus","Vegetables","asparagus","Kgs");
        addInitialProduct("Beans","pr_beans","Vegetables","beans","Kgs");
        addInitialProduct("Beetroot","pr_beetroot","Vegetables","beetroot","Kgs");
        addInitialProduct("Bitter Gourd","pr_bitter_gourd","Vegetables","bitter_gourd","Kgs");
        addInitialProduct("Bok choy","pr_bok_choy","Vegetables","bok_choy","Kgs");
        addInitialProduct("Bottle Gourd","pr_bottle_gourd","Vegetables","bottle_gourd","Kgs");
        addInitialProduct("Broad Beans","pr_broad_beans","Vegetables","broad_beans","Kgs");
        addInitialProduct("Plantain Flower","pr_plantain_flower","Vegetables","plantain_flower","Kgs");
        addInitialProduct("Chayote","pr_chayote","Vegetables","chayote","Kgs");
        addInitialProduct("Chilli","pr_chilli","Vegetables","chilli","Kgs");
        addInitialProduct("Cluster","pr_cluster","Vegetables","cluster","Kgs");
        addInitialProduct("Colocasia Roots","pr_colocasia_roots","Vegetables","colocasia_roots","Kgs");
        addInitialProduct("Cucumber","pr_cucumber","Vegetables","cucumber","Kgs");
        addInitialProduct("Cucumis Trigonus","pr_cucumis_trigonus","Vegetables","cucumis_trigonus","Kgs");
        addInitialProduct("French Beans","pr_french_beans","Vegetables","french_beans","Kgs");
        addInitialProduct("Gherkins","pr_gherkins","Vegetables","gherkins","Kgs");
        addInitialProduct("Green Peas","pr_green_peas","Vegetables","green_peas","Kgs");
        addInitialProduct("Leek","pr_leek","Vegetables","leek","Kgs");
        addInitialProduct("Mango Raw","pr_mango_raw","Vegetables","mango_raw","Kgs");
        addInitialProduct("Mushroom","pr_mushroom","Vegetables","mushroom","Kgs");
        addInitialProduct("Pumpkin","pr_pumpkin","Vegetables","pumpkin","Kgs");
        addInitialProduct("Radish","pr_radish","Vegetables","radish","Kgs");
        addInitialProduct("Ridge Gourd","pr_ridge_gourd","Vegetables","ridge_gourd","Kgs");
        addInitialProduct("Snake Gourd","pr_snake_gourd","Vegetables","snake_gourd","Kgs");
        addInitialProduct("Sweet Potato","pr_sweet_potato","Vegetables","sweet_potato","Kgs");
        addInitialProduct("Sword Bean","pr_sword_bean","Vegetables","sword_bean","Kgs");
        addInitialProduct("Cauliflower","pr_cauliflower","Vegetables","cauliflower","Kgs");
        addInitialProduct("Green Onion","pr_green_onion","Vegetables","green_onion","Kgs");
        addInitialProduct("White Onion","pr_white_onion","Vegetables","white_onion","Kgs");
        addInitialProduct("Drumstick","pr_drumstick","Vegetables","drumstick","Kgs");
        addInitialProduct("Elephant Garlic","pr_elephant_garlic","Vegetables","elephant_garlic","Kgs");
        addInitialProduct("Tamarind","pr_tamarind","Vegetables","tamarind","Kgs");
        addInitialProduct("Ginger","pr_ginger","Vegetables","ginger","Kgs");
        addInitialProduct("Raw Banana","pr_raw_banana","Vegetables","raw_banana","Kgs");

        addInitialProduct("Onion","pr_onion","Vegetables","onion","Kgs");
        addInitialProduct("Capsicum","pr_capsicum","Vegetables","capsicum","Kgs");
        addInitialProduct("Potato","pr_potato","Vegetables","potato","Kgs");
        addInitialProduct("Tomato","pr_tomato","Vegetables","tomato","Kgs");
        addInitialProduct("Green Chillies","pr_greenchillies","Vegetables","greenchillies","Kgs");
        addInitialProduct("Carrot","pr_carrot","Vegetables","carrot","Kgs");
        addInitialProduct("Ladies Finger","pr_ladiesfinger","Vegetables","ladiesfinger","Kgs");
        addInitialProduct("Cabbage","pr_cabbage","Vegetables","cabbage","Kgs");
        // The image name is stored exactly as passed and does not have to match the product name
        // or alias.
        addInitialProduct("Brinjal","pr_brinjal","Vegetables","vankaya","Kgs");


        // The type argument is stored verbatim as PRODUCT_TYPE, including its spacing and
        // capitalisation, so "Leafy Vegetables" and "Vegetables" are distinct values.
        addInitialProduct("Mint leaves","pr_mint_leaves","Leafy Vegetables","mint_leaves");
        addInitialProduct("Coriander","pr_coriander","Leafy Vegetables","coriander");
        addInitialProduct("Drumstick Leaves","pr_drumstick_leaves","Leafy Vegetables","drumstick_leaves");
        addInitialProduct("Chinese Spinach","pr_chinese_spinach","Leafy Vegetables","chinese_spinach");
        addInitialProduct("Purslane Leaves","pr_purslane_leaves","Leafy Vegetables","purslane_leaves");
        addInitialProduct("Sorrel","pr_sorrel","Leafy Vegetables","sorrel");
        addInitialProduct("Spinach","pr_spinach","Leafy Vegetables","spinach");
        addInitialProduct("Red Sorrel","pr_red_sorrel","Leafy Vegetables","red_sorrel");
        addInitialProduct("Amaranthus","pr_amaranthus","Leafy Vegetables","amaranthus");
        addInitialProduct("Fenugreek leaves","pr_fenugreek_leaves","Leafy Vegetables","fenugreek_leaves");

        addInitialProduct("Curry Leaves","pr_curryleaves","Leafy Vegetables","curryleaves");
        addInitialProduct("Water spinach","pr_water_spinach","Leafy Vegetables","water_spinach");
        addInitialProduct("Pea sprouts","pr_pea_sprouts","Leafy Vegetables","pea_sprouts");


        // Seeds, dry fruits and grains are grouped under the single type "Pulses and Flour", even
        // when they are not pulses or flour.
        addInitialProduct("Cuminseeds","pr_cuminseeds","Pulses and Flour","cuminseeds");
        addInitialProduct("Fennel Seeds","pr_fennel_seeds","Pulses and Flour","fennel_seeds");
        addInitialProduct("Grocer Flour","pr_grocer_flour","Pulses and Flour","grocer_flour");
        addInitialProduct("Honey","pr_honey","Pulses and Flour","honey");
        addInitialProduct("Jaggery","pr_jaggery","Pulses and Flour","jaggery");
        addInitialProduct("Mustard Seeds","pr_mustard_seeds","Pulses and Flour","mustard_seeds");
        addInitialProduct("Raisins","pr_raisins","Pulses and Flour","raisins");
        addInitialProduct("Rice Flour","pr_rice_flour","Pulses and Flour","rice_flour");
        addInitialProduct("Wheat Semolina","pr_semolina","Pulses and Flour","semolina");
        addInitialProduct("Idli Semolina","pr_idli_rava","Pulses and Flour","idli_rava");
        addInitialProduct("Vermicelli","pr_vermicelli","Pulses and Flour","vermicelli");
        addInitialProduct("Horse Gram","pr_horse_gram","Pulses and Flour","horse_gram");
        addInitialProduct("Broken Wheat","pr_broken_wheat","Pulses and Flour","broken_wheat");
        addInitialProduct("Dry Ginger","pr_dry_ginger","Pulses and Flour","dry_ginger");
        addInitialProduct("Millet","pr_millet","Pulses and Flour","millet");
        addInitialProduct("Red Kidney Beans","pr_rajma","Pulses and Flour","rajma");
        addInitialProduct("Wheat Flour","pr_wheat_flour","Pulses and Flour","wheat_flour");
        addInitialProduct("Corn Flour","pr_corn_flour","Pulses and Flour","corn_flour");
        addInitialProduct("Cashewnuts","pr_cashewnuts","Pulses and Flour","cashewnuts");
        addInitialProduct("Almonds","pr_badam","Pulses and Flour","badam");
        addInitialProduct("Pista","pr_pista","Pulses and Flour","pista");

        addInitialProduct("Ground Nuts","pr_ground_nuts","Pulses and Flour","ground_nuts");

        addInitialProduct("Urad Dal","pr_urad_dal","Pulses and Flour","urad_dal");
        addInitialProduct("Green Gram","pr_green_gram","Pulses and Flour","green_gram");
        addInitialProduct("Black Gram","pr_black_gram","Pulses and Flour","black_gram");
        addInitialProduct("Bengal Gram","pr_bengal_Gram","Pulses and Flour","bengal_gram");
        addInitialProduct("Red Gram","pr_red_gram","Pulses and Flour","red_gram");

        addInitialProduct("Rice","pr_rice","Pulses and Flour","rice");


        // Sauces, vinegar, salt and sugar are stored with the type "Spices" below.
        addInitialProduct("Asafoetida Powder","pr_asafoetida_powder","Spices","asafoetida_powder");
        addInitialProduct("Turmeric","pr_turmeric","Spices","turmeric");
        addInitialProduct("Bay_Leaf","pr_bay_leaf","Spices","bay_leaf");
        addInitialProduct("Black Pepper","pr_black_pepper","Spices","black_pepper");
        addInitialProduct("Cardamom","pr_cardamom","Spices","cardamom");
        addInitialProduct("Cinnamon","pr_cinnamon","Spices","cinnamon");
        addInitialProduct("Cloves","pr_cloves","Spices","cloves");
        addInitialProduct("Coriander Seeds","pr_coriander_seeds","Spices","coriander_seeds");

        addInitialProduct("Poppy Seeds","pr_poppy_seeds","Spices","poppy_seeds");
        addInitialProduct("Black Salt","pr_black_salt","Spices","black_salt");
        addInitialProduct("Carom","pr_carom","Spices","carom");
        addInitialProduct("Charoli","pr_charoli","Spices","charoli");

        addInitialProduct("Fenugreek Methi Seeds","pr_fenugreek_methi_seeds","Spices","fenugreek_methi_seeds");

        addInitialProduct("Garam Masala","pr_garam_masala","Spices","garam_masala");
        addInitialProduct("Tomato Sauce","pr_tomato_sauce","Spices","tomato_sauce");
        addInitialProduct("Chilli Sauce","pr_chilli_sauce","Spices","chilli_sauce");
        addInitialProduct("Soya Sauce","pr_soya_sauce","Spices","soya_sauce");
        addInitialProduct("Vinegar","pr_vinegar","Spices","vinegar");
        addInitialProduct("Iran Saffron Threads","pr_iran_saffron_threads","Spices","iran_saffron_threads");
        addInitialProduct("Mace","pr_mace","Spices","mace");
        addInitialProduct("Mustard","pr_mustard","Spices","mustard");
        addInitialProduct("Phyllanthus Officinalis","pr_phyllanthus_officinalis","Spices","phyllanthus_officinalis");
        addInitialProduct("Piper Longum","pr_piper_longum","Spices","piper_longum");
        addInitialProduct("Sa White Sesame Seeds","pr_sa_white_sesame_seeds","Spices","sa_white_sesame_seeds");
        addInitialProduct("Illicium Verum","pr_illicium_verum","Spices","illicium_verum");
        addInitialProduct("Black Cumin","pr_black_cumin","Spices","black_cumin");

        addInitialProduct("Chilli Powder","pr_chilli_powder","Spices","chilli_powder");

        addInitialProduct("Salt","pr_salt","Spices","salt");


        addInitialProduct("Sugar","pr_sugar","Spices","sugar");


        // The type string here is "Dairy Products", capital P. A lookup for any other spelling or
        // case would miss these rows.
        addInitialProduct("Chocolates","pr_chocolate","Dairy Products","chocolate");
        addInitialProduct("Cream","pr_cream","Dairy Products","cream");

        addInitialProduct("Khoa","pr_khoa","Dairy Products","khoa");
        addInitialProduct("Kulfi","pr_kulfi","Dairy Products","kulfi");
        addInitialProduct("Ghee","pr_ghee","Dairy Products","ghee");
        addInitialProduct("Butter","pr_butter","Dairy Products","butter");
        addInitialProduct("Curd","pr_yogurt","Dairy Products","yogurt");
        addInitialProduct("Milk","pr_milk","Dairy Products","milk");

        // Eggs and seafood are stored under "Meat Products" like the meats.
        addInitialProduct("Beef","pr_beef","Meat Products","beef");
        addInitialProduct("Pork","pr_pork","Meat Products","pork");
        addInitialProduct("Crabs","pr_crabs","Meat Products","crabs");
        addInitialProduct("Prawns","pr_prawns","Meat Products","prawns");
        addInitialProduct("Fish","pr_fish","Meat Products","fish");
        addInitialProduct("Lamb","pr_lamb","Meat Products","lamb");
        addInitialProduct("Chicken","pr_chicken","Meat Products","chicken");
        addInitialProduct("Eggs","pr_eggs","Meat Products","eggs");


        // "Frozen foods" is spelled with a lowercase f, which differs from the capitalisation used
        // by most other types in this method.
        addInitialProduct("Cheese","pr_cheese","Frozen foods","cheese");
        addInitialProduct("Paneer","pr_paneer","Frozen foods","paneer");
        addInitialProduct("Ice Cream","pr_icecream","Frozen foods","icecream");
        addInitialProduct("French Fries","pr_french_fries","Frozen foods","french_fries");

        // Personal Care items go through the four-argument overload, so their UNITS value is
        // empty.
        addInitialProduct("Nail Polish","pr_nail_polishes","Personal Care","nail_polishes");
        addInitialProduct("Hair dye","pr_hair_dye","Personal Care","hair_dye");
        addInitialProduct("Shaving Cream","pr_shaving_cream","Personal Care","shaving_cream");
        addInitialProduct("Shaving Blade","pr_shaving_blade","Personal Care","shaving_blade");
        addInitialProduct("Face Cream","pr_face_cream","Personal Care","face_cream");
        addInitialProduct("Face Powder","pr_face_powder","Personal Care","face_powder");
        addInitialProduct("Perfume and Deodrants","pr_perfumes","Personal Care","perfumes");
        addInitialProduct("Trimmer","pr_trimmer","Personal Care","trimmer");
        addInitialProduct("Lipstick","pr_lipstick","Personal Care","lipstick");
        addInitialProduct("Hair Gel","pr_hair_gel","Personal Care","hair_gel");
        addInitialProduct("Tooth Brush","pr_toothbrush","Personal Care","toothbrush");
        addInitialProduct("Tooth Paste","pr_toothpaste","Personal Care","toothpaste");
        addInitialProduct("Shampoo","pr_shampoo","Personal Care","shampoo");
        addInitialProduct("Petroleum Jelly","pr_petroleum_jelly","Personal Care","petroleum_jelly");
        addInitialProduct("Mouth Wash","pr_mouth_wash","Personal Care","mouth_wash");
        addInitialProduct("Hand Wash","pr_handwash","Personal Care","handwash");
        addInitialProduct("Floss","pr_floss","Personal Care","floss");
        addInitialProduct("Soaps","pr_soaps","Personal Care","soaps");
        addInitialProduct("Body Lotion","pr_body_lotion","Personal Care","body_lotion");
        addInitialProduct("Body Scrub","pr_body_scrub","Personal Care","body_scrub");
        addInitialProduct("Conditioner","pr_conditioner","Personal Care","conditioner");
        addInitialProduct("Cotton Swabs","pr_cotton_swabs","Personal Care","cotton_swabs");

        addInitialProduct("Facial Tissues","pr_facial_tissues","Personal Care","facial_tissues");
        addInitialProduct("Hair Oil","pr_hair_oil","Personal Care","hair_oil");
        addInitialProduct("Tongue Cleaner","pr_tongue_cleaner","Personal Care","tongue_cleaner");

        // The type string "Kids and Stationary" is stored exactly as written here.
        addInitialProduct("Books","pr_books","Kids and Stationary","books");
        addInitialProduct("Pens","pr_pens","Kids and Stationary","pens");
        addInitialProduct("Pencils","pr_pencils","Kids and Stationary","pencils");
        addInitialProduct("Box","pr_box","Kids and Stationary","box");
        addInitialProduct("Erasers","pr_erasers","Kids and Stationary","erasers");
        addInitialProduct("Sharpeners","pr_sharpner","Kids and Stationary","sharpner");
        addInitialProduct("Scale","pr_scale","Kids and Stationary","scale");
        addInitialProduct("Color Pencils","pr_color_pencils","Kids and Stationary","color_pencils");
        addInitialProduct("Color Sketches","pr_color_sketches","Kids and Stationary","color_sketches");
        addInitialProduct("Drawing Books","pr_drawing_books","Kids and Stationary","drawing_books");
        addInitialProduct("Stickers","pr_stickers","Kids and Stationary","stickers");
        addInitialProduct("Water Colors","pr_water_colors","Kids and Stationary","water_colors");


        // Miscellaneous household items are inserted the same way as food, with a quantity of "0"
        // and a price of 0.0.
        addInitialProduct("Tissues","pr_tissue_papers","Miscellaneous","tissue_papers");
        addInitialProduct("Glasses","pr_glasses","Miscellaneous","glasses");
        addInitialProduct("Plates","pr_plates","Miscellaneous","plates");
        addInitialProduct("Foil","pr_foil","Miscellaneous","foil");
        addInitialProduct("Garbage Bags","pr_garbage_bags","Miscellaneous","garbage_bags");
        addInitialProduct("Candles","pr_candles","Miscellaneous","candles");
        addInitialProduct("Bulbs","pr_bulb","Miscellaneous","bulb");


        // Beverage powders and packaged foods share the type "Snacks".
        addInitialProduct("Coffee Powder","pr_coffee_powder","Snacks","coffee_powder");
        addInitialProduct("Tea Powder","pr_tea_powder","Snacks","tea_powder");
        addInitialProduct("Milk Powder","pr_milk_powder","Snacks","milk_powder");
        addInitialProduct("Boost","pr_boost","Snacks","boost");
        addInitialProduct("Bournvita","pr_bournvita","Snacks","bournvita");
        addInitialProduct("Green Tea","pr_green_tea","Snacks","green_tea");
        addInitialProduct("Maggi","pr_maggi","Snacks","maggi");
        addInitialProduct("Noodles","pr_noodles","Snacks","noodles");
        addInitialProduct("Biscuits","pr_biscuits","Snacks","biscuits");
        addInitialProduct("Bread","pr_bread","Snacks","bread");
        addInitialProduct("Chips","pr_chips","Snacks","chips");
        addInitialProduct("Popcorn","pr_popcorn","Snacks","popcorn");

        // These rows still use the four-argument overload, so a liquid such as Cooking Oil gets an
        // empty UNITS value.
        addInitialProduct("Water Bottle","pr_water_bottle","Cooking oils and Beverages","water_bottle");
        addInitialProduct("Cooking Oil","pr_cooking_oil","Cooking oils and Beverages","cooking_oil");
        addInitialProduct("Cool Drinks","pr_cool_drinks","Cooking oils and Beverages","cool_drinks");
        addInitialProduct("Energy Drinks","pr_energy_drinks","Cooking oils and Beverages","energy_drinks");
        addInitialProduct("Badam Milk","pr_badam_milk","Cooking oils and Beverages","badam_milk");


        // The last group seeded. Rows inserted here get the highest serial_no values in a fresh
        // table.
        addInitialProduct("Detergent Powder","pr_detergent_powder","Toiletries","detergent_powder");
        addInitialProduct("Detergent Soap","pr_detergent_soap","Toiletries","detergent_soap");
        addInitialProduct("Dish Soap","pr_dish_soap","Toiletries","dish_soap");
        addInitialProduct("Floor Cleaner","pr_floor_cleaner","Toiletries","floor_cleaner");
        addInitialProduct("Glass Spray","pr_glass_spray","Toiletries","glass_spray");
        addInitialProduct("Sponge","pr_sponges","Toiletries","sponges");
        addInitialProduct("Toilet Cleaner","pr_toilet_cleaner","Toiletries","toilet_cleaner");
        addInitialProduct("Air Freshener","pr_air_freshener","Toiletries","air_freshener");
        addInitialProduct("Toilet Brush","pr_toilet_brush","Toiletries","toilet_brush");

    }
    // if we want to replace old table data, we can change the version number
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The framework calls onUpgrade only when the stored version is lower than the one given
        // to the constructor, which is DATABASE_VERSION. For example, a file at version 5 gives
        // oldVersion 5, which is below 6, so all three tables are dropped and their rows,
        // including lists and selections, are lost.
        if(oldVersion < DATABASE_VERSION ){
            database.execSQL("DROP TABLE IF EXISTS " + PRODUCT_DETAILS);
            database.execSQL("DROP TABLE IF EXISTS " + PRODUCT_SELECTED);
            database.execSQL("DROP TABLE IF EXISTS " + LIST_TABLE);
        }

        // Recreates the dropped tables, reinserts the full catalogue, and points the database
        // field at this upgrade handle. It runs inside the same framework transaction as the drops
        // above.
        onCreate(database);
    }


     /**
      * Builds one catalogue row with the given name, alias, type and image name. It writes fixed
      * defaults: not selected, not purchased, quantity "0", empty notes and units, default flag 1
      * and price 0.0. It returns the new row id; SQLiteDatabase.insert returns -1 instead of
      * throwing when the insert fails, for example when name is null against the not-null column.
      */
     public long addInitialProduct(String name,String aliasName,String type,String image_name){

         // A fresh ContentValues per call, so no values carry over from one product to the next.
         ContentValues values = new ContentValues();
         values.put(PRODUCT_NAME, name);
         values.put(PRODUCT_ALIAS_NAME, aliasName);
         values.put(PRODUCT_IMAGE_NAME, image_name);
         values.put(PRODUCT_TYPE, type);
         // Both status flags start at 0, so a newly seeded product is neither selected nor
         // purchased.
         values.put(SELECTED, 0);
         values.put(PURCHASED, 0);
         // Written as the string "0" to match the text column type.
         values.put(QUANTITY, "0");
        values.put(NOTES, "");
        // Marks the row as coming from the seed catalogue; the column comment restricts it to 0 or
        // 1.
        values.put(ISDEFAULT, 1);
        values.put(UNITS, "");
         // Each language column receives the same fixed sentence in every seed row.
         values.put(LANG_TELUGU, "It is TELUGU");
         values.put(LANG_HINDI, "It is HINDI");
         values.put(LANG_TAMIL, "It is TAMIL");
         values.put(LANG_KANNADA, "It is KANNADA");
         values.put(LANG_MALIYALAM, "It is MALIYALAM");

        // Stored in the double column, so reads return 0.0 until some other code updates the
        // price.
        values.put(PRICE, 0.0);
         // The null second argument is the nullColumnHack. It is not needed here because the
         // values are never empty.
         return (database.insert(DataBaseWrapper.PRODUCT_DETAILS, null, values));
    }

    /**
     * Same row layout and defaults as the four-argument version, and the same return of the row id
     * or -1 on failure, except for what it writes into UNITS.
     */
    public long addInitialProduct(String name,String aliasName,String type,String image_name,String units){

            ContentValues values = new ContentValues();
            values.put(PRODUCT_NAME, name);
            values.put(PRODUCT_ALIAS_NAME, aliasName);
            values.put(PRODUCT_IMAGE_NAME, image_name);
            values.put(PRODUCT_TYPE, type);
            values.put(SELECTED, 0);
            values.put(PURCHASED, 0);
            values.put(QUANTITY, "0");
            values.put(NOTES, "");
            values.put(ISDEFAULT, 1);
            // Writes the literal "Kgs". Every call in onCreate passes "Kgs" as units, so vegetable
            // rows store "Kgs".
            values.put(UNITS, "Kgs");
            values.put(LANG_TELUGU, "It is TELUGU");
            values.put(LANG_HINDI, "It is HINDI");
            values.put(LANG_TAMIL, "It is TAMIL");
            values.put(LANG_KANNADA, "It is KANNADA");
            values.put(LANG_MALIYALAM, "It is MALIYALAM");

            values.put(PRICE, 0.0);
            // Inserts through the field set in onCreate, so this overload has the same ordering
            // precondition as the four-argument one.
            return (database.insert(DataBaseWrapper.PRODUCT_DETAILS, null, values));
    }

}
