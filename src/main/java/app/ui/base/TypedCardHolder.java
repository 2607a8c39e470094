/*
 * Generic subclass of CardHolderBase that adds only the type parameter T.
 */
package app.ui.base;

import common.CardHolderBase;

public final class TypedCardHolder<T> extends CardHolderBase {
}
