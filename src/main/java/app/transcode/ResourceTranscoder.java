/*
 * Converts a resource of type Z into one of type R, using the given load options.
 */
package app.transcode;

import engine.Resource;

import load.Options;

public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}
