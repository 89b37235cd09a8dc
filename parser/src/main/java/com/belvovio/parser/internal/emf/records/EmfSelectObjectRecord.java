package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 57 holding a single value.
 */
public final class EmfSelectObjectRecord extends ExtraEmfRecord {
    /**
     * The value for the record.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSelectObjectRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public EmfSelectObjectRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSelectObjectRecord class.
     */
    public EmfSelectObjectRecord() {
        super(0x39);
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
