/*
 * Abstract base holding encoding settings set by callers: a repeat count, a chunk count, text and
 * a switch for one extra chunk. Subclasses implement encodeText and nextChunk, and emit appends
 * nextChunk results to a TextBuilder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

abstract class PatternEncoder
{
	protected int repeatCount;
	protected int count;
	protected String text;
	protected boolean includeExtra;

	public PatternEncoder()
	{
		repeatCount = 0;
	}

	public final void setRepeatCount(int value)
	{
		repeatCount = value;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	public final void setText(String value)
	{
		text = value;
	}

	public abstract String encodeText(String input);

	public final void setIncludeExtra(boolean value)
	{
		includeExtra = value;
	}

	protected abstract String nextChunk();

	protected final void emit(TextBuilder output)
	{
		// includeExtra adds one chunk, so count 3 gives four nextChunk calls. With count 0 and
		// includeExtra set, one chunk is still emitted.
		int total = includeExtra ? (count + 1) : count;
		for (int i = 0; i < total; ++i)
		{
			output.append(nextChunk());
		}
	}
}
