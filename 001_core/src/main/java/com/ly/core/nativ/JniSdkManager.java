/*
 * Declares only static native methods, so each call goes straight into the loaded native library;
 * six are one-way void notifications and one returns a boolean decided natively.
 */
package com.ly.core.nativ;

/**
 * Static bridge from SdkManager into the game's native library.
 */
public class JniSdkManager {
	public static native void nativeInit(int type);
	public static native void nativeFirstActivityInit();
	public static native void nativeUpdate();
	public static native void nativeOnBecameForeground();
	public static native void nativeOnBecameBackground();
	public static native void nativeOnOpenMiniAppReturn(boolean isSuccess);
	public static native boolean nativeIsAgreeUserAgreement();
}
