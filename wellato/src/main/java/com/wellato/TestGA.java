/*
 * Holds a main method that does nothing when run.
 */
package com.wellato;

public class TestGA {
	
	public static void main( String [] args){
		
	}

}
