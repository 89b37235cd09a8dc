package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 20 holding a single value.
 */
public final class EmfSetTextAlignRecord extends ExtraEmfRecord {
    /**
     * The value.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSetTextAlignRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfSetTextAlignRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSetTextAlignRecord class.
     */
    public EmfSetTextAlignRecord() {
        super(0x14);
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
