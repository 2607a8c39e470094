/*
 * Builds a new ContextHandle around the module's context, cast to Context, on each get call.
 */
package ads.internal;

import android.content.Context;

public final class ContextProviderFactory 
    implements InstanceFactory {
  public final AppModule module;
  public ContextProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new ContextHandle((Context)
        module.context);
  }
}
