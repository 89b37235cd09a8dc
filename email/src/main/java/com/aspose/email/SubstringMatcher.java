/*
 * Checks, character by character, whether streamed text equals a pattern, ignoring whitespace
 * before and after it. state counts the pattern characters matched so far and is -1 after a
 * failure. start resets it, fail forces failure, and isComplete is true once the whole pattern has
 * matched.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;

class SubstringMatcher implements CharSink
{
	private String pattern;
	private int state;

	public final void start(String substring)
	{
		pattern = substring;
		state = 0;
	}

	public final void fail()
	{
		state = -1;
	}

	@Override
	public final void setCapacity(int value)
	{
		// A code point that needs two chars fails the match at once.
		if (Character.charCount(value) != 1)
		{
			state = -1;
		}
		else
		{
			if (state == 0)
			{
				// Whitespace before the first pattern character is skipped.
				if (CharHelper.isWhiteSpace((char)value))
				{
					return;
				}
			}
			else if (state == pattern.length())
			{
				// After a full match only whitespace may follow, so with pattern "ab" the text "ab
				// " still matches and "abc" fails.
				if (!CharHelper.isWhiteSpace((char)value))
				{
					state = -1;
				}

				return;
			}

			if ((char)value != pattern.charAt(state))
			{
				state = -1;
			}
			else
			{
				++state;
			}
		}
	}

	@Override
	public final void writeChars(char[] buffer, int offset, int count)
	{
		// Once the match has failed, further chunks are ignored.
		if (!isMatching())
		{
			return;
		}

		int i = offset;
		for (int n = i + count; i < n; i++)
		{
			if (state == 0)
			{
				// Leading whitespace is skipped here too, and the first other character must equal
				// the pattern's first character.
				if (!CharHelper.isWhiteSpace(buffer[i]))
				{
					if (buffer[i] != pattern.charAt(state))
					{
						state = -1;
						return;
					}

					++state;
				}
			}
			else if (state == pattern.length())
			{
				if (!CharHelper.isWhiteSpace(buffer[i]))
				{
					state = -1;
					return;
				}
			}
			else if (buffer[i] != pattern.charAt(state))
			{
				state = -1;
				return;
			}
			else
			{
				++state;
			}
		}
	}

	public final boolean isMatching()
	{
		return state >= 0;
	}

	@Override
	public final boolean isClosed()
	{
		return state < 0;
	}

	public final boolean isComplete()
	{
		return state == pattern.length();
	}
}
