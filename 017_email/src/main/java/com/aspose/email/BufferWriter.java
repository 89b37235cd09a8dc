/*
 * Appends fixed-shape entries to the entry array of a shared TextBuffer. It keeps lastOffset so
 * that each entry's length counts from where the previous entry ended. Callers reserve room with
 * reserve or reserveWithOffset first, because the write methods index the array at tail.entryCount
 * with no bounds check. writeRecord and writeMarker write the type constants that
 * ElementCursor.isStart and isEnd test.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;

class BufferWriter {
	protected int maxLength;
	protected byte state;
	protected int lastOffset;
	protected TextBuffer buffer;
	protected boolean pending;

	public BufferWriter(TextBuffer textBuffer, char[] chars, int maxEntries) {
		maxLength = maxEntries;
		this.buffer = textBuffer;
		this.buffer.chars = chars;
		int initialCapacity = (int)64;
		this.buffer.entries = (TextBuffer.Entry[])Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextBuffer.Entry.class), initialCapacity));
	}

	void writeOffset(int offset) {
		// Writes a zeroed entry whose length covers the gap; for example, lastOffset 10 and offset
		// 25 give length 15.
		this.buffer.entries[this.buffer.tail.entryCount++].set(0L, 0L, 0L, offset - this.lastOffset, 0);
		this.lastOffset = offset;
	}

	public void writeRecord(long value, int start, int end, int data) {
		this.writeRecordFull(3221225472L, value, 16777216L, start, end, data);
	}

	void writeRecordFull(long type, long value, long extra, int start, int end, int data) {
		// The length is end minus start, and lastOffset moves to end so that the next writeSpan or
		// writeOffset measures from here.
		this.buffer.entries[this.buffer.tail.entryCount++].set(type, value, extra, end - start, data);
		this.lastOffset = end;
	}

	public void writeSpan(long extra, int end, int data) {
		this.writeRecordFull(1073741824L, 0L, extra, this.lastOffset, end, data);
	}

	public void writeMarker(long value, int start, int end) {
		this.writeRecordFull(2147483648L, value, 16777216L, start, end, 0);
	}

	public void setBuffer(char[] chars, int offset) {
		if (chars != this.buffer.chars || offset != this.buffer.tail.offset) {
			this.buffer.chars = chars;
			if (offset != this.buffer.tail.offset) {
				// Shifts tail, head and lastOffset together by the difference; for example,
				// tail.offset 100 and offset 40 give a delta of -60.
				this.advanceBy(offset - this.buffer.tail.offset);
			}
		}

	}

	public void flush() {
		this.state = 5;
		this.pending = true;
		this.buffer.head.copyTo(this.buffer.tail.getPosition());
	}

	// Doubles the entry array while it is at most half of maxLength, otherwise grows it to maxLength.
	private boolean growEntries(int count) {
		int newSize;
		// With maxLength 1000, an array of 64 slots with entryCount 64 that needs 3 more grows to
		// max(128, 67) = 128, while an array of 600 slots jumps straight to 1000.
		if (Array.boxing(this.buffer.entries).getLength() <= this.maxLength / 2) {
			newSize = MathUtil.max(Array.boxing(this.buffer.entries).getLength() * 2, this.buffer.tail.entryCount + count);
		} else {
			newSize = this.maxLength;
		}

		// If even the chosen size cannot take count more entries, the array is left unchanged and
		// the caller gets false.
		if (newSize - this.buffer.tail.entryCount < count) {
			return false;
		} else {
				TextBuffer.Entry[] newEntries = (TextBuffer.Entry[])Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextBuffer.Entry.class), newSize));
				Array.copy(Array.boxing(this.buffer.entries), 0, Array.boxing(newEntries), 0, this.buffer.tail.entryCount);
				this.buffer.entries = newEntries;
			return true;
		}
	}

	public byte setState(byte kind) {
		this.buffer.kind = kind;
		this.state = 5;
		this.pending = true;
		return kind;
	}

	public byte setStateAt(byte kind, int argument) {
		this.buffer.kind = kind;
		this.buffer.kindArgument = argument;
		this.state = 5;
		this.pending = true;
		return kind;
	}

	public boolean reserve(int count) {
		return this.buffer.tail.entryCount + count > Array.boxing(this.buffer.entries).getLength() ? this.growEntries(count) : true;
	}

	public boolean reserveWithOffset(int count, int offset) {
		if (offset != this.lastOffset) {
			// A gap between lastOffset and offset needs one extra entry for writeOffset, so that
			// entry is counted in the room to reserve.
			++count;
		}

		if (this.buffer.tail.entryCount + count > Array.boxing(this.buffer.entries).getLength() && !this.growEntries(count)) {
			return false;
		} else {
			if (offset != this.lastOffset) {
				this.writeOffset(offset);
			}

			return true;
		}
	}

	protected void advanceBy(int delta) {
		this.buffer.tail.offset += delta;
		this.buffer.head.offset += delta;
		this.lastOffset += delta;
	}

	public void reset() {
		// Does nothing while state is 0; otherwise it clears the buffer, lastOffset, pending and
		// state together.
		if ((this.state & 255) > 0) {
			this.buffer.reset();
			this.lastOffset = 0;
			this.pending = false;
			this.state = 0;
		}

	}

	public void restart(int offset) {
		this.buffer.kind = 2;
		this.state = 10;
		this.buffer.tail.offset = offset;
		this.lastOffset = offset;
	}

	public boolean isActive() {
		return this.state != 0;
	}

	public TextBuffer getBuffer() {
		return this.buffer;
	}

	public boolean isPending() {
		return this.pending;
	}
}
