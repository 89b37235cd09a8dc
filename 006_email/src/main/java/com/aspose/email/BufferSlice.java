/*
 * Reads one run of a NodeTextStore ring buffer by pairing the store's char array with the physical
 * index of a run header, which it decodes through NodeTextStore.kindOf and lengthOf. The text
 * after a header can wrap past the array end, so locate and copyChars split their reads at that
 * point. A copy shares the array, and equality compares array identity and index.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class BufferSlice extends Struct {
	/**
	 * Shared with the store, not owned; grow gives the store a new array, and a slice made before
	 * that keeps reading the old one.
	 */
	private char[] chars;
	/**
	 * Physical index of the header char, already reduced modulo the array length by
	 * sliceFromOffset.
	 */
	private int offset;
	static BufferSlice EMPTY = new BufferSlice();

	final int readKind() {
		return NodeTextStore.kindOf(chars[offset]);
	}

	final int readValue() {
		return NodeTextStore.lengthOf(chars[offset]);
	}

	// Header char plus the text that follows it; one for non-text runs.
	final int readLength() {
		if (!isText()) {
			return 1;
		}
		return readValue() + 1;
	}

	/**
	 * Kinds 0xA000 and 0xE000 carry text after the header; every other kind is one char whose low
	 * bits hold a count.
	 */
	final boolean isText() {
		if (readKind() != 40960) {
			if (readKind() == 57344) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns, through the one-element arrays, the longest contiguous piece of text from position
	 * on. Example: array length 16, header at 14, length 5, position 0 gives start 15 and length
	 * 1, clipped at the array end; position 1 then gives start 0 and length 4.
	 */
	final void locate(int position, char[][] chunk, int[] chunkStart, int[] chunkLength) {
		chunk[0] = chars;
		chunkStart[0] = (offset + 1 + position) % this.chars.length;
		chunkLength[0] = readValue() - position;
		if (chunkStart[0] + chunkLength[0] > this.chars.length) {
			chunkLength[0] = this.chars.length - chunkStart[0];
		}
	}

	/**
	 * Copies min(remaining, maxCount) chars into target, in two parts when the text wraps to index
	 * 0, and returns that count.
	 */
	final int copyChars(int position, char[] target, int targetIndex, int maxCount) {
		int start = (offset + 1 + position) % this.chars.length;
		int result = com.aspose.email.internal.core.IntMath.min(readValue() - position, maxCount);
		int count = result;
		if (start + count > this.chars.length) {
			int first = this.chars.length - start;
			com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(chars), 2 * start, Array.boxing(target), 2 * targetIndex, 2 * first);
			count -= first;
			start = 0;
			targetIndex += first;
		}
		com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(chars), 2 * start, Array.boxing(target), 2 * targetIndex, 2 * count);
		return result;
	}

	public void copyTo(BufferSlice target) {
		target.chars = chars;
		target.offset = offset;
	}

	public BufferSlice copy() {
		BufferSlice slice = new BufferSlice();
		copyTo(slice);
		return slice;
	}

	public Object clone() {
		return copy();
	}

	private boolean contentEquals(BufferSlice other) {
		if (com.aspose.email.internal.b.ReferenceComparer.areEqual((Object)  other.chars, (Object)  chars) && other.offset == offset) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		int hash = 1;
		hash = 31 * hash + Arrays.hashCode(chars);
		hash = 31 * hash + offset;
		return hash;
	}

	public boolean equals(Object obj) {
		assert obj != null;
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals((Object)  null, obj)) {
			return false;
		}
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals((Object)  this, obj)) {
			return true;
		}
		if (!(obj instanceof BufferSlice)) {
			return false;
		}
		return contentEquals((BufferSlice)  obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object obj) {
		copyTo((BufferSlice) obj);
	}

	public BufferSlice() {
	}

	static {
		EMPTY = new BufferSlice();
	}

	BufferSlice(char[] chars, int offset) {
		this.chars = chars;
		this.offset = offset;
	}
}
