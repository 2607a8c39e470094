/*
 * Empty abstract Fragment base; subclasses inherit plain Fragment behaviour unchanged.
 */
package app.ui.adapter;

public abstract class BaseFragment2 extends androidx.fragment.app.Fragment {
}
