/*
 * Keeps one shared CryptoRegistry: getInstance creates it lazily with double-checked locking on
 * the volatile field, and the constructor refuses a second instance unless built with variant 1.
 */
package app.crypto.registry;

import registrybase.RegistryBase;

public final class CryptoRegistry extends RegistryBase {
    public static volatile CryptoRegistry instance;
    public static CryptoRegistry legacyInstance = null;

    public static CryptoRegistry getInstance() {
        // The unlocked first check skips locking once the instance exists; volatile makes the
        // fully built object visible to other threads.
        if (instance == null) {
            synchronized (CryptoRegistry.class) {
                if (instance == null) {
                    instance = new CryptoRegistry(0);
                }
            }
        }
        return instance;
    }

    public CryptoRegistry(int variant) {
        super(9);
        // Variant 1 skips the single-instance guard.
        if (variant != 1 && instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }
}
