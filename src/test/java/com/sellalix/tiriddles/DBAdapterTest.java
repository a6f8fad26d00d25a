/*
 * Runs DBAdapter under Robolectric against the app's own database, opened writable before each
 * test and closed after it, to check a riddle's add, read, update and delete, the prefix search
 * and favourite marking. The tests lean on the bundled rows: two riddles begin with "ብዘይ", riddle
 * 3 exists and none is a favourite at first.
 */
package com.sellalix.tiriddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.sellalix.tiriddles.db.DBAdapter;
import com.sellalix.tiriddles.entity.Riddle;
import com.sellalix.tiriddles.util.GCipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());

	@Before
	public void open() {
		db.openWritable();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void storesReadsUpdatesAndDeletesRiddles() {
		Riddle riddle = new Riddle();
		riddle.setRiddle("ሓደ ሓድሽ ሕንቅልሕንቅሊተይ።");
		riddle.setAnswer("መልሲ");
		// addRiddle returns a long row id; it is cast to int because getRiddle takes an int.
		int id = (int) db.addRiddle(riddle);
		assertEquals("ሓደ ሓድሽ ሕንቅልሕንቅሊተይ።", db.getRiddle(id).getRiddle());
		assertEquals("መልሲ", db.getRiddle(id).getAnswer());

		// The id must be set, or updateRiddle has no row to match.
		riddle.setId(id);
		riddle.setAnswer("ካልእ መልሲ");
		assertTrue(db.updateRiddle(riddle));
		assertEquals("ካልእ መልሲ", db.getRiddle(id).getAnswer());

		assertTrue(db.deleteRiddle(id));
		// A deleted id reads back as null, and deleting it again returns false.
		assertNull(db.getRiddle(id));
		assertFalse(db.deleteRiddle(id));
	}

	@Test
	public void searchFindsRiddlesByTheirFirstLetters() {
		Cursor found = db.getFilteredRiddles("ብዘይ");
		assertEquals(2, found.getCount());
		found.moveToFirst();
		// Column 1 of the search cursor holds riddle text that only matches the search after
		// GCipher.decrypt.
		assertTrue(GCipher.decrypt(found.getString(1)).startsWith("ብዘይ"));
		found.close();
		// The two-argument form narrows the same search to one of its two rows.
		assertEquals(1, db.getFilteredRiddles("ብዘይ", 1).getCount());
		// "ዘይ" lies inside "ብዘይ" but finds nothing, so matching starts at the first letter.
		assertEquals(0, db.getFilteredRiddles("ዘይ").getCount());
	}

	@Test
	public void favouritesAreMarkedListedAndUnmarked() {
		assertTrue(db.setFavorite(3, true));
		assertTrue(db.isFavorite(3));
		assertEquals(1, db.getFavorites().size());
		// Compares the texts, since the favourites list gives Riddle objects, not ids.
		assertEquals(db.getRiddle(3).getRiddle(), db.getFavorites().get(0).getRiddle());

		assertTrue(db.setFavorite(3, false));
		assertFalse(db.isFavorite(3));
		assertTrue(db.getFavorites().isEmpty());
	}
}
