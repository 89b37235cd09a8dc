/*
 * Abstract base for detail records; it only forwards the copy constructor to Record.
 */
package com.belvovio.parser.internal.records;

public abstract class DetailBase extends Record {
    protected DetailBase(Record record) {
        super(record);
    }
}
