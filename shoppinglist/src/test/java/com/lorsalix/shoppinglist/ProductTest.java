/*
 * Robolectric tests of the product screens, driven through their views. They cover
 * ProductAddActivity's checks and saving with a picture, ViewEditList's category filter and its
 * route to editing and deleting, and the choices HomeSettingsActivity keeps, including the
 * currency shown on prices. Each test opens a ProductOperations on the application the screens
 * also use and reads their writes back from it. The text helper is shared with ShoppingListTest.
 */
package com.lorsalix.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest {
    private ProductOperations db;

    @Before
    public void openDatabase() {
        db = new ProductOperations(RuntimeEnvironment.getApplication());
        db.open();
    }

    /** A picture as the gallery hands it back. */
    static final Uri PICTURE = Uri.parse("content://media/external/images/media/7");

    /**
     * Clicks the picture button, takes the Intent it queued and hands the screen a RESULT_OK reply
     * carrying the Uri, as the gallery would.
     */
    static void pick(Activity screen, int button, Uri picture) {
        screen.findViewById(button).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * Searches every catalogue row for an exact name and returns the first match, or null, so that
     * a test can assert a product is absent.
     */
    static Product product(ProductOperations db, String name) {
        for (Product product : db.getProducts()) {
            if (name.equals(product.getProduct_name())) {
                return product;
            }
        }
        return null;
    }

    /**
     * Selects the last position whose item equals the text. It then runs the main looper so the
     * spinner's selection callback has happened before the test goes on. With no match, the
     * selection stays as it was.
     */
    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window rather than only the content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void addProductValidatesStoresItWithItsPictureAndListsIt() {
        ProductAddActivity screen = Robolectric.setupActivity(ProductAddActivity.class);
        // The checks come in order: name and local name, then category, then price. Each failing
        // click shows a dialog and stores nothing.
        screen.findViewById(R.id.addBtn).performClick();
        assertEquals("Please enter the Product Name and Local name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((EditText) screen.findViewById(R.id.productName)).setText("Kiwi");
        ((EditText) screen.findViewById(R.id.price)).setText("Kivi");
        // The view with id price takes the local name, here Kivi; the actual price goes in
        // edtTextPrice.
        screen.findViewById(R.id.addBtn).performClick();
        assertEquals("Please select the Category", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(null, product(db, "Kiwi"));

        select((Spinner) screen.findViewById(R.id.spinCategory), "Fruits");
        screen.findViewById(R.id.addBtn).performClick();
        assertEquals("Please enter the Price", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(null, product(db, "Kiwi"));
        ((EditText) screen.findViewById(R.id.edtTextPrice)).setText("12.5");
        pick(screen, R.id.btn_addpic_prod, PICTURE);
        screen.findViewById(R.id.addBtn).performClick();
        assertEquals("Product Added Successfully", ShadowToast.getTextOfLatestToast());
        // ConvertImage holds content once a picture has been picked.
        assertFalse(screen.ConvertImage.isEmpty());
        // A successful add clears the form, so the next product starts blank.
        assertEquals("", text(screen, R.id.productName));

        Product kiwi = product(db, "Kiwi");
        assertEquals("Fruits", kiwi.getProduct_type());
        assertEquals(12.5, kiwi.getPrice(), 0);
        // The picked picture is stored as prod_<serial>.jpg in the files directory.
        assertTrue(new File(screen.getFilesDir(), "prod_" + kiwi.getSerial_no() + ".jpg").exists());
        ((EditText) screen.findViewById(R.id.productName)).setText("Paneer tikka");
        ((EditText) screen.findViewById(R.id.price)).setText("Tikka");
        ((EditText) screen.findViewById(R.id.edtTextPrice)).setText("80.5");
        screen.findViewById(R.id.addBtn).performClick();
        // No new picture is picked for this second product, and no file is expected for it.
        assertFalse(new File(screen.getFilesDir(), "prod_" + product(db, "Paneer tikka").getSerial_no() + ".jpg").exists());

        ViewEditList products = Robolectric.setupActivity(ViewEditList.class);
        select((Spinner) products.findViewById(R.id.spin_smartbuy_category), "Fruits");
        View row = ShoppingListTest.row((ListView) products.findViewById(R.id.listView1), "Kiwi");
        // On this screen the row reads name, two spaces, symbol, two spaces, price; the create
        // screen below uses single spaces.
        assertEquals("Kiwi  ₹  12.5", text(row, R.id.textView1));
        assertEquals("Kivi", text(row, R.id.txtAlias));
        // the saved picture, not the placeholder, sets the picture's size to 66 dp
        float density = products.getResources().getDisplayMetrics().density;
        assertEquals((int) (66 * density), row.findViewById(R.id.imageView1).getLayoutParams().width);
        CustomListView create = Robolectric.setupActivity(CustomListView.class);
        assertEquals("Kiwi ₹ 12.5", text(ShoppingListTest.row((ListView) create.findViewById(R.id.listView2), "Kiwi"), R.id.textView1));
    }

    @Test
    public void productListFiltersAndEditsOrDeletesAProduct() {
        ViewEditList products = Robolectric.setupActivity(ViewEditList.class);
        ListView list = products.findViewById(R.id.listView1);
        select((Spinner) products.findViewById(R.id.spin_smartbuy_category), "Dairy Products");
        List<String> dairy = ShoppingListTest.shownNames(list);
        // Nine entries, including any header rows the adapter holds.
        assertEquals(9, dairy.size());
        int milk = dairy.indexOf("Milk");
        // Passes a freshly drawn row view, with Milk's index as both position and id.
        list.performItemClick(list.getAdapter().getView(milk, null, list), milk, milk);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's negative button is the one that leads to the edit screen.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's posted click handling run before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent edit = shadowOf(products).getNextStartedActivity();
        // Built from the queued Intent, so the form opens filled with Milk's stored values and
        // shows the save button.
        ProductAddActivity screen = Robolectric.buildActivity(ProductAddActivity.class, edit).setup().get();
        assertEquals("Milk", text(screen, R.id.productName));
        assertEquals("Milk", text(screen, R.id.price));
        assertEquals("Dairy Products", ((Spinner) screen.findViewById(R.id.spinCategory)).getSelectedItem());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.saveBtn).getVisibility());
        ((EditText) screen.findViewById(R.id.productName)).setText("Cow Milk");
        ((EditText) screen.findViewById(R.id.edtTextPrice)).setText("");
        // An empty price is refused on save, just as on add.
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please enter the Price", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((EditText) screen.findViewById(R.id.edtTextPrice)).setText("40");
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals("Product Updated Successfully", ShadowToast.getTextOfLatestToast());
        // Both the new name and the new price reach the database row.
        assertEquals(40.0, product(db, "Cow Milk").getPrice(), 0);

        // Deleting removes the row and starts ViewEditList again.
        screen.findViewById(R.id.deleteBtn).performClick();
        assertEquals(null, product(db, "Cow Milk"));
        assertEquals(ViewEditList.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsKeepTheirStateAndTheCurrencyShowsOnPrices() {
        HomeSettingsActivity settings = Robolectric.setupActivity(HomeSettingsActivity.class);
        CheckBox checkin = settings.findViewById(R.id.checkBox_EnableVoiceCheckin);
        // Voice check-in starts checked on a fresh install.
        assertTrue(checkin.isChecked());
        checkin.performClick();
        // The spinner with id spinner_Visit_Alert holds the currency symbols.
        select((Spinner) settings.findViewById(R.id.spinner_Visit_Alert), "$");

        // A new instance shows the clicked state and the chosen symbol, so both outlive the
        // activity.
        settings = Robolectric.setupActivity(HomeSettingsActivity.class);
        assertFalse(((CheckBox) settings.findViewById(R.id.checkBox_EnableVoiceCheckin)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBox_EnableVoiceAlert)).isChecked());
        assertEquals("$", ((Spinner) settings.findViewById(R.id.spinner_Visit_Alert)).getSelectedItem());

        ViewEditList products = Robolectric.setupActivity(ViewEditList.class);
        // Seeded products carry a price of 0.0, and the chosen symbol replaces the default one.
        assertEquals("Milk  $  0.0", text(ShoppingListTest.row((ListView) products.findViewById(R.id.listView1), "Milk"), R.id.textView1));
        CustomListView create = Robolectric.setupActivity(CustomListView.class);
        // With nothing ticked, the total reads count/symbol and sum with one decimal, unlike the
        // two decimals shown once items are chosen.
        assertEquals("0/$0.0", text(create, R.id.txtTotalPrice));
        assertEquals("Milk $ 0.0", text(ShoppingListTest.row((ListView) create.findViewById(R.id.listView2), "Milk"), R.id.textView1));
    }
}
