/*
 * Int record that copies a source header and adds a count field, which the caller assigns after
 * construction.
 */
package com.belvovio.parser.internal.records;

public class CounterRecord extends AbstractIntRecord {
    private int count;

    public CounterRecord(Record record) {
        super(record);
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }
}
