/*
 * Abstract base for draw records, built either from another record or from an int type code.
 */
package com.belvovio.parser.internal.emf.records;

public abstract class EmfDrawRecord extends EmfRecord {
    protected EmfDrawRecord(EmfRecord tag) {
        super(tag);
    }

    protected EmfDrawRecord(int type) {
        super(type);
    }
}
