/*
 * A plain JUnit test with no Android runner that checks Transliterate's output and that
 * Riddle.getLatinRiddle gives the same result.
 */
package com.sellalix.tiriddles;

import static org.junit.Assert.assertEquals;

import com.sellalix.tiriddles.entity.Riddle;
import com.sellalix.tiriddles.util.Transliterate;

import org.junit.Test;

public class TransliterateTest {

	@Test
	public void latinRiddleIsTheTransliteration() {
		Riddle riddle = new Riddle();
		riddle.setRiddle("ሰላም ሓዊ፣ ቤት።");
		// Ethiopic punctuation ፣ and ። come out as a comma and a full stop.
		assertEquals("selam hawi, biet.", riddle.getLatinRiddle());
	}

	@Test
	public void separatorsAndTheLabialisedAndAlephRows() {
		// The apostrophe keeps two letters apart where they would otherwise read as one, as "t'se"
		// for ትሰ next to "tse" for ጸ.
		String[][] cases = {
			{"ቋንቋ", "qwanqwa"}, {"ጐይታ", "gweyta"}, {"ኳዕናቶ", "kwaanato"}, {"ቍ", "qw"},
			{"ኣደይ", "adey"}, {"አ", "a"}, {"እምባ", "emba"}, {"ትእ", "t'e"},
			{"ትሰ", "t'se"}, {"ጸ", "tse"}, {"ስሀ", "s'he"}, {"ሸ", "she"},
			{"ክወ", "k'we"}, {"ግወ", "g'we"}, {"ምወ", "mwe"}
		};
		// The input is the message, so a failure names its case.
		for (String[] c : cases) assertEquals(c[0], c[1], Transliterate.transliterate(c[0]));
	}
}
