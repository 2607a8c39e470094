/*
 * Chooses, for each engine source, the strategy used to create cryptographic engine instances,
 * based on a policy check and the JVM vendor. create(algorithm) then delegates to that strategy.
 * Two registries are held in static fields, and the static initializer builds more for other
 * engine kinds. getProviders separately looks up installed JCA providers by name.
 */
package ads.internal;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

public final class ProviderRegistry {
    public static final ProviderRegistry defaultProvider = new ProviderRegistry(new CipherEngine());
    public static final ProviderRegistry alternateProvider = new ProviderRegistry(new MacEngine());
    public final EngineStrategy impl;

    static {
        new ProviderRegistry(new SignatureEngine());
        new ProviderRegistry(new KeyPairGeneratorEngine());
        new ProviderRegistry(new MessageDigestEngine());
        new ProviderRegistry(new KeyAgreementEngine());
        new ProviderRegistry(new KeyFactoryEngine());
    }

    public ProviderRegistry(EngineSource source) {
        EngineStrategy strategy;
        // The restricted-policy check comes before the vendor test. When it does not apply, the
        // java.vendor property separates the Android runtime from other JVMs.
        if (PolicyCheck.isRestricted()) {
            strategy = new RestrictedEngineStrategy(source, null, 1);
        } else if (!"The Android Project".equals(System.getProperty("java.vendor"))) {
            strategy = new DefaultEngineStrategy(source);
        } else {
            strategy = new AndroidEngineStrategy(source);
        }
        this.impl = strategy;
    }

    /**
     * Names with no installed provider are skipped, so the list follows the order of names but may
     * be shorter, or empty if none are found.
     */
    public static List getProviders(String... names) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            Provider provider = Security.getProvider(names[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        return arrayList;
    }

    public final Object create(String algorithm) throws GeneralSecurityException {
        return this.impl.getInstance(algorithm);
    }
}
