/*
 * Robolectric tests of the main screen's first-run loading. Each test calls serve so that
 * FeedServer answers with one JSON file from src/test/resources/feeds, then launches
 * ActivityMainView. It steps the main looper until the progress dialog closes and reads the jokes
 * table of beltavia.db back as rows joined by pipes. The @After hook stops whichever server was
 * started last.
 */
package com.beltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import daos.JokesDAO;

import feed.FeedServer;

import interfaces.MyConstants;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vos.DataVO;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainViewTest
{
	/**
	 * Set by serve; each test must call serve first, because stopServer calls stop on this field
	 * whatever the test did.
	 */
	private FeedServer server = null;

	@After
	public void stopServer()
	{
		server.stop();
	}

	private void serve(String feed) throws Exception
	{
		// Creating the server also sets the proxy properties, so the app's request for the feed
		// URL is answered from this file.
		server = new FeedServer(Paths.get("src/test/resources/feeds", feed));
	}

	/** Starts the main screen and lets its loading run until the progress dialog goes. */
	private ProgressDialog loadMainScreen() throws InterruptedException
	{
		Robolectric.buildActivity(ActivityMainView.class).setup();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Loading runs off the main thread, which idling the looper alone cannot wait for. Up to
		// 1000 passes of 10 ms, about ten seconds, let the background work finish and run what it
		// posts back. If the dialog is still showing after that, the assertion below fails.
		for (int i = 0; i < 1000 && dialog.isShowing(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		return dialog;
	}

	private List<String> storedRows()
	{
		// Opens the same file that JokesDAO uses. Naming the columns fixes the order of each row:
		// id, joke, location, lat, long, url.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("beltavia.db",
				Context.MODE_PRIVATE, null);
		List<String> rows = new ArrayList<String>();
		try (Cursor cursor = db.rawQuery("SELECT id, joke, location, lat, long, url FROM jokes",
				null))
		{
			while (cursor.moveToNext())
			{
				// Floats print through Float.toString, so 1f reads 1.0 and -12.75f reads -12.75.
				rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|"
						+ cursor.getString(2) + "|" + cursor.getFloat(3) + "|" + cursor.getFloat(4)
						+ "|" + cursor.getString(5));
			}
		}
		db.close();
		return rows;
	}

	@Test
	public void firstRunStoresTheFirstEntryOfEachPlace() throws Exception
	{
		serve("three-places.json");
		ProgressDialog dialog = loadMainScreen();

		assertEquals("Beltavia", shadowOf(dialog).getTitle().toString());
		assertEquals("Data loading please wait...", shadowOf(dialog).getMessage().toString());
		// The dialog's maximum is 100, and the test expects it to stand at 100 when it closes.
		assertEquals(100, dialog.getMax());
		assertEquals(100, dialog.getProgress());
		// One row per place, in this order, is what the test expects the first run to store.
		assertEquals(Arrays.asList(
				"q1|First at the quay.|Quay|54.5|20.25|http://jokesite.example/joke/q1",
				"m1|Only at the market.|Market|-12.75|130.5|http://jokesite.example/joke/m1",
				"b1|Only at the bridge.|Bridge|0.5|-1.25|http://jokesite.example/joke/b1"),
				storedRows());
	}

	@Test
	public void firstRunWithoutNetworkAlertsAndCloses() throws Exception
	{
		serve("three-places.json");
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Utils.hasNetwork gives false. On an empty table the test then
		// expects an alert rather than loading.
		shadowOf(manager).setActiveNetworkInfo(null);
		ActivityMainView view = Robolectric.buildActivity(ActivityMainView.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Beltavia", shadowOf(alert).getTitle().toString());
		assertTrue(shadowOf(alert).getMessage().toString()
				.startsWith("Application run first time so it require Internet connection."));
		// Idling after the click runs the button's listener. The test expects that listener to
		// finish the activity, with nothing stored.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.isFinishing());
		assertEquals(0, storedRows().size());
	}

	@Test
	public void laterRunLoadsNothing() throws Exception
	{
		serve("three-places.json");
		// Writing one row before launch makes the table non-empty. The test then expects no dialog
		// at all and that row to be the only one stored.
		JokesDAO db = new JokesDAO(RuntimeEnvironment.getApplication(), MyConstants.DB_TABLE_NAME);
		db.open();
		db.addData(new DataVO("x1", "Kept.", 1f, 2f, "Home", "http://jokesite.example/joke/x1"));
		db.close();

		Robolectric.buildActivity(ActivityMainView.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("x1|Kept.|Home|1.0|2.0|http://jokesite.example/joke/x1"),
				storedRows());
	}

	@Test
	public void placeThatFailsToParseStoresNothing() throws Exception
	{
		// The first feed stores nothing, so the table is still empty for the second feed, which
		// therefore also goes through first-run loading.
		for (String feed : new String[] {"empty-entries.json", "null-point.json"})
		{
			serve(feed);
			loadMainScreen();
			assertEquals(0, storedRows().size());
			server.stop();
		}
	}

	@Test
	public void destroyWhileLoadingClosesTheDialogAndStillStores() throws Exception
	{
		serve("three-places.json");
		// The paused executor holds the background work, so the dialog is still showing when the
		// activity is destroyed. runAll then finishes that work after destroy, and the test
		// expects all three rows.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<ActivityMainView> activity = Robolectric
				.buildActivity(ActivityMainView.class).setup();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		activity.destroy();
		assertFalse(dialog.isShowing());
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, storedRows().size());
	}

	@Test
	public void noAnswerFromTheServerStoresNothing() throws Exception
	{
		serve("three-places.json");
		// Stopping straight after start leaves the proxy properties pointing at a closed port, so
		// the request fails. The dialog must still close, and nothing may be stored.
		server.stop();
		loadMainScreen();
		assertEquals(0, storedRows().size());
	}
}
