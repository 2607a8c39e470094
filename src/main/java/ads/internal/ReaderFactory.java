/*
 * Factory that builds a new SettingsReader on every get(), using a Context and a SettingsStore
 * taken from the two providers at that moment.
 */
package ads.internal;

import android.content.Context;

public final class ReaderFactory implements InstanceFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider settingsProvider;

    public ReaderFactory(InstanceProvider contextProvider, InstanceProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final SettingsReader get() {
        // Both providers are queried on each call, so this class keeps no reader and no dependency
        // between calls.
        return new SettingsReader((Context) this.contextProvider.get(), (SettingsStore) this.settingsProvider.get());
    }
}
