/*
 * Shows a riddle's answer in an alert dialog, both as stored and transliterated, using
 * RiddleSlide's font. init must run first to keep the activity in a static field; until then, or
 * when given null, showDetails does nothing. Each call inflates a fresh view into the static
 * dialogView before building the dialog. The button's listener is empty, so pressing it only
 * dismisses the dialog.
 */
package com.sellalix.tiriddles.frag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sellalix.tiriddles.R;
import com.sellalix.tiriddles.activity.RiddleSlide;
import com.sellalix.tiriddles.entity.Riddle;

public class AnswerDialog {

	private static AnswerDialog instance;
	static  Activity parent_activity;
	static View dialogView;
	
	public static void init(Activity ca) {
		instance = new AnswerDialog(ca);
	}
	
	private AnswerDialog(Activity ca) {
		parent_activity = ca;
	}
	
	private void initView(Riddle r) {
		dialogView = LayoutInflater.from(parent_activity).inflate(R.layout.answer_dialog, null);

		TextView tvAnswer = dialogView.findViewById(R.id.textAnswer);
		// Blank lines above and below pad the two spellings inside the dialog.
		tvAnswer.setText("\n" + r.getAnswer() + "\n" +
				                r.getLatinAnswer() + "\n ");
		tvAnswer.setTypeface(RiddleSlide.getGeezFont());
	}
	
	public static void showDetails(Riddle riddle) {
		if(instance != null && riddle != null) {
			instance.initView(riddle);

			new AlertDialog.Builder(parent_activity)
			.setView(dialogView)
			.setIcon(android.R.drawable.ic_menu_info_details)
			.setPositiveButton(R.string.title_gotit, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			})
			.create().show();
		}
	}
}
