/*
 * Copies an input stream into a file and returns true only after every byte is written and the
 * output is flushed and closed. Parent directories are created first under a static lock shared by
 * all instances. Read failures are wrapped in DownloadException so the catch blocks can tell them
 * apart from write failures. A read failure deletes the output file. A write failure throws
 * WriteFailedException in debug mode and otherwise deletes the file. Once the parent check passes,
 * the input stream is closed on every path.
 */
package app.file;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import weather2.WeatherDataApi;

/**
 * 文件下载器（Android专属）。
 */
public final class FileDownloader {

    /**
     * 成功，返回true。失败，返回false。
     */
    public final boolean download(InputStream inputStream, File outputFile) {
        if (inputStream == null) {
            return false;
        }

        Log.d("a", "download: " + outputFile.getAbsolutePath());
        File parentDir = outputFile.getParentFile();
        if (parentDir == null) {
            if (WeatherDataApi.debug) {
                throw new IllegalArgumentException("_FileDownloadHelper.download: param outputFile.getParentFile == null!");
            }
            return false;
        }

        // Start of the elapsed time that the finally block logs.
        long startTime = System.nanoTime();
        //初始化[outputFile]的[parent]所有目录
        synchronized (lock) {
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            else if (!parentDir.isDirectory()) {
                //file同名了
                parentDir.delete();
                // This branch runs only when a non-directory occupies the parent path. It is
                // removed so a directory of that name can take its place.
                parentDir.mkdirs();
            }
        }
        BufferedOutputStream outputStream = null;
        try {
            // Deleting first means createNewFile starts from an empty file, so no old content
            // survives past the new bytes.
            outputFile.delete();
            //创建文件
            outputFile.createNewFile();
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            // read may return fewer than 1024 bytes, so only offset bytes are written. For
            // example, 2500 bytes arrive as 1024, 1024 and 452, and then -1 ends the loop.
            byte[] data = new byte[1024];
            while (true) {
                int offset;
                try {
                    // DownloadException is an IOException subclass, and its catch is listed first,
                    // so read failures never reach the write-failure branch.
                    offset = inputStream.read(data);
                } catch (IOException e) {
                    //读取输入流失败和写入失败分开处理
                    throw new DownloadException(e);
                }
                if (offset == -1) {
                    break;
                }
                outputStream.write(data, 0, offset);
            }
            outputStream.flush();
            outputStream.close();
            // Nulled after a successful close so the finally block does not close it a second
            // time.
            outputStream = null;
            return true;

        } catch (DownloadException e) {
            //读取输入流失败，直接认为outputFile坏了，删除掉
            outputFile.delete();
        } catch (IOException e) {
            // In debug mode the exception propagates after the finally block runs, and the partial
            // file is left on disk.
            if (WeatherDataApi.debug) {
                throw new WriteFailedException("_FileDownloadHelper.download:outputStream出现问题, outputFile=" + outputFile.getAbsolutePath(), e);
            }
            outputFile.delete();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                outputStream = null;
            }
            try {
                // Closed on success and on failure, so the caller never closes the stream itself.
                inputStream.close();
            } catch (IOException ignored) {
            }
            // Nanoseconds divided by 1,000,000 gives milliseconds. For example, 2,500,000 ns logs
            // 2.5.
            Log.d("a", "download: useTime=" + ((float) (System.nanoTime() - startTime) / (1000 * 1000)));
        }
        // Reached only after one of the two catch blocks has deleted the output file.
        return false;
    }

    public static final Object lock = new Object();

    /**
     * Unchecked, so it can escape download without a throws clause.
     */
    public static final class WriteFailedException extends RuntimeException {
        public WriteFailedException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Wraps only exceptions from inputStream.read.
     */
    public static final class DownloadException extends IOException {
        public DownloadException(Throwable cause) {
            super(cause);
        }

    }

}
