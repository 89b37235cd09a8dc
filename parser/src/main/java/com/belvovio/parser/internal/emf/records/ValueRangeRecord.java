package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record holding a value, a start, a count and an array of values.
 */
public final class ValueRangeRecord extends SimpleEmfRecord {
    private int value;
    private int start;
    private int count;

    private int[] values;

    /**
     * Initializes a new instance of the ValueRangeRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public ValueRangeRecord(EmfRecord preceding) {
        super(preceding);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int value) {
        this.start = value;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int[] getValues() {
        return this.values;
    }

    public void setValues(int[] value) {
        this.values = value;
    }
}
