package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Deferred value.
 *
 * @param <T> The Deferred value type.
 */
public class LazyValue<T> {

    /// <summary>
    /// The value
    /// </summary>
    private T value;

    /**
     * The value factory
     */
    private final Supplier<T> factory;

    /**
     * Indicates that object was created.
     */
    private boolean loaded;

    /// <summary>
    /// Initializes a new instance of the <see cref="LazyValue{T}"/> class.
    /// </summary>
    /// <param name="factory">The factory.</param>
    public LazyValue(Supplier<T> factory) {
        this.factory = factory;
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <returns></returns>
    public T get() {
        // The loaded flag is tested instead of value == null, so a factory that returns null still
        // runs only once.
        if (!loaded) {
            value = factory.get();
            // Set only after the factory returns, so if the factory throws, loaded stays false and
            // the next get retries.
            loaded = true;
        }

        return value;
    }
}
