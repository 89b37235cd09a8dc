/*
 * Record pairing an integer handle with a brush object. It is built either from a source record or
 * with a fixed type code, and its setters store values unchecked.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;

public final class ObjectHandleRecord extends SizedEmfRecord {
    // fields
    private int handle;
    private EmfBrushObject object;

    // c'tor
    public ObjectHandleRecord(EmfRecord source) {
        super(source);
    }

    public ObjectHandleRecord()
    {
        // Fixed type code for a record created from scratch.
        super(39);
    }

    // properties
    public int getHandle() {
        return this.handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public EmfBrushObject getObject() {
        return this.object;
    }

    public void setObject(EmfBrushObject value) {
        this.object = value;
    }
}
