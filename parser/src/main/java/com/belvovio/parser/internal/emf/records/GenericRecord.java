/*
 * Concrete SizedRecord with no fields of its own, built only from a source record.
 */
package com.belvovio.parser.internal.emf.records;

public final class GenericRecord extends SizedRecord {
    // c'tor
    public GenericRecord(EmfRecord source) {
        super(source);
    }
}
