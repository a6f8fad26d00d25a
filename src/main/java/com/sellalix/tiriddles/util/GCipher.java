package com.sellalix.tiriddles.util;

/**
 * A simple XOR encryption utility 
 * 
 * Encryption using XOR key
 *  - requires same input to encrypt/decrypt
 *  
 * Cipher helps in hiding the stored content
 * from direct display in the DB file.
 *
 */
public final class GCipher {

	static final String key = "ţĩŗĭďđļē";
	
	/*Encrypt string s using the key*/
	public static String encrypt(String s) {
		if(s.length() == 0) return s;
		
		StringBuilder cipher = new StringBuilder(s);
		
		int i, x;
		for(i = 0, x = 0; i < s.length(); i++) {
			if(x >= key.length()) x = 0;			
			cipher.setCharAt(i, (char) (s.charAt(i) ^ key.charAt(x)));
			x++;
		}
		
		return cipher.toString();
	}
	
	/*Decrypt string s using key*/
	public static String decrypt(String s) {
		return encrypt(s);
	}
}
