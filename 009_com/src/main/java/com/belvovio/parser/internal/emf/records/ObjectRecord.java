package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.bundled.vendor.imaging.ff.emf.emf.objects.EmfObject;

/**
 * Represents an EMF record holding an object.
 */
public final class ObjectRecord extends ExtraEmfRecord {
    /**
     * The object.
     */
    private EmfObject object;

    /**
     * Initializes a new instance of the ObjectRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public ObjectRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the object.
     *
     * @return The object.
     */
    public EmfObject getObject() {
        return this.object;
    }

    /**
     * Sets the object.
     *
     * @param value The object.
     */
    public void setObject(EmfObject value) {
        this.object = value;
    }
}
