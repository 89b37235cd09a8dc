/*
 * Appends entries to the entry table of a shared CodePointUtil and tracks the character position
 * that has been covered so far. Each emit variant fills the slot at writeLocation.index, advances
 * that index, and moves position to the entry's end. Callers must first make room with
 * ensureCapacity or reserve, which enlarge the table through grow up to capacityLimit. setTag,
 * finish and beginLiteral set a nonzero state, and reset only clears the context after one of them
 * has run.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;

/**
 * Records runs of characters into the entry table of a {@link CodePointUtil}.
 */
class EncoderState {
    protected int capacityLimit;
    protected byte state;
    protected int position;
    protected CodePointUtil context;
    protected boolean active;

    public EncoderState(CodePointUtil context, char[] buffer, int capacityLimit) {
        // The table starts with 64 slots, and grow enlarges it only up to capacityLimit.
        int initialCapacity = 64;
        this.capacityLimit = capacityLimit;
        this.context = context;
        this.context.buffer = buffer;
        this.context.entries = (CodePointUtil.Entry[])Array.unboxing(Array.createInstance(TypeConverter.toType(CodePointUtil.Entry.class), initialCapacity));
    }

    final void advance(int end) {
        // Writes a gap entry with zero flags, span, value and code whose length spans from
        // position to end. For example, position 10 and end 15 give a length of 5.
        context.entries[context.writeLocation.index++].set(0L, 0L, 0L, end - this.position, 0);
        this.position = end;
    }

    public final void emit(long span, int start, int end, int code) {
        emitRaw(3221225472L, span, 16777216L, start, end, code);
    }

    final void emitRaw(long flags, long span, long value, int start, int end, int code) {
        // The slot is written and the index advanced without a bounds check, so room must already
        // have been reserved.
        this.context.entries[this.context.writeLocation.index++].set(flags, span, value, end - start, code);
        this.position = end;
    }

    public void emitLiteral(long value, int end, int code) {
        // Unlike emit and emitEnd, the length here is measured from the current position rather
        // than from a start the caller supplies.
        emitRaw(1073741824L, 0L, value, position, end, code);
    }

    public final void emitEnd(long span, int start, int end) {
        emitRaw(2147483648L, span, 16777216L, start, end, 0);
    }

    public final void setBuffer(char[] newBuffer, int newOffset) {
        char[] oldBuffer = this.context.buffer;
        int oldOffset = this.context.writeLocation.offset;

        if (newBuffer == oldBuffer && newOffset == oldOffset) {
            return;
        }

        this.context.buffer = newBuffer;

        // If only the array changed, the swap above is enough. A changed offset shifts
        // writeLocation.offset, readLocation.index and position by the difference, so moving from
        // offset 4 to 10 adds 6 to each.
        if (newOffset == oldOffset) {
            return;
        }

        advanceBy(newOffset - oldOffset);
    }

    public final void finish() {
        this.state = 5;
        this.active = true;
        this.context.readLocation.restore(this.context.writeLocation.snapshot());
    }

    private boolean grow(int amount) {
        int newCapacity;

        // At or below half the limit the table doubles, or grows to exactly index plus amount if
        // doubling is too small. Above half it jumps to capacityLimit. With limit 1000, index 60
        // and amount 10, a length of 64 becomes 128 and a length of 600 becomes 1000. At index 995
        // only 5 slots would be free, so the call fails and leaves the table unchanged.
        if (this.context.entries.length <= this.capacityLimit / 2) {
            newCapacity = IntegerHelper.max(this.context.entries.length * 2, this.context.writeLocation.index + amount);
        } else {
            newCapacity = this.capacityLimit;
        }
        if ((newCapacity - this.context.writeLocation.index) < amount) {
            return false;
        }

        CodePointUtil.Entry[] resized = (CodePointUtil.Entry[])Array.unboxing(Array.createInstance(TypeConverter.toType(CodePointUtil.Entry.class), newCapacity));

        // Only the first index entries are filled, so only those are copied.
        Array.copy(Array.boxing(this.context.entries), 0, Array.boxing(resized), 0, this.context.writeLocation.index);
        this.context.entries = resized;
        return true;
    }

    public byte setTag(byte tag) {
        this.context.mode = tag;
        this.state = 5;
        this.active = true;
        return tag;
    }

    public final byte setTag(byte tag, int length64) {
        this.context.mode = tag;
        this.context.modeValue = length64;
        this.state = 5;
        this.active = true;
        return tag;
    }

    public final boolean ensureCapacity(int amount) {
        if (this.context.writeLocation.index + amount > this.context.entries.length) {
            return grow(amount);
        }
        return true;
    }

    public final boolean reserve(int amount, int newOffset) {
        // One extra slot is counted for the gap entry that advance writes when position is behind
        // newOffset.
        boolean needsSync = (newOffset != this.position);
        int totalAmount = amount + (needsSync ? 1 : 0);

        if (this.context.writeLocation.index + totalAmount > this.context.entries.length && !grow(totalAmount)) {
            return false;
        }

        if (this.position != newOffset) {
            this.advance(newOffset);
        }
        return true;
    }

    protected void advanceBy(int amount) {
        this.context.writeLocation.offset += amount;
        this.context.readLocation.index += amount;
        this.position += amount;
    }

    public void reset() {
        // Nothing is cleared unless setTag, finish or beginLiteral has set a state.
        if ((this.state & 0xff) > 0) {
            this.context.reset();
            this.position = 0;
            this.active = false;
            this.state = 0;
        }
    }

    public final void beginLiteral(int offset) {
        this.context.mode = 2;
        this.state = 10;
        this.context.writeLocation.offset = offset;
        this.position = offset;
    }

    public final boolean hasState() {
        return this.state != 0;
    }

    public final CodePointUtil getContext() {
        return this.context;
    }

    public final boolean getActive() {
        return this.active;
    }
}
