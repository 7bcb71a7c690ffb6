/*
 * Holds one joke: the constructor sets all six fields, and only getters follow, so a DataVO never
 * changes after it is built.
 */
package vos;

/**
 * One joke of the feed, as LoadData builds it and JokesDAO stores it.
 */
public class DataVO
{
	private String id;
	private String joke;
	/**
	 * lat and lon are floats, which JokesDAO stores in its REAL columns.
	 */
	private float lat;
	private float lon;
	private String location;
	private String url;

	public DataVO(String id, String joke, float lat, float lon, String location, String url)
	{
		this.id = id;
		this.joke = joke;
		this.lat = lat;
		this.lon = lon;
		this.location = location;
		this.url = url;
	}

	public String getId()
	{
		return id;
	}

	public String getJoke()
	{
		return joke;
	}

	public float getLat()
	{
		return lat;
	}

	public float getLon()
	{
		return lon;
	}

	public String getLocation()
	{
		return location;
	}

	public String getUrl()
	{
		return url;
	}
}
