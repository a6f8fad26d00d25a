/*
 * Starts RiddleSlide from the launcher intent under Robolectric and checks the pager's pages, the
 * static CURRENT_RIDDLE after swipes and recreation, and the answer dialog. launch, pageText and
 * swipe are shared helpers; RiddleWidgetProviderTest also uses pageText.
 */
package com.sellalix.tiriddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalix.tiriddles.activity.RiddleSlide;
import com.sellalix.tiriddles.entity.Riddle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RiddleSlideTest {

	@Before
	public void freshProcess() {
		// CURRENT_RIDDLE is static and survives from one test to the next; resetting it to 0 makes
		// launch open at the first page, riddle 1, as the assertions expect.
		RiddleSlide.CURRENT_RIDDLE = 0;
	}

	static ActivityController<RiddleSlide> launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sellalix.tiriddles");
		// Proves that the manifest's launcher entry is RiddleSlide.
		assertEquals(RiddleSlide.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(RiddleSlide.class, intent).setup();
	}

	static String pageText(RiddleSlide activity) {
		ViewPager pager = activity.findViewById(R.id.pager);
		// instantiateItem returns the fragment the adapter already holds for that position, so its
		// view is the one on screen.
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		// Callers use startsWith because the page text can hold more than the riddle.
		return ((TextView) page.getView().findViewById(R.id.textViewRiddle)).getText().toString();
	}

	static void swipe(RiddleSlide activity) {
		ViewPager pager = activity.findViewById(R.id.pager);
		pager.beginFakeDrag();
		// A drag leftwards by 70% of the width passes the page-change point, so the pager settles
		// on the next page.
		pager.fakeDragBy(-pager.getWidth() * 0.7f);
		pager.endFakeDrag();
		// Runs the queued scroll and fragment work so the new page and CURRENT_RIDDLE are in place
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherShowsOneRiddleAPageAndSwipeShowsTheNext() {
		RiddleSlide activity = launch().get();
		assertTrue(pageText(activity).startsWith(RiddleSlide.getDBAdapter().getRiddle(1).getRiddle()));
		assertEquals(1, RiddleSlide.CURRENT_RIDDLE);

		swipe(activity);
		assertTrue(pageText(activity).startsWith(RiddleSlide.getDBAdapter().getRiddle(2).getRiddle()));
		assertEquals(2, RiddleSlide.CURRENT_RIDDLE);
	}

	@Test
	public void recreatingKeepsTheRiddleOnThePage() {
		ActivityController<RiddleSlide> controller = launch();
		swipe(controller.get());
		String shown = pageText(controller.get());

		// After recreation, onCreate finds the static CURRENT_RIDDLE, still 2, and reopens the
		// pager at that riddle.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, pageText(controller.get()));
		assertEquals(2, RiddleSlide.CURRENT_RIDDLE);
	}

	static String pressAnswer(RiddleSlide activity) {
		activity.findViewById(R.id.buttonAnswer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(R.id.textAnswer)).getText().toString();
		// The positive button must dismiss the dialog, which the next assert checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return text;
	}

	@Test
	public void answerButtonShowsTheAnswerOfTheRiddleOnScreen() {
		RiddleSlide activity = launch().get();
		Riddle first = RiddleSlide.getDBAdapter().getRiddle(1), second = RiddleSlide.getDBAdapter().getRiddle(2);
		// The dialog text is a newline, the answer, a newline, the Latin answer, a newline and a
		// space.
		assertEquals("\n" + first.getAnswer() + "\n" + first.getLatinAnswer() + "\n ", pressAnswer(activity));

		swipe(activity);
		// showAnswer reads the pager's page, so changing CURRENT_RIDDLE here must not change the
		// answer shown.
		RiddleSlide.CURRENT_RIDDLE = 5; // a widget update sets it while the app is open
		assertEquals("\n" + second.getAnswer() + "\n" + second.getLatinAnswer() + "\n ", pressAnswer(activity));
	}
}
