package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * The end stage of a text converter: writes the text it is given to a {@link BaseTextWriter}.
 * <p>
 * With trimLineEnds the spaces and tabs at the end of each line are dropped, with trimEnd the white space at the
 * end of the text. With wrapFlowed lines longer than width are wrapped as format=flowed text (RFC 3676): broken
 * after the last space within the width, the space staying at the end of the line before the CRLF; a word that
 * does not fit is broken at the last space before maxWidth or, failing that, at the first one after it. With delSp one more space
 * is put before each soft line break and a word that does not fit is cut at maxWidth.
 */
class TextOutputSink
{
	private final BaseTextWriter writer;
	private final boolean wrapFlowed;
	private final boolean delSp;
	private final int width;
	private final int maxWidth;
	private final boolean trimLineEnds;
	private final boolean flushOnClose;
	private final boolean trimEnd;
	private final Stream stream;
	private final StringBuilder pending = new StringBuilder();
	private char[] line = new char[128];
	private int lineLength;
	private char[] out = new char[1024];
	private int outLength;

	TextOutputSink(BaseTextWriter writer, boolean wrapFlowed, boolean delSp, int width, int maxWidth, FieldEvaluator evaluator,
			boolean trimLineEnds, boolean flushOnClose, boolean trimEnd, Stream stream)
	{
		this.writer = writer;
		this.wrapFlowed = wrapFlowed;
		this.delSp = delSp;
		this.width = Math.max(width, 2);
		this.maxWidth = Math.max(maxWidth, this.width);
		this.trimLineEnds = trimLineEnds;
		this.flushOnClose = flushOnClose;
		this.trimEnd = trimEnd;
		this.stream = stream;
	}

	final boolean canAccept()
	{
		return writer.canAccept();
	}

	/**
	 * Lets the writer pass its output on at once instead of holding it for a restart.
	 */
	final void disableRestart()
	{
		if (writer instanceof ImapListener)
		{
			((ImapListener) writer).dispatchEntry();
		}
	}

	final void write(char[] chars, int start, int count)
	{
		for (int i = start; i < start + count; i++)
		{
			char c = chars[i];
			switch (c)
			{
				case ' ':
				case '\t':
					pending.append(c);
					break;
				case '\r':
				case '\n':
					if (trimLineEnds)
					{
						dropTrailingBlanks();
					}
					pending.append(c);
					if (!trimEnd)
					{
						writePending();
					}
					break;
				default:
					writePending();
					put(c);
					break;
			}
		}
		flushOut();
	}

	/**
	 * Writes what is held back; with finish the writer is finished as well.
	 */
	final void end(boolean finish)
	{
		if (trimEnd)
		{
			pending.setLength(0);
		}
		else
		{
			if (trimLineEnds)
			{
				dropTrailingBlanks();
			}
			writePending();
		}
		emit(line, 0, lineLength);
		lineLength = 0;
		flushOut();
		if (finish)
		{
			writer.finish();
			if (flushOnClose && stream != null)
			{
				stream.flush();
			}
		}
	}

	private void dropTrailingBlanks()
	{
		int length = pending.length();
		while (length > 0 && (pending.charAt(length - 1) == ' ' || pending.charAt(length - 1) == '\t'))
		{
			length--;
		}
		pending.setLength(length);
	}

	private void writePending()
	{
		for (int i = 0; i < pending.length(); i++)
		{
			put(pending.charAt(i));
		}
		pending.setLength(0);
	}

	private void put(char c)
	{
		if (!wrapFlowed)
		{
			emit(c);
			return;
		}
		if (c == '\r' || c == '\n')
		{
			emit(line, 0, lineLength);
			lineLength = 0;
			emit(c);
			return;
		}
		if (lineLength == line.length)
		{
			char[] larger = new char[line.length * 2];
			System.arraycopy(line, 0, larger, 0, lineLength);
			line = larger;
		}
		line[lineLength++] = c;
		while (lineLength > width && wrapLine())
		{
		}
	}

	/**
	 * Breaks the line held once it is too long.
	 *
	 * @return true when a soft line break was written.
	 */
	private boolean wrapLine()
	{
		int space = lastSpace(width);
		if (space < 0)
		{
			if (lineLength < maxWidth)
			{
				return false;
			}
			space = lastSpace(lineLength);
			if (space < 0)
			{
				if (!delSp)
				{
					return false;
				}
				softBreak(maxWidth - 1);
				return true;
			}
		}
		softBreak(space + 1);
		return true;
	}

	/**
	 * @return the index of the last space before limit that ends a run of spaces after text and before a word,
	 *         or -1.
	 */
	private int lastSpace(int limit)
	{
		int text = 0;
		while (text < lineLength && line[text] == ' ')
		{
			text++;
		}
		for (int i = Math.min(limit, lineLength - 1) - 1; i > text; i--)
		{
			if (line[i] == ' ' && line[i + 1] != ' ')
			{
				return i;
			}
		}
		return -1;
	}

	private void softBreak(int count)
	{
		emit(line, 0, count);
		if (delSp)
		{
			emit(' ');
		}
		emit('\r');
		emit('\n');
		lineLength -= count;
		System.arraycopy(line, count, line, 0, lineLength);
	}

	private void emit(char c)
	{
		if (outLength == out.length)
		{
			flushOut();
		}
		out[outLength++] = c;
	}

	private void emit(char[] chars, int start, int count)
	{
		for (int i = start; i < start + count; i++)
		{
			emit(chars[i]);
		}
	}

	private void flushOut()
	{
		if (outLength != 0)
		{
			writer.write(out, 0, outLength);
			outLength = 0;
		}
	}
}
