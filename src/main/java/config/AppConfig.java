package config;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.utils.GiftLauncher;
import net.fenvaro.android.xmlparser.utils.LinkUtils;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import java.util.List;
/**
 * Settings and entry points of the promotion library: the app's tag and store page, the gift
 * views, the drawer's promoted app, and the update manager of the running main screen.
 */
public final class AppConfig {
    /** Update manager of the main screen, asked on resume whether a downloaded update waits. */
    public static UpdateManager updateManager;

    /** Tag the promotion links carry for this app. */
    public static String getAppTag() {
        AbstractApplication app = AbstractApplication.getApplication();
        return app != null ? app.appName() : "";
    }

    /** Opens this app's store page. */
    public static void openAppPage(Activity activity) {
        AbstractApplication app = AbstractApplication.getApplication();
        String packageName = app != null && app.rateParams().first != null && !app.rateParams().first.isEmpty()
                ? app.rateParams().first : activity.getPackageName();
        LinkUtils.openLink(activity, "market://details?id=" + packageName);
    }

    /** Rating from the settings: the store page opens and the app counts as rated. */
    public static void rateApp(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("APP_RATE", true).apply();
        openAppPage(activity);
    }

    /** A tap on the gift view opens the store page of the gift on show. */
    public static void bindGiftView(Activity activity, GiftSwitchView giftView) {
        giftView.setOnClickListener(v -> {
            GiftSwitchView.Gift gift = giftView.getCurrentGift();
            if (gift != null && gift.packageName != null && !gift.packageName.isEmpty()) {
                GiftLauncher.launch(activity, gift.packageName, "example_toolbar");
            }
        });
    }

    /** Shows the gift cover of a screen and binds it like a gift view. */
    public static void showGiftCover(Activity activity, GiftSwitchView giftView) {
        giftView.setVisibility(View.VISIBLE);
        bindGiftView(activity, giftView);
    }

    /** Number of promoted apps. */
    public static int getPromotionCount() {
        return GiftSwitchView.getGifts().size();
    }

    /**
     * Shows one promoted app in the drawer: the one at the saved play-icon index. A tap opens its
     * store page. Without promoted apps the layout is hidden.
     */
    public static void bindPromotionLayout(Activity activity, View layout, ImageView iconView, TextView nameView) {
        List<GiftSwitchView.Gift> gifts = GiftSwitchView.getGifts();
        if (gifts.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        int index = PreferenceManager.getDefaultSharedPreferences(activity).getInt("PLAY_ICON_INDEX", 0);
        GiftSwitchView.Gift gift = gifts.get(Math.floorMod(index, gifts.size()));
        layout.setVisibility(View.VISIBLE);
        nameView.setText(gift.title);
        Glide.with(activity).load(gift.iconUrl).into(iconView);
        layout.setOnClickListener(v -> GiftLauncher.launch(activity, gift.packageName, "example_drawer"));
    }
}
