/*
 * Records a sequence of entries into a shared CharCategory context. Match, long and short entries
 * go through emitEntry, and gap entries go through advanceTo; each is written at the write
 * cursor's offset, which then moves on. lastPos holds the window position reached by the last
 * entry, and gaps are measured from it. The writers never check capacity, so callers make room
 * first with reserve or appendRun, which grow the entry array up to windowSize. flush, setSymbol
 * and resetTo move the state byte away from zero, and reset returns everything to idle.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;

class BlockEncoder {

    /**
     * Upper bound for the entry array; ensureCapacity never grows it past this size.
     */
    protected int windowSize;
    /**
     * Zero means idle (see isActive); flush and both setSymbol methods set 5 and resetTo sets 10.
     */
    protected byte state;
    protected int lastPos;
    protected CharCategory context;
    protected boolean pending;

    /**
     * Takes over the given context, pointing its input at the array and replacing its entry array
     * with a fresh one of 64 slots.
     */
    public BlockEncoder(CharCategory context, char input[], int windowSize) {
        this.windowSize = windowSize;
        this.context = context;
        this.context.input = input;
        final int minCapacity = 64;
        this.context.entries = (CharCategory.Entry[]) Array.unboxing(
                Array.createInstance(TypeHelper.typeOf(CharCategory.Entry.class), minCapacity));
    }

    /**
     * Writes a gap entry holding the distance from lastPos, e.g. lastPos 10 and windowPos 25
     * record 15, then moves lastPos to windowPos. No bounds check is done here; appendRun makes
     * room before calling it.
     */
    final void advanceTo(int windowPos) {
        context.entries[context.writeCursor.offset++].set(0, 0, 0, windowPos - lastPos,
                0);
        lastPos = windowPos;
    }

    public final void emitMatch(long match, int matchLen, int matchPos, int code) {
        emitEntry(0xC0000000L, match, 0x01000000L, matchLen, matchPos, code);
    }

    /**
     * Shared writer for the emit methods. It stores matchPos - matchLen as the fourth value
     * (matchPos 40 and matchLen 8 give 32), bumps the write offset and moves lastPos to matchPos.
     * Room must already be reserved.
     */
    final void emitEntry(long flags, long payload, long payloadType, int matchLen, int matchPos,
                         int code) {
        context.entries[context.writeCursor.offset++].set(flags, payload, payloadType,
                matchPos - matchLen, code);
        lastPos = matchPos;
    }

    public void emitShort(long literal, int matchLen, int matchPos) {
        emitEntry(0x40000000L, 0, literal, lastPos, matchLen, matchPos);
    }

    public final void emitLong(long offset, int matchLen, int matchPos) {
        emitEntry(0x80000000L, offset, 0x01000000L, matchLen, matchPos, 0);
    }

    /**
     * Does nothing when both the array and the length are unchanged. A new length shifts all
     * positions by the difference, e.g. old length 100 and new length 120 call advance(20).
     */
    public final void setInput(char[] input, int length) {
        if (input != context.input || length != context.writeCursor.length) {
            context.input = input;
            if (length != context.writeCursor.length) {
                advance(length - context.writeCursor.length);
            }
        }
    }

    /**
     * Marks the encoder active and pending and points the read cursor at the end of what has been
     * written.
     */
    public final void flush() {
        state = 5;
        pending = true;
        context.readCursor.reset(context.writeCursor.end());
    }

    // Grows the entry array (doubling, capped at the window size) so that it can take the given amount of entries.
    private boolean ensureCapacity(int amount) {
        // With windowSize 1000, a length of 64, an offset of 60 and an amount of 10 give max(128,
        // 70) = 128. Once the length exceeds 500 the target is 1000 outright. If even that cannot
        // hold amount more entries, false comes back and the array is left untouched.
        int n = context.entries.length <= (windowSize / 2) ? IntMath.max(context.entries.length * 2, context.writeCursor.offset + amount) : windowSize;
        if (n - context.writeCursor.offset < amount) {
            return false;
        }
        CharCategory.Entry[] newArray = (CharCategory.Entry[]) Array.unboxing(
                Array.createInstance(TypeHelper.typeOf(CharCategory.Entry.class), n));
        // Only the entries up to the write offset are carried over.
        Array.copy(Array.boxing(context.entries), 0, Array.boxing(newArray), 0, context.writeCursor.offset);
        context.entries = newArray;
        return true;
    }

    public byte setSymbol(byte symbol) {
        context.symbol = symbol;
        state = 5;
        pending = true;
        return symbol;
    }

    public final byte setSymbolWithQ(byte symbol, int q) {
        context.symbol = symbol;
        context.symbolQ = q;
        state = 5;
        pending = true;
        return symbol;
    }

    /**
     * Grows the array only when offset + n would exceed its length; false means the windowSize cap
     * left no room.
     */
    public final boolean reserve(int n) {
        if (context.writeCursor.offset + n > context.entries.length) {
            return ensureCapacity(n);
        }
        return true;
    }

    /**
     * Needs position entries, plus one more for a gap entry when length differs from lastPos. If
     * room cannot be made it returns false before writing anything; otherwise it writes the gap
     * entry, if one is needed.
     */
    public final boolean appendRun(int position, int length) {
        int n2 = position;
        if (length != lastPos) {
            ++n2;
        }
        if (context.writeCursor.offset + n2 > context.entries.length && !ensureCapacity(n2)) {
            return false;
        }
        if (length != lastPos) {
            advanceTo(length);
        }
        return true;
    }

    /**
     * Shifts the write length, the read offset and lastPos together by delta, which may be
     * negative, so their distances to each other stay the same.
     */
    protected void advance(int delta) {
        context.writeCursor.length += delta;
        context.readCursor.offset += delta;
        lastPos += delta;
    }

    public void reset() {
        // The mask reads the byte as unsigned, so any nonzero state, negative ones included,
        // counts as active and gets cleared.
        if ((state & 0xFF) > 0) {
            context.clear();
            lastPos = 0;
            pending = false;
            state = 0;
        }
    }

    /**
     * Sets symbol 2 and state 10 and places both the write length and lastPos at windowLength;
     * entries and the pending flag are left as they are.
     */
    public final void resetTo(int windowLength) {
        context.symbol = 2;
        state = 10;
        context.writeCursor.length = windowLength;
        lastPos = windowLength;
    }

    public final boolean isActive() {
        return state != 0;
    }

    public final CharCategory getContext() {
        return context;
    }

    public final boolean isPending() {
        return pending;
    }

}
