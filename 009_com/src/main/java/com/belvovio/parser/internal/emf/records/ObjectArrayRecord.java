package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.bundled.vendor.imaging.ff.emf.emf.objects.ObjectEntry;

/**
 * Represents an EMF record holding an array of objects.
 */
public final class ObjectArrayRecord extends ExtraEmfRecord {
    /**
     * The object value.
     */
    private ObjectEntry[] objects;

    /**
     * Initializes a new instance of the ObjectArrayRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public ObjectArrayRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the objects.
     *
     * @return The objects.
     */
    public ObjectEntry[] getObjects() {
        return this.objects;
    }

    /**
     * Sets the objects.
     *
     * @param value The objects value.
     */
    public void setObjects(ObjectEntry[] value) {
        this.objects = value;
    }
}
