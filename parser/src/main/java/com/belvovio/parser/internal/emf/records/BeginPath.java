package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF _BeginPath enhanced metafile record type.
 */
public final class BeginPath extends IndexedEmfRecord {
    /**
     * Initializes a new instance of the BeginPath class.
     */
    public BeginPath() {
        super(0x3B);
    }
}
