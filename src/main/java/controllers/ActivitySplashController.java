/*
 * Maps the splash activity's lifecycle onto view calls. Creation builds the layout, resume starts
 * the splash timer, and stop unregisters the observer and cancels a pending timer.
 */
package controllers;

import abstracts.ActivityController;

import android.os.Bundle;

import com.beltavia.ActivitySplashView;

import models.ActivitySplashModel;

public class ActivitySplashController extends ActivityController
{
	private ActivitySplashView mView = null;
	private ActivitySplashModel mModel = null;

	public ActivitySplashController(ActivitySplashView mView,
			ActivitySplashModel mModel)
	{
		this.mView = mView;
		this.mModel = mModel;
		init();
	}

	@Override
	protected void init()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		mView.init();
		mView.setUpViews();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mView.initInResume();
	}

	@Override
	public void onStop()
	{
		mView.freeMemory();
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
	}
}
