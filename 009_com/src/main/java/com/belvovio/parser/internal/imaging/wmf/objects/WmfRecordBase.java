/*
 * Abstract cloneable base for records with a short type, an int size and a short reserved word.
 * Each subclass writes itself out through write(BinaryWriter).
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public abstract class WmfRecordBase extends CloneableBase {

    private short type;

    private int size;

    private short reserved;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short value) {
        // Any value other than 1 throws, so once set the field only ever holds 1. Before any call
        // it holds the default 0, and that 0 is what subclasses write.
        if (value != 1) {
            throw new ArgumentOutOfRangeException2("value", "This value MUST be 0x0001");
        }
        reserved = value;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public abstract void write(BinaryWriter writer);

}
