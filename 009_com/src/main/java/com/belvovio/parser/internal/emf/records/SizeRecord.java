package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Size2;

/**
 * Represents an EMF record of type 11 holding a size.
 */
public final class SizeRecord extends ExtraEmfRecord {
    /**
     * The size value.
     */
    private final Size2 size;

    /**
     * Initializes a new instance of the SizeRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public SizeRecord(EmfRecord preceding) {
        super(preceding);
        this.size = new Size2();
    }

    /**
     * Initializes a new instance of the SizeRecord class.
     */
    public SizeRecord() {
        super(0x0B);
        this.size = new Size2();
    }

    /**
     * Gets the size.
     *
     * @return The size.
     */
    public Size2 getSize() {
        return this.size;
    }

    /**
     * Sets the size by copying the specified value.
     *
     * @param value The size to copy.
     */
    public void setSize(Size2 value) {
        value.copyTo(this.size);
    }
}
