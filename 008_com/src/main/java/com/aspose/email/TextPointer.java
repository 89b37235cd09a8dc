/*
 * Reads a position inside a shared OperationSet. Each accessor looks up the entry at the cursor's
 * entry index and reports its code, flags, size or offset, or reads from the set's char array.
 * Entries flagged 0x80000000 or 0xC0000000 are treated as marker starts and ends, whose length and
 * boundary characters come from the entry or from OperationSet helpers. read advances the shared
 * cursor, and duplicates share the same state object, so moving one pointer moves every copy.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class TextPointer extends Struct {
    private OperationSet state;

    /**
     * Leaves state null, so the accessors throw NullPointerException until copyStateTo fills it.
     */
    public TextPointer() {
    }

    TextPointer(OperationSet state) {
        this.state = state;
    }

    public final long getCode() {
        return (state.entries)[state.cursor.entryIndex].getCode();
    }

    public final boolean isMarkerStart() {
        return (state.entries)[state.cursor.entryIndex].getFlags() == 0x80000000L;
    }

    public final boolean isMarkerEnd() {
        return (state.entries)[state.cursor.entryIndex].getFlags() == 0xC0000000L;
    }

    public final char[] getChars() {
        return state.chars;
    }

    public final int getIndex() {
        return state.cursor.charIndex;
    }

    public final int getSize() {
        return (state.entries)[state.cursor.entryIndex].getSize();
    }

    public final int getOffsetValue() {
        return (state.entries)[state.cursor.entryIndex].getOffsetValue();
    }

    public final long getCodeValue() {
        return (state.entries)[state.cursor.entryIndex].getCodeValue();
    }

    public final int getRawIndex() {
        return getOffsetValue();
    }

    /**
     * A marker start returns its size, a marker end a length derived from the raw index, and any
     * other entry 0.
     */
    public final int getLength() {
        if (isMarkerStart()) {
            return getSize();
        } else if (isMarkerEnd()) {
            return OperationSet.lengthOf(getRawIndex());
        } else {
            return 0;
        }
    }

    public final char getFirstChar() {
        if (isMarkerEnd()) {
            return OperationSet.firstCharOf(getRawIndex());
        } else {
            return getChars()[getIndex()];
        }
    }

    public final char getLastChar() {
        if (isMarkerEnd()) {
            return OperationSet.lastCharOf(getRawIndex());
        } else {
            // The last character of the run sits at index plus size minus one, so index 4 and size
            // 3 give chars[6].
            return getChars()[getIndex() + getSize() - 1];
        }
    }

    public final boolean isShort() {
        return getCode() <= 0x20000000L;
    }

    public final int read(char[] chars, int offset, int length) {
        // The cursor travels in a one-element array so that state.read can replace it. The result
        // is copied back into the existing cursor object, and the position then moves by the
        // number of characters read.
        OperationSet.Cursor2[] argCursor = {state.cursor};
        int result = state.read(argCursor, chars, offset, length);
        argCursor[0].copyTo(state.cursor);
        state.cursor.position += result;
        return result;
    }

    public void copyStateTo(TextPointer other) {
        // Shares the reference rather than a copy, so both pointers read and advance the same
        // cursor.
        other.state = state;
    }

    public TextPointer duplicate() {
        TextPointer duplicate = new TextPointer();
        copyStateTo(duplicate);
        return duplicate;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean stateEquals(TextPointer other) {
        return ObjectComparer.areEqual(other.state, this.state);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash and equals both depend only on state, so pointers sharing a state are equal and
        // hash alike.
        result = prime * result + ((this.state == null) ? 0 : this.state.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals((Object) null, obj))
            return false;
        if (ObjectComparer.referenceEquals((Object) this, obj))
            return true;
        if (!(obj instanceof TextPointer))
            return false;
        return stateEquals((TextPointer) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object other) {
        // Throws ClassCastException when other is not a TextPointer.
        copyStateTo((TextPointer) other);
    }
}
