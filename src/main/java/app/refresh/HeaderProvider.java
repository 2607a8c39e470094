/*
 * Single-method interface through which callers get a RefreshHeader instance.
 */
package app.refresh;

public interface HeaderProvider {

    RefreshHeader getRefreshHeader();

}
