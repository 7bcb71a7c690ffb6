/*
 * Robolectric tests of the splash timer. The splash shows a TextView with the app name, and once
 * MyConstants.SPLASH_TIME has passed it starts ActivityMainView and finishes. If it is paused and
 * stopped first, it does neither.
 */
package com.beltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import interfaces.MyConstants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashViewTest
{
	@Test
	public void showsTheSplashThenOpensTheMainScreen()
	{
		// Starting the activity moves the clock, so the timer is posted between these two times.
		long beforeStart = SystemClock.uptimeMillis();
		ActivitySplashView splash = Robolectric.buildActivity(ActivitySplashView.class).setup().get();
		long afterStart = SystemClock.uptimeMillis();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("Beltavia", ((TextView) content.getChildAt(0)).getText().toString());

		// Idles to 1 ms before beforeStart + SPLASH_TIME, the earliest time the timer can fire.
		// With beforeStart 100, afterStart 105 and SPLASH_TIME 3000, the clock moves 2994 ms, from
		// 105 to 3099.
		shadowOf(Looper.getMainLooper()).idleFor(
				Duration.ofMillis(beforeStart + MyConstants.SPLASH_TIME - 1 - afterStart));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Moves on to afterStart + SPLASH_TIME, the latest time the timer can fire. With the
		// numbers above, 6 ms more brings the clock to 3105.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterStart - beforeStart + 1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ActivityMainView.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leftEarlyOpensNothing()
	{
		ActivityController<ActivitySplashView> controller = Robolectric
				.buildActivity(ActivitySplashView.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Leaving after 1000 ms and then idling a full SPLASH_TIME passes the timer's due time.
		// The test expects the timer to be cancelled, so nothing starts.
		controller.pause().stop();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyConstants.SPLASH_TIME));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		assertFalse(controller.get().isFinishing());
	}
}
