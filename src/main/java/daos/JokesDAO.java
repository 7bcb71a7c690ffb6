/*
 * Reads and writes one table of the beltavia.db file through an SQLiteOpenHelper, which creates
 * the table with six columns the first time the file is opened. open must run before any other
 * call, since the transaction, count and insert methods all use the database it stores, and close
 * releases it. Transactions are left to the caller: beginTransaction, setTransactionSuccessful and
 * endTransaction pass straight through to the open database.
 */
package daos;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import interfaces.MyConstants;

import vos.DataVO;

/**
 * The local jokes table. It is made when the database is first opened.
 */
public class JokesDAO
{
	private static final String DB_NAME = "beltavia.db";
	private static final int DB_VERSION = 1;

	private final String mTableName;
	private final SQLiteOpenHelper mHelper;
	private SQLiteDatabase mDatabase = null;

	public JokesDAO(Context context, String tableName)
	{
		mTableName = tableName;
		mHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				// id, joke, location and url are TEXT and lat and long are REAL; no column is a
				// key, so the same id can be stored twice.
				db.execSQL("CREATE TABLE " + mTableName + " (" + MyConstants.DB_ID + " TEXT, "
						+ MyConstants.DB_JOKE + " TEXT, " + MyConstants.DB_LOCATION + " TEXT, "
						+ MyConstants.DB_URL + " TEXT, " + MyConstants.DB_LAT + " REAL, "
						+ MyConstants.DB_LONG + " REAL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
	}

	public void open()
	{
		mDatabase = mHelper.getWritableDatabase();
	}

	public void close()
	{
		mHelper.close();
	}

	public void beginTransaction()
	{
		mDatabase.beginTransaction();
	}

	public void setTransactionSuccessful()
	{
		mDatabase.setTransactionSuccessful();
	}

	public void endTransaction()
	{
		mDatabase.endTransaction();
	}

	public int getCount()
	{
		// queryNumEntries counts every row of the table and gives a long, which is cast to int
		// here.
		return (int) DatabaseUtils.queryNumEntries(mDatabase, mTableName);
	}

	public void addData(DataVO data)
	{
		// Each DataVO field goes to its own column by name, so the order of these puts does not
		// matter.
		ContentValues values = new ContentValues();
		values.put(MyConstants.DB_ID, data.getId());
		values.put(MyConstants.DB_JOKE, data.getJoke());
		values.put(MyConstants.DB_LOCATION, data.getLocation());
		values.put(MyConstants.DB_URL, data.getUrl());
		values.put(MyConstants.DB_LAT, data.getLat());
		values.put(MyConstants.DB_LONG, data.getLon());
		mDatabase.insert(mTableName, null, values);
	}
}
