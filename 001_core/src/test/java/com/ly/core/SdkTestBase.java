/*
 * Base for the Robolectric tests that boot the example game. Each @Before drops the SdkManager
 * singleton, empties NativeLog, and only then builds the activity, so a test sees just its own
 * start-up. Subclasses read that log with heard() and move the main looper's clock with idle().
 */
package com.ly.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ly.core.nativ.NativeLog;
import com.ly.example.ExampleActivity;
import com.ly.example.ExampleApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the example game on a fresh SdkManager, as the host does; NativeLog holds what lygame heard since. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public abstract class SdkTestBase {
	protected ActivityController<ExampleActivity> controller;
	protected ExampleActivity activity;

	@Before
	public void startGame() throws Exception {
		// The static mInstance field is nulled so the manager an earlier test left behind is no
		// longer held there.
		Field instance = SdkManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Emptied before setup, so output from earlier tests never reaches this one.
		NativeLog.take();
		// setup() runs create, start, postCreate and resume, so ExampleActivity reports onCreate
		// and onResume before the test body.
		controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Each call returns the log and empties it; tests call it bare to discard output they do not
	 * check.
	 */
	protected static String heard() {
		return NativeLog.take();
	}

	/**
	 * Advances the main looper's clock by millis and runs the tasks due by then, including posted
	 * SDK callbacks and delayed polls.
	 */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
