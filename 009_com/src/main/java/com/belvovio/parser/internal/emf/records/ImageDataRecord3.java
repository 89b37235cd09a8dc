/*
 * Record holding a rectangle, an array of object definitions and an array of byte chunks, with
 * size and offset handling from SizedRecord.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.ObjectDefinition;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class ImageDataRecord3 extends SizedRecord {
    // fields
    private Rectangle2 buffer = new Rectangle2();
    private ObjectDefinition[] objects;
    private byte[][] chunks;

    // c'tor
    public ImageDataRecord3(EmfRecord source) {
        super(source);
    }

    // methods
    public void copyBufferTo(Rectangle2 buffer)
    {
        // Fills this record's own rectangle from the argument through its copyTo, so the field's
        // instance stays the same.
        buffer.copyTo(this.buffer);
    }

    public void setObjects(ObjectDefinition[] objects)
    {
        // Stores the array reference itself, so later changes by the caller show through.
        this.objects = objects;
    }

    public void setChunks(byte[][] chunks)
    {
        // Same as the objects array: the outer and inner arrays are shared with the caller, not
        // copied.
        this.chunks = chunks;
    }
}
