package app.weather.datasource;

import java.io.IOException;
import java.util.ArrayList;

import app.chart.curve.CurveLayout;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.PreviewHourliesAdapter;

import http.CallWrapper;
import http.HttpResponse;
import http.NetworkCallback;

// Runnable whose body is chosen by kind.
public final class DeferredCallbackTask implements Runnable {
    public final int kind; // 0 = preview hourlies, otherwise dispatch of a network result
    public final Object target;
    public final Object callback;
    public final Object result;
    /**
     * The meaning of target, callback and result depends on kind. For 0 they are the fragment, the
     * hourly list and the curve.
     */
    public DeferredCallbackTask(Object target, Object callback, Object result, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.result = result;
    }
    @Override
    public final void run() {
        switch (kind) {
            // The list and curve go to wwoAdapter with the fragment's date and time formats.
            case 0: { HourlyDetailFragment hf = (HourlyDetailFragment) target; ArrayList list = (ArrayList) callback; CurveLayout curve = (CurveLayout) result; ((PreviewHourliesAdapter) hf.wwoAdapter).setData(hf.timeFormat, hf.dateFormat, list, curve); } break;
            // Cancellation is checked when this runs, not when the response arrived. A call
            // cancelled in between gets onFailure with "Canceled" instead of the response, and
            // exactly one callback fires.
            default: { CallWrapper.WrappedCall.DispatchCallback source = (CallWrapper.WrappedCall.DispatchCallback) target; NetworkCallback networkCallback = (NetworkCallback) callback; HttpResponse response = (HttpResponse) result; if (source.this$0.delegate.isCanceled()) { networkCallback.onFailure(source.this$0, new IOException("Canceled")); } else { networkCallback.onResponse(source.this$0, response); } } break;
        }
    }
}
