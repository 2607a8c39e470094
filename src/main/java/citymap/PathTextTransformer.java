package citymap;

import androidx.appcompat.app.p_2;

import tasks.PathResult;
import tasks.PathSource;

import transformer.TextTransformer;

/**
 * The path argument is never read. Each call builds a new object and returns its field.
 */
public final class PathTextTransformer extends TextTransformer {

    @Override
    public final TextTransformer transform(final PathSource path) {
        return (PathResult) new p_2().a;
    }

}
