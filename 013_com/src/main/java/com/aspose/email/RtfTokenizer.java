/*
 * Wraps an RtfLexer over a string and steps through its tokens one at a time for the parser. open
 * must succeed before nextToken is called, because the lexer is only created there. nextToken
 * keeps the current and previous tokens, tracks group depth, and maps the end-of-input type to
 * null. close and dispose release the reader.
 */
package com.aspose.email;

import com.aspose.email.internal.binaryio.TextReader;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

class RtfTokenizer implements com.aspose.email.system.IDisposable
{
	private com.aspose.email.system.io.Stream stream = null;
	private TextReader reader = null;
	private RtfLexer tokenizer = null;
	private RtfToken currentToken = null;

	/**
	 * True when the token before the current one opened a group.
	 */
	private boolean afterGroupStart = false;
	private RtfToken previousToken = null;

	public RtfTokenizer()
	{

	}

	public final boolean open(String data)
	{
		currentToken = null;
		
		// Strings of three characters or fewer are rejected and no lexer is created.
		if (data != null && data.length() > 3)
		{
			reader = new com.aspose.email.internal.binaryio.StringReader(data);
			tokenizer = new RtfLexer(reader);
			return true;
		}

		return false;
	}

	public final void close()
	{
		if (reader != null)
		{
			reader.close();
			reader = null;
		}
	}

	public final RtfToken getCurrentToken()
	{
		return currentToken;
	}

	/**
	 * 0 means there is no current token: before the first read, or after input ends.
	 */
	public final int getTokenType()
	{
		if (currentToken == null)
			return 0;

		return currentToken.getType();
	}

	public final String getTokenText()
	{
		if (currentToken == null)
			return null;

		return currentToken.getText();
	}

	/**
	 * depth rises on each group start and falls on each group end, so it returns to 0 after a
	 * balanced run of groups.
	 */
	private int depth = 0;
	private int tokenCount = 0;

	public final RtfToken nextToken()
	{
		afterGroupStart = false;
		previousToken = currentToken;

		// 6 starts a group, 7 ends it, 5 ends the input
		if (previousToken != null && previousToken.getType() == 6)
			afterGroupStart = true;

		currentToken = tokenizer.readToken();
		// A null from the lexer and type 5 both end the input. The counters are left as they are
		// and the current token becomes null.
		if (currentToken == null || currentToken.getType() == 5)
		{
			currentToken = null;
			return null;
		}

		tokenCount++;
		if (currentToken.getType() == 6)
			depth++;
		else if (currentToken.getType() == 7)
			depth--;

		return currentToken;
	}

	@Override
	public final void dispose()
	{
		close();
	}

	@Override
	public String toString()
	{
		String currTokenDepth = NumberFormatter.format(depth);
		return StringHelper.concat(new String[]{zbpb.a(new byte[]{}), currTokenDepth, " ", getTokenText()});
	}
}
