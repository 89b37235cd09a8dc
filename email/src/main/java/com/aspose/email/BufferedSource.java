package com.aspose.email;

/**
 * The first stage of a text converter's input: takes the characters of its {@link Encoder} into a buffer of its own
 * and hands them on once at least pendingLimit of them are gathered, the input has no more for now, or it ends.
 * With normalizeLineBreaks a lone CR or LF becomes CRLF; NUL characters are dropped unless keepNul is set.
 */
class BufferedSource extends SourceStage
{
	private final Encoder input;
	private final boolean normalizeLineBreaks;
	private final boolean keepNul;
	private final int pendingLimit;
	private char[] buffer;
	private int length;
	private boolean handedOn;
	private boolean afterCr;
	private boolean ended;
	private char[] chars;
	private int start;
	private int current;
	private int end;

	BufferedSource(Encoder input, boolean normalizeLineBreaks, boolean keepNul, int initialSize, int pendingLimit)
	{
		this.input = input;
		this.normalizeLineBreaks = normalizeLineBreaks;
		this.keepNul = keepNul;
		this.pendingLimit = Math.max(pendingLimit, 1);
		this.buffer = new char[Math.max(initialSize, 16)];
	}

	@Override
	final int read()
	{
		if (handedOn)
		{
			length = 0;
			handedOn = false;
		}
		while (length < pendingLimit && !ended)
		{
			if (current == end && !fetch())
			{
				break;
			}
			take();
		}
		if (length != 0)
		{
			handedOn = true;
			return 2;
		}
		return ended ? 1 : 0;
	}

	@Override
	final char[] getChars()
	{
		return buffer;
	}

	@Override
	final int getStart()
	{
		return 0;
	}

	@Override
	final int getLength()
	{
		return length;
	}

	private boolean fetch()
	{
		char[][] bufferRef = new char[][]{chars};
		int[] startRef = new int[]{start};
		int[] currentRef = new int[]{current};
		int[] endRef = new int[]{end};
		input.encode(bufferRef, startRef, currentRef, endRef);
		chars = bufferRef[0];
		start = startRef[0];
		current = currentRef[0];
		end = endRef[0];
		if (current == end && input.isDone())
		{
			ended = true;
		}
		return current != end;
	}

	private void take()
	{
		for (int i = current; i < end; i++)
		{
			char c = chars[i];
			if (c == 0 && !keepNul)
			{
				continue;
			}
			if (normalizeLineBreaks && (c == '\r' || c == '\n'))
			{
				if (c == '\r' || !afterCr)
				{
					append('\r');
					append('\n');
				}
			}
			else
			{
				append(c);
			}
			afterCr = c == '\r';
		}
		input.skip(end - start);
		start = end;
		current = end;
	}

	private void append(char c)
	{
		if (length == buffer.length)
		{
			char[] larger = new char[buffer.length * 2];
			System.arraycopy(buffer, 0, larger, 0, length);
			buffer = larger;
		}
		buffer[length++] = c;
	}
}
