/*
 * Walks an IMAP response line token by token. hasNext is the step that advances: it skips
 * delimiters and marks the next token's span, and readValue and next then return that token with
 * its outer quotes or parentheses removed. skipParenthesized is called instead of hasNext to take
 * a whole parenthesized group as the current token. reset moves the scan back to the start of the
 * input.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

// Splits a response line into tokens, keeping quoted strings and parenthesized expressions together.
class ImapTokenizer implements IGenericEnumerator
{
	private final String input;
	/**
	 * tokenStart and tokenEnd mark the current token as a start index and an end index one past
	 * its last character.
	 */
	private volatile int tokenStart = 0;
	private volatile int tokenEnd = 0;

	public ImapTokenizer(String input)
	{
		this.input = input;
	}

	public final String readValue()
	{
        String s;
		// StringUtils.substring takes a start and a length, so tokenEnd minus tokenStart is the
		// token length.
		if ((s = StringUtils.substring(this.input, this.tokenStart, this.tokenEnd - this.tokenStart)).length() > 1 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"')
		{
			// Strips both quotes (length minus 2) and replaces each occurrence of a decoded
			// sequence with a plain double quote.
			return StringUtils.replace(StringUtils.substring(s, 1, s.length() - 2), StringDecoder.decode(new byte[]{}), "\"");
		}
		else if (s.length() > 1 && s.charAt(0) == '(' && s.charAt(s.length() - 1) == ')')
		{
			return StringUtils.substring(s, 1, s.length() - 2);
		}

		return s;
	}

	public final boolean isEmptyToken()
	{
		return StringUtils.equals(StringUtils.substring(this.input, this.tokenStart, this.tokenEnd - this.tokenStart), StringDecoder.decode(new byte[]{}));
	}

	public final String readFirst()
	{
        // Left null if no token remains.
        String[] s = new String[1];
		this.readValues(1, s);
		return s[0];
	}

	public final int readValues(int count, String[] output)
	{
		ArgumentChecks.requireNonNull(output, StringDecoder.decode(new byte[]{}));
        int i = 0;

		// Stops at count or when the input runs out, and returns the number stored, so output
		// needs at least count slots.
		for ( ; i < count && this.hasNext() ; ++i)
		{
			output[i] = this.readValue();
		}

		return i;
	}

	@Override
	public final boolean hasNext()
	{
		// The scan resumes at the end of the previous token.
		this.tokenStart = this.tokenEnd++;

		// Parentheses and brackets are delimiters here, so hasNext steps over them. Parenthesized
		// groups are only kept whole through skipParenthesized.
		while (this.tokenStart < this.input.length() && isDelimiter(this.input.charAt(this.tokenStart)))
		{
			this.tokenStart++;
		}

		if (this.tokenStart >= this.input.length())
		{
			return false;
		}

		this.tokenEnd = this.tokenStart;

		if (this.input.charAt(this.tokenStart) == '"')
		{
			// find the closing quote, skipping escaped ones
			do
			{
				// A quote preceded by a backslash does not close the token. With `"a\"b" x`, the
				// quote at index 3 is skipped and the one at 5 closes it, so tokenEnd becomes 6.
				this.tokenEnd = StringUtils.indexOf(this.input, '"', this.tokenEnd + 1);
			}
			while (this.tokenEnd > 0 && this.input.charAt(this.tokenEnd - 1) == '\\');

			if (this.tokenEnd < 0)
			{
				// An unclosed quote makes the token run to the end of the input.
				this.tokenEnd = this.input.length();
			}
			else
			{
				this.tokenEnd++;
			}

			return true;
		}

		final char[] delimiters = new char[]{};

		this.tokenEnd = StringUtils.indexOfAny(this.input, delimiters, this.tokenEnd + 1);

		if (this.tokenEnd < 0)
		{
			this.tokenEnd = this.input.length();
		}

		return true;
	}

	public final boolean skipParenthesized()
	{
        int pos = this.tokenEnd;

		// Skips delimiters up to the first opening parenthesis. Any non-delimiter stops the skip,
		// and the method then returns false.
		while (pos < this.input.length() && isDelimiter(this.input.charAt(pos)) && input.charAt(pos) != '(')
		{
			pos++;
		}

		if (pos < this.input.length() && input.charAt(pos) == '(')
		{
            int index = pos + 1;
            int nestLevel = 1;
            boolean inComments = true;
            final char[] endToken = new char[]{};

			while (nestLevel > 0)
			{
				if (index >= this.input.length())
				{
					return false;
				}

                int next;

				// Inside a quoted part (inComments false) only the closing quote is searched for,
				// so parentheses there do not change nestLevel.
				if (inComments)
				{
					next = StringUtils.indexOfAny(this.input, endToken, index);
				}
				else
				{
					next = StringUtils.indexOf(this.input, '"', index);
				}

				if (next < 0)
				{
					// Running out of input before the group is balanced returns false and leaves
					// the current token unchanged.
					return false;
				}

				switch (this.input.charAt(next))
				{
					case '"':
						if (this.input.charAt(next - 1) != '\\')
						{
							inComments = !inComments;
						}

						break;
					case ')':
						nestLevel--;
						break;
					case '(':
						nestLevel++;
						break;
					default:
						break;
				}

				index = next + 1;
			}

			// it was a valid parentheses-expression
			this.tokenStart = pos;
			this.tokenEnd = index;
			return true;
		}

		return false;
	}

	@Override
	public final void reset()
	{
		this.tokenStart = 0;
		this.tokenEnd = 0;
	}

	@Override
	public final void dispose()
	{
	}

	private boolean isDelimiter(char ch)
	{
		switch (ch)
		{
			case '(':
			case ')':
			case '[':
			case ']':
			case ' ':
			case '\r':
			case '\n':
				return true;
			default:
				return false;
		}
	}

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Returns the current token without advancing, so hasNext must be called before each next.
        return readValue();
    }
}
