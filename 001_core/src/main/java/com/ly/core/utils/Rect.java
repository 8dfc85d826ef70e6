/*
 * Plain mutable holder for four edge insets in pixels, all zero by default.
 */
package com.ly.core.utils;

/**
 * 安全区域边距
 */
public class Rect {

	public int left;
	public int top;
	public int right;
	public int bottom;
}
