/*
 * Parks the tail of a PatternParser's op array together with its frame, token and character-class
 * state, so the parser can be put back later. restoreFrom must run first to capture and truncate
 * that state; saveTo then writes all of it back.
 */
package com.aspose.email;

final class BufferState
{
	private int offset;

	private int level;

	private boolean compressed;

	private int count;

	private boolean hidden;

	private TokenTable storage;

	private int kind;

	private int columns;

	private int rows;

	private byte[] buffer = new byte[5];
	private int bufferLength;

	private byte padding;

	private boolean closed;

	private BufferState(byte prevClass)
	{
	}

	final void saveTo(PatternParser dest)
	{
		// Buffered ops are appended at the destination's current op count, which assumes its op
		// array still has room for them.
		if (bufferLength != 0)
		{
			System.arraycopy(buffer, 0, PatternParser.getOps(dest), PatternParser.getOpCount(dest), bufferLength);
			PatternParser.addOpCount(dest, bufferLength);
		}
		// The floor is reset to zero rather than to a saved value.
		PatternParser.setFrameFloor(dest, 0);
		PatternParser.setFrameHead(dest, columns);
		PatternParser.setFrameTail(dest, rows);
		PatternParser.setCurrentToken(dest, storage);
		PatternParser.setTokenStart(dest, offset);
		PatternParser.setTokenEnd(dest, level);
		PatternParser.setTokenLength(dest, kind);
		PatternParser.getCurrentState(dest).pendingChar = hidden;
		PatternParser.getCurrentState(dest).charSeen = compressed;
		PatternParser.setInClass(dest, closed);
		PatternParser.setLastClass(dest, padding);
	}

	/**
	 * Moves the ops from index count up to the op count into the five-byte buffer and cuts the
	 * parser back to count. With op count 12 and count 9, three bytes move and the op count
	 * becomes 9. A tail longer than five bytes makes arraycopy throw.
	 */
	final void restoreFrom(PatternParser source, int count)
	{
		if (count != PatternParser.getOpCount(source))
		{
			System.arraycopy(PatternParser.getOps(source), count, buffer, 0, PatternParser.getOpCount(source) - count);
			bufferLength = PatternParser.getOpCount(source) - count;
			PatternParser.setOpCount(source, count);
		}
		else
		{
			bufferLength = 0;
		}
		// The fields hold parser state under unrelated names. columns is the frame head and rows
		// the frame tail. storage is the current token, and offset, level and kind are the token
		// start, end and length. hidden and compressed are the pending and seen character flags.
		// closed is the in-class flag and padding the last class.
		this.count = PatternParser.getOpCount(source);
		this.columns = PatternParser.getFrameHead(source);
		this.rows = PatternParser.getFrameTail(source);
		storage = PatternParser.getCurrentToken(source);
		offset = PatternParser.getTokenStart(source);
		level = PatternParser.getTokenEnd(source);
		kind = PatternParser.getTokenLength(source);
		hidden = PatternParser.getCurrentState(source).pendingChar;
		compressed = PatternParser.getCurrentState(source).charSeen;
		closed = PatternParser.isInClass(source);
		padding = PatternParser.getLastClass(source);
		// The frame floor takes the old tail, and the tail is then set to that floor. This leaves
		// an empty frame starting where the captured one ended.
		PatternParser.setFrameFloor(source, PatternParser.getFrameTail(source));
		PatternParser.setFrameHead(source, PatternParser.setFrameTail(source, PatternParser.getFrameFloor(source)));
	}

	final int getCount()
	{
		return count;
	}

	BufferState()
	{
		this((byte)0);
	}
}
