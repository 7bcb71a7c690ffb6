/*
 * Downloads a JSON feed of places on a background thread and stores one joke per place in the
 * local jokes table, reporting progress to a DataLoading callback on the UI thread. onPreExecute
 * signals the start. doInBackground reads the first line of the response as the whole JSON
 * document and inserts the rows inside one transaction. onProgressUpdate turns the running count
 * into a percentage, and onPostExecute signals completion with a null result. The total field is
 * written in the background and read during the progress updates.
 */
package webservices;

import android.os.AsyncTask;

import com.beltavia.ActivityMainView;
import com.beltavia.BuildConfig;

import daos.JokesDAO;

import interfaces.DataLoading;
import interfaces.MyConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

import vos.DataVO;

public class LoadData extends AsyncTask<String, Integer, Void>
{
	private JokesDAO mJokesDB;
	private DataLoading mLoading = null;
	private int total = 0;
	
	public LoadData()
	{
	}
	
	public LoadData(ActivityMainView loadingRef)
	{
		mJokesDB = new JokesDAO(loadingRef, MyConstants.DB_TABLE_NAME);
		mLoading = loadingRef;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (mLoading != null)
		{
			mLoading.onStartLoading();
		}
	}

	@Override
	protected Void doInBackground(String... params)
	{

		String url = MyConstants.DATA_LOADING_URL;
		if (BuildConfig.DEBUG)
		{
			Utils.showLog(url, getClass());
		}

		BufferedReader jsondata = fetchDataFromServer(url);
		// A null reader means the connection failed. Returning here skips opening the database,
		// and onPostExecute still reports completion.
		if (jsondata == null)
		{
			return null;
		}
		int counter = 0;

		mJokesDB.open();
		// Rows are kept only if every place parses, so a failed load leaves the table empty.
		mJokesDB.beginTransaction();
		
		try
		{
			// Only the first line is parsed, so the feed must arrive as a single line of JSON.
			JSONObject root = new JSONObject(jsondata.readLine());
			
			if (BuildConfig.DEBUG)
			{
				Utils.showLog(root.get("places").toString(), getClass());
			}
			
			JSONArray places = new JSONArray (root.get("places").toString());
			total = places.length();
			for (int i = 0; i < places.length(); i++)
			{
				JSONObject place = new JSONObject(places.getString(i));
				JSONObject locationObject = new JSONObject (place.getString("location"));
				JSONArray point = new JSONArray (locationObject.getString("point"));
				JSONArray entries = new JSONArray(place.getString("entries"));
				// Only the first entry of each place is stored. A place with an empty entries
				// array throws JSONException and ends the load.
				JSONObject entry = new JSONObject (entries.getString(0));
				String id = entry.getString("id");
				String joke = entry.getString("text");
				
				String location = locationObject.getString("name");
				
				// point holds latitude at index 0 and longitude at index 1, and each is read
				// through its string form.
				Float lat = Float.parseFloat(point.get(0).toString());
				Float lon = Float.parseFloat(point.get(1).toString());
				
				String jokeurl = "http://jokesite.example/joke/"+id;
				
				DataVO temp = new DataVO(id, joke, lat, lon, location, jokeurl);
				mJokesDB.addData(temp);
				
				counter++;
				publishProgress(counter);
			}
			mJokesDB.setTransactionSuccessful();
		} catch (JSONException | NumberFormatException e)
		{
			// A parse failure stops the loop at that place. Rows already added are rolled back.
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// The reader is closed on every path past the null check, including after a parse failure.
		try
		{
			jsondata.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		mJokesDB.endTransaction();
		mJokesDB.close();
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		super.onProgressUpdate(values);
		if (mLoading != null)
		{
			// The float cast avoids integer division. With total 8 and count 3, 3/8*100 gives
			// 37.5, which truncates to 37, while integer division would give 0.
			int progress = (int) ((float)values[0] / total * 100);
			mLoading.onUpdateData(progress);
		}
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		if (mLoading != null)
		{
			mLoading.onCompleteLoading(result, 0);
		}
	}

	private BufferedReader fetchDataFromServer(String urlString)
	{
		BufferedReader in = null;
		try
		{
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			// available() reports only the bytes that can be read without blocking, not the full
			// length of the response.
			if (BuildConfig.DEBUG)
			{
				Utils.showLog(
						"Length:" + connection.getInputStream().available(),
						getClass());
			}

			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return in;
	}
}
