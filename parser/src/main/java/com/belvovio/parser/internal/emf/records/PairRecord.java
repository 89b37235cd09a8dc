package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record holding a pair of values.
 */
public final class PairRecord extends ExtraEmfRecord {
    /**
     * The first value.
     */
    private int first;
    /**
     * The second value.
     */
    private int second;

    /**
     * Initializes a new instance of the PairRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public PairRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the first value.
     *
     * @return The first value.
     */
    public int getFirst() {
        return this.first;
    }

    /**
     * Sets the first value.
     *
     * @param value The first value.
     */
    public void setFirst(int value) {
        this.first = value;
    }

    /**
     * Gets the second value.
     *
     * @return The second value.
     */
    public int getSecond() {
        return this.second;
    }

    /**
     * Sets the second value.
     *
     * @param value The second value.
     */
    public void setSecond(int value) {
        this.second = value;
    }
}
