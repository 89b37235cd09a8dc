package com.aspose.email;

/**
 * A stage of a text converter's input: reads characters and hands them on a block at a time.
 * <p>
 * {@link #read()} returns 0 when it needs more input, 1 at the end of the input and 2 when a block is ready: its
 * characters stand in {@link #getChars()} from {@link #getStart()}, {@link #getLength()} of them. The block stays
 * there until the next call of {@link #read()}.
 */
abstract class SourceStage
{
	abstract int read();

	abstract char[] getChars();

	abstract int getStart();

	abstract int getLength();
}
