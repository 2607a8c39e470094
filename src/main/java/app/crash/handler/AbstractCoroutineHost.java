/*
 * Abstract base that is both a dispatcher and a delay source; both constructors do nothing.
 */
package app.crash.handler;

import async.BaseDispatcher;
import async.Delayable;

import runtime.ConstructorMarker;

public abstract class AbstractCoroutineHost extends BaseDispatcher implements Delayable {
    public AbstractCoroutineHost() {
    }

    public AbstractCoroutineHost(ConstructorMarker context) {
    }
}
