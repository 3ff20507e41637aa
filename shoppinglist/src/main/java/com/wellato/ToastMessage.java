/*
 * Offers a static method taking a message and duration whose body is empty.
 */
package com.wellato;

public class ToastMessage {
    public static void showTstMessage(String message, int duration) {
    }
}
