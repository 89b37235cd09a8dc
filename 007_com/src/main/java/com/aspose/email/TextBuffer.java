/*
 * Collects plain text for HtmlEntityDecoder in two stages. Characters build the current line in
 * lineBuffer with whitespace runs collapsed to one space, and a '\n' moves the trimmed line into
 * collected. In pending-space mode characters go straight into collected unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;

class TextBuffer
{
	private final ItemTarget collected;

	private final ItemTarget lineBuffer;

	/**
	 * Consecutive blank lines flushed so far; a non-blank line resets it.
	 */
	private int blankLines;

	private boolean pendingSpace;

	public TextBuffer()
	{
		this.collected = new ItemTarget();
		this.lineBuffer = new ItemTarget();
		this.blankLines = 0;
		this.pendingSpace = false;
	}

	public final boolean isPendingSpace()
	{
		return this.pendingSpace;
	}

	/**
	 * Turning the mode on flushes any open line and resets the blank-line count.
	 */
	public final void setPendingSpace(boolean b)
	{
		if (b)
		{
			if (this.lineBuffer.length() > 0)
			{
				this.flushLine();
			}
			this.blankLines = 0;
		}
		this.pendingSpace = b;
	}

	public final void clearLine()
	{
		this.collected.setLength(0);
		this.lineBuffer.setLength(0);
		this.blankLines = 0;
	}

	public final void appendString(String s)
	{
		for (int i = 0; i < s.length(); ++i)
		{
			this.appendChar(s.charAt(i));
		}
	}

	/**
	 * Outside pending-space mode, '\r' is dropped.
	 */
	public final void appendChar(char c)
	{
		if (this.pendingSpace)
		{
			this.collected.append(c);
			return;
		}
		if (c != '\r')
		{
			if (c == '\n')
			{
				this.flushLine();
				return;
			}
			// runs of whitespace collapse to a single space
			if (CharHelper.isWhiteSpace(c))
			{
				int n;
				if ((n = this.lineBuffer.length()) == 0 || !CharHelper.isWhiteSpace(this.lineBuffer.charAt(n - 1)))
				{
					this.lineBuffer.append(' ');
				}
				return;
			}
			this.lineBuffer.append(c);
		}
	}

	private void flushLine()
	{
		final String line;
		// The blank test removes a substring from the trimmed line, but the line stored is the
		// trimmed line without that removal.
		final String trimmed = StringHelper.replace(line = StringHelper.trim(this.lineBuffer.toString()), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
		if (trimmed.length() == 0)
		{
			// keep at most one blank line in a row, and none at the start
			if (++this.blankLines < 2 && this.collected.length() > 0)
			{
				// After text, three blank lines in a row store only the first, since the count
				// reaches 2 on the second.
				this.collected.appendText(line);
			}
		}
		else
		{
			this.blankLines = 0;
			this.collected.appendText(line);
		}
		this.lineBuffer.setLength(0);
	}

	@Override
	public String toString()
	{
		// Any unfinished line is flushed before the result is returned.
		if (this.lineBuffer.length() > 0)
		{
			this.flushLine();
		}
		return this.collected.toString();
	}
}
