package com.aspose.email;

/**
 * The parser of plain text for the converters: reads characters from its input and hands them on as tokens
 * (a {@link RawBuffer} each) of runs: text, spaces, tabs, non-breaking spaces and line breaks. With
 * unwrapFlowed, a line that ends with a space is joined to the next one (format=flowed soft line break, the
 * signature separator "-- " excepted); with unwrapDelSp that space is dropped as well.
 * <p>
 * {@link #readAction()} returns 0 when it needs more input, 1 at the end of the input and 2 when a token is ready
 * in {@link #getBuffer()}.
 */
class Output
{
	private static final long TEXT = 0L;
	private static final long SPACES = 134217728L;
	private static final long LINE_BREAK = 268435456L;
	private static final long TABS = 402653184L;
	private static final long HARD_SPACES = 671088640L;

	private final Encoder input;
	private final boolean unwrapFlowed;
	private final boolean unwrapDelSp;
	private final PackedCharBuffer builder;
	private char[] chars;
	private int start;
	private int current;
	private int end;
	private int lineStart;
	private boolean tokenOut;
	private boolean needMore = true;

	Output(Encoder input, boolean unwrapFlowed, boolean unwrapDelSp, int maxRuns)
	{
		this.input = input;
		this.unwrapFlowed = unwrapFlowed;
		this.unwrapDelSp = unwrapDelSp;
		this.builder = new PackedCharBuffer(new RawBuffer(), null, Math.max(maxRuns, 16));
	}

	final RawBuffer getBuffer()
	{
		return builder.getBuffer();
	}

	final int readAction()
	{
		if (tokenOut)
		{
			input.skip(current - start);
			start = current;
			builder.reset();
			tokenOut = false;
		}
		if (needMore || current == end)
		{
			char[][] buffer = new char[][]{chars};
			int[] bufferStart = new int[]{start};
			int[] position = new int[]{current};
			int[] limit = new int[]{end};
			int shift = current - lineStart;
			input.encode(buffer, bufferStart, position, limit);
			chars = buffer[0];
			start = bufferStart[0];
			current = position[0];
			lineStart = current - shift;
			end = limit[0];
			needMore = false;
			if (current == end)
			{
				return input.isDone() ? 1 : 0;
			}
		}
		builder.setBuffer(chars, current);
		builder.beginLiteral(current);
		int runs = 0;
		int i = current;
		while (i < end && builder.ensureCapacity(2))
		{
			char c = chars[i];
			int j = i + 1;
			if (c == '\r' || c == '\n')
			{
				if (c == '\r')
				{
					if (j == end && !input.isDone())
					{
						break;
					}
					if (j < end && chars[j] == '\n')
					{
						j++;
					}
				}
				builder.emitEnd(LINE_BREAK, i, j);
				lineStart = j;
			}
			else if (c == ' ' || c == '\t' || c == '\u00A0')
			{
				while (j < end && chars[j] == c)
				{
					j++;
				}
				if (c == ' ' && unwrapFlowed && j < end && (chars[j] == '\r' || chars[j] == '\n') && !isSignatureSeparator(j))
				{
					j = softBreak(i, j);
				}
				else
				{
					builder.emitEnd(c == ' ' ? SPACES : c == '\t' ? TABS : HARD_SPACES, i, j);
				}
			}
			else
			{
				while (j < end && !isSpecial(chars[j]))
				{
					j++;
				}
				builder.emitEnd(TEXT, i, j);
			}
			runs++;
			i = j;
		}
		if (runs == 0)
		{
			needMore = true;
			return input.isDone() && i == end ? 1 : 0;
		}
		builder.finish();
		current = i;
		tokenOut = true;
		return 2;
	}

	/**
	 * Writes the spaces from spaceStart to lineEnd and the line break after them as a soft line break: the spaces
	 * (less the last one with unwrapDelSp) stay, the line break is no content.
	 *
	 * @return the end of the line break.
	 */
	private int softBreak(int spaceStart, int lineEnd)
	{
		int kept = unwrapDelSp ? lineEnd - 1 : lineEnd;
		if (kept > spaceStart)
		{
			builder.emitEnd(SPACES, spaceStart, kept);
		}
		int breakEnd = lineEnd + 1;
		if (chars[lineEnd] == '\r' && breakEnd < end && chars[breakEnd] == '\n')
		{
			breakEnd++;
		}
		// runs of another kind than text are passed over by the writers
		builder.emitRaw(2147483648L, LINE_BREAK, 0L, kept, breakEnd, 0);
		lineStart = breakEnd;
		return breakEnd;
	}

	private boolean isSignatureSeparator(int lineEnd)
	{
		return lineStart >= start && lineEnd - lineStart == 3 && chars[lineStart] == '-' && chars[lineStart + 1] == '-' && chars[lineStart + 2] == ' ';
	}

	private static boolean isSpecial(char c)
	{
		return c == ' ' || c == '\t' || c == '\u00A0' || c == '\r' || c == '\n';
	}
}
