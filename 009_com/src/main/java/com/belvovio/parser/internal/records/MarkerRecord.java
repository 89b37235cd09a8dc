/*
 * Nibble record with no members of its own beyond the copied header.
 */
package com.belvovio.parser.internal.records;

public class MarkerRecord extends AbstractNibbleRecord {
    public MarkerRecord(Record record) {
        super(record);
    }
}
