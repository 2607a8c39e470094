/*
 * Generic subclass of AdapterBase that adds only the type parameter T.
 */
package app.ui.base;

import common.AdapterBase;

public final class TypedSectionAdapter<T> extends AdapterBase {
}
