/*
 * Holds two server base URLs and a REST path as static, non-final strings.
 */
package com.lorsalix.shoppinglist;

public class Constants {
    public static String serverHost1 = "http://203.0.113.10:8080/Leader";
    public static String serverHost = "http://203.0.113.10:8080/Visitor";
    public static String SEND_PIC_DATA = "/rest/postservice/addimage";
}
