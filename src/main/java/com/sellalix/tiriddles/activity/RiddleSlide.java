package com.sellalix.tiriddles.activity;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellalix.tiriddles.R;
import com.sellalix.tiriddles.db.DBAdapter;
import com.sellalix.tiriddles.frag.AnswerDialog;
import com.sellalix.tiriddles.frag.RiddleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one riddle a page in a swipeable pager. It holds the database adapter and Ge'ez font that
 * the rest of the app reads through the static getters.
 */
public class RiddleSlide extends FragmentActivity {

	/** Id of the riddle on screen; the widget sets it to open the app at its riddle. */
	public static int CURRENT_RIDDLE;

	private static DBAdapter dbAdapter;
	private static Typeface geezFont;

	private List<Integer> riddle_ids = new ArrayList<Integer>();

	public static DBAdapter getDBAdapter() {
		return dbAdapter;
	}

	public static Typeface getGeezFont() {
		return geezFont;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// callers reach the adapter through getDBAdapter(), so the last created activity's one serves all
		if(dbAdapter != null) dbAdapter.close();
		dbAdapter = new DBAdapter(getApplicationContext());
		dbAdapter.openReadOnly();
		geezFont = Typeface.createFromAsset(getAssets(), "fonts/geez.ttf");
		// The adapter and font are set before super.onCreate, which restores saved pager pages
		// after a recreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riddle_slide);
		AnswerDialog.init(this);

		Cursor c = dbAdapter.getAllRiddles();
		// Ids keep the cursor's order, and a page position indexes this list.
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
			riddle_ids.add(c.getInt(0));
		c.close();

		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
				FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@Override
			public Fragment getItem(int position) {
				RiddleView page = new RiddleView();
				page.setRiddle(riddle_ids.get(position));
				return page;
			}

			@Override
			public int getCount() {
				return riddle_ids.size();
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps CURRENT_RIDDLE following swipes.
				CURRENT_RIDDLE = riddle_ids.get(position);
			}
		});
		// indexOf gives -1 for an id not in the list, such as 0, and the pager clamps that to the
		// first page.
		pager.setCurrentItem(riddle_ids.indexOf(CURRENT_RIDDLE));
		// Needed because the setCurrentItem call does not report the initial page to the listener,
		// so CURRENT_RIDDLE would keep an unmatched id.
		CURRENT_RIDDLE = riddle_ids.get(pager.getCurrentItem());
	}

	/** The answer button's click: shows the answer of the riddle on screen. */
	public void showAnswer(View button) {
		// the page, not CURRENT_RIDDLE, which a widget update can set while this screen shows
		ViewPager pager = findViewById(R.id.pager);
		AnswerDialog.showDetails(getDBAdapter().getRiddle(riddle_ids.get(pager.getCurrentItem())));
	}
}
