/*
 * An object table entry of type 11 that stores only its slot index and reads no record data.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

class PatternObject implements MetafileRecord {
    private int index;

    @Override
    public int getObjectType() {
        return 11;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int value) {
        this.index = value;
    }
}
