/*
 * Gives every controller empty onStart, onResume, onPause and onStop, so a subclass must supply
 * init and overrides only the lifecycle hooks it needs.
 */
package abstracts;

import interfaces.Controller;

/**
 * Base of the activity controllers. Lifecycle hooks that a controller does not need stay empty.
 */
public abstract class ActivityController implements Controller
{
	/**
	 * This function is responsible to initialise values and objects in controller
	 */
	protected abstract void init();

	@Override
	public void onStart()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onStop()
	{
	}
}
