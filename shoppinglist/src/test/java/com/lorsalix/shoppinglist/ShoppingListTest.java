/*
 * Robolectric tests of the list screens, driven as a user would drive them. createList ticks rows
 * and fills the quantity dialog on CustomListView. Each test then checks the running total, what
 * the database stores through listId and getSelectedProducts, and what CustomSelectedListView
 * shows, shares, exports and imports. Stored items put each category header before its products,
 * which is why Apple sits at index 3 behind Dairy Products, Milk and Fruits.
 */
package com.lorsalix.shoppinglist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {
    private ProductOperations db;

    @Before
    public void openDatabase() {
        db = new ProductOperations(RuntimeEnvironment.getApplication());
        db.open();
    }

    /** The row view of a product, drawn by the screen's own adapter. */
    static View row(ListView list, String productName) {
        // getView with a null convertView draws a fresh row bound to the item, so clicks on it
        // reach the screen's own listeners. Header rows are skipped, and a product that is not
        // shown fails the test.
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Product product = (Product) adapter.getItem(i);
            if (product.isProduct() && productName.equals(product.getProduct_name())) {
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError(productName + " is not shown");
    }

    static List<String> shownNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Product product = (Product) list.getAdapter().getItem(i);
            // Headers are marked with # so they can be told apart from a product of the same name.
            names.add(product.isProduct() ? product.getProduct_name() : "# " + product.getProduct_type());
        }
        return names;
    }

    static void setQuantity(View row, String quantity, String price, String notes) {
        // Clicking the quantity view opens the dialog, whose three fields are filled and
        // confirmed; idling the looper lets the screen update its total before returning.
        row.findViewById(R.id.quantityValue).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInput)).setText(quantity);
        ((EditText) dialog.findViewById(R.id.edtTxtPrice)).setText(price);
        ((EditText) dialog.findViewById(R.id.notes)).setText(notes);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates a list on the create screen: Apple 2 at 10.5, Milk 1 at 30, as a user would. */
    static CustomListView createList(String name) {
        CustomListView screen = Robolectric.setupActivity(CustomListView.class);
        ((EditText) screen.findViewById(R.id.editListName)).setText(name);
        ListView list = screen.findViewById(R.id.listView2);
        // Apple gives 2 × 10.5 = 21 and Milk gives 1 × 30 = 30, so the list totals 51 over two
        // products.
        View apple = row(list, "Apple");
        // The row is ticked first, because a quantity click on an unticked row only shows a toast,
        // as the Rice check below proves.
        apple.findViewById(R.id.checkBox1).performClick();
        setQuantity(apple, "2", "10.5", "red, ripe");
        View milk = row(list, "Milk");
        milk.findViewById(R.id.checkBox1).performClick();
        setQuantity(milk, "1", "30", "");
        return screen;
    }

    /**
     * Returns the id as text because the ProductOperations queries used here take a string id.
     */
    static String listId(ProductOperations db, String name) {
        for (ProductList list : db.getProductListNames()) {
            if (name.equals(list.getList_name())) {
                return Integer.toString(list.getList_id());
            }
        }
        throw new AssertionError("no list " + name);
    }

    @Test
    public void createScreenStoresCheckedProductsQuantitiesAndTotal() {
        CustomListView screen = createList("Weekly");
        ListView list = screen.findViewById(R.id.listView2);
        assertEquals("2/₹51.00", ProductTest.text(screen, R.id.txtTotalPrice));
        // Entering Apple's values again leaves the total at 51, so the dialog replaces a row's
        // amount rather than adding to it.
        setQuantity(row(list, "Apple"), "2", "10.5", "red, ripe");
        assertEquals("2/₹51.00", ProductTest.text(screen, R.id.txtTotalPrice));

        View rice = row(list, "Rice");
        rice.findViewById(R.id.checkBox1).performClick();
        setQuantity(rice, "2", "40", "");
        // Rice adds 2 × 40 = 80, giving three products and 51 + 80 = 131.
        assertEquals("3/₹131.00", ProductTest.text(screen, R.id.txtTotalPrice));
        rice.findViewById(R.id.checkBox1).performClick();
        // Unticking takes Rice's 80 off again.
        assertEquals("2/₹51.00", ProductTest.text(screen, R.id.txtTotalPrice));
        rice.findViewById(R.id.quantityValue).performClick();
        assertEquals("Please Select the Product", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.editListName)).setText("Weekly shop");
        // Leaving the screen stores the list under the name in the field at that moment and opens
        // HomeActivity.
        screen.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        List<Product> items = db.getSelectedProducts(listId(db, "Weekly shop"));
        // Each category's header comes before its products, with Dairy Products ahead of Fruits;
        // the unticked Rice is not stored.
        assertEquals(List.of("Dairy Products", "Milk", "Fruits", "Apple"), names(items));
        Product apple = items.get(3);
        assertEquals("2", apple.getQuantity());
        assertEquals(10.5, apple.getPrice(), 0);
        assertEquals("red, ripe", apple.getNotes());
    }

    static List<String> names(List<Product> items) {
        List<String> names = new ArrayList<>();
        for (Product item : items) {
            names.add(item.isProduct() ? item.getProduct_name() : item.getProduct_type());
        }
        return names;
    }

    @Test
    public void createScreenFiltersByCategoryPrefixAndSearch() {
        CustomListView screen = Robolectric.setupActivity(CustomListView.class);
        ListView list = screen.findViewById(R.id.listView2);
        Spinner categories = screen.findViewById(R.id.sectionNames);
        // The spinner's positions follow ProductAddActivity.getProductTypes(), so the index found
        // there selects Dairy Products.
        categories.setSelection(ProductAddActivity.getProductTypes().indexOf("Dairy Products"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> dairy = shownNames(list);
        assertEquals("# Dairy Products", dairy.get(0));
        // Nine entries, including the header row.
        assertEquals(9, dairy.size());

        ((EditText) screen.findViewById(R.id.searchEditText)).setText("ap");
        // Typing filters at once: ap keeps Apple and Apricot, matched regardless of case, under
        // their header, even though Dairy Products is still selected.
        assertEquals(List.of("# Fruits", "Apple", "Apricot"), shownNames(list));

        ((EditText) screen.findViewById(R.id.searchEditText)).setText("milk");
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        screen.findViewById(R.id.searchButton).performClick();
        // The search button matches milk anywhere in a name, as in Badam Milk, across all
        // categories, each group under its own header.
        assertEquals(List.of("# Snacks", "Milk Powder", "# Dairy Products", "Milk",
                "# Cooking oils and Beverages", "Badam Milk"), shownNames(list));
    }

    static CustomSelectedListView viewLists() {
        CustomSelectedListView screen = Robolectric.setupActivity(CustomSelectedListView.class);
        // Runs the work the screen posted while starting, so its rows and total are in place
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static Intent chooserTarget(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real Intent travels inside the chooser as EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void viewScreenShowsTheChosenListAndStoresPurchases() {
        createList("Weekly");
        CustomSelectedListView screen = viewLists();
        String id = listId(db, "Weekly");
        // The spinner entry is the list id, an underscore and the creation text; getListIdFromName
        // recovers the id from it.
        assertEquals(id + "_" + db.getListName(id).get(0).getList_created(),
                ((Spinner) screen.findViewById(R.id.spinListNames)).getSelectedItem());
        assertEquals("Weekly", ProductTest.text(screen, R.id.createdListName));
        ListView list = screen.findViewById(R.id.listView2);
        assertEquals(List.of("# Dairy Products", "Milk", "# Fruits", "Apple"), shownNames(list));
        assertEquals("2/₹51.00", ProductTest.text(screen, R.id.txtTotalPrice));

        View apple = row(list, "Apple");
        assertEquals("2/₹51.00", ProductTest.text(screen, R.id.txtTotalPrice));
        // Units were never chosen, so Select Units leaves the trailing space.
        assertEquals("Qty: 2 ", ProductTest.text(apple, R.id.viewListQtyValue));
        apple.findViewById(R.id.checkBox1).performClick();
        // Ticking a row on this screen marks the item purchased in the database at once.
        assertTrue(db.getSelectedProducts(id).get(3).isPurchased());

        apple.findViewById(R.id.imageView1).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        // Tapping the picture opens a dialog that shows it.
        assertNotNull(((ImageView) picture.findViewById(R.id.imageView1)).getDrawable());
    }

    @Test
    public void editMenuReopensTheListAndStoresChanges() {
        createList("Weekly");
        String id = listId(db, "Weekly");
        CustomSelectedListView lists = viewLists();
        // Menu item 0 opens the list for editing on CustomListView.
        shadowOf(lists).clickMenuItem(0);
        Intent edit = shadowOf(lists).getNextStartedActivity();
        CustomListView screen = Robolectric.buildActivity(CustomListView.class, edit).setup().get();
        ListView list = screen.findViewById(R.id.listView2);
        View apple = row(list, "Apple");
        // The stored items come back ticked, with their quantities.
        assertTrue(((android.widget.CheckBox) apple.findViewById(R.id.checkBox1)).isChecked());
        assertEquals("Qty: 2 ", ProductTest.text(apple, R.id.quantityValue));

        setQuantity(apple, "3", "10.5", "green");
        // Apple is now 3 × 10.5 = 31.5, and adding Milk's 30 gives 61.50.
        assertEquals("2/₹61.50", ProductTest.text(screen, R.id.txtTotalPrice));
        setQuantity(row(list, "Apple"), "", "10.5", "green");
        setQuantity(row(list, "Apple"), "3", ".", "green");
        // An empty quantity and a price of . are both refused, so the total stays at 61.50.
        assertEquals("2/₹61.50", ProductTest.text(screen, R.id.txtTotalPrice));
        row(list, "Milk").findViewById(R.id.checkBox1).performClick();
        // Unticking Milk leaves only Apple's 31.50.
        assertEquals("1/₹31.50", ProductTest.text(screen, R.id.txtTotalPrice));
        // Rice is ticked with no quantity entered and is still stored.
        row(list, "Rice").findViewById(R.id.checkBox1).performClick();
        ((EditText) screen.findViewById(R.id.editListName)).setText("Monthly");
        screen.onBackPressed();

        // The rename is saved on the same list id rather than as a new list.
        assertEquals("Monthly", db.getListName(id).get(0).getList_name());
        List<Product> items = db.getSelectedProducts(id);
        // Milk is gone, and Rice is stored under its Pulses and Flour header.
        assertEquals(List.of("Fruits", "Apple", "Pulses and Flour", "Rice"), names(items));
        assertEquals("3", items.get(1).getQuantity());
        assertEquals("green", items.get(1).getNotes());
        assertEquals(10.5, items.get(1).getPrice(), 0);
    }

    @Test
    public void deleteMenuRemovesTheListAndItsItems() {
        createList("Weekly");
        String id = listId(db, "Weekly");
        CustomSelectedListView screen = viewLists();
        // Menu item 1 deletes the list and its items and closes the screen.
        shadowOf(screen).clickMenuItem(1);
        assertTrue(screen.isFinishing());
        assertTrue(db.getProductListNames().isEmpty());
        assertTrue(db.getSelectedProducts(id).isEmpty());
    }

    @Test
    public void shareButtonStartsAChooserWithTheListLinesAndTotal() {
        createList("Weekly");
        CustomSelectedListView screen = viewLists();
        screen.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        ShareOnAndroidActivity sharing = Robolectric.buildActivity(ShareOnAndroidActivity.class, share).setup().get();
        String text = chooserTarget(shadowOf(sharing).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
        // Each line gives number, name, local name, -# quantity, symbol and price, then the notes;
        // Milk comes first because of the stored category order.
        assertTrue(text, text.contains("1. Milk Milk -#1   ₹ 30.0 ,"));
        assertTrue(text, text.contains("2. Apple Apple -#2   ₹ 10.5 ,red, ripe"));
        assertTrue(text, text.contains("Total #2 / ₹ 51.0"));
    }

    @Test
    public void exportedCsvIsSharedAndImportsBackAsANewList() throws Exception {
        // External storage is pointed at a directory under the cache, so the export lands in a
        // Downloads folder the test can read.
        File storage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
        File downloads = new File(storage, Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        createList("Weekly");
        CustomSelectedListView screen = viewLists();

        shadowOf(screen).clickMenuItem(2);
        // Menu item 2 exports a CSV and shares it through a content Uri whose authority is the
        // package name.
        Uri shared = chooserTarget(shadowOf(screen).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lorsalix.shoppinglist", shared.getAuthority());
        File csv = new File(downloads, shared.getLastPathSegment());
        List<String> lines = Files.readAllLines(csv.toPath());
        // The third line is Milk's row, in the same field order that parseLine reads.
        assertEquals("1,Milk,Milk,30.0,,1,,,pr_milk,milk", lines.get(2));

        // a product key with no string of that name, as another copy of the app may write
        Files.writeString(csv.toPath(), "\n3,Dragon fruit,,50.0,,1,,,pr_dragon_fruit,general", StandardOpenOption.APPEND);
        // Menu item 4 asks for a file, and the reply hands back the edited CSV.
        shadowOf(screen).clickMenuItem(4);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        List<Product> imported = db.getSelectedProducts(listId(db, "Imported"));
        // The import creates a list named Imported that keeps the header order, with the appended
        // line filed under Fruits.
        assertEquals(List.of("Dairy Products", "Milk", "Fruits", "Apple", "Dragon fruit"), names(imported));
        assertEquals("apple", imported.get(3).getProduct_image_name());
        assertEquals("2", imported.get(3).getQuantity());
        assertEquals(10.5, imported.get(3).getPrice(), 0);
        assertEquals("red, ripe", imported.get(3).getNotes());
        assertEquals("pr_apple", imported.get(3).getProduct_alias_name());
        CustomSelectedListView lists = viewLists();
        // The total is 30 + 21 + 50 = 101 over three products.
        assertEquals("3/₹101.00", ProductTest.text(lists, R.id.txtTotalPrice));
        View dragonFruit = row((ListView) lists.findViewById(R.id.listView2), "Dragon fruit");
        // With no string for the key, the alias text itself is shown.
        assertEquals("pr_dragon_fruit", ProductTest.text(dragonFruit, R.id.txtAlias));
    }
}
