/*
 * Checks that both models pass notifyObservers to their observers in registration order and stop
 * calling an observer once it is removed. Each Model is cast to NotifyObservers, so both must
 * implement it.
 */
package models;

import static org.junit.Assert.assertEquals;

import abstracts.Model;

import interfaces.NotifyObservers;
import interfaces.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ModelsTest
{
	@Test
	public void notifiesRegisteredObserversInOrderAndNoneRemoved()
	{
		for (Model model : new Model[] { new ActivityMainModel(), new ActivitySplashModel() })
		{
			List<String> calls = new ArrayList<String>();
			Observer first = which -> calls.add("first " + which);
			Observer second = which -> calls.add("second " + which);
			model.registerObserver(first);
			model.registerObserver(second);

			((NotifyObservers) model).notifyObservers(7);
			model.removeObserver(first);
			((NotifyObservers) model).notifyObservers(8);

			// first receives only 7, because it was removed before 8 was sent.
			assertEquals(Arrays.asList("first 7", "second 7", "second 8"), calls);
		}
	}
}
