/*
 * Holds a sequence index and a lookup list index, read from a ByteStreamReader as an unsigned and
 * then a signed 16-bit value. copy, clone and Clone all return a new record with both fields
 * copied, and CloneTo writes them into an existing record. equals compares the two fields.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.util.ByteStreamReader;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class LookupRecord extends ValueHolder {

    /**
     * Stored as int so the unsigned range 0 to 65535 from readUShort is kept.
     */
    public int sequenceIndex;
    public short lookupListIndex;

    public LookupRecord() {
    }

    public LookupRecord(int sequenceIndex, short lookupListIndex) {
        this.sequenceIndex = sequenceIndex;
        this.lookupListIndex = lookupListIndex;
    }

    public LookupRecord(ByteStreamReader reader) {
        sequenceIndex = reader.readUShort();
        lookupListIndex = reader.readShort();
     }

    public void copyInto(LookupRecord target) {
        target.sequenceIndex = sequenceIndex;
        target.lookupListIndex = lookupListIndex;
    }

    public LookupRecord copy() {
        LookupRecord copy = new LookupRecord();
        copyInto(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // Casts dest, so any object that is not a LookupRecord causes a ClassCastException.
        copyInto((LookupRecord) dest);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    private boolean fieldsEqual(LookupRecord other) {
        if (other.sequenceIndex != sequenceIndex) {
            return false;
        }

        if (other.lookupListIndex != lookupListIndex) {
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // The instanceof check lets a subclass instance with the same two field values compare
        // equal.
        if (!(obj instanceof LookupRecord)) {
            return false;
        }

        return this.fieldsEqual((LookupRecord) obj);
    }
}
