package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 18 holding a single value.
 */
public final class EmfSetBkModeRecord extends ExtraEmfRecord {
    /**
     * The mode value.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSetBkModeRecord class.
     *
     * @param preceding preceding record.
     */
    public EmfSetBkModeRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSetBkModeRecord class.
     */
    public EmfSetBkModeRecord() {
        super(0x12);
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
