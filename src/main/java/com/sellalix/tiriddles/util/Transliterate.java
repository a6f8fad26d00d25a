package com.sellalix.tiriddles.util;

public class Transliterate {
	
	public static String transliterate(String s) {

		StringBuilder latin = new StringBuilder();
		int i = 0;
		int length = s.length();
		char c;

		while( i < length ) {
			c = s.charAt(i++);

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

			int r = (c / 8) - 575;
			int l = (c % 8) + 1;

			if(r == 21) {
				if(l == 1) {
					latin.append(""); continue;
				}
				if(l == 6) {
					latin.append(""); continue;
				}
			}

			latin.append(getRDCRowCode(r));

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

			if(r == 10 || r == 12 || r == 18 || r == 23 || r == 25 || r == 35) {
				switch(l) {
				case 1: latin.append(""); break;
				case 3: latin.append(""); break;
				case 4: latin.append(""); break;
				case 5: latin.append(""); break;
				case 6: latin.append(""); break;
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
		case 1: case 17: case 18: return "";
		case 2: return "";
		case 3: return "";
		case 4: return "";
		case 5: case 7: return "";
		case 6: return "";
		case 8: return "";
		case 9: case 10: return "";
		case 11: case 12: return "";
		case 13: return "";
		case 14: return "";
		case 15: return "";
		case 16: return "";
		case 19: return "";
		case 20: return "";
		case 21: return "" ;
		case 22: case 23: return "";
		case 24: case 25: return "";
		case 26: return ""; 
		case 27: return "";
		case 28: return "";
		case 29: return "";
		case 30: return "";
		case 31: case 32: return "";
		case 33: return "";
		case 34: case 35: case 36: return "";
		case 37: return "";
		case 38: return "";
		case 39: return "";
		case 40: case 41: return "";
		case 42: return "";
		case 43: return ""; // Last valid letter
		default: return " ";	
		}
	}

	/* Retrieves the value at column index l in RDC
	 */
	private static String getRDCColumnCode(int l) {
		switch (l) {
		case 1: return "";
		case 2: return "";
		case 3: return "";
		case 4: return "";
		case 5: return "";
		case 7: return "";
		case 8: return "";
		default: return "";
		}
	}
}
