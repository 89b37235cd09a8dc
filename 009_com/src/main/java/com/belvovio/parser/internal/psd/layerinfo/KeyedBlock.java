/*
 * Base for a block keyed by a class identifier, where subclasses provide the content bytes and
 * their size. writeTo emits the key and then the content; writeHeader emits only the content,
 * without the key.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.external.imaging.core.Exceptions.ArgumentNullException2;

public abstract class KeyedBlock {
    private ClassIdentifier keyName;

    /**
     * Rejecting a null key here means writeTo can use the key without checking it.
     */
    public KeyedBlock(ClassIdentifier keyName) {
        if (keyName == null) {
            throw new ArgumentNullException2("keyName");
        }
        this.keyName = keyName;
    }

    public ClassIdentifier getKeyName() {
        return this.keyName;
    }

    public abstract int getSize();

    public void writeTo(OffsetStream stream) {
        keyName.write(stream);
        writeContent(stream);
    }

    public final void writeHeader(OffsetStream stream) {
        writeContent(stream);
    }

    protected abstract void writeContent(OffsetStream stream);

    public int getTotalSize() {
        int size = 4;
        if (keyName != null)
            size += keyName.getSize();
        return size;
    }
}
