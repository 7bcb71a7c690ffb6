/*
 * Holds a model's observers in one Vector: registerObserver appends, and removeObserver drops the
 * first equal entry.
 */
package abstracts;

import interfaces.Observer;

import java.util.Vector;

/**
 * Keeps the observers registered with a model, in registration order.
 */
public abstract class ObserveableRegistration
{
	private Vector<Observer> mObservers = new Vector<Observer>();

	public void registerObserver(Observer observer)
	{
		mObservers.add(observer);
	}

	public void removeObserver(Observer observer)
	{
		mObservers.remove(observer);
	}

	/**
	 * Returns the live list itself, so a subclass iterating it sees every registration and
	 * removal.
	 */
	protected Vector<Observer> getObserversVector()
	{
		return mObservers;
	}
}
