/*
 * Read-only view of the entry that a CharCategory's read cursor points at. Each getter indexes the
 * context's entries with readCursor.index, so moving that cursor changes what every getter
 * returns. Flag 0x80000000 marks a literal and 0xC0000000 a match, the same values that
 * BlockEncoder's emitLong and emitMatch pass. Copies made by duplicate, clone or CloneTo share the
 * same context object rather than copying it, and equality and hashing depend only on that
 * context.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class Cursor extends Struct {
    /**
     * Null after the no-argument constructor, and then every entry accessor fails with
     * NullPointerException.
     */
    private CharCategory state;

    public Cursor() {
    }

    Cursor(CharCategory state) {
        this.state = state;
    }

    public final long getValue() {
        return state.entries[state.readCursor.index].getPayloadValue();
    }

    public final boolean isLiteral() {
        return state.entries[state.readCursor.index].getFlags() == 0x80000000L;
    }

    public final boolean isMatch() {
        return state.entries[state.readCursor.index].getFlags() == 0xC0000000L;
    }

    public final char[] getInput() {
        return state.input;
    }

    public final int getOffset() {
        return state.readCursor.offset;
    }

    public final int getLength() {
        return state.entries[state.readCursor.index].getLength();
    }

    public final int getCode() {
        return state.entries[state.readCursor.index].getCode();
    }

    public final long getPayload() {
        return state.entries[state.readCursor.index].getPayload();
    }

    public final int getCodeValue() {
        return getCode();
    }

    /**
     * A literal entry gives its length, a match gives a value derived from its code, and any other
     * entry gives 0.
     */
    public final int getLiteralValue() {
        if (isLiteral()) {
            return getLength();
        } else if (!isMatch()) {
            return 0;
        } else {
            return CharCategory.codeValue(getCodeValue());
        }
    }

    /**
     * A non-match reads its first character from the input at the read offset; a match derives it
     * from its code.
     */
    public final char getChar() {
        if (!isMatch()) {
            return getInput()[getOffset()];
        } else {
            return CharCategory.charOf(getCodeValue());
        }
    }

    /**
     * For a non-match this is input[offset + length - 1], e.g. offset 10 and length 3 read index
     * 12, so length must be at least 1.
     */
    public final char getLastChar() {
        if (!isMatch()) {
            return getInput()[getOffset() + getLength() - 1];
        } else {
            return CharCategory.lastCharOf(getCodeValue());
        }
    }

    /**
     * Compares the payload value with 0x20000000; an equal value counts as short.
     */
    public final boolean isShort() {
        return getValue() <= 0x20000000;
    }

    /**
     * The read cursor goes in a one-element array so that readInto can hand back a cursor.
     * Afterwards the number of characters read is added to readCursor.length and returned.
     */
    public final int read(char[] str, int offset, int length) {
        CharCategory.Cursor[] cursors = new CharCategory.Cursor[] { state.readCursor };
        length = state.readInto(cursors, str, offset, length);
        cursors[0].copyFrom(state.readCursor);
        state.readCursor.length += length;
        return length;
    }

    /**
     * Copies the context reference only, so both cursors keep seeing the same entries and read
     * position.
     */
    public void copyStateTo(Cursor state) {
        state.state = this.state;
    }

    public Cursor duplicate() {
        Cursor copy = new Cursor();
        this.copyStateTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        copyStateTo((Cursor) target);
    }

    private boolean sameState(Cursor other) {
        return ObjectHelper.areEqual(other.state, this.state);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + ((state == null) ? 0 : state.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof Cursor))
            return false;
        return this.sameState((Cursor) obj);
    }
}
