/*
 * Spells Ethiopic text in Latin letters. Each code point from 0x1200 to 0x1356 splits into a row,
 * which getRDCRowCode turns into a consonant, and a column, which getRDCColumnCode turns into a
 * vowel. Apostrophes are added where two consonants would run together. Other characters are
 * copied, with semicolon, full stop and comma swapped to or from 0x1361 to 0x1363.
 */
package com.sellalix.tiriddles.util;

public class Transliterate {
	
	public static String transliterate(String s) {

		StringBuilder latin = new StringBuilder();
		int i = 0;
		int length = s.length();
		char c;

		while( i < length ) {
			c = s.charAt(i++);

			// An apostrophe below 0x1200 is appended twice: once in its branch and once by the
			// shared append.
			if(c < 0x1200) {
				if(c == 0x003B) c = 0x1361;
				else if(c == 0x002E) c = 0x1362;
				else if(c == 0x002C) c = 0x1363;
				else if( c == '\'') { 
					latin.append(c); 
				}

				latin.append(c); continue;
			}

			if(c > 0x1356) {
				if(c == 0x1361) c = 0x003B;
				else if(c == 0x1362) c = 0x002E;
				else if(c == 0x1363) c = 0x002C;

				latin.append(c); continue;
			}

			// Rows are blocks of 8 code points starting at 0x11F8. For example, 0x1208 gives r=2
			// and l=1, read as "l"+"e" = "le". Within range, r runs from 1 to 43 and l from 1 to
			// 8.
			int r = (c / 8) - 575;
			int l = (c % 8) + 1;

			// Row 21 has an empty row code, so its forms 1 and 6 become bare vowels.
			if(r == 21) {
				if(l == 1) {
					latin.append("a"); continue;
				}
				if(l == 6) {
					latin.append("e"); continue;
				}
			}

			latin.append(getRDCRowCode(r));

			// A sixth form gets an apostrophe when the next syllable would merge with it. For
			// example, row 5 "s" before row 1 "h" gives "s'h", not row 8's "sh". A next character
			// below 0x1200, or the end of the string, gives next_r ≤ 0 and no separator.
			sixth: if(l == 6) {
				int next_r = 0;
				if(i < length) next_r = (s.charAt(i) / 8) - 575;
				else next_r = 0;

				if(next_r == 21 ) {
					latin.append('\''); continue;
				}

				if(next_r > 0) {
					if(r == 5 || r == 7) {
						if(next_r == 1|| next_r == 17 || next_r == 18) {
							latin.append('\''); continue;
						}
					}

					if(r == 15) {
						if(next_r == 5 || next_r == 7) {
							latin.append('\''); continue;
						}
					}

					// Before row 26 "w", only the rows listed here get an apostrophe; other rows
					// break out of the block to the column code.
					if(next_r == 26) {
						if(!(r == 1 || r == 12 || r == 9
								|| r == 10 || r == 17 || r == 18)) {
							switch(r) {
							case 22: case 23:
							case 24: case 25:
							case 34: case 35: case 36:
								break;
							default: 
								// no separator, fall through to the column code
								break sixth;
							}
						}

						latin.append('\''); continue;
					}
				}

			}

			// These rows spell their vowels with w; columns 2, 7 and 8 add nothing after the
			// consonant.
			if(r == 10 || r == 12 || r == 18 || r == 23 || r == 25 || r == 35) {
				switch(l) {
				case 1: latin.append("we"); break;
				case 3: latin.append("wi"); break;
				case 4: latin.append("wa"); break;
				case 5: latin.append("wie"); break;
				case 6: latin.append("w"); break;
				}
			} else {
				latin.append(getRDCColumnCode(l));
			}
		}
		return latin.toString();
	}

	/* Retrieves the value at row index r in RDC
	 */
	private static String getRDCRowCode(int r) {
		switch (r) {
		case 1: case 17: case 18: return "h";
		case 2: return "l";
		case 3: return "h";
		case 4: return "m";
		case 5: case 7: return "s";
		case 6: return "r";
		case 8: return "sh";
		case 9: case 10: return "q";
		case 11: case 12: return "qh";
		case 13: return "b";
		case 14: return "v";
		case 15: return "t";
		case 16: return "ch";
		case 19: return "n";
		case 20: return "ny";
		case 21: return "" ;
		case 22: case 23: return "k";
		case 24: case 25: return "kh";
		case 26: return "w"; 
		case 27: return "a";
		case 28: return "z";
		case 29: return "zh";
		case 30: return "y";
		case 31: case 32: return "d";
		case 33: return "j";
		case 34: case 35: case 36: return "g";
		case 37: return "t";
		case 38: return "ch";
		case 39: return "p";
		case 40: case 41: return "ts";
		case 42: return "f";
		case 43: return "p"; // Last valid letter
		default: return " ";	
		}
	}

	/* Retrieves the value at column index l in RDC
	 */
	private static String getRDCColumnCode(int l) {
		// Column 6 falls to the default empty string, so sixth forms show only the consonant.
		switch (l) {
		case 1: return "e";
		case 2: return "u";
		case 3: return "i";
		case 4: return "a";
		case 5: return "ie";
		case 7: return "o";
		case 8: return "wa";
		default: return "";
		}
	}
}
