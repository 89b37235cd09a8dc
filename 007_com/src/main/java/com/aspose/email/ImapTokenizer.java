package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/*
 * An enumeration of IMAP Tokens.
 * 
 * Unlike the standard string.Split method, this method of tokenization will not split on quoted strings which
 * helps when interpreting content such as: <code>("I like pizza" "hey that's quoted!")</code>
 */
class ImapTokenizer implements IGenericEnumerator
{
	private final String text; 
	private volatile int tokenStart = 0;
	private volatile int position = 0;

	public ImapTokenizer(String text)
	{
		this.text = text;
	}

	public final String readToken()
	{
		String token =  StringHelper.substring(text, tokenStart, position - tokenStart);

		// If this token appears to be quoted, return the quoted text.
		if (token.length() > 1 && token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"')
			return StringHelper.replace(StringHelper.substring(token, 1, token.length() - 2), ByteStrings.decode(new byte[] {}), "\"");

		// If this token appears to be a list, return the list in its entirety.
		if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
			return StringHelper.substring(token, 1, token.length() - 2);

		// Otherwise, this is just a plain token.
		return token;
	}

	/**
	 * Returns true if the current token equals the marker token.
	 */
	public final boolean isMarkerToken()
	{
		return StringHelper.equalsIgnoreCase(StringHelper.substring(text, tokenStart, position - tokenStart), ByteStrings.decode(new byte[] {}));
	}

	/**
	 * Reads the next single token from the input text contained by the instance of the Tokenizing class.
	 * 
	 * @return A String.
	 */
	public final String readOne()
	{
		String[] tokens = new String[1];

		readTokens(1, tokens);

		return tokens[0];
	}

	/**
	 * Reads an array of tokens from the input text contained by the instance of the Tokenizing class.
	 * 
	 * @param count The number of tokens to read.
	 * @param tokens The array where the tokens are placed on return.
	 * @return The total number of tokens found.
	 */
	public final int readTokens(int count, String[] tokens)
	{
		ArgumentChecker.checkNotNull(tokens, ByteStrings.decode(new byte[] {}));

		int read = 0;

		while (count > 0 && hasNext())
		{
			tokens[read] = readToken();
			count--;
			read++;
		}

		return read;
	}

	/**
	 * Moves the enumerator to the next token.
	 */
	@Override
	public final boolean hasNext()
	{
		// Begin forward with the current position.
		// NOTE: Checking hasNext() multiple times will keep moving the position everytime hasNext()
		//       is called. An alternative is to check hasNext() once and call current() multiple times
		//       instead.
		tokenStart = position++;

		// Find the next token.
		while (tokenStart < text.length() && isDelimiter(text.charAt(tokenStart)))
		{
			tokenStart++;
		}

		// If there were no more tokens found, we're done.
		if (tokenStart >= text.length())
			return false;

		// We have found the token. Now find the end of the token.
		position = tokenStart;
		if (text.charAt(tokenStart) == '"')
		{
			// Quoted tokens get read as-is. No other rules apply. We expect that the quote will end the
			// token, but if it doesn't, we'll wrap things up.
			do
			{
				position = StringHelper.indexOfChar(text, '"', position+1);
			}
			while (position > 0 && text.charAt(position-1) == '\\');

			if (position < 0)
				position = text.length();
			else
				position++;

			return true;
		}

		char[] delims = new char[] {};

		// Advance forward and find the end.
		position = StringHelper.indexOfAny(text, delims, position+1);
		if (position < 0)
			position = text.length();

		return true;
	}

	/**
	 * As some IMAP server responses may have an unquoted literal, this method allows you to skip
	 * to the next list.
	 * 
	 * @return <value>true</value> if another list was found; otherwise, <value>false</value>.
	 */
	public final boolean skipList()
	{
		int c;

		// Find the list.
		for (c = position;
			c < text.length() && isDelimiter(text.charAt(c)) && text.charAt(c) != '(';
			c++);

		// The next list must be the first character in the string.
		if (c >= text.length() || text.charAt(c) != '(')
			return false;

		int count = 1;

		// Advance to the next character.
		int next = c + 1;
		boolean reverse = true;
		char[] delims = new char[] {};

		// We need to figure out if the list terminates.
		while (count > 0)
		{
			if (next >= text.length())
				return false;

			// Get the next occurrence.
			int occur = reverse ? StringHelper.indexOfAny(text, delims, next) : StringHelper.indexOfChar(text, '"', next);
			if (occur < 0)
				return false;

			// Process the character...
			switch (text.charAt(occur))
			{
				case '"':
					if (text.charAt(occur - 1) != '\\')
						reverse = !reverse;
					break;
				case '(':
					count++;
					break;
				case ')':
					count--;
					break;
			}

			// Advance forward. We have processed the last peeked character.
			next = occur + 1;
		}

		tokenStart = c;
		position = next;
		return true;
	}

	/**
	 * Resets the enumerator to the beginning of enumeration.
	 */
	@Override
	public final void reset()
 {
		// Reset to the beginning of the string. It will be advanced appropriately when hasNext is called.
 tokenStart = 0;
 position = 0;
 }

	@Override
	public final void dispose()
	{
	}

	/**
	 * Determines whether or not the specified character is considered a delimiter in IMAP.
	 * 
	 * @param character The character to detect the delimiter on.
	 * @return <value>true</value> if <paramref name="character"/> is a delimiter; otherwise, <value>false</value>.
	 */
	private boolean isDelimiter(char character)
	{
		switch (character)
		{
			case ' ':
			case '\r':
			case '\n':
			case '(':
			case ')':
			case '[':
			case ']':
				return true;
		}

		return false;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return readToken();
	}
}
