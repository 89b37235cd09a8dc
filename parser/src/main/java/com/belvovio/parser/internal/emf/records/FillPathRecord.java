/*
 * Indexed record whose only constructor passes the fixed code 65.
 */
package com.belvovio.parser.internal.emf.records;

public final class FillPathRecord extends IndexedEmfRecord {
    public FillPathRecord() {
        super(65);
    }
}
