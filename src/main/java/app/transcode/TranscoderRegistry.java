/*
 * Holds registered transcoders and answers which target classes a source class can be turned into.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {
    public final ArrayList<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> targetClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }
    }

    /**
     * If the source already is a targetClass, that class alone is returned and no entry is
     * checked. Otherwise each entry whose source accepts sourceClass and whose target is a subtype
     * of targetClass adds its target once, in registration order. For example, Bitmap to byte[]
     * with a Bitmap-to-byte[] entry gives [byte[]]. An empty list means no route.
     */
    public final synchronized <Z, R> List<Class<R>> findTranscodeClasses(Class<Z> sourceClass, Class<R> targetClass) {
        ArrayList<Class<R>> result = new ArrayList<>();
        if (targetClass.isAssignableFrom(sourceClass)) {
            result.add(targetClass);
            return result;
        }
        Iterator<TranscoderEntry<?, ?>> it = this.transcoders.iterator();
        while (it.hasNext()) {
            TranscoderEntry<?, ?> entry = it.next();
            if (entry.sourceClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(entry.targetClass) && !result.contains(entry.targetClass)) {
                result.add((Class<R>) entry.targetClass);
            }
        }
        return result;
    }
}
