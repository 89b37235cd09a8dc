package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 22 holding a single value.
 */
public final class EmfSetMiterRecord extends ExtraEmfRecord {
    /**
     * The value.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSetMiterRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfSetMiterRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSetMiterRecord class.
     */
    public EmfSetMiterRecord() {
        super(0x16);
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
     * @param value The value.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
