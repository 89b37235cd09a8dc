/*
 * Builds parser tokens by filling entry and group records in a ParserState3 buffer shared with the
 * TokenBuilder base, where each record has a name span and a value span whose tails come from the
 * state cursor. The numeric state field tracks which span is open. For entries, growEntries opens
 * a name (44), encodeLiteralRun closes it (45), encodeMatchRunStart opens a value (46),
 * encodeMatchRun closes it (47), and advanceLiteral commits the record (43). Groups follow
 * growSymbols (24), encodeDistanceCode (25), encodeTag (26), markSeparator (27) and advanceSymbol.
 * Names are resolved against static name tables by length and hash.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.Array;

class EntryTokenBuilder extends TokenBuilder {
    protected ParserState3 state2;
    /**
     * Limit for entries: hasPendingLiterals stays true while fewer than this many are committed,
     * and entry-array growth stops at this size.
     */
    protected int minMatch;
    /**
     * Same limit for group records, used by hasRoomForMatch and growSymbols.
     */
    protected int maxMatch;

    EntryTokenBuilder(char[] data, int minMatch, int maxMatch, int offset) {
        super(new ParserState3(), data, offset);
	// Keeps a typed reference to the buffer held by the base, so the record arrays and cursor can
	// be reached without casting each time.
	state2 = (ParserState3)super.getBuffer();
        int initialSize = 16; int symbolCap = 16;
        this.minMatch = minMatch;
        this.maxMatch = maxMatch;
        state2.entries = (ParserState3.EntryRecord[])Array.unboxing(Array.createInstance(TypeCaster.toType(ParserState3.EntryRecord.class),initialSize));
        state2.groups = (ParserState3.GroupRecord[])Array.unboxing(Array.createInstance(TypeCaster.toType(ParserState3.GroupRecord.class),symbolCap));
    }

    /**
     * Opens a fresh group record, then closes its name straight away with zero length and hash,
     * which leaves the state at 25.
     */
    final void reset() {
        growSymbols();
        encodeDistanceCode(0, (short)0);
    }

    final boolean hasPendingLiterals() {
        return (state2.entryEnd - state2.entryStart) < minMatch;
    }

    final boolean hasRoomForMatch() {
        return (state2.groupEnd - state2.groupStart) < maxMatch;
    }

    /**
     * Closes and commits whatever entry is open in one call. State 44 is closed by
     * encodeLiteralRun and state 46 by encodeMatchRun. Each of these moves the state to 45 or 47,
     * so the later check also sees the new state and calls advanceLiteral.
     */
    final void flushLiteral() {
        // close the span that is still open in the current state
        if (state != 20) {
            if (state == 44) {
                state2.entries[state2.entryEnd].nameSpan.tail = state2.cursor.tail;
            } else if (state == 46) {
                state2.entries[state2.entryEnd].valueSpan.tail = state2.cursor.tail;
            }
        }

        if (state == 44) {
            encodeLiteralRun(0, (short)0);
        } else if (state == 46) {
            encodeMatchRun();
        }

        if ((state == 45) || (state == 47)) {
            advanceLiteral();
        }

        state = 43;
        state2.flags = (short)(state2.flags | 6);
        pending = true;
    }

    final void advanceLiteral() {
        // Commits the current entry and clears the next slot. The bounds check skips that write
        // when the array is full, and growEntries enlarges the array before the slot is next used.
        state2.entries[state2.entryEnd].flags = (short)(state2.entries[state2.entryEnd].flags | 6);
        state2.entryEnd++;
        if (state2.entryEnd < state2.entries.length) {
            state2.entries[state2.entryEnd].flags = 0;
            state2.entries[state2.entryEnd].mode = 0;
        }
        // Mode transitions on commit: 24 becomes 128, 16 becomes 48, and any other value only
        // gains bit 0x80.
        if (state2.mode == 24) {
            state2.mode = 128;
        } else if (state2.mode == 16) {
            state2.mode = 48;
        } else {
            state2.mode = (short)(state2.mode | 0x80);
        }
        state = 43;
    }

    final void encodeLiteralRun(int length, short hash) {
        state2.entries[state2.entryEnd].nameSpan.tail = state2.cursor.tail;
        state2.entries[state2.entryEnd].mode = (short)(state2.entries[state2.entryEnd].mode | 6);
        // Only valid records get a table lookup. findLiteralCode returns 0 when no name matches,
        // so an unresolved entry keeps index 0.
        if (state2.entries[state2.entryEnd].isValid()) {
            state2.entries[state2.entryEnd].index = findLiteralCode(length, hash, state2.entries[state2.entryEnd].nameSpan.start());
        }
        state = 45;
    }

    final void encodeMatchRun() {
        state2.entries[state2.entryEnd].valueSpan.tail = state2.cursor.tail;
        state2.entries[state2.entryEnd].mode = (short)(state2.entries[state2.entryEnd].mode | 0x30);
        state = 47;
    }

    final void finishBlock() {
        // Any entry state (43 and above) is flushed first, so an open entry span is committed
        // before the block closes at state 6.
        if ((state & 0xFF) >= 43) {
            flushLiteral();
        }
        pending = true;
        state = 6;
        buffer.sink.add(buffer.cursor.start());
    }

    final void markSeparator() {
        state2.groups[state2.groupEnd].valueSpan.tail = state2.cursor.tail;
        state = 27;
    }

    final void encodeDistanceCode(int length, short hash) {
        state2.groups[state2.groupEnd].nameSpan.tail = state2.cursor.tail;
        state2.groups[state2.groupEnd].groupIndex = findLengthCode(length, hash, state2.groups[state2.groupEnd].nameSpan.start());
        state = 25;
    }

    /**
     * Commits the group by bumping groupEnd. The next growSymbols call grows the array if this
     * filled it.
     */
    final void advanceSymbol() {
        state2.groupEnd++;
    }

    /**
     * Scans runs backward from the cursor tail and skips runs of type 0. The first typed run found
     * is cleared to type 0 only if its tag equals hash, keeping its length, tag, value and flags;
     * any other tag ends the search. The do-while decrements before reading, so the cursor tail
     * must be at least 1.
     */
    final void removeMatchedEntry(long hash) {
        // walk back to the last non-empty run and clear it when its tag matches
        int i = buffer.cursor.tail;
        do {
            i--;
            CharCategory.TokenInfo info = buffer.runs[i].getInfo();
            if (info.getType() != 0) {
                if (hash == info.getTag()) {
                    buffer.runs[i].set(0, info.getLength(), info.getTag(), info.getValue(), info.getFlags());
                    return;
                }
                break;
            }
        } while (i > 0);
    }

    /**
     * Names longer than 26 characters never match. The index map gives the first record of the
     * hash bucket, and 0 means the bucket is empty. The walk checks consecutive records while
     * their bucket equals hash, comparing length first and then the characters at name.charIndex.
     * It stops only at a record with a different bucket, so the table must end with one.
     */
    final int findLiteralCode(int length, short hash, CharCategory.TokenCursor name) {
        if (length <= 26) {
            int index = (EntryNameTable.instance.getIndexMap()[hash] & 0xFFFF);
            if (index > 0) {
                do {
                    String token = EntryNameTable.instance.getRecords()[index].name;
                    if (token.length() == length) {
                        if (buffer.equalsAt(name.charIndex, token, 0)) {
                            return index;
                        }
                    }
                } while (EntryNameTable.instance.getRecords()[++index].bucket == hash);
            }
        }
        return 0;
    }

    final short findLengthCode(int length, short hash, CharCategory.TokenCursor name) {
        // Works like findLiteralCode, but with a 14-character limit and 6 as the not-found result,
        // the same default that growSymbols puts in groupIndex.
        if (length <= 14) {
            int index = GroupNameTable.index[hash];
            if (index > 0) {
                do {
                    String token = GroupNameTable.records[index].name;
                    if (token.length() == length) {
                        // A name held in one run is compared directly, with its first character
                        // case-folded and the rest compared from index 1. A name spread over
                        // several runs goes through equalsRange, whose possibly advanced cursor is
                        // copied back into name.
                        if (name.endRun == name.firstRun + 1) {
                            if ((token.charAt(0) == CharHelper.foldCase(buffer.chars[name.charIndex])) && ((length == 1) || buffer.equalsAt(name.charIndex + 1, token, 1))) {
                                return (short)index;
                            }
                        } else {
                            CharCategory.TokenCursor[] cursors = new CharCategory.TokenCursor[] {name};
                            boolean result = buffer.equalsRange(cursors, token);
                            cursors[0].copyTo(name);
                            if (result) {
                                return (short)index;
                            }
                        }
                    }
                } while (GroupNameTable.records[++index].bucket == hash);
            }
        }
        return 6;
    }

    @Override
    public final byte setTag(byte low) {
        return super.setTag((byte)(low & 0xFF));
    }

    final void markLast() {
        state2.entries[state2.entryEnd].setSpecial(true);
    }

    final boolean tryEmitMatch(long count, int distanceOffset, int lengthOffset) {
        // Equal offsets mean an empty range: nothing is emitted and the call still succeeds.
        // Otherwise false is returned only when the base cannot reserve room for one item.
        if (lengthOffset != distanceOffset) {
            if (!super.ensureCapacity(1)) {
                return false;
            }
            // The first argument is 0 only for a zero count. The second is 0x08000000 only when
            // count equals that value, and 0x30000000 otherwise.
            super.emit((count == 0L) ? 0L : 0x80000000L,
                       (count == 0x08000000L) ? 0x08000000L : 0x30000000L,
                       count, distanceOffset, lengthOffset, 0);
        }
        return true;
    }

    @Override
    public void flushBlock() {
        // In states 6 and above the shared ParserState3 is reset before the base flushes.
        if ((state & 0xFF) >= 6) {
            state2.reset();
        }
	super.flushBlock();
    }

    final void setFlag(byte kind, boolean offset) {
        int index = state2.groupEnd;
        // With offset set, the kind goes to the previous group, for example one already committed
        // by advanceSymbol. That requires groupEnd to be at least 1.
        if (offset) { --index; }
        state2.groups[index].kind = kind;
    }

    final void startBlock(int position) {
        state = 43;
        // The level defaults to 5 only when no level was set earlier, for example by setLevel.
        if (state2.level == 0) {
            state2.level = 5;
        }
        state2.flags = 3;
        state2.mode = 0;
        state2.cursor.offset = position;
        this.position = position;
    }

    final void growEntries() {
        if (state2.entryEnd == state2.entries.length) {
            // Doubles the array while half of minMatch still exceeds its length, then jumps to
            // minMatch. With minMatch 100 the sizes run 16, 32, 64, then 100.
            int grownSize = (minMatch / 2) > state2.entries.length ? state2.entries.length * 2 : minMatch;
            ParserState3.EntryRecord[] newArray = (ParserState3.EntryRecord[])Array.unboxing(Array.createInstance(TypeCaster.toType(ParserState3.EntryRecord.class),grownSize));
            Array.copy(Array.boxing(state2.entries), 0, Array.boxing(newArray), 0, state2.entryEnd);
            state2.entries = newArray;
        }
        // Mode 0 is set to 24 when the first entry of a block opens, which advanceLiteral later
        // turns into 128.
        if (state2.mode == 0) {
            state2.mode = 24;
        }
        state2.entries[state2.entryEnd].index = 0;
        state2.entries[state2.entryEnd].flags = 3;
        state2.entries[state2.entryEnd].mode = 3;
        state2.entries[state2.entryEnd].kind = 0;
        // The name span starts at the current cursor tail and position. The value span stays
        // cleared until encodeMatchRunStart.
        state2.entries[state2.entryEnd].nameSpan.init(state2.cursor.tail, position);
        state2.entries[state2.entryEnd].valueSpan.clear();
        state = 44;
    }

    final void encodeMatchRunStart() {
        state2.entries[state2.entryEnd].valueSpan.init(state2.cursor.tail, position);
        state2.entries[state2.entryEnd].mode = (short)(state2.entries[state2.entryEnd].mode | 0x18);
        state = 46;
    }

    final ParserState3 getState() {
        return state2;
    }

    final void setLevel(int offset, byte level) {
        state = 23;
        state2.level = (byte)(level & 0xFF);
        state2.cursor.offset = offset;
        position = offset;
    }

    final void encodeTag(byte id) {
        state2.groups[state2.groupEnd].valueSpan.init(state2.cursor.tail, position);
        state2.groups[state2.groupEnd].tag = id;
        state = 26;
    }

    final void growSymbols() {
        if (state2.groupEnd == state2.groups.length) {
            // Same growth rule as growEntries, bounded by maxMatch. With maxMatch 40 the sizes run
            // 16, then 40.
            int size = (maxMatch / 2) > state2.groups.length ? state2.groups.length * 2 : maxMatch;
            ParserState3.GroupRecord[] newData = (ParserState3.GroupRecord[])Array.unboxing(Array.createInstance(TypeCaster.toType(ParserState3.GroupRecord.class),size));
            Array.copy(Array.boxing(state2.groups), 0, Array.boxing(newData), 0, state2.groupEnd);
            state2.groups = newData;
        }
        state2.groups[state2.groupEnd].groupIndex = 6;
        state2.groups[state2.groupEnd].nameSpan.init(state2.cursor.tail, position);
        state2.groups[state2.groupEnd].valueSpan.clear();
        state = 24;
    }

    final boolean isAfterHeader() {
        // True for the group states 23 to 27 and the entry states 43 to 47, false for the block
        // state 6 and any value up to 10.
        return (state & 0xFF) > 10;
    }
}
