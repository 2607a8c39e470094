/*
 * Makes clear() a final no-op for every subclass below this class.
 */
package base;

import ads.AdComponent;

public abstract class ResettableState extends AdComponent {

    @Override
    public final void clear() {
    }
}
