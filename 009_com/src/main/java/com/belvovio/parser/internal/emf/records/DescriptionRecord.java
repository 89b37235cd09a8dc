/*
 * Record that carries a rectangle, an integer id and a description string, and takes its size
 * handling from SizedRecord.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class DescriptionRecord extends SizedRecord {
    // fields
    private Rectangle2 buffer = new Rectangle2();
    private int id;
    private String description;

    // c'tor
    public DescriptionRecord(EmfRecord source) {
        super(source);
    }

    // methods
    public void copyBufferTo(Rectangle2 buffer)
    {
        // Calls copyTo on the argument with this record's own rectangle as the target, so the
        // record keeps its own instance rather than the caller's.
        buffer.copyTo(this.buffer);
    }

    // properties
    public int getId() {
        return this.id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
