package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 19 holding a single value.
 */
public final class EmfSetPolyFillModeRecord extends ExtraEmfRecord {
    /**
     * The value.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSetPolyFillModeRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfSetPolyFillModeRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSetPolyFillModeRecord class.
     */
    public EmfSetPolyFillModeRecord() {
        super(0x13);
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
