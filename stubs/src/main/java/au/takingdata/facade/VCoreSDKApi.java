// Stand-in for the virtual-app box SDK (au.takingdata.facade.VCoreSDKApi): each call starts a plain
// Intent carrying its arguments as extras.
package au.takingdata.facade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VCoreSDKApi {
	public static final String ACTION_CALL = "au.takingdata.facade.CALL";
	public static final String ACTION_GAME_CENTER = "au.takingdata.facade.GAME_CENTER";

	private static final VCoreSDKApi mInstance = new VCoreSDKApi();

	public static VCoreSDKApi getInstance() {
		return mInstance;
	}

	public void call(Context context, String logoUrl, String downUrl, String pkgName, String name) {
		Intent intent = new Intent(ACTION_CALL);
		intent.putExtra("logoUrl", logoUrl);
		intent.putExtra("downUrl", downUrl);
		intent.putExtra("pkgName", pkgName);
		intent.putExtra("name", name);
		start(context, intent);
	}

	public void openGameCenter(Context context) {
		start(context, new Intent(ACTION_GAME_CENTER));
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w("VCoreSDKApi", "no activity for " + intent.getAction());
		}
	}
}
