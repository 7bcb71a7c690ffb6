package interfaces;

public interface MyConstants
{
	String TAG = "BELTAVIA";
	/* Data base constants */
	String DB_TABLE_NAME = "jokes";
	/**
	 * Column names for the table named by DB_TABLE_NAME.
	 */
	String DB_ID = "id";
	String DB_JOKE = "joke";
	String DB_LOCATION = "location";
	String DB_URL = "url";
	String DB_LAT = "lat";
	String DB_LONG = "long";
	/* Web service for data loading */
	String DATA_LOADING_URL = "http://feed.example/outgoing/beltavia.json";
	/* SPLASH TIME OUT IN MILLISECONDS */
	public static final long SPLASH_TIME = 3000;
}
