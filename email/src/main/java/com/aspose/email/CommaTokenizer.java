package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

/** 
 <p>Splits text into tokens.</p>
*/
class CommaTokenizer
{
	private final char[] text;
	private char[] delimiters = StringHelper.toCharArray(EncodedStrings.decode(new byte[]{}));
	private long position;
	private boolean stripDelimiters;

	/** 
	 <p>The constructor of class.</p>
	 
	 @param text Text string.
	*/
	public CommaTokenizer(String text)
	{
		Preconditions.requireNonNull(text, EncodedStrings.decode(new byte[]{}));
		this.text = StringHelper.toCharArray(text);
	}

	/** 
	 <p>The constructor of class.</p>
	 
	 @param text Text string.
	 @param delimiters Delimiters.
	*/
	public CommaTokenizer(String text, String delimiters)
	{
		this(text);

		Preconditions.requireNonNull(delimiters, EncodedStrings.decode(new byte[]{}));
		this.delimiters = StringHelper.toCharArray(delimiters);
	}

	/** 
	 <p>The constructor of class.</p>
	 
	 @param text Text string.
	 @param delimiters Delimiters.
	 @param stripDelimiters Whether to strip delimiters.
	*/
	public CommaTokenizer(String text, String delimiters, boolean stripDelimiters)
	{
		this(text, delimiters);
		this.stripDelimiters = stripDelimiters;
	}

	/** 
	 <p>Returns next token.</p>
	 
	 @return Token string.
	*/
	public final String nextToken()
	{
		if (position == text.length)
		{
			return null;
		}

		if (Array.indexOf(Array.boxing(delimiters), text[(int)position]) != -1 && stripDelimiters)
		{
			return StringHelper.concat(new Object[]{ "", text[(int)position++] });
		}

		return this.readToken(delimiters);
	}

	private String readToken(char[] delimiters2)
	{
		HtmlStringBuilder sb = new HtmlStringBuilder();
		long lastGoodPosition = position;
		while (Array.indexOf(Array.boxing(delimiters2), text[(int)position]) != -1)
		{
			if (++position == text.length)
			{
				position = lastGoodPosition;
				return null;
			}
		}

		while (Array.indexOf(Array.boxing(delimiters2), text[(int)position]) == -1)
		{
			sb.append(text[(int)position]);
			if (++position == text.length)
			{
				break;
			}
		}

		return sb.toString();
	}

	/** 
	 <p>Returns whether more tokens exist if processing the text like nextToken().</p>
	 
	 @return Whether more tokens exist.
	*/
	public final boolean hasMoreTokens()
	{
		long oldPosition = position;
		try
		{
			return (nextToken() != null);
		}
		finally
		{
			position = oldPosition;
		}
	}
}
