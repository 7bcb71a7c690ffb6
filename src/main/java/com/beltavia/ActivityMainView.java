/*
 * Hosts the main screen and wires a model, a controller and itself together in onCreate. The
 * controller then calls back into initViews and setUpViews. On creation it counts the rows in the
 * local jokes table. When the table is empty, it either starts a LoadData task if a network is
 * reachable or shows a dialog that closes the activity. Progress callbacks from the task are
 * forwarded to the controller, which owns the progress dialog.
 */
package com.beltavia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import controllers.ActivityMainController;

import daos.JokesDAO;

import interfaces.DataLoading;
import interfaces.MyConstants;
import interfaces.Observer;

import models.ActivityMainModel;

import utils.Utils;

import webservices.LoadData;

public class ActivityMainView extends Activity implements View.OnClickListener,
		Observer, DataLoading
{
	
	private ActivityMainModel mModel = null;
	private ActivityMainController mController = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mModel = new ActivityMainModel();
		mController = new ActivityMainController(this, mModel);
		mModel.registerObserver(this);

		mController.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		mController.onDestroy();
		super.onDestroy();
	}

	public void initViews()
	{
		setContentView(new View(this));
		/* Check local database and load data if required */
		JokesDAO db = new JokesDAO(this, MyConstants.DB_TABLE_NAME);
		db.open();
		int count = db.getCount();
		db.close();
		// Loading happens only when the count is below one. A table with any row skips both the
		// task and the dialog.
		if (count < 1)
		{
			/* Need to load data so send Async task for it */
			if (Utils.hasNetwork(this))
			{
				LoadData data = new LoadData(this);
				data.execute();
			} else
			{
				/* Show popup and inform to user about network */
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setMessage("Application run first time so it require Internet connection. " +
						"Please check your internet connection and retry");
				builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Closing the activity here means the app cannot go on without data, so
						// the user has to relaunch it once connected.
						ActivityMainView.this.finish();
					}
				});
				builder.create().show();
			}
		}
	}

	public void setUpViews()
	{
	}

	public void freeMemory()
	{
		// Unregistering comes before the references are dropped, so later notifications cannot
		// reach a view whose controller is null.
		mModel.removeObserver(this);
		mModel = null;
		mController = null;
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	public void updateGUI(int which)
	{
	}

	@Override
	public void onStartLoading()
	{
		mController.onStartLoading();
	}

	@Override
	public void onUpdateData(int progress)
	{
		mController.onUpdateData(progress);
	}

	@Override
	public void onCompleteLoading(Object data, int which)
	{
		// The which code from the task is not passed on, and the controller only dismisses its
		// dialog.
		mController.onCompleteLoading(data);
	}
}
