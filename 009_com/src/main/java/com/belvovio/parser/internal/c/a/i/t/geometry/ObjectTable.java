package com.belvovio.parser.internal.c.a.i.t.geometry;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusTypedObject;
import com.belvovio.parser.internal.imaging.engine.core.common.buffers.ByteBufferFiller;
import com.belvovio.parser.internal.core.engine.imaging.tools.collections.ObjectList;

/**
 * Container for primary and secondary EMF objects.
 */
public class ObjectTable {
    /**
     * Both lists are returned directly by their getters, so callers add to and read from this
     * table's own storage.
     */
    private final ObjectList<EmfPlusTypedObject> primaryObjects = new ObjectList<EmfPlusTypedObject>();
    private final ObjectList<ByteBufferFiller> secondaryObjects = new ObjectList<ByteBufferFiller>();

    /**
     * Stays -1 until setIndex is called.
     */
    private short index = (short) -1;

    /**
     * Gets the primary objects collection.
     *
     * @return the primary objects
     */
    public ObjectList<EmfPlusTypedObject> getPrimaryObjects() {
        return primaryObjects;
    }

    /**
     * Gets the secondary objects collection.
     *
     * @return the secondary objects
     */
    public ObjectList<ByteBufferFiller> getSecondaryObjects() {
        return secondaryObjects;
    }

    /**
     * Gets the current object index.
     *
     * @return the index
     */
    public short getIndex() {
        return index;
    }

    /**
     * Sets the object index.
     *
     * @param index the new index
     */
    public void setIndex(final short index) {
        this.index = index;
    }
}
