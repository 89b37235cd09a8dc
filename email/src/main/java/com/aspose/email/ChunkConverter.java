/*
 * Abstract base for chunk converters. Subclasses set the finished flag and position, and two final
 * getters expose them to callers. nextChunk reports its results through one-element arrays.
 */
package com.aspose.email;

abstract class ChunkConverter
{
    protected boolean finished;

	public abstract boolean nextChunk(char[][] convertedBuffer, int[] conversionOffset, int[] convertedCount, int[] consumed);

	public abstract int convert(int consumePosition, int total);

	public abstract void advance(int progress);

	public void attach(ImapStateHandler handler) {}

    protected int position;

	public final boolean isFinished() {
		return finished;
	}

	public final int getPosition() {
		return position;
	}
}
