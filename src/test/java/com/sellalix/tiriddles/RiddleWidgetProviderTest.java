/*
 * Creates two widgets of the provider that the manifest registers, through ShadowAppWidgetManager,
 * and checks that each shows a riddle, that a tap opens RiddleSlide at that riddle, that an update
 * keeps the old text while the database cannot open and recovers afterwards, and that no riddle
 * repeats. The provider's static state is cleared before each test so that every test starts as a
 * new process would.
 */
package com.sellalix.tiriddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.sellalix.tiriddles.activity.RiddleSlide;
import com.sellalix.tiriddles.db.DBAdapter;
import com.sellalix.tiriddles.widget.RiddleWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RiddleWidgetProviderTest {

	Application app = RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	int[] ids;

	/** The provider that the manifest registers, with two widgets of it, as a fresh process has them. */
	@Before
	public void createWidgets() throws Exception {
		// queued_riddles and dbAdapter are static in the provider and would otherwise carry over
		// from the last test.
		ReflectionHelpers.setStaticField(RiddleWidgetProvider.class, "queued_riddles", null);
		ReflectionHelpers.setStaticField(RiddleWidgetProvider.class, "dbAdapter", null);
		// Finds the provider through the update action, as the system does, and takes the first
		// match.
		ActivityInfo receiver = app.getPackageManager().queryBroadcastReceivers(
				new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()),
				PackageManager.GET_META_DATA).get(0).activityInfo;
		assertNotNull(receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
		// The shown text is read straight after this call, so the new widgets' views are already
		// filled.
		ids = widgets.createWidgets(Class.forName(receiver.name).asSubclass(RiddleWidgetProvider.class),
				R.layout.widget_layout, 2);
	}

	String shown(int id) {
		return ((TextView) widgets.getViewFor(id)).getText().toString();
	}

	@Test
	public void widgetShowsARiddleAndItsTapOpensTheAppAtIt() {
		// The two widgets must show different riddles.
		assertNotEquals(shown(ids[0]), shown(ids[1]));
		String last = shown(ids[1]);

		widgets.getViewFor(ids[1]).performClick();
		// The tap fires the widget's intent; the shadow keeps the activity intent it started.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(RiddleSlide.class.getName(), started.getComponent().getClassName());
		RiddleSlide activity = Robolectric.buildActivity(RiddleSlide.class, started).setup().get();
		// Opening from the intent sets CURRENT_RIDDLE to the riddle the tapped widget showed.
		assertEquals(last, RiddleSlide.getDBAdapter().getRiddle(RiddleSlide.CURRENT_RIDDLE).getRiddle());
		assertTrue(RiddleSlideTest.pageText(activity).startsWith(last));
	}

	void update() {
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void widgetRecoversAfterTheDatabaseFailedToOpenOnce() throws Exception {
		String before = shown(ids[0]);
		((DBAdapter) ReflectionHelpers.getStaticField(RiddleWidgetProvider.class, "dbAdapter")).close();
		ReflectionHelpers.setStaticField(RiddleWidgetProvider.class, "dbAdapter", null);
		// Swapping the databases directory for a plain file of the same name makes that open fail.
		File databases = new File(app.getApplicationInfo().dataDir, "databases");
		for (File f : databases.listFiles()) f.delete();
		assertTrue(databases.delete() && databases.createNewFile());
		update();
		// A failed update leaves the widget showing its last riddle.
		assertEquals(before, shown(ids[0]));
		// With the file gone, the next update can create the database and open it.
		databases.delete();
		update();
		assertNotEquals(before, shown(ids[0]));
	}

	@Test
	public void noRiddleRepeatsUntilAllWereShown() {
		Set<String> seen = new HashSet<String>();
		seen.add(shown(ids[0]));
		seen.add(shown(ids[1]));
		for (int update = 0; update < 3; update++) {
			update();
			seen.add(shown(ids[0]));
			seen.add(shown(ids[1]));
		}
		// Two first texts plus three updates of two widgets give 8 showings; 8 distinct texts
		// means none repeated.
		assertEquals(8, seen.size());
	}
}
