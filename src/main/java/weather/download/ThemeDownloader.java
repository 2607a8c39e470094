/*
 * Downloads theme zip files one at a time from a shared queue and reports each step to listeners
 * on the main thread. enqueue adds a ThemeInfo to pendingTasks, marks it queued and schedules loop
 * through AppGlobals.execute. loop drains the queue in order. It skips a download when a file with
 * the expected MD5 already exists, checks free space, streams the file while reporting progress,
 * and verifies the MD5 afterwards. Each task's DownloadState.status is written here and polled for
 * the value 3, which aborts a running download.
 */
package weather.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import weather.core.AppGlobals;
import remoteview.ThemeInfo;
import util.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class ThemeDownloader {
    /**
     * Every notify method iterates this set on the main thread while synchronized on it.
     */
    public static final HashSet<DownloadListener> listeners = new HashSet();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The head task stays in the list while it downloads and is removed only afterwards, so
     * enqueue sees it as already queued.
     */
    public static final ArrayList<ThemeInfo> pendingTasks = new ArrayList();
    public static final ReentrantLock queueLock = new ReentrantLock();
    public static final Runnable loop = new Runnable() {
        @Override
        public final void run() {
            // tryLock lets a second scheduled run return at once while another thread drains the
            // queue. That drainer picks up the newly added task at its next emptiness check.
            if (queueLock.tryLock()) {
                while (true) {
                    ThemeInfo task;
                    synchronized (pendingTasks) {
                        if (pendingTasks.isEmpty()) {
                            // Unlocking inside the pendingTasks monitor means an enqueue either
                            // lands before this check and gets processed, or lands after it, when
                            // its own scheduled run can take the lock.
                            queueLock.unlock();
                            return;
                        }
                        task = pendingTasks.get(0);
                    }
                    try {
                    ThemeInfo.DownloadState state = task.state;
                    // A task without download state counts as finished at once, matching
                    // isFilePresent treating it as present.
                    if (state == null) {
                        notifyCompleted(task.themeId);
                    } else {
                        // A cancel request (status 3) left over from before the start is cleared
                        // and reported as a reset.
                        if (state.status == 3) {
                            state.status = 0;
                            notifyReset(task.themeId);
                        }
                        task.state.progress = 0;
                        task.state.status = 1;
                        mainHandler.post(new ListenerNotifier(task.themeId));
                        // An existing file whose MD5 already matches is reported complete without
                        // downloading again.
                        if (verifyMd5(task)) {
                            task.state.progress = 100;
                            task.state.status = 2;
                            notifyCompleted(task.themeId);
                        } else if (task.state.zipSize * 3L >= Environment.getDataDirectory().getFreeSpace()) {
                            // The download needs at least three times the zip size in free space
                            IllegalStateException error = new IllegalStateException(new StringBuilder("磁盘空间不足3倍：需要：")
                                    .append(task.state.zipSize).append("，现有：")
                                    .append(Environment.getDataDirectory().getFreeSpace()).toString());
                            // For example, a 40 MB zip needs more than 120 MB free on the data
                            // partition. Otherwise the task ends with status -2 and error code 2.
                            task.state.status = -2;
                            notifyError(task.themeId, 2, error);
                        } else {
                            task.state.progress = 0;
                            notifyProgress(task.themeId, 0);
                            InputStream inputStream = null;
                            FileOutputStream outputStream = null;
                            boolean succeeded = false;
                            try {
                                // Connect waits up to 5 seconds and each read up to 10. A timeout
                                // arrives as an IOException and ends in error code 1.
                                URLConnection connection = new URL(task.state.url).openConnection();
                                connection.setConnectTimeout(5000);
                                connection.setReadTimeout(10000);
                                connection.connect();
                                inputStream = connection.getInputStream();
                                if (task.state.status == 3) {
                                    throw new DownloadCancelledException();
                                }
                                File targetFile = new File(FileHelper.themeFilePath(task.fileName));
                                File parentFile = targetFile.getParentFile();
                                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                                    throw new IOException("无法创建文件夹：" + parentFile.getAbsolutePath());
                                }
                                // available() is only logged for comparison with zipSize, and the
                                // copy loop does not use it.
                                int available = inputStream.available();
                                Log.d("b", "downloadZipImp: theme.zipSize=" + task.state.zipSize
                                        + ", inputStream.available=" + available);
                                outputStream = new FileOutputStream(targetFile);
                                long downloaded = 0L;
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    // Cancellation is polled once per chunk of up to 1 KB.
                                    if (task.state.status == 3) {
                                        throw new DownloadCancelledException();
                                    }
                                    outputStream.write(buffer, 0, read);
                                    downloaded += (long) read;
                                    ThemeInfo.DownloadState current = task.state;
                                    // Percent uses float math against the expected zipSize: with
                                    // zipSize 2048 and 1024 bytes read it is 50. It is held at 99
                                    // until the stream ends, so 100 is reported only after the
                                    // whole file is written. A zipSize of 0 gives Infinity, which
                                    // casts to Integer.MAX_VALUE and is also held at 99.
                                    int percent = (int) ((downloaded + 0.0F) / current.zipSize * 100.0F);
                                    if (percent >= 100) {
                                        percent = 99;
                                    }
                                    // Posting only when the whole-number percent changes limits
                                    // progress posts to one per percentage point.
                                    if (current.progress != percent) {
                                        current.progress = percent;
                                        notifyProgress(task.themeId, percent);
                                    }
                                }
                                outputStream.flush();
                                task.state.progress = 100;
                                notifyProgress(task.themeId, 100);
                                // The finished file is hashed again, and a mismatch ends in status
                                // -1 and error code 3.
                                if (!verifyMd5(task)) {
                                    throw new Md5MismatchException(task);
                                }
                                succeeded = true;
                            } catch (IOException e) {
                                Log.e("b", "downloadZipImp: ", e);
                                // Connection, read, write and folder-creation failures all end
                                // here with status -3 and error code 1.
                                task.state.status = -3;
                                notifyError(task.themeId, 1, e);
                            } catch (DownloadCancelledException e) {
                                // A cancelled download returns to status 0 and is reported as a
                                // reset, not an error.
                                task.state.status = 0;
                                notifyReset(task.themeId);
                            } catch (Md5MismatchException e) {
                                Log.e("b", "downloadZipImp: ", e);
                                task.state.status = -1;
                                notifyError(task.themeId, 3, e);
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                // The finally block runs before the outer RuntimeException
                                // handler, so the file is also deleted when a RuntimeException
                                // escapes the download.
                                if (!succeeded) {
                                    // Remove the partial or invalid download
                                    File file = new File(FileHelper.themeFilePath(task.fileName));
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                            // Completion is reported only after both streams are closed.
                            if (succeeded) {
                                task.state.status = 2;
                                notifyCompleted(task.themeId);
                            }
                        }
                    }
                    } catch (RuntimeException e) {
                        // A RuntimeException is only logged, so one failing task does not stop the
                        // loop, and the task is still removed below.
                        Log.e("b", "downloadZipImp: ", e);
                    }
                    synchronized (pendingTasks) {
                        pendingTasks.remove(task);
                    }
                }
            }
        }
    };

    /**
     * Checked exception whose message carries the id of the theme that failed the MD5 check.
     */
    public static final class Md5MismatchException extends Exception {
        public Md5MismatchException(ThemeInfo themeInfo) {
            super(new StringBuilder("下载zip的MD5值与代码中的记录值不同：").append(themeInfo.themeId).toString());
        }
    }

    /**
     * Thrown when status 3 is seen during the download. Its own handler resets the task to status
     * 0.
     */
    public static final class DownloadCancelledException extends Throwable {
    }

    public interface DownloadListener {
        void onCompleted(String themeId);

        void onError(String themeId, int errorCode);

        void onPaused(String themeId);

        void onProgress(String themeId);

        void onReset(String themeId);

        void onStart(String themeId);

        void onVerifyFailed(String themeId);
    }

    /**
     * Hashes the file in 1 KB chunks and compares the uppercase hex MD5 with state.md5, ignoring
     * case. It returns false when the file is missing, the state is null, or reading fails,
     * because fileMd5 then stays null and equalsIgnoreCase(null) is false.
     */
    public static boolean verifyMd5(ThemeInfo themeInfo) {
        if (isFilePresent(themeInfo)) {
            ThemeInfo.DownloadState state = themeInfo.state;
            if (state != null) {
                String expectedMd5 = state.md5;
                String path = FileHelper.themeFilePath(themeInfo.fileName);
                long startTime = System.currentTimeMillis();
                File file = new File(path);
                FileInputStream stream = null;
                String fileMd5 = null;
                if (file.exists() && file.isFile()) {
                    byte[] buffer = new byte[1024];
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        stream = new FileInputStream(file);
                        while (true) {
                            int read = stream.read(buffer, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            digest.update(buffer, 0, read);
                        }
                        String hex = FileHelper.toHex(digest.digest());
                        if (hex != null) {
                            Log.d("b", "getFileMD5:usetime=" + (System.currentTimeMillis() - startTime));
                            fileMd5 = hex.toUpperCase();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return expectedMd5.equalsIgnoreCase(fileMd5);
            }
        }
        return false;
    }

    public static boolean enqueue(ThemeInfo themeInfo) {
        ArrayList arrayList = pendingTasks;
        synchronized (arrayList) {
            if (arrayList.size() >= Integer.MAX_VALUE) {
                return false;
            }
            // Duplicates are found with ThemeInfo's equals. An existing entry keeps its place and
            // no queued notice is posted.
            if (arrayList.contains(themeInfo)) {
                return true;
            }
            arrayList.add(themeInfo);
            ThemeInfo.DownloadState downloadState = themeInfo.state;
            if (downloadState != null) {
                downloadState.progress = 0;
                // Status 4 with progress 0 marks the task as waiting, and a QueuedNotifier for it
                // is posted to the main thread.
                downloadState.status = 4;
                mainHandler.post(new QueuedNotifier(themeInfo.themeId));
            }
            // Scheduling a run on every add is harmless while another run is draining, since the
            // extra run fails tryLock and returns.
            AppGlobals.execute(loop);
            return true;
        }
    }

    /**
     * A task with no download state has nothing to fetch and counts as present. Any exception
     * while checking counts as absent.
     */
    public static boolean isFilePresent(ThemeInfo themeInfo) {
        if (themeInfo.state == null) {
            return true;
        }
        String themeFilePath = FileHelper.themeFilePath(themeInfo.fileName);
        try {
            if (new File(themeFilePath).exists()) {
                return true;
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Listeners run later on the main thread. The requireNonNull calls throw NullPointerException
     * on the caller's thread when intentFactory is unset.
     */
    public static void notifyCompleted(final String themeId) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                HashSet hashSet = ThemeDownloader.listeners;
                synchronized (hashSet) {
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        ((DownloadListener) it.next()).onCompleted(themeId);
                    }
                }
            }
        });
        Objects.requireNonNull(AppGlobals.intentFactory);
        Objects.requireNonNull(AppGlobals.intentFactory);
    }

    /**
     * Only the code reaches listeners, not the Throwable. Callers here pass 1 for I/O failures, 2
     * for low space and 3 for an MD5 mismatch.
     */
    public static void notifyError(final String themeId, final int errorCode, Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                HashSet hashSet = ThemeDownloader.listeners;
                synchronized (hashSet) {
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        ((DownloadListener) it.next()).onError(themeId, errorCode);
                    }
                }
            }
        });
        Objects.requireNonNull(AppGlobals.intentFactory);
    }

    public static void notifyReset(final String themeId) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                HashSet hashSet = ThemeDownloader.listeners;
                synchronized (hashSet) {
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        ((DownloadListener) it.next()).onReset(themeId);
                    }
                }
            }
        });
    }

    /**
     * The percent argument is not passed on. Listeners read state.progress, which the loop sets
     * before calling this.
     */
    public static void notifyProgress(final String themeId, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                HashSet hashSet = ThemeDownloader.listeners;
                synchronized (hashSet) {
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        ((DownloadListener) it.next()).onProgress(themeId);
                    }
                }
            }
        });
    }

    /**
     * Deletes the file of a completed theme (status 2), resets it to status 0 and posts a
     * ResetNotifier. Any other status leaves the task untouched.
     */
    public static final class DeleteTask implements Runnable {
        public final ThemeInfo task;

        @Override
        public final void run() {
            ThemeInfo.DownloadState downloadState = this.task.state;
            if (downloadState != null) {
                if (downloadState.status == 2) {
                    File file = new File(FileHelper.themeFilePath(this.task.fileName));
                    // A file that is already gone counts as deleted. A failed delete throws only
                    // when AppGlobals.debug is set, and otherwise leaves status 2 in place.
                    if (!file.exists() || file.delete()) {
                        this.task.state.status = 0;
                        ThemeDownloader.mainHandler.post(new ResetNotifier(this.task.themeId));
                        return;
                    } else if (AppGlobals.debug) {
                        throw new IllegalStateException(new StringBuilder("无法删除皮肤：").append(this.task.fileName).toString());
                    }
                }
            }
        }

        public DeleteTask(ThemeInfo themeInfo) {
            this.task = themeInfo;
        }
    }
}
