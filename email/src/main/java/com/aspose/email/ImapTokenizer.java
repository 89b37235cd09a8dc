package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.concurrent.atomic.AtomicInteger;

/** 
 Splits an IMAP string into tokens.
*/
class ImapTokenizer implements IGenericEnumerator
{
	private final String input;
	private final AtomicInteger tokenStart = new AtomicInteger(0);
	private final AtomicInteger tokenEnd = new AtomicInteger(0);

	/** 
	 Initializes a new instance of the  class.
	 One may construct inner list with string "(ITEM1 ITEM2 ITEM3)".
	 Returns in order "ITEM1","ITEM2","ITEM3"
	 
	 @param imapString 
	 The source string
	*/
	public ImapTokenizer(String imapString)
	{
		this.input = imapString;
	}

	/** 
	 Gets the current token.
	 
	*/
	public final String currentToken()
	{
		return extractToken(tokenStart.get(), tokenEnd.get());
	}

	/** 
	 Extracts the token from 'from' to 'to' index position.
	 Removes surrounding quotes or parentheses.
	 
	 @param from 
	 From index position.
	 
	 @param to 
	 To index position.
	 
	 @return Resulting string
	*/
	private String extractToken(int from, int to)
	{
		String token = StringUtil.substring(input, from, to - from);
		if (token.length() > 1 && token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"')
		{
			return StringUtil.replace(StringUtil.substring(token, 1, token.length() - 2), ByteStringDecoder.decode(new byte[] {
			}), "\"");
		}
		else if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
		{
			return StringUtil.substring(token, 1, token.length() - 2);
		}
		else
		{
			return token;
		}
	}

	/** 
	 Gets a value indicating whether the current token equals the marker value.
	 
	*/
	public final boolean isCurrentMarker()
	{
		return StringUtil.areEqual(StringUtil.substring(input, tokenStart.get(), tokenEnd.get() - tokenStart.get()), ByteStringDecoder.decode(new byte[] {
		}));
	}

	/** 
	 Gets the next token.
	 
	 @return 
	*/
	public final String nextToken()
	{
		String[] toSend = new String[1];
		readTokens(toSend.length, toSend);
		return toSend[0];
	}

	/** 
	 Reads the tokens in the string
	 
	 @param tokensCount 
	 Amount of tokens to read
	 
	 @param tokens 
	 Resulting tokens array
	 
	 @return 
	*/
	public final int readTokens(int tokensCount, String[] tokens)
	{
		ArgumentGuard.checkNotNull(tokens, ByteStringDecoder.decode(new byte[] {
		}));
		int idx = 0;
		while (tokensCount > 0 && hasNext())
		{
			tokens[idx] = currentToken();
			tokensCount--;
			idx++;
		}
		return idx;
	}

	/** 
	 Determines whether the enumerator contains next value.
	 
	 @return Boolean value.
	*/
	@Override
	public final boolean hasNext()
	{
		tokenStart.set(tokenEnd.getAndIncrement());
		while (tokenStart.get() < input.length() && isDelimiter(input.charAt(tokenStart.get())))
		{
			tokenStart.incrementAndGet();
		}
		if (tokenStart.get() >= input.length())
		{
			return false;
		}
		tokenEnd.set(tokenStart.get());
		//single quoted string
		if (input.charAt(tokenStart.get()) == '"')
		{
			do 
			{
				tokenEnd.set(StringUtil.indexOf(input, '"', tokenEnd.get() + 1));
			}
			while (tokenEnd.get() > 0 && isEscapedQuote(input, tokenEnd.get()));
			if (tokenEnd.get() < 0)
			{
				tokenEnd.set(input.length());
			}
			else
			{
				tokenEnd.incrementAndGet();
			}
			return true; //the end
		}
		char[] delims = new char[] {
		};
		tokenEnd.set(StringUtil.indexOfAny(input, delims, tokenEnd.get() + 1));
		if (tokenEnd.get() < 0)
		{
			tokenEnd.set(input.length());
		}
		return true; //the end
	}

	public final String readToken()
	{
		int pos = tokenEnd.get();
		int tokenStart;
		//skip spaces
		while (pos < input.length() && isDelimiter(input.charAt(pos)))
		{
			pos++;
		}
		if (pos >= input.length())
		{
			return null;
		}
		tokenStart = pos;
		//single quoted string
		if (input.charAt(pos) == '"')
		{
			do 
			{
				pos = StringUtil.indexOf(input, '"', pos + 1);
			}
			while (pos > 0 && isEscapedQuote(input, pos));
			if (pos < 0)
			{
				pos = input.length();
			}
			else
			{
				pos++;
			}
			return StringUtil.normalize(extractToken(tokenStart, pos));
		}
		char[] delims = new char[] {
		};
		pos = StringUtil.indexOfAny(input, delims, pos + 1);
		if (pos < 0)
		{
			pos = input.length();
		}
		return StringUtil.normalize(extractToken(tokenStart, pos));
	}

	public final boolean readList()
	{
		int pos = tokenEnd.get();
		// skip whitespaces
		while (pos < input.length() && isDelimiter(input.charAt(pos)) && input.charAt(pos) != '(')
		{
			pos++;
		}
		if (pos >= input.length())
		{
			return false;
		}
		if (input.charAt(pos) == '(')
		{
			int blockstart = pos;
			int level = 1; // balance (braces)
			pos++;
			char[] delims = new char[] {
			};
			boolean searchUnquoted = true;
			while (level > 0)
			{
				if (pos >= input.length())
				{
					return false;
				}
				int nloc = searchUnquoted ? StringUtil.indexOfAny(input, delims, pos) : StringUtil.indexOf(input, '"', pos);
				//some error in list
				if (nloc < 0)
				{
					return false;
				}
				switch (input.charAt(nloc))
				{
					case '(':
						level++;
						break;
					case '"':
						//quoted string ( whitespace could be embedded in)
						//is escaped quote? search for escape
						if (!isEscapedQuote(input, nloc))
						{
							searchUnquoted = !searchUnquoted;
						}
						break;
					case ')':
						level--;
						break;
				}
				pos = nloc + 1;
			}
			//set token bounds
			tokenStart.set(blockstart);
			tokenEnd.set(pos);
			return true;
		}
		else
		{
			return false; // no list
		}
	}

	/** 
	 Resets the collection.
	 
	*/
	@Override
	public final void reset()
	{
		tokenStart.set(0);
		tokenEnd.set(0);
	}

	/** 
	 Disposes this instance.
	*/
	@Override
	public final void dispose()
	{
	}


	/** 
	 Determines if the specified char is a delimiter for token.
	 
	 @param ch 
	 char
	 
	 @return true if the specified char is delimiter; otherwise, false.
	*/
	private boolean isDelimiter(char ch)
	{
		switch (ch)
		{
			case '\r':
				return true;
			case '\n':
				return true;
			case ' ':
				return true;
			case '(':
				return true;
			case ')':
				return true;
			case '[':
				return true;
			case ']':
				return true;
			default:
				return false;
		}
	}

	/** 
	 Checks if the quote is escaped quote.
	 Quote is escaped when escape symbol '\\' occurs before.
	 In turn, escape symbol may be escaped by another escape symbol.
	 
	 @param src 
	 Source string
	 
	 @param quotePos 
	 Position of quote
	 
	 @return Returns true, if the quote is escaped; otherwise, false.
	*/
	private static boolean isEscapedQuote(String src, int quotePos)
	{
		if (src.charAt(quotePos) != '"')
		{
			throw new ImapException("Error in processing.");
		}
		if (src.charAt(quotePos - 1) != '\\')
		{
			return false;
		}
		int pos = quotePos - 2;
		int escapeNum = 1;
		while (src.charAt(pos) == '\\' && pos > 0)
		{
			pos--;
			escapeNum++;
		}
		return escapeNum % 2 != 0;
	}

	/** 
	 Not supported.
	 
	*/
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	/** 
	 Gets the element at the current position of the enumerator.
	 
	*/
	@Override
	public Object next()
	{
		return currentToken(); 
	}
}
