/*
 * Record with zero-only flags that stores a GUID checked against a known list, a buffer size, a
 * byte array and an EmfPlusDataBase object. The buffer size is held apart from the array, and
 * nothing here checks one against the other.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.ff.emf.dtyp.commondatastructures.Guid;
import com.belvovio.parser.internal.emf.emfplus.consts.EmfPlusGuids;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusDataBase;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException;

public final class ObjectDataRecord extends ObjectBaseRecord {

    public ObjectDataRecord(EmfPlusRecord other) {
        super(other);
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        super.setFlags(value);
    }

    /**
     * The Guid object is created once and never replaced; setGuid copies into it, so a reference
     * taken from getGuid sees later changes.
     */
    private Guid guid = new Guid();

    public Guid getGuid() {
        return guid;
    }

    public void setGuid(Guid value) {
        // An unknown GUID throws before anything is copied, which leaves the stored value
        // unchanged; a null argument fails at toString.
        if (!EmfPlusGuids.isKnownGuid(value.toString())) {
            throw new ArgumentOutOfRangeException("value");
        }
        value.copyTo(guid);
    }

    private int bufferSize;

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int value) {
        bufferSize = value;
    }

    private byte[] data;

    public byte[] getBuffer() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    private EmfPlusDataBase object;

    public void setObject(EmfPlusDataBase value) {
        object = value;
    }


}
