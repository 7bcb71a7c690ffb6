package interfaces;

/**
 * Implemented by models to push a which code to every registered Observer.
 */
public interface NotifyObservers
{
	/**
	 * This function is called from model which has reference of all observers
	 * using @ObserveableRegistration class and call updateGUI(int which)
	 * function of all registered observer
	 * 
	 * @param which
	 */
	void notifyObservers(int which);
}
