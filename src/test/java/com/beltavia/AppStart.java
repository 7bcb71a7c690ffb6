/*
 * Runs the launch path from end to end and prints each step instead of asserting. The launcher
 * intent starts the splash. The intent the splash starts after SPLASH_TIME opens the main screen.
 * The main looper is then stepped while a progress dialog shows, and finally every row of the
 * jokes table is printed. startActivity builds each activity from the class its intent names and
 * prints the first view of its content. Output lines are tagged with the activity's local class
 * name, [dialog] or [database].
 */
package com.beltavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feed.FeedServer;

import interfaces.MyConstants;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric as a device would, with the feed stand-in serving the file that
 * -Dfeed names, and prints what the screen shows. Its name keeps it out of a plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		FeedServer server = new FeedServer(
				Paths.get(System.getProperty("feed", "stubs/feed/sample-feed.json")));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = startActivity(launch);

		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofMillis(MyConstants.SPLASH_TIME));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("[" + splash.getLocalClassName() + "] finishing: " + splash.isFinishing()
				+ ", started: " + next.getComponent().getShortClassName());
		Activity main = startActivity(next);

		// The tests show three outcomes: an alert on a first run without network, a progress
		// dialog while loading, or no dialog when the table already has rows. Only a progress
		// dialog enters the loop.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog)
		{
			System.out.println("[dialog] " + shadowOf((AlertDialog) dialog).getTitle() + ": "
					+ shadowOf((AlertDialog) dialog).getMessage());
		}
		int progress = -1;
		// Each pass runs at most one posted task, so every change in progress can print. progress
		// starts at -1, so the first value always prints. When the looper is idle, the pass sleeps
		// 10 ms to wait for the background work. The loop ends when the dialog closes or after
		// 3000 passes.
		for (int i = 0; i < 3000 && dialog instanceof ProgressDialog; i++)
		{
			if (progress != ((ProgressDialog) dialog).getProgress())
			{
				progress = ((ProgressDialog) dialog).getProgress();
				System.out.println("[dialog] progress " + progress + "/"
						+ ((ProgressDialog) dialog).getMax());
			}
			if (!dialog.isShowing())
			{
				break;
			} else if (looper.isIdle())
			{
				Thread.sleep(10);
			} else
			{
				looper.runOneTask();
			}
		}
		if (dialog != null)
		{
			System.out.println("[dialog] showing: " + dialog.isShowing());
		}
		System.out.println("[" + main.getLocalClassName() + "] finishing: " + main.isFinishing());
		server.stop();

		// Mode 0 is Context.MODE_PRIVATE. The file is the one JokesDAO opens by the same name.
		SQLiteDatabase db = main.openOrCreateDatabase("beltavia.db", 0, null);
		try (Cursor rows = db.rawQuery("SELECT * FROM " + MyConstants.DB_TABLE_NAME, null))
		{
			System.out.println("[database] " + MyConstants.DB_TABLE_NAME + ": " + rows.getCount()
					+ " rows");
			while (rows.moveToNext())
			{
				StringBuilder row = new StringBuilder("[database]");
				// Every column is read with getString, so the REAL lat and long columns print as
				// text too.
				for (int column = 0; column < rows.getColumnCount(); column++)
				{
					row.append(" ").append(rows.getColumnName(column)).append("=")
							.append(rows.getString(column));
				}
				System.out.println(row);
			}
		}
		db.close();
	}

	private static Activity startActivity(Intent intent) throws ClassNotFoundException
	{
		// Only the component's class name is used, so this one helper starts whichever activity an
		// intent names. asSubclass throws if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Assumes the content view has at least one child. Only a TextView also prints its text.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("[" + activity.getLocalClassName() + "] shows "
				+ content.getClass().getSimpleName()
				+ (content instanceof TextView ? " \"" + ((TextView) content).getText() + "\"" : ""));
		return activity;
	}
}
