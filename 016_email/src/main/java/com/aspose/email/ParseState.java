/*
 * Holds the state of one token on top of Token. That state is a symbol, two mode bytes, flag and
 * state words, four token-level spans and marks, and an array of Entry records, of which indexes
 * start to end are in use and current is a cursor position. reset returns all of these to their
 * starting values but keeps the entries array for reuse. EntryCursor, RunMarker, TokenCursor,
 * TokenMarker and RangeMarker each hold one ParseState owner and act on the entry at owner.current
 * or on one token-level span. They pass spans to Token helpers inside one-element arrays and copy
 * any changed span back. Entry carries per-entry symbol, mode, flag and length bits with a text
 * span and a literal span.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class ParseState extends Token {

    /**
     * entries is not touched, so the array and its size survive; current -1 sets the cursor before
     * the first entry.
     */
    void reset() {
        mode = 0;
        modeExt = 0;
        symbol = TagProperties.INITIAL;
        flags = 0;
        state = 0;
        state2 = 0;
        matchToken.clear();
        literalToken.clear();
        textToken.clear();
        runToken.clear();
        end = 0;
        start = 0;
        current = -1;
        startPos.clear();
        endPos.clear();
    }

    /**
     * Only indexes start up to end are finished entries; CharStateParser builds the next one in
     * the slot at end.
     */
    Entry[] entries;
    int start;
    int end;
    /**
     * Cursor index moved by EntryCursor: start - 1 means before the first entry, and end means
     * past the last.
     */
    int current;
    byte mode;
    byte modeExt;
    /**
     * Bit set tested by hasFlag10 through hasFlag80.
     */
    short flags;
    short state, state2;
    Token.Span matchToken = new Token.Span();
    TagProperties symbol = new TagProperties();
    Token.Span literalToken = new Token.Span();
    /**
     * Mark of matchToken, refreshed by TokenMarker.sync.
     */
    Token.Mark textToken = new Token.Mark();
    Token.Mark runToken = new Token.Mark();
    /**
     * startPos and endPos hold the marks of the current entry's text and literal spans, and are
     * reloaded whenever the cursor moves.
     */
    Token.Mark startPos = new Token.Mark();
    Token.Mark endPos = new Token.Mark();

    EntryCursor cursor() {
        return new EntryCursor(this);
    }

    short getFlags() {
        return flags;
    }

    void setFlags(short v) {
        flags = v;
    }

    boolean hasPending() {
        return !matchToken.isEmpty();
    }

    /**
     * Each test masks one bit and compares it with that bit's value, e.g. 0x40 with 64.
     */
    boolean hasFlag40() {
        return (short) (flags & 0x40) == 64;
    }

    boolean hasFlag80() {
        return (short) (flags & 0x80) == 128;
    }

    boolean hasFlag20() {
        return (short) (flags & 0x20) == 32;
    }

    boolean hasFlag10() {
        return (short) (flags & 0x10) == 16;
    }

    /**
     * Both masked bits must be set: state 3 or 7 passes, while 1 or 2 does not.
     */
    boolean hasState3() {
        return (short) (state & 3) == 3;
    }

    boolean hasState6() {
        return (short) (state & 6) == 6;
    }

    /**
     * Tests state2, not state, for both bits 6, which appendLiteral sets.
     */
    boolean hasState2() {
        return (short) (state2 & 6) == 6;
    }

    short getState() {
        return state;
    }

    short getState2() {
        return state2;
    }

    TokenMarker tokenMarker() {
        return new TokenMarker(this);
    }

    TagProperties getSymbol() {
        return symbol;
    }

    byte getMode() {
        return mode;
    }

    byte getModeExt() {
        return modeExt;
    }

    /**
     * Passes through to the base class's computeTypeByte.
     */
    byte getFlagsByte() {
        return super.computeTypeByte();
    }

    RangeMarker rangeMarker() {
        return new RangeMarker(this);
    }

    /**
     * Per-entry record; copyTo fills an existing Entry so that array slots can be reused without
     * new objects.
     */
    static class Entry extends Struct {
        TagProperties symbol = new TagProperties();
        byte mode;
        short flags, length;
        Token.Span textSpan = new Token.Span(), literalSpan = new Token.Span();

        public Entry() {}

        /**
         * Needs both bits 0x18, which ensureCapacity gives every new entry.
         */
        boolean isMarked() {
            return (short) (flags & 0x18) == 24;
        }

        /**
         * Needs both bits 0x30, which closeRun sets when it finishes the entry.
         */
        boolean isRun() {
            return (short) (flags & 0x30) == 48;
        }

        boolean hasMatch() {
            return (short) (length & 6) == 6;
        }

        /**
         * Keeps only bits 0x38, dropping the literal and marked bits; e.g. flags 0xF8 give 0x38.
         */
        short getFlags() {
            return (short) (flags & 0x38);
        }

        short getLength() {
            return length;
        }

        void setLength(short v) {
            length = v;
        }

        boolean isLiteral() {
            return (short) (flags & 0x40) == 64;
        }

        void setLiteral(boolean v) {
            // Masking with 0xbf clears bit 0x40 together with any bits above the low byte.
            flags = v ? (short) (flags | 0x40) : (short) (flags & 0xbf);
        }

        void setMarked(boolean v) {
            // Masking with 0x7f clears bit 0x80 and any higher bits.
            flags = v ? (short) (flags | 0x80) : (short) (flags & 0x7f);
        }

        /**
         * Symbol is shared by reference, and both spans are copied into the target's own spans.
         */
        public void copyTo(Entry target) {
            target.symbol = symbol;
            target.mode = mode;
            target.flags = flags;
            target.length = length;
            textSpan.copyTo(target.textSpan);
            literalSpan.copyTo(target.literalSpan);
        }

        public Entry copy() {
            Entry result = new Entry();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * The symbol is compared by reference and the spans through ObjectUtil.areEqual.
         */
        private boolean sameAs(Entry other) {
            return other.symbol == symbol && other.mode == mode && other.flags == flags && other.length == length
                    && com.aspose.email.ms.System.ObjectUtil.areEqual(other.textSpan, textSpan)
                    && com.aspose.email.ms.System.ObjectUtil.areEqual(other.literalSpan, literalSpan);
        }

        /**
         * Equal only to another Entry whose fields all match through sameAs.
         */
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            return sameAs((Entry) obj);
        }

        /**
         * Clone and CloneTo map onto copy and copyTo, as in the other nested types.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Entry) target);
        }
    }

    /**
     * Walks the owner's live entries; each move loads the entry's text and literal marks into
     * startPos and endPos.
     */
    static class EntryCursor extends Struct {
        private ParseState owner;

        public EntryCursor() {}

        EntryCursor(ParseState owner) {
            this.owner = owner;
        }

        /**
         * Count of live entries, end minus start.
         */
        int size() {
            return owner.end - owner.start;
        }

        EntryView current() {
            return new EntryView(owner);
        }

        /**
         * i must index an existing entry; its marks are loaded just as next would load them.
         */
        EntryView seek(int i) {
            owner.current = i;
            owner.startPos.assign(owner.entries[i].textSpan.toMark());
            owner.endPos.assign(owner.entries[i].literalSpan.toMark());
            return new EntryView(owner);
        }

        /**
         * Steps once unless already at end, loading marks only for a real entry; e.g. start 0, end
         * 2 and current -1 give true, true, then false.
         */
        boolean next() {
            if (owner.current != owner.end) {
                owner.current++;
                if (owner.current != owner.end) {
                    owner.startPos.assign(owner.entries[owner.current].textSpan.toMark());
                    owner.endPos.assign(owner.entries[owner.current].literalSpan.toMark());
                }
            }
            return owner.current != owner.end;
        }

        /**
         * Back to before the first entry, so the next call to next lands on start.
         */
        void rewind() {
            owner.current = owner.start - 1;
        }

        EntryCursor self() {
            return this;
        }

        /**
         * Linear search with TagProperties.equals; the first match becomes current, and on no
         * match the cursor and marks stay as they were.
         */
        boolean find(TagProperties symbol) {
            for (int i = owner.start; i < owner.end; i++) {
                if (owner.entries[i].symbol.equals(symbol)) {
                    owner.current = i;
                    owner.startPos.assign(owner.entries[i].textSpan.toMark());
                    owner.endPos.assign(owner.entries[i].literalSpan.toMark());
                    return true;
                }
            }
            return false;
        }

        /**
         * Only the owner reference is copied, so a copy moves the same cursor.
         */
        public void copyTo(EntryCursor target) {
            target.owner = owner;
        }

        public EntryCursor copy() {
            EntryCursor result = new EntryCursor();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Two cursors are equal when their owners are equal through ObjectUtil.areEqual.
         */
        private boolean sameAs(EntryCursor other) {
            return com.aspose.email.ms.System.ObjectUtil.areEqual(other.owner, owner);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof EntryCursor)) {
                return false;
            }
            return sameAs((EntryCursor) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((EntryCursor) target);
        }
    }

    /**
     * Acts on the text span of the entry at owner.current, so the cursor must be on a real entry
     * first.
     */
    static class RunMarker extends Struct {
        private ParseState owner;

        public RunMarker() {}

        RunMarker(ParseState owner) {
            this.owner = owner;
        }

        void sync() {
            owner.startPos.assign(owner.entries[owner.current].textSpan.toMark());
        }

        /**
         * transformSpan gets the span inside an array, and the result is copied back into the
         * entry.
         */
        void apply(SpanParser parser) {
            Token.Span[] spans = { owner.entries[owner.current].textSpan };
            owner.transformSpan(spans, parser);
            spans[0].copyTo(owner.entries[owner.current].textSpan);
        }

        /**
         * Empties the current entry's text span, then refreshes startPos to match.
         */
        void reset() {
            owner.entries[owner.current].textSpan.clear();
            sync();
        }

        public void copyTo(RunMarker target) {
            target.owner = owner;
        }

        public RunMarker copy() {
            RunMarker result = new RunMarker();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(RunMarker other) {
            return com.aspose.email.ms.System.ObjectUtil.areEqual(other.owner, owner);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RunMarker)) {
                return false;
            }
            return sameAs((RunMarker) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((RunMarker) target);
        }
    }

    /**
     * Same pattern as RunMarker, but for the current entry's literal span, with endPos as its
     * mark.
     */
    static class TokenCursor extends Struct {
        private ParseState owner;

        public TokenCursor() {}

        TokenCursor(ParseState owner) {
            this.owner = owner;
        }

        int length() {
            return owner.spanLength(new Token.Span[] { owner.entries[owner.current].literalSpan });
        }

        boolean hasNext() {
            return owner.spanHasNext(new Token.Span[] { owner.entries[owner.current].literalSpan });
        }

        boolean hasPrev() {
            return owner.spanHasPrev(new Token.Span[] { owner.entries[owner.current].literalSpan });
        }

        /**
         * Builds a TextSlice from source at the span's offset, passing the value of the item at
         * the span's start.
         */
        TextSlice entryAt() {
            return new TextSlice(owner.source,
                        owner.entries[owner.current].literalSpan.offset,
                        owner.items[owner.entries[owner.current].literalSpan.start].getValue());
        }

        /**
         * endPos goes in with the span, so the match runs against the mark as well as the span.
         */
        int matchChars(char[] chr, int ofs, int len) {
            return owner.matchSpanChars(
                new Token.Span[] { owner.entries[owner.current].literalSpan },
                new Token.Mark[] { owner.endPos },
                chr, ofs, len);
        }

        void sync() {
            owner.endPos.assign(owner.entries[owner.current].literalSpan.toMark());
        }

        void apply(SpanParser parser) {
            Token.Span[] spans = { owner.entries[owner.current].literalSpan };
            owner.transformSpan(spans, parser);
            spans[0].copyTo(owner.entries[owner.current].literalSpan);
        }

        String textAt(int len) {
            return owner.spanText(new Token.Span[] { owner.entries[owner.current].literalSpan }, len);
        }

        boolean matches(String s) {
            return owner.spanMatches(new Token.Span[] { owner.entries[owner.current].literalSpan }, s);
        }

        /**
         * After advanceSpan moves the span, sync reloads endPos so the mark follows it.
         */
        void advance() {
            Token.Span[] spans = { owner.entries[owner.current].literalSpan };
            owner.advanceSpan(spans);
            spans[0].copyTo(owner.entries[owner.current].literalSpan);
            sync();
        }

        public void copyTo(TokenCursor target) {
            target.owner = owner;
        }

        public TokenCursor copy() {
            TokenCursor result = new TokenCursor();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(TokenCursor other) {
            return com.aspose.email.ms.System.ObjectUtil.areEqual(other.owner, owner);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof TokenCursor)) {
                return false;
            }
            return sameAs((TokenCursor) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((TokenCursor) target);
        }
    }

    /**
     * Acts on matchToken with textToken as its mark; reset empties matchToken, then syncs
     * textToken to it.
     */
    static class TokenMarker extends Struct {
        private ParseState owner;

        public TokenMarker() {}

        TokenMarker(ParseState owner) {
            this.owner = owner;
        }

        void sync() {
            owner.textToken.assign(owner.matchToken.toMark());
        }

        void apply(SpanParser parser) {
            Token.Span[] spans = { owner.matchToken };
            owner.transformSpan(spans, parser);
            spans[0].copyTo(owner.matchToken);
        }

        void reset() {
            owner.matchToken.clear();
            sync();
        }

        public void copyTo(TokenMarker target) {
            target.owner = owner;
        }

        public TokenMarker copy() {
            TokenMarker result = new TokenMarker();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(TokenMarker other) {
            return com.aspose.email.ms.System.ObjectUtil.areEqual(other.owner, owner);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof TokenMarker)) {
                return false;
            }
            return sameAs((TokenMarker) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((TokenMarker) target);
        }
    }

    /**
     * Only transforms literalToken and copies it back; unlike the other markers it has no mark to
     * sync.
     */
    static class RangeMarker extends Struct {
        private ParseState owner;

        public RangeMarker() {}

        RangeMarker(ParseState owner) {
            this.owner = owner;
        }

        void apply(SpanParser parser) {
            Token.Span[] spans = { owner.literalToken };
            owner.transformSpan(spans, parser);
            spans[0].copyTo(owner.literalToken);
        }

        public void copyTo(RangeMarker target) {
            target.owner = owner;
        }

        public RangeMarker copy() {
            RangeMarker result = new RangeMarker();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(RangeMarker other) {
            return com.aspose.email.ms.System.ObjectUtil.areEqual(other.owner, owner);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RangeMarker)) {
                return false;
            }
            return sameAs((RangeMarker) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((RangeMarker) target);
        }
    }
}
