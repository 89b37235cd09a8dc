/*
 * Views the entry table and character buffer of a CodePointUtil through its readLocation. Every
 * getter reads the entry at readLocation.run, so all cursors on one context share the same
 * position. The cursor holds nothing but the context reference, and copyTo, duplicate, equality
 * and hashing depend on that reference alone. read advances the context's read location.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

class TokenCursor extends Struct {

    private CodePointUtil context;
    public TokenCursor() {}

    TokenCursor(CodePointUtil context) {
        this.context = context;
    }

    public final long getSpan() {
        return context.entries[context.readLocation.run].getSpan();
    }

    public final boolean getIsLiteralMarker() {
        // Matches the flag that EncoderState.emitEnd writes.
        return context.entries[context.readLocation.run].getFlags() == 2147483648L;
    }

    public final boolean getIsRunMarker() {
        // Matches the flag that EncoderState.emit writes.
        return context.entries[context.readLocation.run].getFlags() == 3221225472L;
    }

    public final char[] getChars() {
        return context.buffer;
    }

    public final int getIndex() {
        return context.readLocation.index;
    }

    public final int getCount() {
        return context.entries[context.readLocation.run].getLength();
    }

    public final int getKind() {
        return context.entries[context.readLocation.run].getCode();
    }

    public final long getValue() {
        return context.entries[context.readLocation.run].getValue();
    }

    public final int getCode() {
        return this.getKind();
    }

    /**
     * An emitEnd-flagged entry reports its stored length, and a run entry reports the run length
     * derived from its code. Any other entry reports 0.
     */
    public final int getNumber() {
        if (this.getIsLiteralMarker()) {
            return this.getCount();
        }
        if (!this.getIsRunMarker()) {
            return 0;
        }
        return CodePointUtil.runLength(this.getCode());
    }

    public final char getFirstChar() {
        if (!this.getIsRunMarker()) {
            return this.getChars()[this.getIndex()];
        }
        return CodePointUtil.firstCharOf(this.getCode());
    }

    public final char getLastChar() {
        if (!this.getIsRunMarker()) {
            // For an entry that is not a run, the last character is at index plus count minus 1;
            // index 5 with count 3 reads position 7.
            return this.getChars()[this.getIndex() + this.getCount() - 1];
        }
        return CodePointUtil.lastCharOf(this.getCode());
    }

    public final boolean isShort() {
        return this.getSpan() <= 536870912L;
    }

    public final int read(char[] destination, int destinationOffset, int destinationCount) {
        // The location is wrapped in a one-element array so that context.read can replace it. It
        // is copied back afterwards, and offset is advanced by the number of characters read.
        CodePointUtil.Location[] locationRef = new CodePointUtil.Location[] {context.readLocation};
        int count = context.read(locationRef, destination, destinationOffset, destinationCount);

        locationRef[0].copyTo(context.readLocation);
        context.readLocation.offset += count;

        return count;
    }

    public void copyTo(TokenCursor target) {
        target.context = context;
    }

    public TokenCursor duplicate() {
        // The no-argument constructor leaves context null, and copyTo then fills it, so the copy
        // shares the same context and position.
        TokenCursor duplicate = new TokenCursor();
        this.copyTo(duplicate);
        return duplicate;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean sameContext(TokenCursor other) {
        final TokenCursor self = this;
        final TokenCursor target = other;
        return NullSafeEquality.areEqual(target.context, self.context);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((context == null) ? 0 : context.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (NullSafeEquality.referenceEquals(null, obj)) {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof TokenCursor)) {
            return false;
        }
        return sameContext((TokenCursor) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((TokenCursor) obj);
    }

}
