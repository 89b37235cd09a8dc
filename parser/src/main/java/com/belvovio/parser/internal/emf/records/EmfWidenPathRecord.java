/*
 * Declares a record with no fields of its own, fixed at type 0x42.
 */
package com.belvovio.parser.internal.emf.records;

public final class EmfWidenPathRecord extends IndexedEmfRecord {
    public EmfWidenPathRecord() {
        super(0x42);
    }
}
