/*
 * Reports whether a string parses as an int or as a double, by trying the parse and catching
 * NumberFormatException.
 */
package com.obralin.util.bluetooth;

public class NumberUtils {
	
	/**
	 * Text outside the int range also gives false, e.g. "3000000000".
	 */
	public static boolean isNumeric(String str){
		try{
			Integer.parseInt(str);
			return true;
		}catch(NumberFormatException e){
		}
		return false;
	}
	
	public static boolean isDouble(String str){
		try{
			Double.parseDouble(str);
			return true;
		}catch(NumberFormatException e){
		}
		return false;
	}
}
