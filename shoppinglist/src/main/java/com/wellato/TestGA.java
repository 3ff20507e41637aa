/*
 * Declares an entry point whose body is empty, so running it returns at once.
 */
package com.wellato;

public class TestGA {
    public static void main(String[] args) {
    }
}
