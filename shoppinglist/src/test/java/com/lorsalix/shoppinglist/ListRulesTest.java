/*
 * Checks how parseLine turns one CSV list line into a Product, a category header or null. Also
 * checks how an id is taken from a spinner entry and how quantities are shown with their units.
 */
package com.lorsalix.shoppinglist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    @Test
    public void csvLinesBecomeProductsCategoriesOrNothing() {
        CustomSelectedListView screen = Robolectric.setupActivity(CustomSelectedListView.class);
        // Fields run serial, name, a third, price, units, quantity, a seventh, notes, alias and
        // image name; here price abc becomes 0.0, and the empty units and quantity take their
        // defaults.
        Product seeded = screen.parseLine("1,Milk,Milk,abc,,,,fresh,pr_milk,milk", 1);
        assertTrue(seeded.isProduct());
        assertTrue(seeded.isIsdefault());
        assertEquals(0.0, seeded.getPrice(), 0);
        assertEquals("Select Units", seeded.getUnits());
        assertEquals("0", seeded.getQuantity());
        assertEquals("fresh", seeded.getNotes());
        assertFalse(screen.parseLine("2,Kiwi,Kivi,12.5,Kgs,2,25,,Kivi,general", 2).isIsdefault());
        // A quoted field keeps its commas, and a doubled quote stands for one quote, so the name
        // reads Dal, "yellow".
        Product quoted = screen.parseLine("3,\"Dal, \"\"yellow\"\"\",x,5,,1,,\"\",\"a,b\",general", 3);
        assertEquals("Dal, \"yellow\"", quoted.getProduct_name());
        assertEquals("", quoted.getNotes());
        assertEquals("a,b", quoted.getProduct_alias_name());
        assertEquals("general", quoted.getProduct_image_name());

        // An empty first field with category in the second makes a header whose type is the third
        // field.
        Product category = screen.parseLine(",category,Fruits", 3);
        assertFalse(category.isProduct());
        assertEquals("Fruits", category.getProduct_type());
        assertNull(screen.parseLine("3,Apple,Apple,10.5,,2,,,pr_apple,", 4));
        // A totals line also yields null.
        assertNull(screen.parseLine(" , Total Items ,2 ,, ,Price ₹51.0", 5));
        assertEquals("7", CustomSelectedListView.getListIdFromName("7_17-Dec-26"));
    }

    @Test
    public void quantitiesAreShownWithTheirUnits() {
        assertEquals("Qty: 2 Kgs", Util.getFormattedQuantity("2", "Kgs"));
        // Select Units counts as no unit but keeps the trailing space, while a quantity of 0 drops
        // the unit altogether.
        assertEquals("Qty: 2 ", Util.getFormattedQuantity("2", "Select Units"));
        assertEquals("Qty: 0", Util.getFormattedQuantity("0", "Kgs"));
        assertEquals("", Util.getQuantity("0"));
    }
}
