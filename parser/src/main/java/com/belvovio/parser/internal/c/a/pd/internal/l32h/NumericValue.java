package com.belvovio.parser.internal.c.a.pd.internal.l32h;

/**
 * Represents a number with a flag.
 */
public class NumericValue {
    /**
     * Creates a new NumericValue with the given number and the flag unset.
     * 
     * @param number
     *            The number.
     */
    public NumericValue(float number) {
        // Delegates with the flag false, so NumericValue(5) holds the same state as
        // NumericValue(5, false).
        this(number, false);
    }

    /**
     * Creates a new NumericValue with the given number and flag.
     * 
     * @param number
     *            The number.
     * @param percent
     *            The flag.
     */
    public NumericValue(float number, boolean percent) {
        // Both fields are set only here. The setters are private, so an instance does not change
        // after construction.
        setAmount(number);
        setEnabled(percent);
    }

    /**
     * Gets the represented number.
     * 
     * @return The number.
     */
    public float getAmount() {
        return amount;
    }

    private void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Gets the flag.
     * 
     * @return The flag.
     */
    public boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private float amount;
    private boolean enabled;
}
