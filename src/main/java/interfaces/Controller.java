/*
 * Lifecycle hooks that an activity forwards to its controller, named after Android's stages.
 */
package interfaces;

import android.os.Bundle;

public interface Controller
{
	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();
}
