package com.zf.zigbee;

/**
 * Small conversions of values read from the database and from messages.
 */
public class StringUtils {

	/**
	 * null gives "", any other value its text.
	 */
	public static String toEmpty(Object o) {
		return o == null ? "" : o.toString();
	}

	/**
	 * The setting as a number; a missing or malformed value gives 0.
	 */
	public static int parseInteger(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
