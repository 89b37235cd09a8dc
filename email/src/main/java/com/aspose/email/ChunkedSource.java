package com.aspose.email;

/**
 * A stage of a text converter's input that gathers the blocks of its source into chunks of chunkSize characters
 * and hands on a chunk when it is full or the input ends; with splitAtLines a chunk also ends after a line break.
 */
class ChunkedSource extends SourceStage
{
	private final SourceStage source;
	private final boolean splitAtLines;
	private final char[] chunk;
	private int length;
	private boolean handedOn;
	private boolean ended;
	private char[] sourceChars;
	private int sourcePosition;
	private int sourceLeft;

	ChunkedSource(SourceStage source, boolean splitAtLines, int chunkSize)
	{
		this.source = source;
		this.splitAtLines = splitAtLines;
		this.chunk = new char[Math.max(chunkSize, 1)];
	}

	@Override
	final int read()
	{
		if (handedOn)
		{
			length = 0;
			handedOn = false;
		}
		boolean lineEnd = false;
		while (!ended && !lineEnd && length < chunk.length)
		{
			if (sourceLeft == 0)
			{
				int result = source.read();
				if (result == 1)
				{
					ended = true;
					break;
				}
				if (result == 0)
				{
					return 0;
				}
				sourceChars = source.getChars();
				sourcePosition = source.getStart();
				sourceLeft = source.getLength();
			}
			int count = Math.min(sourceLeft, chunk.length - length);
			if (splitAtLines)
			{
				for (int i = 0; i < count; i++)
				{
					if (sourceChars[sourcePosition + i] == '\n')
					{
						count = i + 1;
						lineEnd = true;
						break;
					}
				}
			}
			System.arraycopy(sourceChars, sourcePosition, chunk, length, count);
			length += count;
			sourcePosition += count;
			sourceLeft -= count;
		}
		if (length != 0)
		{
			handedOn = true;
			return 2;
		}
		return 1;
	}

	@Override
	final char[] getChars()
	{
		return chunk;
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
}
