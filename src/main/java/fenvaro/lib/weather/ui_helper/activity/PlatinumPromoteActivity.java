/*
 * Full-screen promotion screen whose images, backgrounds and target package all come from intent
 * extras; it finishes at once when the package name is missing or empty. The buy button opens the
 * store details URI for that package, pinned to the Play Store app when it has a launch intent,
 * and then finishes. The back button only finishes. starter returns a Starter that holds the given
 * context.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.weather.pages.AppGlobals;

import forecast.weather.live.R;

public class PlatinumPromoteActivity extends AppCompatActivity
{
	public String pkgName;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BaseBundle b = getIntent().getExtras();
		pkgName = b.getString("platinumPkgName");
		if (TextUtils.isEmpty(pkgName)) {
			finish();
			return;
		}
		Window window = getWindow();
		// Content is laid out behind both the status bar and the navigation bar, and both bars are
		// then made transparent.
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.setStatusBarColor(Color.TRANSPARENT);
		window.setNavigationBarColor(Color.TRANSPARENT);
		window.setBackgroundDrawableResource(b.getInt("bgId"));
		// Reads back the flags just set, so the light-bar flags are added on top of them.
		int sysUiVis = window.getDecorView().getSystemUiVisibility();
		if (b.getBoolean("bgLight")) {
			sysUiVis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			// The light navigation bar flag is only applied on API 26 and above.
			if (Build.VERSION.SDK_INT >= 26) {
				sysUiVis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
			}
			window.getDecorView().setSystemUiVisibility(sysUiVis);
		}
		setContentView(R.layout._base_activity_platinum_promote);
		((AppCompatImageView) findViewById(R.id.base_platinum_fg)).setImageResource(b.getInt("fgId"));
		AppCompatImageView platinumIcon = findViewById(R.id.base_platinum_iv_platinum_icon);
		platinumIcon.setImageResource(b.getInt("platinumIcon"));
		// The ratio is optional. Setting height to 0 with a ratio such as "1:1" lets
		// ConstraintLayout derive the height from the width.
		if (b.containsKey("platinumIconRatio")) {
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) platinumIcon.getLayoutParams();
			layoutParams.dimensionRatio = b.getString("platinumIconRatio");
			layoutParams.height = 0;
			platinumIcon.setLayoutParams(layoutParams);
		}
		View buyBtn = findViewById(R.id.base_platinum_btn_goto_play_store);
		buyBtn.setBackgroundResource(b.getInt("purchaseBg"));
		buyBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				if (AppGlobals.shouldThrottle()) return;
				// The market scheme opens the details page for pkgName.
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				// The Play Store app is pinned only when it has a launch intent; otherwise any app
				// that handles market URIs can take the intent.
				if (getPackageManager().getLaunchIntentForPackage("com.android.vending") != null) {
					intent.setPackage("com.android.vending");
				}
				startActivity(intent);
				finish();
			}
		});
		AppCompatImageView backButton = findViewById(R.id.base_platinum_btn_back);
		backButton.setImageResource(b.getInt("backIcon"));
		backButton.setBackgroundResource(b.getInt("backBg"));
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				// Taps are ignored while AppGlobals reports throttling, matching the buy button.
				if (AppGlobals.shouldThrottle()) return;
				finish();
			}
		});
	}

	public static Starter starter(Context context, String platinumPkgName)
	{
		return new Starter(context, platinumPkgName);
	}

	public static final class Starter
	{
		public Context context;

		public Starter(Context activity, String platinumPkgName)
		{
			Bundle b = new Bundle();
			this.context = activity;
			b.putString("platinumPkgName", platinumPkgName);
		}
	}
}
