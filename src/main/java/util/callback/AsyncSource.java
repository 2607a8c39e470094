package util.callback;

public interface AsyncSource<T> {
    
    /**
     * Receives the AsyncResult of a completed operation.
     */
    interface Callback2<T> {
        void onComplete(AsyncResult<T> result);
    }
    
}
