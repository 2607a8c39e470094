package util.callback;

import com.google.android.gms.tasks.Task;

public interface AsyncSource<T> {
    
    /**
     * Receives the Task of a completed operation.
     */
    interface Callback2<T> {
        void onComplete(Task<T> result);
    }
    
}
