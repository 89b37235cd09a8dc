package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record of type 24 holding a single value.
 */
public final class EmfSetTextColorRecord extends ExtraEmfRecord {
    /**
     * The value.
     */
    private int value;

    /**
     * Initializes a new instance of the EmfSetTextColorRecord class.
     *
     * @param preceding preceding record.
     */
    public EmfSetTextColorRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfSetTextColorRecord class.
     */
    public EmfSetTextColorRecord() {
        super(0x18);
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
