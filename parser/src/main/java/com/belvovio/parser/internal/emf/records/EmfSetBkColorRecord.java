package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 25 holding a single value.
 */
public final class EmfSetBkColorRecord extends ExtraEmfRecord {
    /**
     * The value.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSetBkColorRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfSetBkColorRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSetBkColorRecord class.
     */
    public EmfSetBkColorRecord() {
        super(0x19);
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
