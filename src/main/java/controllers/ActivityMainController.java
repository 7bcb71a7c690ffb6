/*
 * Drives the main screen. onCreate asks the view to build its views, and the three loading
 * callbacks create, advance and dismiss a horizontal progress dialog that runs from 0 to 100. The
 * dialog is created only in onStartLoading, so onUpdateData and onCompleteLoading depend on that
 * call having come first.
 */
package controllers;

import abstracts.ActivityController;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.beltavia.ActivityMainView;
import com.beltavia.R;

import models.ActivityMainModel;

public class ActivityMainController extends ActivityController
{

	private ActivityMainView mView = null;
	private ActivityMainModel mModel = null;
	private ProgressDialog progressDialog = null;

	public ActivityMainController(ActivityMainView mView,
			ActivityMainModel mModel)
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
		mView.initViews();
		mView.setUpViews();
	}

	@Override
	public void onDestroy()
	{
		// A load still running outlives the activity, so its dialog goes with the window.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}

	public void onStartLoading()
	{
		progressDialog = new ProgressDialog(mView);
		progressDialog.setTitle(R.string.app_name);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The maximum matches LoadData's percentage, which maps the loaded places onto 0 to 100.
		progressDialog.setMax(100);
		// Back press does not close the dialog, so it stays up until onCompleteLoading or
		// onDestroy dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setProgress(0);
		progressDialog.setMessage("Data loading please wait...");
		progressDialog.show();
	}

	public void onUpdateData(int progress)
	{
		progressDialog.setProgress(progress);
	}

	public void onCompleteLoading(Object data)
	{
		progressDialog.dismiss();
	}
}
