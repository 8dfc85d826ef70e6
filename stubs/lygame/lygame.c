/* Stand-in for the game's native library lygame: each native method that the SDK's Java side calls
 * prints "lygame: name(args)" and appends that line to a buffer, which NativeLog.take() (tests) reads. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *heard = NULL;
static size_t heard_len = 0;

static void hear(const char *fmt, ...) {
	char line[2048];
	va_list ap;
	va_start(ap, fmt);
	int n = vsnprintf(line, sizeof(line) - 1, fmt, ap);
	va_end(ap);
	if (n < 0) return;
	if (n > (int)sizeof(line) - 2) n = sizeof(line) - 2;
	line[n++] = '\n';
	line[n] = 0;
	printf("lygame: %s", line);
	fflush(stdout);
	heard = realloc(heard, heard_len + n + 1);
	memcpy(heard + heard_len, line, n + 1);
	heard_len += n;
}

/* The text of a Java object (String.valueOf), in a caller's buffer. */
static const char *text(JNIEnv *env, jobject o, char *buf, size_t size) {
	if (o == NULL) return "null";
	jclass cls = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, cls, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring s = (jstring)(*env)->CallStaticObjectMethod(env, cls, valueOf, o);
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, size, "%s", c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return buf;
}

#define SDK(name) Java_com_ly_core_nativ_JniSdkManager_##name
#define ACCOUNT(name) Java_com_ly_core_nativ_JniAccountManager_##name
#define AD(name) Java_com_ly_core_nativ_JniAdManager_##name
#define PAY(name) Java_com_ly_core_nativ_JniPayManager_##name

JNIEXPORT void JNICALL SDK(nativeInit)(JNIEnv *env, jclass c, jint type) { hear("nativeInit(%d)", type); }
JNIEXPORT void JNICALL SDK(nativeFirstActivityInit)(JNIEnv *env, jclass c) { hear("nativeFirstActivityInit()"); }
JNIEXPORT void JNICALL SDK(nativeUpdate)(JNIEnv *env, jclass c) { hear("nativeUpdate()"); }
JNIEXPORT void JNICALL SDK(nativeOnBecameForeground)(JNIEnv *env, jclass c) { hear("nativeOnBecameForeground()"); }
JNIEXPORT void JNICALL SDK(nativeOnBecameBackground)(JNIEnv *env, jclass c) { hear("nativeOnBecameBackground()"); }
JNIEXPORT void JNICALL SDK(nativeOnOpenMiniAppReturn)(JNIEnv *env, jclass c, jboolean ok) {
	hear("nativeOnOpenMiniAppReturn(%s)", ok ? "true" : "false");
}
JNIEXPORT jboolean JNICALL SDK(nativeIsAgreeUserAgreement)(JNIEnv *env, jclass c) {
	hear("nativeIsAgreeUserAgreement()");
	return JNI_FALSE;
}

JNIEXPORT void JNICALL ACCOUNT(nativeOnLoginSuccess)(JNIEnv *env, jclass c, jint timestamp, jstring token, jstring openId) {
	char a[512], b[512];
	hear("nativeOnLoginSuccess(%d, %s, %s)", timestamp, text(env, token, a, sizeof a), text(env, openId, b, sizeof b));
}
JNIEXPORT void JNICALL ACCOUNT(nativeOnLoginFail)(JNIEnv *env, jclass c, jstring msg) {
	char a[512];
	hear("nativeOnLoginFail(%s)", text(env, msg, a, sizeof a));
}

JNIEXPORT void JNICALL AD(nativeOnAdSourceLoadSuccess)(JNIEnv *env, jclass c, jstring name) {
	char a[512];
	hear("nativeOnAdSourceLoadSuccess(%s)", text(env, name, a, sizeof a));
}
JNIEXPORT void JNICALL AD(nativeOnAdSourceLoadFail)(JNIEnv *env, jclass c, jstring name) {
	char a[512];
	hear("nativeOnAdSourceLoadFail(%s)", text(env, name, a, sizeof a));
}
JNIEXPORT void JNICALL AD(nativeAdParamOnLoadSuccess)(JNIEnv *env, jclass c, jint id) { hear("nativeAdParamOnLoadSuccess(%d)", id); }
JNIEXPORT void JNICALL AD(nativeAdParamOnLoadFail)(JNIEnv *env, jclass c, jint id, jint code, jstring msg, jstring sdkCode, jstring sdkMsg) {
	char a[512], b[512], d[512];
	hear("nativeAdParamOnLoadFail(%d, %d, %s, %s, %s)", id, code, text(env, msg, a, sizeof a), text(env, sdkCode, b, sizeof b), text(env, sdkMsg, d, sizeof d));
}
JNIEXPORT void JNICALL AD(nativeAdParamOnShowSuccess)(JNIEnv *env, jclass c, jint id) { hear("nativeAdParamOnShowSuccess(%d)", id); }
JNIEXPORT void JNICALL AD(nativeAdParamOnShowFailed)(JNIEnv *env, jclass c, jint id, jint code, jstring msg, jstring sdkCode, jstring sdkMsg) {
	char a[512], b[512], d[512];
	hear("nativeAdParamOnShowFailed(%d, %d, %s, %s, %s)", id, code, text(env, msg, a, sizeof a), text(env, sdkCode, b, sizeof b), text(env, sdkMsg, d, sizeof d));
}
JNIEXPORT void JNICALL AD(nativeAdParamOnReward)(JNIEnv *env, jclass c, jint id) { hear("nativeAdParamOnReward(%d)", id); }
JNIEXPORT void JNICALL AD(nativeAdParamOnClosed)(JNIEnv *env, jclass c, jint id) { hear("nativeAdParamOnClosed(%d)", id); }
JNIEXPORT void JNICALL AD(nativeAdParamOnClicked)(JNIEnv *env, jclass c, jint id) { hear("nativeAdParamOnClicked(%d)", id); }

JNIEXPORT void JNICALL PAY(nativeOnPayFinish)(JNIEnv *env, jclass c, jint payType, jint result, jint cash, jstring orderId, jstring payModel, jobject extras) {
	char a[512], b[512], d[1024];
	hear("nativeOnPayFinish(%d, %d, %d, %s, %s, %s)", payType, result, cash, text(env, orderId, a, sizeof a), text(env, payModel, b, sizeof b), text(env, extras, d, sizeof d));
}
JNIEXPORT void JNICALL PAY(nativeOnCheckWaitHandleOrderFinish)(JNIEnv *env, jclass c, jstring orderId) {
	char a[512];
	hear("nativeOnCheckWaitHandleOrderFinish(%s)", text(env, orderId, a, sizeof a));
}

/* For tests: what the native side heard since the last call, then forgotten. */
JNIEXPORT jstring JNICALL Java_com_ly_core_nativ_NativeLog_take(JNIEnv *env, jclass c) {
	jstring s = (*env)->NewStringUTF(env, heard ? heard : "");
	free(heard);
	heard = NULL;
	heard_len = 0;
	return s;
}
