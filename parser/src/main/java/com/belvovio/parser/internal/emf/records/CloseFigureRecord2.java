/*
 * Adds no fields, only passing the fixed code 68 to its superclass.
 */
package com.belvovio.parser.internal.emf.records;

public final class CloseFigureRecord2 extends IndexedEmfRecord {
    public CloseFigureRecord2() {
        super(68);
    }
}
