/*
 * Shows the splash layout, then after MyConstants.SPLASH_TIME milliseconds opens the main screen
 * and finishes itself. The controller sets the order: onCreate leads to init and setUpViews, and
 * onResume schedules the delayed runnable through initInResume. onStop calls freeMemory, which
 * cancels the runnable unless it has already run. The isRemoveCallback flag is shared between the
 * runnable and freeMemory for that purpose.
 */
package com.beltavia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import controllers.ActivitySplashController;

import interfaces.MyConstants;
import interfaces.Observer;
import interfaces.ViewsInitializer;

import models.ActivitySplashModel;

public class ActivitySplashView extends Activity implements ViewsInitializer,
		Observer
{
	private Handler mHandler = null;
	private boolean isRemoveCallback = true;
	private ActivitySplashModel mModel = null;
	private ActivitySplashController mController = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mModel = new ActivitySplashModel();
		mController = new ActivitySplashController(this, mModel);
		mModel.registerObserver(this);
		mController.onCreate(savedInstanceState);

	}

	private Runnable splashRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// The flag is cleared first, so the onStop that follows finish() does not try to
			// remove a callback that has already run.
			isRemoveCallback = false;
			Intent intent = new Intent(ActivitySplashView.this,
					ActivityMainView.class);
			startActivity(intent);
			finish();
		}
	};

	@Override
	protected void onResume()
	{
		super.onResume();
		mController.onResume();
	}

	@Override
	protected void onStop()
	{
		mController.onStop();
		super.onStop();
	}

	@Override
	public void init()
	{
		setContentView(R.layout.activity_splash_screen);
	}

	@Override
	public void setUpViews()
	{
	}

	public void initInResume()
	{
		// A new Handler is created on each resume, so freeMemory removes the runnable from the
		// most recent one.
		mHandler = new Handler();
		mHandler.postDelayed(splashRunnable, MyConstants.SPLASH_TIME);
	}

	@Override
	public void freeMemory()
	{
		mModel.removeObserver(this);
		if (isRemoveCallback)
		{
			// Stopping before SPLASH_TIME cancels navigation, so leaving the splash never opens the
			// main screen later.
			mHandler.removeCallbacks(splashRunnable, null);
		}
	}

	@Override
	public void updateGUI(int which)
	{
	}
}
