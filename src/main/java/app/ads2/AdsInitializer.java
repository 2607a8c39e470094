package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.AdActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.helper.FileHelper;

import app.holder.HolderPoolActivity;

import app.ads4.AdApi;

import app.request2.DefaultRequest;
import app.request2.ServerErrorHandler;

import bj.Charsets;

import m8.o_2;

import n9.h_2;

import t8.l2_2;
import t8.m2_2;
import t8.n2_2;
import t8.o2_2;
import t8.r;

import adapi.AdsApplication;

import ads.internal.a20;
import ads.internal.i20;
import ads.internal.ik;
import ads.internal.rl;
import ads.internal.tt;
import ads.internal.yj;

/**
 * Initializes the ads SDK with debug and mute settings and exposes a request handler holder.
 */
public final class AdsInitializer extends HolderPoolActivity {
    public static final DefaultRequest errorHandlers;

    static {
        // Status 500 responses are routed to ServerErrorHandler; getHolder returns this request
        // for index 4.
        DefaultRequest request = new DefaultRequest();
        ServerErrorHandler serverErrorHandler = new ServerErrorHandler();
        request.handlers.put(500, serverErrorHandler);
        errorHandlers = request;
    }

    @Override // app.holder.HolderPoolActivity
    public final void init(Context context) {
        try {
            // A failure here is only printed, so initialization continues.
            new WebView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean adsMuted = false;
        Application application = FileHelper.getApplication(context);
        if (application instanceof AdsApplication ? ((AdsApplication) application).isDebug() : false) {
            // Debug builds pass the uppercase MD5 hex of the Android ID into the request configuration.
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            String str = "";
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bytes = androidId.getBytes(Charsets.UTF_8);
                messageDigest.update(bytes);
                byte[] digest = messageDigest.digest();
                StringBuilder builder = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 255 makes each byte unsigned and padding keeps two digits, e.g.
                    // -1 gives "ff" and 10 gives "0a", so the 16-byte digest yields 32 characters.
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
            // Stays empty when MD5 is unavailable, and then no configuration is set.
            if (!TextUtils.isEmpty(upperCase)) {
                ArrayList deviceIds = new ArrayList<>();
                List ids = bg.a_2.X0(new String[]{upperCase});
                deviceIds.clear();
                deviceIds.addAll(ids);
                o_2 configuration = new o_2(deviceIds, 1);
                o2_2 configManager = o2_2.b();
                // The configuration is swapped under the same lock that guards initialization and
                // mute state.
                synchronized (configManager.e) {
                    o_2 previous = configManager.g;
                    configManager.g = configuration;
                    if (configManager.f != null) {
                        Objects.requireNonNull(previous);
                    }
                }
            }
        }
        Application currentApplication = FileHelper.getApplication(context);
        if (currentApplication instanceof AdsApplication) {
            adsMuted = ((AdsApplication) currentApplication).isAdsMuted();
        }
        o2_2 manager = o2_2.b();
        initialize: {
            // Only the first call gets past this block: it returns early once c or d is set, and
            // sets c before initializing.
            synchronized (manager.a) {
                if (manager.c) {
                    break initialize;
                }
                if (manager.d) {
                    break initialize;
                }
                manager.c = true;
            }
            synchronized (manager.e) {
                try {
                    manager.a(context);
                    manager.f.Q1(new n2_2(manager));
                    manager.f.F4(new tt());
                    Objects.requireNonNull(manager.g);
                    Objects.requireNonNull(manager.g);
                } catch (RemoteException e) {
                    i20.h("MobileAdsSettingManager initialization failed", e);
                }
                ik.a(context);
                dispatch: {
                    // Runs on a background executor when both rl.a and ik.y9 are enabled;
                    // otherwise, with rl.b and ik.y9 enabled, on a second executor; in every other
                    // case on the calling thread.
                    if ((Boolean) rl.a.g()) {
                        yj flag = ik.y9;
                        if ((Boolean) r.d.c.a(flag)) {
                            i20.b("Initializing on bg thread");
                            a20.a.execute(new l2_2(manager, context));
                            break dispatch;
                        }
                    }
                    if ((Boolean) rl.b.g()) {
                        yj flag = ik.y9;
                        if ((Boolean) r.d.c.a(flag)) {
                            a20.b.execute(new m2_2(manager, context));
                        } else {
                            i20.b("Initializing on calling thread");
                            manager.d(context);
                        }
                    } else {
                        i20.b("Initializing on calling thread");
                        manager.d(context);
                    }
                }
            }
        }
        // Must follow initialization, since the check requires manager.f to be set before the mute
        // state is applied.
        o2_2 muteManager = o2_2.b();
        synchronized (muteManager.e) {
            h_2.k(muteManager.f != null, "MobileAds.initialize() must be called prior to setting app muted state.");
            try {
                muteManager.f.f5(adsMuted);
            } catch (RemoteException e) {
                i20.e("Unable to set app mute state.", e);
            }
        }
    }

    @Override // app.holder.HolderPoolActivity
    public final AdApi getHolder(int i) {
        // Index 4 always returns the static request with the 500 handler; other indexes come from
        // the pool.
        if (i == 4) {
            return errorHandlers;
        }
        return holders.get(i, null);
    }

    @Override // app.holder.HolderPoolActivity
    public final List<Class<? extends Activity>> getActivityClasses() {
        return bg.a_2.X0(new Class[]{AdActivity.class});
    }

    @Override // app.holder.HolderPoolActivity
    public final void start() {
    }
}
