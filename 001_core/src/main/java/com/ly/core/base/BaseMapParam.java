package com.ly.core.base;

import java.util.HashMap;

/** A map the native side sent; ints may come as Integer or as String. */
public class BaseMapParam {
	private final HashMap<String, Object> mMap;

	/**
	 * The map is kept, not copied, so later changes by its owner show through.
	 */
	public BaseMapParam(HashMap<String, Object> map) {
		mMap = map;
	}

	public boolean hasKey(String key) {
		return mMap.containsKey(key);
	}

	/** The value as a String, "" when absent. */
	public String getString(String key) {
		Object value = mMap.get(key);
		return value == null ? "" : value.toString();
	}

	/**
	 * Numbers are truncated by intValue, so 3.9 gives 3. Text is trimmed and parsed, so " 42 "
	 * gives 42. A missing key becomes "null", which fails parsing and gives def.
	 */
	public int getInt(String key, int def) {
		Object value = mMap.get(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public void put(String key, Object value) {
		mMap.put(key, value);
	}
}
