package com.belvovio.parser.internal.c.a.pd.internal.l32h;

/**
 * Represents a value that might be there.
 * 
 * @param <T>
 *            Any value.
 */
public class MaybeValue<T> {
    /**
     * Creates an empty MaybeValue.
     * 
     * @return A MaybeValue.
     */
    public static <T> MaybeValue<T> empty(Class<T> rClass) {
        return new MaybeValue<T>(rClass);
    }

    /**
     * Creates a MaybeValue with the given value.
     * 
     * @param value
     *            The value to use.
     * @return A MaybeValue.
     */
    public static <T> MaybeValue<T> of(T value, Class<T> rClass) {
        return new MaybeValue<T>(value, rClass);
    }

    /**
     * This constructor clears the present flag. The valued constructor below sets it, so
     * empty() leaves isPresent() false.
     */
    private MaybeValue(Class<T> rClass) {
        setPresent(false);
    }

    private MaybeValue(T value, Class<T> rClass) {
        setValue(value, rClass);
        setPresent(true);
    }

    /**
     * Gets the flag that is set on a MaybeValue created by of().
     * 
     * @return True for a MaybeValue created by of().
     */
    public boolean isPresent() {
        return present;
    }

    private void setPresent(boolean present) {
        this.present = present;
    }

    /**
     * Gets the value itself.
     * 
     * @return The value.
     */
    public T getValue() {
        return value;
    }

    /**
     * The value is stored exactly as given, null included.
     */
    private void setValue(T value, Class<T> rClass) {
        this.value = value;
    }

    private T value;
    private boolean present;
}
