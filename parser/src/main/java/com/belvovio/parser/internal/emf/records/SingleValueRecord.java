package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record holding a single value.
 */
public final class SingleValueRecord extends ExtraEmfRecord {
    /**
     * The value for the record.
     */
    private int value;

    /**
     * Initializes a new instance of the SingleValueRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public SingleValueRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the value.
     *
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Sets the value.
     *
     * @param value The value to set.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
