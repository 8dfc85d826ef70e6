package com.ly.core.nativ;

/** What the lygame stand-in heard since the last take. */
public class NativeLog {
	/**
	 * The tests compare each report as one line ending in a newline.
	 */
	public static native String take();
}
