/*
 * Adds no fields; its no-argument constructor passes the fixed code 33 upward.
 */
package com.belvovio.parser.internal.emf.records;

public final class EndPathRecord2 extends ExtraEmfRecord {
    public EndPathRecord2(EmfRecord data) {
        super(data);
    }

    public EndPathRecord2() {
        super(33);
    }
}
