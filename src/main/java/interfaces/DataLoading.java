package interfaces;

public interface DataLoading
{
	/**
	 * Any data loading start then this callback will be called first
	 */
	void onStartLoading();

	/**
	 * LoadData passes a 0 to 100 percentage here on the UI thread.
	 */
	void onUpdateData(int progress);
	
	/**
	 * When data loading completes then this callback will be called
	 * @param which
	 */
	void onCompleteLoading(Object data, int which);
}
