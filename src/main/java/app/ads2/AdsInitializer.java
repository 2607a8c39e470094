/*
 * Configures the Google Mobile Ads SDK when the holder pool calls init. A throwaway WebView is
 * built first. In a debug AdsApplication, this device is then registered as a test device, keyed
 * by the MD5 hash of its Android ID. After that the SDK is initialized and the application's mute
 * flag is applied. getHolder serves the static DefaultRequest for index 4 and looks up every other
 * index in the inherited holders. getActivityClasses declares the SDK's AdActivity.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.helper.FileHelper;

import app.holder.HolderPoolActivity;

import app.ads4.AdApi;

import app.request2.DefaultRequest;
import app.request2.ServerErrorHandler;

import kotlin.text.Charsets;

import adapi.AdsApplication;


public final class AdsInitializer extends HolderPoolActivity {
    /**
     * Built once in the static block and shared by every instance; it holds the ServerErrorHandler
     * under key 500.
     */
    public static final DefaultRequest errorHandlers;

    static {
        // The app-open ad is unit 500 of the app-open manager; getHolder returns this manager for
        // index 4.
        DefaultRequest request = new DefaultRequest();
        ServerErrorHandler serverErrorHandler = new ServerErrorHandler();
        request.ads.put(500, serverErrorHandler);
        errorHandlers = request;
    }

    @Override // app.holder.HolderPoolActivity
    public final void init(Context context) {
        try {
            // The WebView is constructed and dropped; any exception from it is printed and
            // initialization carries on.
            new WebView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean adsMuted = false;
        Application application = FileHelper.getApplication(context);
        // An application that is not an AdsApplication counts as non-debug, so no test device is
        // registered.
        if (application instanceof AdsApplication ? ((AdsApplication) application).isDebug() : false) {
            // Debug builds pass the uppercase MD5 hex of the Android ID into the request configuration.
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // Stays empty if MD5 is unavailable, which makes upperCase empty and skips the request
            // configuration below.
            String str = "";
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bytes = androidId.getBytes(Charsets.UTF_8);
                messageDigest.update(bytes);
                byte[] digest = messageDigest.digest();
                StringBuilder builder = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 255 turns the signed byte into 0..255: byte -1 becomes 255,
                    // giving "ff", and byte 10 gives "a", padded below to "0a". The 16 digest
                    // bytes therefore yield 32 hex characters.
                    String hexString = Integer.toHexString(b & 255);
                    while (hexString.length() < 2) {
                        hexString = "0" + hexString;
                    }
                    builder.append(hexString);
                }
                String hex = builder.toString();
                str = hex;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            String upperCase = str.toUpperCase(Locale.ROOT);
            if (!TextUtils.isEmpty(upperCase)) {
                // The list holds exactly one ID, the hashed Android ID of this device.
                ArrayList deviceIds = new ArrayList<>();
                List ids = Arrays.asList(new String[]{upperCase});
                deviceIds.clear();
                deviceIds.addAll(ids);
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(deviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
            }
        }
        Application currentApplication = FileHelper.getApplication(context);
        if (currentApplication instanceof AdsApplication) {
            // Without an AdsApplication, adsMuted keeps its false default.
            adsMuted = ((AdsApplication) currentApplication).isAdsMuted();
        }
        // Only the first call initializes the SDK; later calls return at once.
        MobileAds.initialize(context);
        // Must follow initialization, since the mute state can only be applied once the SDK is
        // initialized.
        MobileAds.setAppMuted(adsMuted);
    }

    @Override // app.holder.HolderPoolActivity
    public final AdApi getHolder(int i) {
        if (i == 4) {
            // Index 4 always gets the static errorHandlers, whatever the inherited holders
            // contain.
            return errorHandlers;
        }
        // Any other index comes from the inherited holders, with null when nothing is stored
        // there.
        return holders.get(i, null);
    }

    @Override // app.holder.HolderPoolActivity
    public final List<Class<? extends Activity>> getActivityClasses() {
        return Arrays.<Class<? extends Activity>>asList(AdActivity.class);
    }

    @Override // app.holder.HolderPoolActivity
    public final void start() {
    }
}
