/*
 * Runs one of four signal-gathering tasks chosen by taskType and casts payload to the matching
 * source. Task 0 yields a KeySignal, 1 a ClientSignal, 2 an AppIdSignal, and any other value a
 * NetworkSignal. A payload that does not match taskType fails with ClassCastException. Task 2
 * shares the AppIdClient's cached origin, guarded by its lock.
 */
package ads.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.android.gms.ads.internal.client.zzw;

import flags.FlagConfig;
import request.RequesterTypes;
import services.AdServices;
import util.AdLog;
import util.DeviceUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

public final class SwitchCallable implements Callable {
  public final Object payload;
  public final int taskType;
  
  public SwitchCallable(
      Object payload, int taskType) {
    this.taskType = taskType;
    this.payload = payload;
  }

  @Override
  public Object call() {
    switch (taskType) {
      case 0: {
        KeySignalSource a = (KeySignalSource) payload;
        Objects.requireNonNull(a);
        String resource = null;
        // A key is made only when the flag is on and the requester type resolves to
        // requester_type_2. Otherwise resource stays null.
        if ((Boolean) FlagConfig.INSTANCE.store.get(Flags.REQUESTER_KEY)
            && "requester_type_2".equals(
              RequesterTypes.resolve(a.config.requesterInfo))) {
          LiteralByteSequence b = ByteSequence.EMPTY;
          ByteSequenceOutput output = new ByteSequenceOutput();
          try {
            ProtoMessage key =
                KeysetWrapper.wrap(KeyGenerators.generate(
                    KeyTemplates.DEFAULT_TEMPLATE.create())).message;
            try {
              Objects.requireNonNull(key);
              int serialized = key.getSerializedSize();
              Logger logger = ProtoOutputStream.LOGGER;
              // The write buffer is capped at 4096 bytes: a 10000-byte key gets 4096, and a
              // 300-byte key gets 300.
              if (serialized > 4096) {
                serialized = 4096;
              }

              StreamProtoOutput im = new StreamProtoOutput(
                  output, serialized);

              key.writeTo(im);
              // Bytes still buffered are flushed into output before it is closed.
              if (im.position > 0) {
                im.flushBuffer();
              }
            } finally {
              // output is closed even when writeTo throws.
              output.close();
            }
          } catch (GeneralSecurityException e) {
            AdLog.error("Failed to generate key"
                + e.toString());
            AdServices.INSTANCE.errorReporter.report(e,
                "CryptoUtils.generateKey");
          } catch (IOException e) {
            AdLog.error("Failed to generate key"
                + e.toString());
            AdServices.INSTANCE.errorReporter.report(e,
                "CryptoUtils.generateKey");
          }
          // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, so the result is a single unpadded
          // URL-safe line.
          resource = Base64.encodeToString(
              output.toByteSequence().toByteArray(), 11);
          // After encoding, the buffered bytes are dropped and size and position are reset, under
          // output's lock.
          synchronized (output) {
            output.buffers.clear();
            output.size = 0;
            output.position = 0;
          }
        }
        return new KeySignal(resource);
      }
      case 1: {
        ClientSignalSource b = (ClientSignalSource) payload;
        zzw clientInfo = b.requestConfig.clientInfo;
        ClientSettings settings = b.settings;
        return new ClientSignal(clientInfo, b.versionInfo, settings.enabled);
      }
      case 2: {
        AppIdSignalSource source = (AppIdSignalSource) payload;
        final AppIdSignal signal;
        // When the client is disabled, every field of the signal is null.
        if (!source.client.isEnabled(source.context)) {
          signal = new AppIdSignal(null, null, null, null,
              null);
        } else {
          String id = source.client.getId(source.context);
          // A null id, status or scope becomes an empty string.
          if (id == null) {
            id = "";
          }
          String status = source.client.getStatus(source.context);
          if (status == null) {
            status = "";
          }
          String scope = source.client.getScope(source.context);
          if (scope == null) {
            scope = "";
          }
          AppIdClient client = source.client;
          Context context = source.context;
          String cached = null;
          // The origin is fetched once and cached under client.lock. If the service is absent or
          // throws, current keeps the old value, null, so the next call tries again. An
          // unsupported context caches an empty string.
          if (client.isEnabled(context)) {
            synchronized (client.lock) {
              cached = client.appIdOrigin;
              if (cached == null) {
                if (AppIdClient.isSupported(context)) {
                  String current = client.appIdOrigin;
                  synchronized (client.serviceRef) {
                    if (((AppIdService) client.serviceRef.get()) != null) {
                      try {
                        current = ((AppIdService) client.serviceRef.get())
                            .getAppIdOrigin();
                      } catch (Exception e) {
                        client.reportFailure("getAppIdOrigin", false);
                      }
                    }
                  }
                  client.appIdOrigin = current;
                } else {
                  client.appIdOrigin = "";
                }
                cached = client.appIdOrigin;
              }
            }
          }
          String origin = cached;
          if (cached == null) {
            origin = "";
          }
          Long l = null;
          // The timeout flag value is attached only for status TIME_OUT; otherwise it is null.
          if ("TIME_OUT".equals(status)) {
            l = (Long) FlagConfig.INSTANCE.store.get(
                Flags.SIGNAL_TIMEOUT);
          }
          signal = new AppIdSignal(id, status, scope, origin, l);
        }
        return signal;
      }
      default: {
        NetworkSignalSource source = (NetworkSignalSource) payload;
        TelephonyManager 
            telephonyManager = (TelephonyManager)
            source.context.getSystemService("phone");
        String networkOperator =
            telephonyManager.getNetworkOperator();
        int phoneType = telephonyManager
            .getPhoneType();
        AdServices services = AdServices.INSTANCE;
        DeviceUtils deviceUtils = services.deviceUtils;
        // Without this permission, networkType is -2, detailedState is -1 and metered is false.
        boolean hasNetworkState = DeviceUtils.hasPermission(source.context,
            "android.permission.ACCESS_NETWORK_STATE");
        int networkType = -1;
        boolean isActiveNetworkMetered;
        int detailedState;
        if (hasNetworkState) {
          ConnectivityManager connectivityManager =
              (ConnectivityManager) source.context
                  .getSystemService(
                      "connectivity");
          NetworkInfo activeNetworkInfo =
              connectivityManager
                  .getActiveNetworkInfo();
          // With no active network, networkType stays -1 and detailedState is -1, but metered is
          // still queried.
          if (activeNetworkInfo != null) {
            networkType = activeNetworkInfo.getType();
            detailedState =
                activeNetworkInfo
                    .getDetailedState().ordinal();
          } else {
            detailedState = -1;
          }
          isActiveNetworkMetered =
              connectivityManager
                  .isActiveNetworkMetered();
        } else {
          isActiveNetworkMetered = false;
          detailedState = -1;
          networkType = -2;
        }
        // The network class is read whether or not the permission is held.
        int networkClass = services.deviceInfo.getNetworkClass(
            source.context);
        return new NetworkSignal(networkOperator, networkType,
            networkClass, phoneType,
            isActiveNetworkMetered, detailedState);
      }
    }
  }
}
