/*
 * A blocking pool of inflated views: prepare fills it, and acquire takes the newest view, waiting
 * while the pool is empty. Both sides synchronize on pool, and each add calls notify to wake one
 * waiting acquire. prepare moves work off the main thread and then inflates through the
 * LayoutViewPool fields, so only a LayoutViewPool can fill the pool.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Looper;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.weather.pages.AppGlobals;

import java.util.ArrayList;

public abstract class ViewPool<T> {

    public final ArrayList<T> pool = new ArrayList<>();

    public boolean prepared = false;

    /**
     * 引用一个View.
     * 如果池子中已经有可用View，返回一个View。
     * 如果没有可用View，则阻塞当前线程，直到池子中有可用View。
     *
     * @return 一个View
     */
    @WorkerThread
    @NonNull
    public final T acquire() {
        if (AppGlobals.initialized && !prepared) {
            throw new IllegalArgumentException("调用get()之前必须先调用prepareOnWorkThread()");
        }
        // It waits until the notify() in prepare() has added a view.
        synchronized (pool) {
            // An interrupt does not end the wait. It is remembered, and the thread's interrupt
            // flag is set again once a view is available.
            boolean interrupted = false;
            while (pool.isEmpty()) {
                try {
                    pool.wait();
                } catch (InterruptedException ignore) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            T t = this.pool.remove(this.pool.size() - 1);
            // Taking the last view starts a refill of one view. On a thread other than the main
            // one, that inflation happens right here, still inside the lock, before the view is
            // returned.
            if (pool.isEmpty()) {
                prepare(1);
            }
            return t;
        }
    }

    /**
     * 在工作线程中预先准备好View, 并放入池中.
     *
     * @param count 需要准备的数量, 必须大于0!
     */
    @AnyThread
    public final void prepare(@IntRange(from = 1) int count) {
        if (AppGlobals.initialized && count <= 0) {
            throw new IllegalArgumentException("prepareOnWorkThread 参数不可以为0");
        }
        prepared = true;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // give task to worker thread
            AppGlobals.uiHelper.execute(new Runnable() {
                @Override
                public void run() {
                    prepare(count);
                }
            });
            return;
        }
        for (int i = 0; i < count; i++) {
            LayoutViewPool layoutViewPool = (LayoutViewPool) this;
            View view = layoutViewPool.inflater.inflate(layoutViewPool.layoutId, layoutViewPool.parent, false);
            synchronized (pool) {
                // noinspection unchecked
                pool.add((T) view);
                pool.notify();
            }
        }
    }
}
