/*
 * Fragment showing one riddle's text in green, both as stored and transliterated, with
 * RiddleSlide's font. setRiddle loads the row through RiddleSlide's shared DBAdapter before the
 * view is built. When the fragment is recreated, the id saved in onSaveInstanceState reloads it.
 */
package com.sellalix.tiriddles.frag;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sellalix.tiriddles.R;
import com.sellalix.tiriddles.activity.RiddleSlide;
import com.sellalix.tiriddles.entity.Riddle;

public class RiddleView extends Fragment {

	private static final String ARG_RIDDLE_ID = "RIDDLE_ID";
	
	Riddle riddle;

	public void setRiddle(int id) {
		riddle = RiddleSlide.getDBAdapter().getRiddle(id);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Reloads only when no riddle was set. An id missing from the bundle reads as 0, the
		// Bundle.getInt default.
		if(savedInstanceState != null && riddle == null)
			riddle = RiddleSlide.getDBAdapter().getRiddle(savedInstanceState.getInt(ARG_RIDDLE_ID));
		
		View rootView = inflater.inflate(R.layout.riddle_view, container, false);
		
		// A null riddle, for example from an unknown id, leaves the layout's own text unchanged.
		if(riddle != null) {
			TextView tvRiddle = rootView.findViewById(R.id.textViewRiddle);
			tvRiddle.setText(Html.fromHtml("<font color='#44ff44'>"+riddle.getRiddle() + "<br/>" +
	                riddle.getLatinRiddle() + "</font>"));
			tvRiddle.setTextSize(21);
			tvRiddle.setTypeface(RiddleSlide.getGeezFont());
		}
		
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(riddle != null) { 
			outState.putInt(ARG_RIDDLE_ID, riddle.getId());
		}
		super.onSaveInstanceState(outState);
	}
}
