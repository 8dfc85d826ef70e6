/*
 * Smoke test: boots the application and ExampleActivity, lets four seconds of main-looper time
 * pass, then calls update once. It checks that the manager's main activity is the launched
 * instance itself, then tears the activity down.
 */
package com.ly.example;

import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.ly.core.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the example game under Robolectric: mvn -B test -Dtest=ExampleLaunch */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleLaunch {
	@Test
	public void launch() {
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		SdkManager.getInstance().update();
		assertSame(controller.get(), SdkManager.getInstance().getMainActivity());
		// Tearing down runs onPause and onDestroy, so the manager also sees the activity go.
		controller.pause().stop().destroy();
	}
}
