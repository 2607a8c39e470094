/*
 * Declares a single accessor that returns a ResponseConfig.
 */
package ads.internal;

public interface ConfigProvider {
  public ResponseConfig getConfig();  
}
