/*
 * Builds a ParseState token step by step as a stage machine. The begin methods (beginSymbol,
 * beginRun, beginText, beginMarker, ensureCapacity) open a span at state.span.end and set stage,
 * and the append, mark and close methods end that span at state.span.end and move stage on.
 * Entries from state.start to state.end hold per-entry text and literal spans, with a symbol that
 * findSymbol looks up in TagTable. finish closes whatever the current stage left open: it either
 * completes the token or splits off a half-built entry. In the split case the entry's item count
 * is kept in carry so that emit can move it to the front of the next token. shiftPositions keeps
 * every stored offset in step, and flush resets the state once stage is 6 or above.
 */
package com.aspose.email;

class CharStateParser extends TokenizerBase {
    /**
     * Same object the base class holds as its token, kept under its concrete type so entries and
     * spans are reachable without casts.
     */
    protected ParseState state;
    /**
     * Entry limit used by hasCapacity and ensureCapacity; a zero value means the constructor
     * allocates no entries array.
     */
    protected int capacity;
    /**
     * Offset of the split-off entry's text span, set by finish, moved by shiftPositions and
     * restored into state.span.offset by emit.
     */
    protected int base;
    protected int mark;
    /**
     * Items from the unfinished entry's text start to span.end that finish removed from the token
     * and emit copies to the front; zero when nothing is carried.
     */
    protected int carry;

    CharStateParser(char[] buffer, int offset, int capacity) {
        super(new ParseState(), buffer, offset);
        // getToken returns the ParseState just handed to super, so this cast holds.
        state = (ParseState) super.getToken();
        // With capacity zero, entries stays unset; the entry methods index state.entries directly,
        // while emit checks it for null.
        if (capacity != 0) {
            this.capacity = capacity;
            // Starts with eight slots, and ensureCapacity grows the array as entries are added.
            state.entries = StructArrayUtil.newArray(ParseState.Entry.class, 8);
        }
        state.symbol = TagProperties.INITIAL;
    }

    void setCaseFlag(boolean v) {
        state.symbol = v ? TagProperties.ENABLED : TagProperties.DISABLED;
    }

    /**
     * Forwards to addRange with leading word 0xc0000000 and passes value4; appendSimpleRange uses
     * 0x80000000 and zero instead.
     */
    void appendRange(long repeat, long selector, int current1, int mark2, int value4) {
        super.addRange(0xc0000000L, repeat, selector, current1, mark2, value4);
    }

    void appendSimpleRange(long repeat, long selector, int current1, int mark2) {
        super.addRange(0x80000000L, repeat, selector, current1, mark2, 0);
    }

    /**
     * Compares the number of finished entries with capacity; e.g. capacity 4, start 0 and end 3
     * gives true, and end 4 gives false.
     */
    boolean hasCapacity() {
        return (state.end - state.start) < capacity;
    }

    void closeRun() {
        // Bits 0x30 make isRun true for the finished entry, then end moves to the next slot.
        state.entries[state.end].flags |= 0x30; state.end++;
        // The next slot is cleared only if it exists; ensureCapacity grows the array before that
        // slot is used.
        if (state.end < state.entries.length) {
            state.entries[state.end].flags = 0; state.entries[state.end].length = 0;
        }
        // Folds the run into the token-level state2: 0x18 becomes 0x80, 0x10 becomes 0x30, and any
        // other value gets bit 0x80 added.
        if (state.state2 == 0x18) state.state2 = 0x80;
        else if (state.state2 == 0x10) state.state2 = 0x30;
        else
            state.state2 |= 0x80;
        stage = 0x17;
    }

    void appendToken(int hash, short size) {
        // Ends the open entry's text span at span.end and sets length bits 6, which Entry.hasMatch
        // tests.
        state.entries[state.end].textSpan.end = state.span.end;
        state.entries[state.end].length |= 6;
        // Only entries with both 0x18 bits, as ensureCapacity sets them, get a symbol; the
        // one-element array lets findSymbol update the span, which is then copied back.
        if (state.entries[state.end].isMarked()) {
            Token.Span[] s = new Token.Span[] { state.entries[state.end].textSpan };
            state.entries[state.end].symbol = findSymbol(hash, size, s);
            s[0].copyTo(state.entries[state.end].textSpan);
        }
        stage = 0x19;
    }

    void finish(boolean done) {
        // Except in stage 0x14, closes the span the current stage opened and also ends
        // literalToken at span.end.
        if (stage != 0x14) {
            if (stage == 0x16)
                state.matchToken.end = state.span.end;
            else if (stage == 0x18)
                state.entries[state.end].textSpan.end = state.span.end;
            else if (stage == 0x1a)
                state.entries[state.end].literalSpan.end = state.span.end;
            state.literalToken.end = state.span.end;
        }
        // When done, runs the step that normally follows the open stage, so an entry cut off
        // mid-way still gets closed; e.g. stage 0x18 calls appendToken, which sets 0x19, and
        // closeRun then follows.
        if (done) {
            if (stage == 0x15)
                markEnd();
            else if (stage == 0x16)
                appendLiteral(0, (short) 0);
            else {
                if (stage == 0x18)
                    appendToken(0, (short) 0);
                else if (stage == 0x1a)
                    markRun();
                if (stage == 0x19 || stage == 0x1b)
                    closeRun();
            }
            stage = 6; state.state |= 6;
        }
        else if ((stage & 0xff) >= 0x18) {
            // Not done with an entry open: if the token is still empty and the entry has no text
            // start, the entry is just counted; otherwise it is split off for the next token to
            // resume.
            if (state.start == state.end &&
                state.matchToken.start == state.matchToken.end &&
                state.entries[state.end].textSpan.start == 0) {
                state.end++;
            }
            else {
                // E.g. a text start of 5 and span.end 9 give carry 4, and span.end and
                // literalToken.end both fall back to 5.
                carry = state.span.end - state.entries[state.end].textSpan.start;
                base = state.entries[state.end].textSpan.offset;
                mark = baseOffset - base;
                state.span.end -= carry;
                state.literalToken.end -= carry;
            }
        }
        // emit clears this again when it starts the next token.
        pending = true;
    }

    void appendLiteral(int hash, short bucket) {
        // Closes matchToken, which beginText opened, and marks state2 with bits 6.
        state.matchToken.end = state.span.end;
        state.state2 |= 6;
        // Only when state has both low bits set, as beginSymbol's state 3 does, does the matched
        // symbol replace state.symbol, with both mode fields taken from its table entry.
        if (state.hasState3()) {
            Token.Span[] s = new Token.Span[] { state.matchToken };
            state.symbol = findSymbol(hash, bucket, s);
            s[0].copyTo(state.matchToken);
            state.modeExt = state.mode = TagTable.entries[state.symbol.getValue()].mode;
        }
        stage = 0x17;
    }

    /**
     * Closes literalToken, which beginRun opened, and returns to stage 0x14.
     */
    void markEnd() {
        state.literalToken.end = state.span.end;
        stage = 0x14;
    }

    /**
     * Closes the literal span that beginMarker opened and adds length bits 0x30; finish follows
     * stage 0x1b with closeRun.
     */
    void markRun() {
        state.entries[state.end].literalSpan.end = state.span.end;
        state.entries[state.end].length |= 0x30;
        stage = 0x1b;
    }

    // Walks the table entries of the given bucket and returns the one whose name matches the span.
    TagProperties findSymbol(int hash, short bucket, Token.Span[] span) {
        // hash is compared with each name's length below, so names longer than 14 and negative
        // buckets always give NOT_FOUND.
        if (hash <= 14 && bucket >= 0) {
            int i = TagTable.buckets[(bucket)].firstIndex();
            // Index 0 counts as an empty bucket; the loop then walks consecutive entries while
            // their bucket matches, so a bucket's entries must sit together in TagTable.entries.
            if (i > 0) {
                do {
                    String s = TagTable.entries[i].name;
                    if (s.length() == hash) {
                        // For a one-item span, the first char is compared after CharUtil.fold and
                        // the rest through matchesAt from index 1; longer spans go to
                        // matchesSpanText.
                        if (span[0].end == span[0].start + 1) {
                            if (s.charAt(0) == CharUtil.fold(input.chars[span[0].offset]) &&
                                (hash == 1 || input.matchesAt((span[0].offset + 1), s, 1)))
                                return TagProperties.fromValue((short) i, TagProperties.class);
                        }
                        else if (input.matchesSpanText(span, s))
                            return TagProperties.fromValue((short) i, TagProperties.class);
                    }
                } while (TagTable.entries[++i].bucket == bucket);
            }
        }
        return TagProperties.NOT_FOUND;
    }

    /**
     * Both overrides only pass through to the base class.
     */
    @Override
    public byte consume(byte ch) {
        return super.consume(ch);
    }

    @Override
    public byte consumeAt(byte seek, int canonical) {
        return super.consumeAt(seek, canonical);
    }

    @Override
    protected void shiftPositions(int delta) {
        // Moves every stored offset by delta: the four token-level spans and marks, each finished
        // entry, the open entry, the cursor marks and base, then the base class's own.
        state.literalToken.offset += delta;
        state.runToken.offset += delta;
        state.matchToken.offset += delta;
        state.textToken.offset += delta;
        for (int i = state.start; i < state.end; i++) {
            state.entries[i].textSpan.offset += delta;
            state.entries[i].literalSpan.offset += delta;
        }
        // The slot at end is live only while an entry is open (stage 0x18 or later), so it is
        // shifted only then.
        if ((stage & 0xff) >= 0x18) {
            state.entries[state.end].textSpan.offset += delta;
            state.entries[state.end].literalSpan.offset += delta;
        }
        state.startPos.offset += delta;
        state.endPos.offset += delta;
        base += delta;
        super.shiftPositions(delta);
    }

    @Override
    public void flush() {
        // Any stage from 6 up clears the token and drops a pending carry before the base class
        // flushes.
        if ((stage & 0xff) >= 6) {
            state.reset();
            carry = 0;
        }
        super.flush();
    }

    int emit() {
        // No entry was opened: the new token starts empty at baseOffset, and state2 keeps only the
        // value 2 (from 2 or 3).
        if (stage < 0x18) {
            state.span.init(0, baseOffset);
            if (state.state2 == 3 || state.state2 == 2)
                state.state2 = 2;
            else
                state.state2 = 0;
            if (state.entries != null) {
                state.entries[0].flags = 0; state.entries[0].length = 0;
            }
        }
        else if (state.start == state.end || state.entries[state.end - 1].isRun()) {
            // finish split off an entry: its carry items move to the front of items and its spans
            // are rebased by prev; e.g. prev 5 and carry 4 move items 5 to 8 into 0 to 3, and text
            // start 5 becomes 0.
            int prev = state.span.end;
            StructArrayUtil.arraycopy(
                    state.items, prev,
                    state.items, 0,
                    carry);
            state.span.start = 0;
            state.span.offset = base;
            state.span.end = carry;
            carry = 0;
            state.entries[state.end].copyTo(state.entries[0]);
            state.state2 = state.entries[0].getFlags();
            // A span start of zero is left as it is.
            if (state.entries[0].textSpan.start != 0) {
                state.entries[0].textSpan.start -= prev;
                state.entries[0].textSpan.end -= prev;
            }
            if (state.entries[0].literalSpan.start != 0) {
                state.entries[0].literalSpan.start -= prev;
                state.entries[0].literalSpan.end -= prev;
            }
        }
        else {
            // Carry the last unfinished entry over as the first entry of the next token.
            state.span.init(0, baseOffset);
            state.entries[0].symbol = state.entries[state.end - 1].symbol;
            state.entries[0].flags = 0x10;
            // Reduces the last entry's length: 16, 24, 30 or 31 give 0x10; 2 or 3 give 2; anything
            // else gives 0.
            switch (state.entries[state.end - 1].length) {
                case 16:
                case 24:
                case 30:
                case 31:
                    state.entries[0].length = 0x10;
                    break;

                case 2:
                case 3:
                    state.entries[0].length = 2;
                    break;

                default:
                    state.entries[0].length = 0;
                    break;
            }
            state.entries[0].setMarked(false);
            state.entries[0].setLiteral(state.entries[state.end - 1].isLiteral());
            state.entries[0].mode = (state.entries[state.end - 1].mode);
            state.entries[0].textSpan.init(0, baseOffset);
            state.entries[0].literalSpan.init(0, baseOffset);
            state.state2 = state.entries[0].getFlags();
        }
        // In every case both token spans restart at the new offset, and the entry range is emptied
        // with current at start - 1, before the first entry.
        state.literalToken.init(0, state.span.offset);
        state.matchToken.init(0, state.span.offset);
        state.end = state.start = 0;
        state.current = (state.start - 1);
        state.state = 2;
        pending = false;
        return state.span.offset;
    }

    void setFlag10() {
        state.flags |= 0x00 | 0x10;
    }

    void setFlag20() {
        state.flags |= 0x20;
    }

    /**
     * Marks the open entry as literal and keeps the char, cut to a byte, in its mode.
     */
    void appendChar(char value) {
        state.entries[state.end].setLiteral(true);
        state.entries[state.end].mode = (byte) value;
    }

    void ensureCapacity() {
        // Grows only when full: the array doubles while half of capacity exceeds its length,
        // otherwise it jumps to capacity; e.g. capacity 100 takes length 8 to 16, and length 64 to
        // 100.
        if (state.end == state.entries.length) {
            int cap = capacity / 2 > state.entries.length ?
                state.entries.length * 2 : capacity;
            ParseState.Entry[] entries = StructArrayUtil.newArray(ParseState.Entry.class, cap);
            StructArrayUtil.arraycopy(
                state.entries, 0, entries, 0, state.end);
            state.entries = entries;
        }
        // A state2 of zero becomes 0x18; other values are left as they are.
        if (state.state2 == 0)
            state.state2 = 0x18;
        // Slots are reused across tokens, so every field of the new entry is reset; its text span
        // opens at span.end.
        state.entries[state.end].symbol = TagProperties.NOT_FOUND;
        state.entries[state.end].flags = 0x18;
        state.entries[state.end].length = 3;
        state.entries[state.end].mode = 0;
        state.entries[state.end].textSpan.init(state.span.end, baseOffset);
        state.entries[state.end].literalSpan.clear();
        stage = 0x18;
    }

    /**
     * Starts a token: baseOffset and span.offset both take offset, and modeExt comes from the
     * tag's TagTable entry.
     */
    void beginSymbol(TagProperties tag, int offset) {
        stage = 0x14;
        state.tokenType = 4;
        state.state = 3;
        state.state2 = 0;
        state.symbol = tag;
        state.modeExt = TagTable.entries[tag.getValue()].mode;
        baseOffset = state.span.offset = offset;
    }

    /**
     * Opens matchToken at span.end and copies its mark into textToken.
     */
    void beginText() {
        stage = 0x16;
        state.state2 |= 3;
        state.matchToken.init(state.span.end, baseOffset);
        state.textToken.assign(state.matchToken.toMark());
    }

    /**
     * Opens literalToken at span.end and copies its mark into runToken.
     */
    void beginRun() {
        stage = 0x15;
        state.literalToken.init(state.span.end, baseOffset);
        state.runToken.assign(state.literalToken.toMark());
    }

    /**
     * Opens the open entry's literal span at span.end with length bits 0x18; markRun closes it.
     */
    void beginMarker() {
        state.entries[state.end].literalSpan.init(state.span.end, baseOffset);
        state.entries[state.end].length |= 0x18;
        stage = 0x1a;
    }

    /**
     * The low byte of stage must exceed 10; e.g. 0x14 gives true, and 10 or 6 give false.
     */
    boolean hasAdvanced() {
        return (stage & 0xff) >= 10 && stage != 10;
    }

    ParseState getParseState() {
        return state;
    }
}
