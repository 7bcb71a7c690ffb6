package abstracts;

/**
 * Observer registration comes from ObserveableRegistration; subclasses only add init().
 */
public abstract class Model extends ObserveableRegistration
{
	/**
	 * This function is responsible to initialise values and objects in model
	 */
	protected abstract void init();
}
