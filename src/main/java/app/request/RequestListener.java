/*
 * Callbacks for a loaded resource becoming ready or a load failing with a LoadException.
 */
package app.request;

import app.load.LoadException;

public interface RequestListener<R> {

   public void onResourceReady(Object obj);

   public void onLoadFailed(LoadException e);
}
