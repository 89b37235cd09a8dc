package com.aspose.email;

/**
 * The runs of a text token (a {@link RawBuffer} built by the text parser), in order. The characters of the first
 * run start at the builder's write offset; each run follows the one before it.
 */
class FormatToken
{
	private final CodePointUtil token;

	FormatToken(CodePointUtil token)
	{
		this.token = token;
	}

	final RunList getRuns()
	{
		return new RunList(token);
	}

	static final class RunList
	{
		private final CodePointUtil token;

		RunList(CodePointUtil token)
		{
			this.token = token;
		}

		final RunEnumerator getEnumerator()
		{
			return new RunEnumerator(token);
		}
	}

	/**
	 * Moves the token's read location from run to run; {@link Run#getRunInfo()} reads the run at the location.
	 */
	static final class RunEnumerator
	{
		private final CodePointUtil token;
		private int run = -1;
		private int charIndex;

		RunEnumerator(CodePointUtil token)
		{
			this.token = token;
			this.charIndex = token.writeLocation.offset;
		}

		final boolean moveNext()
		{
			if (run >= 0)
			{
				charIndex += token.entries[run].getLength();
			}
			if (run + 1 >= token.writeLocation.index)
			{
				return false;
			}
			run++;
			token.readLocation.run = run;
			token.readLocation.index = charIndex;
			token.readLocation.offset = 0;
			return true;
		}

		final Run getCurrent()
		{
			return new Run(token);
		}
	}

	static final class Run
	{
		private final CodePointUtil token;

		Run(CodePointUtil token)
		{
			this.token = token;
		}

		final TokenCursor getRunInfo()
		{
			return new TokenCursor(token);
		}
	}
}
