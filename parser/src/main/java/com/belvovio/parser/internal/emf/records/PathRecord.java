/*
 * Record with only a no-argument constructor, which passes a fixed type code to IndexedEmfRecord.
 */
package com.belvovio.parser.internal.emf.records;

public final class PathRecord extends IndexedEmfRecord {
    // c'tor
    public PathRecord()
    {
        super(61);
    }
}
