/*
 * Gives each absolute path a fair ReentrantLock, kept in a static map, so threads that call
 * lockFile and unlockFile around file access take turns on that path. Locks are created lazily and
 * are never removed from the map. In debug mode, lockFile waits at most 60 seconds and then
 * throws; otherwise it blocks indefinitely. Calling unlockFile for a path that was never locked
 * does nothing.
 */
package app.file;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import weather2.WeatherDataApi;

/**
 * 文件锁（基于内存，非软硬件层面）助手。
 */
public final class FileLockHelper {

    /**
     * 下载或读取文件前，先调用此方法锁住文件。
     */
    public final void lockFile(File file) {
        String absolutePath = file.getAbsolutePath();
        ReentrantLock lock;
        // HashMap is not thread-safe, so lookup and insert happen under the map's monitor. The
        // file lock is taken after leaving it, so a blocked waiter does not hold the map.
        synchronized (lockMap) {
            lock = lockMap.get(absolutePath);
            if (lock == null) {
                //多个线程访问同一文件时，是否有某种顺序，比如公平的？
                lock = new ReentrantLock(true);
                lockMap.put(absolutePath, lock);
            }
        }
        if (WeatherDataApi.debug) {
            try {
                if (!lock.tryLock(60, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("_FileLockHelper.lockFile()等待超过60秒，说明在其他下载/读取这个文件的线程死锁了或忘记解锁了，absolutePath=" + absolutePath);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException("_FileLockHelper.lockFile()被其他线程中断了", e);
            }
        }
        else {
            // lock() is not interruptible and has no timeout.
            lock.lock();
        }
    }

    /**
     * 下载或读取文件后，调用此方法解锁文件。
     * 只能和{@link #lockFile(File)}一起使用，否则还是可以读和下载。
     * 这个方法只能由持有锁的线程调用，否则在调试模式下产生{@link IllegalThreadStateException}。
     *
     * @param file 文件，用于区分要解锁的文件对象
     */
    public final void unlockFile(File file) {
        String absolutePath = file.getAbsolutePath();
        ReentrantLock lock;
        synchronized (lockMap) {
            lock = lockMap.get(absolutePath);
        }
        if (lock != null) {
            if (WeatherDataApi.debug && !lock.isHeldByCurrentThread()) {
                throw new IllegalThreadStateException("_FileLockHelper.unlockFile() 这个线程没有持有锁、调什么解锁呀？？？");
            }
            // The lock is reentrant, so each lockFile needs its own unlockFile. Outside debug
            // mode, a non-owner reaching this line gets IllegalMonitorStateException from
            // ReentrantLock.
            lock.unlock();
        }
    }

    /**
     * Keyed by absolute path, so two File objects naming the same path share one lock.
     */
    public static final HashMap<String/*absolutePath*/, ReentrantLock> lockMap = new HashMap<>();

}
