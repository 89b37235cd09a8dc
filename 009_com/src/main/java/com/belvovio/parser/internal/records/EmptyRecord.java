/*
 * Record with no state of its own; its only content is the header copied from the source.
 */
package com.belvovio.parser.internal.records;

public class EmptyRecord extends AbstractRecord {
    public EmptyRecord(Record record) {
        super(record);
    }
}
