/*
 * Collects written characters in a text builder up to a limit. setLimit sets that limit and also
 * clears earlier content, and isFull reports when the length has reached it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.text.TextBuilder;

class LimitedCharWriter implements StringCharWriter {
	private int limit;
	private final TextBuilder buffer = new TextBuilder();

	public final void setLimit(int value) {
		this.limit = value;
		this.buffer.setLength(0);
	}

	@Override
	public String toString() {
		return this.buffer.toString();
	}

	@Override
	public final void writeChar(int character)

	{
		if (CodePointUtils.unitCount(character) == 1) {
			// UTF-16

			this.buffer.append((char) character);
		} else {
			// Surrogate pair

			this.buffer.append(CodePointUtils.highSurrogate(character));
			// A supplementary code point needs two UTF-16 units. The low surrogate is skipped when
			// the high one filled the buffer: with limit 5 and 4 units held, the length stops at
			// 5.
			if (!this.isFull()) {
				this.buffer.append(CodePointUtils.lowSurrogate(character));
			}
		}
	}

	@Override
	public final void writeString(String value)

	{
		this.buffer.append(value);
	}

	@Override
	public final void writeChars(char[] data, int i, int len)

	{
		// Trims to the room left: with limit 10 and 7 chars held, len 5 copies 3.
		int n = Alignment.min(len, this.limit - this.buffer.getLength());
		this.buffer.append(data, i, n);
	}

	@Override
	public final boolean isFull()

	{
		return this.buffer.getLength() >= this.limit;
	}
}
