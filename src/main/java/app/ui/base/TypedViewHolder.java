/*
 * Generic subclass of ViewHolderBase that adds only the type parameter T.
 */
package app.ui.base;

import common.ViewHolderBase;

public final class TypedViewHolder<T> extends ViewHolderBase {
}
