/*
 * Checks, one character at a time, whether streamed text equals an expected string, ignoring
 * leading and trailing whitespace. start sets the expected text and resets state. appendChar and
 * appendChars then advance state, and isComplete, isActive and isFailed read it.
 */
package com.aspose.email;

class SequenceMatcher implements CharSink
{
	private String expected;
	/**
	 * Holds the number of expected characters matched so far, from 0 to expected.length(), or -1
	 * after a mismatch. A failure lasts until start is called again.
	 */
	private int state;

	public SequenceMatcher()
	{
	}

	public final void start(String value)
	{
		this.expected = value;
		this.state = 0;
	}

	public final void fail()
	{
		this.state = -1;
	}

	@Override
	public final void appendChar(int ch)
	{
		// A code point outside the Basic Multilingual Plane cannot equal one char of expected, so
		// it fails the match.
		if (Character.charCount(ch) != 1)
		{
			this.state = -1;
			return;
		}

		// Whitespace is skipped only before the first matched character and after the last one;
		// inside the text every char must match. For expected "ab", the input " ab " leaves state
		// at 0, 1, 2, 2 and ends complete, while "a b" fails at the space.
		if (this.state == 0)
		{
			if (com.aspose.email.internal.lang.CharHelper.isWhitespace((char) ch))
			{
				return;
			}
		}
		else if (this.state == this.expected.length())
		{
			if (!com.aspose.email.internal.lang.CharHelper.isWhitespace((char) ch))
			{
				this.state = -1;
			}

			return;
		}

		if ((char) ch != this.expected.charAt(this.state))
		{
			this.state = -1;
			return;
		}
		this.state++;
	}

	@Override
	public final void appendChars(char[] chars, int offset, int count)
	{
		// Once the match has failed, a whole array is ignored.
		if (!isActive())
		{
			return;
		}

		int end = offset + count;
		while (offset < end)
		{
			if (this.state == 0)
			{
				if (!com.aspose.email.internal.lang.CharHelper.isWhitespace(chars[offset]))
				{
					if (chars[offset] != this.expected.charAt(this.state))
					{
						this.state = -1;
						return;
					}
					offset++;
					this.state++;
				}
				else
				{
					offset++;
				}
			}
			else if (this.state == this.expected.length())
			{
				if (!com.aspose.email.internal.lang.CharHelper.isWhitespace(chars[offset]))
				{
					this.state = -1;
					return;
				}
				offset++;
			}
			else
			{
				if (chars[offset] != this.expected.charAt(this.state))
				{
					this.state = -1;
					return;
				}
				offset++;
				this.state++;
			}
		}
	}

	public final boolean isActive()
	{
		if (this.state >= 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public final boolean isFailed()
	{
		if (this.state < 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * A complete match can still take trailing whitespace, but any later non-whitespace character
	 * turns it into a failure.
	 */
	public final boolean isComplete()
	{
		if (this.state == this.expected.length())
		{
			return true;
		}
		return false;
	}
}
