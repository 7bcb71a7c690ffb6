/*
 * Keeps the splash screen's observers through its base class. On notifyObservers it passes the
 * same which code to each registered observer, in the order of the backing Vector.
 */
package models;

import abstracts.Model;

import interfaces.NotifyObservers;
import interfaces.Observer;

import java.util.Enumeration;

public class ActivitySplashModel extends Model implements NotifyObservers
{

	@Override
	protected void init()
	{
	}

	@Override
	public void notifyObservers(int which)
	{
		Enumeration<Observer> enumeration = getObserversVector().elements();

		while (enumeration.hasMoreElements())
		{
			Observer observer = enumeration.nextElement();
			observer.updateGUI(which);
		}
	}
}
