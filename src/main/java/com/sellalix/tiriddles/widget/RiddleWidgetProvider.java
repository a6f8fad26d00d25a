package com.sellalix.tiriddles.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.sellalix.tiriddles.R;
import com.sellalix.tiriddles.activity.RiddleSlide;
import com.sellalix.tiriddles.db.DBAdapter;
import com.sellalix.tiriddles.entity.Riddle;

import java.util.ArrayList;
import java.util.Random;

public class RiddleWidgetProvider extends AppWidgetProvider  {
	/**
	 * Static, so the queue and the adapter persist across updates while the process lives.
	 */
	private static ArrayList<Integer> queued_riddles;
	
	private static DBAdapter dbAdapter;
	
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		final int N = appWidgetIds.length; 
		  
		Random r = new Random();
		
		Riddle riddle;
		
		// Perform this loop procedure for each App Widget that belongs to this provider  
		for (int i=0; i<N; i++) {      
			try{
				// Retries until a riddle loads; an id with no riddle is dropped from the queue and
				// another is drawn.
				while(true){
					// The adapter is opened once, read-only, and reused by later updates.
					if(dbAdapter==null){
						DBAdapter adapter = new DBAdapter(context);
						adapter.openReadOnly();
						dbAdapter = adapter;
					}
					if(queued_riddles==null || queued_riddles.isEmpty()) initQueue();
					// The queue is never empty here because it is refilled just above.
					int rand_index = r.nextInt(queued_riddles.size());
					riddle = dbAdapter.getRiddle(queued_riddles.get(rand_index));
					if(riddle==null){
						queued_riddles.remove(rand_index);
						continue;
					}
					RiddleSlide.CURRENT_RIDDLE = riddle.getId();
					// Create an Intent to launch RiddleSlide  
					Intent intent = new Intent(context, RiddleSlide.class);
					
					// Get the layout for the App Widget and attach an on-click listener  
					// to the riddle text  
					RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
					views.setTextViewText(R.id.widgetTextView, riddle.getRiddle());
					views.setOnClickPendingIntent(R.id.widgetTextView, PendingIntent.getActivity(context, 0, intent, 0));

					// Tell the AppWidgetManager to perform an update on the current app widget  
					appWidgetManager.updateAppWidget(appWidgetIds[i], views);
					// Removing the shown id means no riddle repeats until every queued id has been
					// drawn, after which the check above refills the queue.
					queued_riddles.remove(rand_index);
					break;
				}
				
			}catch (Exception e) {
				// Leave this widget unchanged if loading a riddle fails
			}
		}  
		
		super.onUpdate(context, appWidgetManager, appWidgetIds);  
	}
	
	private void initQueue()throws Exception{
		// Queues ids 1 through 154 inclusive.
		queued_riddles = new ArrayList<Integer>(154);
		for(int i=1; i<=154; i++)
			queued_riddles.add(i);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

}
