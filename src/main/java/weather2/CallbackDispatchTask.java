/*
 * Reports a finished UpdateFuture to its callback: a null result counts as failure and calls
 * onFailed, otherwise onSucceed receives both the request and the result.
 */
package weather2;

public final class CallbackDispatchTask implements Runnable {

    public final WeatherDataModule.UpdateFuture request;

    public CallbackDispatchTask(WeatherDataModule.UpdateFuture request) {
        this.request = request;
    }

    @Override
    public final void run() {
        WeatherDataModule.UpdateFuture request = this.request;
        if (request.result == null) {
            request.callback.onFailed(request.request);
        } else {
            request.callback.onSucceed(request.request, request.result);
        }

    }
}
