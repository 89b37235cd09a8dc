/*
 * Adds no fields or methods beyond a constructor that hands a source record to its superclass.
 */
package com.belvovio.parser.internal.emf.records;

public final class ExtEscapeRecord extends ExtraEmfRecord {
    public ExtEscapeRecord(EmfRecord data) {
        super(data);
    }
}
