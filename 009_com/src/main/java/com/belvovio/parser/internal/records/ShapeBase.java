/*
 * Abstract base for shape records; it only forwards the copy constructor to Record.
 */
package com.belvovio.parser.internal.records;

public abstract class ShapeBase extends Record {
    protected ShapeBase(Record source) {
        super(source);
    }
}
