/*
 * Forwards request results to an optional UI callback. Success and failure first clear the shared
 * RequestState's request and inFlight flag, and failure passes the error on as text. Cancel leaves
 * that state untouched.
 */
package app.request2;

import callback.ResultCallback;

import error.ErrorInfo;

import callback.AppOpenShowCallback;

public final class Dispatcher extends ResultCallback {
    public final RequestState state;
    public final AppOpenShowCallback uiCb;

    public Dispatcher(RequestState st, AppOpenShowCallback cb){
        state=st; uiCb=cb;
    }

    @Override public void onSuccess(){
        state.request=null;
        state.inFlight=false;
        if(uiCb!=null) uiCb.onSuccess();
    }

    @Override public void onCancel(){
        if(uiCb!=null) uiCb.onCancel();
    }

    @Override public void onFailure(ErrorInfo err){
        state.request=null;
        state.inFlight=false;
        if(uiCb!=null) uiCb.onFailure(err.toString());
    }
}
