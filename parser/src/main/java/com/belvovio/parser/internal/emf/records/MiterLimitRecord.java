package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 58 holding a single value.
 */
public final class MiterLimitRecord extends ExtraEmfRecord {
    /**
     * The value.
     */
    private int value;

    /**
     * Initializes a new instance of the MiterLimitRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public MiterLimitRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the MiterLimitRecord class.
     */
    public MiterLimitRecord() {
        super(0x3A);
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
