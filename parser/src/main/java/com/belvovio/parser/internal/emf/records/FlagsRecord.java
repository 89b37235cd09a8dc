package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record holding flags.
 */
public final class FlagsRecord extends ExtraEmfRecord {
    /**
     * The flags value.
     */
    private int flags;

    /**
     * Initializes a new instance of the FlagsRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public FlagsRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the flags.
     *
     * @return The flags.
     */
    public int getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags.
     *
     * @param value The flags.
     */
    public void setFlags(int value) {
        this.flags = value;
    }
}
