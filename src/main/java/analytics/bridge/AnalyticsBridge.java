/*
 * Forwards every AnalyticsListener call to the AnalyticsBackend given to the constructor.
 * Write-style calls (user id, event bundles, event logging, reset) are wrapped in task objects and
 * passed to delegate.execute, and the caller does not wait for them. Property, limit and session
 * queries call the backend directly and return its answer. The four string getters create a
 * BlockingResult, queue a task that is handed that result, then wait on it with awaitString and a
 * time limit.
 */
package analytics.bridge;

import android.os.Bundle;

import measurement.AnalyticsBackend;
import measurement.BlockingResult;
import measurement.GetAppInstanceIdTask;
import measurement.GetCurrentScreenClassTask;
import measurement.GetCurrentScreenNameTask;
import measurement.GetGmpAppIdTask;
import measurement.LogAppEventTask;
import measurement.LogEventTask;
import measurement.OnEventBundleTask;
import measurement.ResetAnalyticsDataTask;
import measurement.SetUserIdTask;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurementapi.AnalyticsListener;

public final class AnalyticsBridge implements AnalyticsListener {
    
    /**
     * Public and final, so it is set once in the constructor. Each task below is given this same
     * backend as well as being executed by it.
     */
    public final AnalyticsBackend delegate;
    
    public AnalyticsBridge(AnalyticsBackend backend) {
        delegate = backend;
    }
    
    @Override
    public void setUserId(String userId) {
        // Throws NullPointerException here when the bridge was built with a null backend, before
        // any task object is created.
        Objects.requireNonNull(delegate);
        delegate.execute(new SetUserIdTask(delegate, userId));
    }
    
    @Override
    public void onEventBundle(Bundle bundle) {
        Objects.requireNonNull(delegate);
        delegate.execute(new OnEventBundleTask(delegate, bundle));
    }
    
    @Override
    public List getConditionalUserProperties(String origin, String name) {
        // Answered directly by the backend with no task or wait, unlike the string getters below.
        return delegate.getConditionalUserProperties(origin, name);
    }
    
    @Override
    public Map getUserProperties(String origin, String name, boolean includeInternalProperties) {
        return delegate.getUserProperties(origin, name, includeInternalProperties);
    }
    
    @Override
    public void logEvent(String origin, String name, Bundle params) {
        Objects.requireNonNull(delegate);
        delegate.execute(new LogEventTask(delegate, origin, name, params));
    }
    
    @Override
    public void logAppEvent(String origin, String name, Bundle params) {
        Objects.requireNonNull(delegate);
        delegate.execute(new LogAppEventTask(delegate, origin, name, params));
    }
    
    @Override
    public int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }
    
    @Override
    public long getSessionId() {
        return delegate.getSessionId();
    }
    
    @Override
    public String getAppInstanceId() {
        Objects.requireNonNull(delegate);
        // The GetAppInstanceIdTask receives this holder; awaitString(500L) then waits with a limit
        // of 500 for the value the task puts into it.
        BlockingResult result = new BlockingResult();
        delegate.execute(new GetAppInstanceIdTask(delegate, result));
        return result.awaitString(500L);
    }
    
    @Override
    public String getCurrentScreenName() {
        Objects.requireNonNull(delegate);
        BlockingResult result = new BlockingResult();
        delegate.execute(new GetCurrentScreenNameTask(delegate, result));
        return result.awaitString(500L);
    }
    
    @Override
    public String getGmpAppId() {
        Objects.requireNonNull(delegate);
        BlockingResult result = new BlockingResult();
        delegate.execute(new GetGmpAppIdTask(delegate, result));
        // Same pattern as the other getters, but with a limit of 50 instead of 500.
        return result.awaitString(50L);
    }
    
    @Override
    public String getCurrentScreenClass() {
        Objects.requireNonNull(delegate);
        BlockingResult result = new BlockingResult();
        delegate.execute(new GetCurrentScreenClassTask(delegate, result));
        return result.awaitString(500L);
    }
    
    @Override
    public void resetAnalyticsData(String appId) {
        Objects.requireNonNull(delegate);
        // Fire-and-forget like setUserId: the call returns as soon as the task is handed to
        // execute.
        delegate.execute(new ResetAnalyticsDataTask(delegate, appId));
    }
    
}
