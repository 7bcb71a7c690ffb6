package interfaces;

/**
 * Implemented by views. Both activity views leave updateGUI empty.
 */
public interface Observer
{
	/**
	 * Whenever any call back from model i.e. AsyncTask to any view then this
	 * function is called to get which view is called back from long which
	 * argument
	 * 
	 * @param which
	 */
	void updateGUI(int which);
}
