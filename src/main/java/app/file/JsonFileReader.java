/*
 * Parses JSON with Gson into the type captured from a TypeToken, reading either from a file or
 * from a stream. A missing file, a null stream or any exception during parsing yields null instead
 * of an error. Both methods close what they open.
 */
package app.file;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public final class JsonFileReader<T> {

    /**
     * @param clazz 提供要解析的目标类型
     */
    public JsonFileReader(TypeToken<T> clazz) {
        // Taking the Type from a TypeToken keeps generic arguments, for example the element type
        // in a List of some class.
        this.type = clazz.getType();
    }

    /**
     * @return 使用此方法，读取并不会加锁，是没有解决读写冲突的。
     */
    public final T readFile(File inputFile) {
        Log.d("c", "readFile: " + inputFile.getAbsolutePath());
        // A missing file returns null without opening anything.
        if (inputFile.exists()) {
            long startTime = System.nanoTime();
            JsonReader reader = null;
            try {
                // InputStreamReader without a charset uses the platform default encoding.
                reader = new JsonReader(new InputStreamReader(new FileInputStream(inputFile)));
                Gson gson = new Gson();
                // A new Gson is made on each call. The cast is unchecked, so a type mismatch
                // surfaces only at the caller.
                return (T) gson.fromJson(reader, type);
            } catch (Exception e) {
                //解析失败时返回null
            } finally {
                // Closing the JsonReader also closes the wrapped reader and FileInputStream. If
                // FileInputStream throws, reader stays null and there is nothing to close.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                Log.d("c", "readFile: useTime=" + ((float) (System.nanoTime() - startTime) / (1000 * 1000)));
            }
        }
        return null;
    }

    /**
     * inputStream会被读取后、关闭掉，不用调用者手动关闭。
     */
    public final T readStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(inputStream));
            return (T) new Gson().fromJson(reader, type);
        } catch (Exception e) {
            //ignored
        } finally {
            try {
                // Closing the reader closes inputStream through the wrappers. If wrapping failed,
                // the stream is closed directly instead.
                if (reader != null) {
                    reader.close();
                }
                else {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public final Type type;

}
