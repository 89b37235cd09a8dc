package com.belvovio.parser.internal.emf.records;

/**
 * Represents an extended EMF record.
 */
public final class ExtendedRecord extends ExtendedRecordBase {
    /**
     * Initializes a new instance of the ExtendedRecord class.
     *
     * @param preceding preceding record.
     */
    public ExtendedRecord(EmfRecord preceding) {
        super(preceding);
    }
}
