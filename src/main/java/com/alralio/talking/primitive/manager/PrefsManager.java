/*
 * Lazily created singleton over the default SharedPreferences. init must run first, as
 * MainActivity.onCreate does, because put and get use the prefs field without a null check. Values
 * are typed by their runtime class: Boolean, Integer, Float, Long and String each use their
 * matching editor call and getter.
 */
package com.alralio.talking.primitive.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {
	private static PrefsManager instance;
	private SharedPreferences prefs = null;

	public static PrefsManager getInstance() {
		if (instance == null) {

			instance = new PrefsManager();
		}

		return instance;
	}

	public void init(Context context) {
		prefs = PreferenceManager
						.getDefaultSharedPreferences(context);

	}
	public void put(String key, Object object) {
		SharedPreferences.Editor editor = prefs.edit();

		// A null value or any other type writes nothing, but commit still runs on the empty edit.
		if (object instanceof Boolean)
			editor.putBoolean(key, (Boolean) object);
		else if (object instanceof Integer)
			editor.putInt(key, (Integer) object);
		else if (object instanceof Float)
			editor.putFloat(key, (Float) object);
		else if (object instanceof Long)
			editor.putLong(key, (Long) object);
		else if (object instanceof String)
			editor.putString(key, (String) object);

		// commit writes synchronously, and its success result is ignored.
		editor.commit();
	}
	
	public Object get(String key, Object defaultValue) {
		Object ret = defaultValue;

		// The default's runtime type decides which getter runs. For example, get("k", 0) reads an
		// int and get("k", 0L) reads a long, while a null or unsupported default is returned
		// unchanged without reading prefs.
		if (defaultValue instanceof Boolean) {
			ret = prefs.getBoolean(key, (Boolean) defaultValue);
		}
		else if (defaultValue instanceof Integer) {
			ret = prefs.getInt(key, (Integer) defaultValue);
		}
		else if (defaultValue instanceof Float) {
			ret = prefs.getFloat(key, (Float) defaultValue);
		}
		else if (defaultValue instanceof Long) {
			ret = prefs.getLong(key, (Long) defaultValue);
		}
		else if (defaultValue instanceof String) {
			ret = prefs.getString(key, (String) defaultValue);
		}

		return ret;
	}
}
