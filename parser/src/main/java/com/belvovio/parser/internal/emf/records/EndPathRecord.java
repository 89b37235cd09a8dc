/*
 * Indexed record whose only constructor passes the fixed code 60.
 */
package com.belvovio.parser.internal.emf.records;

public final class EndPathRecord extends IndexedEmfRecord {
    public EndPathRecord() {
        super(60);
    }
}
