/*
 * Holds process-wide static configuration holders: three LazyValue fields, each built from its own
 * initializer singleton, plus the shared ConfigDefaults instance; getPrimaryConfig reads the first
 * holder.
 */
package app.bugreport.config;

import configs.PrimaryConfig;

import runtime.LazyValue;

public abstract class Singletons {
    public static final LazyValue firstLazy = new LazyValue(PrimaryConfigInitializer.INSTANCE);
    public static final LazyValue secondLazy = new LazyValue(SecondaryConfigInitializer.INSTANCE);
    public static final LazyValue thirdLazy = new LazyValue(TertiaryConfigInitializer.INSTANCE);
    public static final ConfigDefaults fourthValue = ConfigDefaults.INSTANCE;

    public static final PrimaryConfig getPrimaryConfig() {
        // The cast throws ClassCastException if firstLazy's value is not a PrimaryConfig.
        return (PrimaryConfig) firstLazy.getValue();
    }
}
