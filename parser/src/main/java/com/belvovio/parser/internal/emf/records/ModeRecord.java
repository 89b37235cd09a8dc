package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 17 holding a mode value, which defaults to 1.
 */
public final class ModeRecord extends EmfRecord {
    /**
     * The mode value.
     */
    private int value = 1;

    /**
     * Initializes a new instance of the ModeRecord class.
     */
    public ModeRecord() {
        super(0x11);
    }

    /**
     * Initializes a new instance of the ModeRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public ModeRecord(EmfRecord preceding) {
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
     * @param value The value value.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
