/*
 * Formats quantity text for list rows and returns the currency symbol stored in StoreUtil, falling
 * back to "₹".
 */
package com.lorsalix.shoppinglist;

import android.content.Context;

import com.lorsalix.shoppinglist.util.StoreUtil;

public class Util {


    /**
     * "2","kg" gives "Qty: 2 kg". A unit of "Select Units" in any case is dropped, giving "Qty: 2
     * " with a trailing space. A null, "" or "0" quantity gives "Qty: 0" whatever the unit.
     */
    public static  String getFormattedQuantity(String qty,String unit){

        StringBuffer qtyUnitStr=new StringBuffer();
        qtyUnitStr.append("Qty: ");
        if("Select Units".equalsIgnoreCase(unit)){
            unit="";
        }
        if(qty==null || qty.equalsIgnoreCase("") || qty.equalsIgnoreCase("0")) {
            qtyUnitStr.append("0");
        }else {
            qtyUnitStr.append(qty+" "+unit);
        }
        return qtyUnitStr.toString();
    }
    /**
     * Maps null, "" and "0" to "". Other text, such as "00", is returned unchanged.
     */
    public static  String getQuantity(String qty){

        if(qty==null || qty.equalsIgnoreCase("") || qty.equalsIgnoreCase("0")) {
            return "";
        }

        return qty;
    }
    public static  String getCurrency(Context context){
        String mode = StoreUtil.getStringInStore(context, "STORE_CURRENCY_MODE", "₹");
        // A null from the store also yields "₹".
        if(mode!=null){
            return mode;
        }
        return "₹";
    }

}
