package interfaces;

/**
 * ActivitySplashController calls init and setUpViews on create, and freeMemory on stop.
 */
public interface ViewsInitializer
{
	/**
	 * This function used to initialize all views
	 */
	void init();

	/**
	 * This function used to take all listener and other required data which help
	 * to do further process
	 */
	void setUpViews();

	/**
	 * Free all objects memory which not required to pass through
	 */
	void freeMemory();
}
