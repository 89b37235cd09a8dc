package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * Writes data bit by bit with subsequent accumulate() and step() calls. Makes
 * sure the data is written back before it is lost.
 */
public class BitWriter {
	/**
	 * Bits go most significant first; each byte is written at index once eight step() calls have
	 * passed.
	 */
	public BitWriter(byte[] buffer) {
		this.buffer = buffer;
		reset();
	}

	public void accumulate() {
		// For mask 128, (byte)mask is -128 and '& 0xFF' turns it back into 128, so value gains
		// exactly the current bit.
		value += (byte) mask & 0xFF;
	}

	public void step() {
		if (isLastBit()) {
			emitByte();
			// seek() flushes and resets mask to 128 for the next byte.
			seek(getIndex() + 1);
		} else
			mask >>= 1;
	}

	/**
	 * Writes the pending partial byte, if any, at the current index.
	 */
	public void flush() {
		// A mask of 128 means no step() since reset, so nothing is written. An index past the
		// buffer's end is skipped instead of throwing.
		if (mask == 128 || index >= ArrayUtil2.wrap(buffer).length())
			return;

		emitByte();
	}

	private void reset() {
		mask = 128;
		value = 0;
	}

	private void emitByte() {
		buffer[getIndex()] = (byte) value;
	}

	public int getIndex() {
		return index;
	}

	public void seek(int value) {
		flush();
		reset();
		index = value;
	}

	private boolean isLastBit() {
		return mask == 1;
	}

	private int		mask;
	private int		index;
	private int		value;
	private byte[]	buffer;
}
