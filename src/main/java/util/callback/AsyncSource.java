package util.callback;

import com.google.firebase.inject.Provider;

public interface AsyncSource<T> {
    
    /**
     * Receives the Provider of a completed operation.
     */
    interface Callback2<T> {
        void onComplete(Provider<T> result);
    }
    
}
