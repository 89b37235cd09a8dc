/*
 * A value-type view over a TokenStream that answers questions about the stream's current chunk,
 * chunks[chunkIndex]. Each query reads chunkIndex afresh, so results follow the stream as it
 * advances rather than a chunk fixed when the cursor was made. newReader and newBookmark create
 * SecondaryCursor and OptionCursor objects over the same stream. Copies share the stream, and
 * equality compares only the stream.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

class TokenCursor extends Struct {

    private TokenStream state;

    TokenCursor(TokenStream state) {
        this.state = state;
    }

    final boolean isEmpty() {
        return state.chunks[state.chunkIndex].isEmpty();
    }

    final boolean isDone() {
        return state.chunks[state.chunkIndex].isDone();
    }

    final boolean isValid() {
        return state.chunks[state.chunkIndex].isValid();
    }

    final int getLength() {
        return state.chunks[state.chunkIndex].length;
    }

    final boolean isNotNull() {
        // Returns true when the current chunk's secondary field is not null.
        boolean e = state.chunks[state.chunkIndex].secondary.isNull();
        return !e;
    }

    final TokenStream.SecondaryCursor newReader() {
        return new TokenStream.SecondaryCursor(state);
    }

    final boolean hasNoFlag() {
        // Returns true when the current chunk's options field is not null.
        boolean f = state.chunks[state.chunkIndex].options.isNull();
        return !f;
    }

    final TokenStream.OptionCursor newBookmark() {
        return new TokenStream.OptionCursor(state);
    }

    private void copyStateTo(TokenCursor result) {
        // Copies only the reference, so both cursors see the same stream and chunk index.
        result.state = this.state;
    }

    public final TokenCursor copy() {
        TokenCursor result = new TokenCursor();
        copyStateTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private static boolean assertionsDisabled = !TokenCursor.class.desiredAssertionStatus();

    public boolean equals(Object other) {
        // With assertions enabled, a null argument raises AssertionError before the null check
        // below.
        if (!assertionsDisabled && other == null) {
            throw new AssertionError();
        }
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        // This is an instanceof test written as a conditional cast.
        if (!(((other instanceof TokenCursor) ? (TokenCursor)other : (TokenCursor)null) != null)) {
            return false;
        }
        return ObjectUtil.equals(((TokenCursor)other).state, this.state);
    }

    public TokenCursor() {
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyStateTo((TokenCursor) obj);
    }
}
