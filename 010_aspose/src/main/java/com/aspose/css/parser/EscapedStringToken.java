/*
 * Keeps a token together with its own copy of the nesting ParseState. It also gives the token's
 * text unescaped on demand: getUnescaped decodes backslash hex escapes, drops leftover backslashes
 * and caches the result. The static helpers cast a tree node to TokenTree and its token to this
 * class, then return that text or trim characters from it. Any other node or token kind therefore
 * throws ClassCastException.
 */
package com.aspose.css.parser;

import com.aspose.css.handlers.StyleResolver;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class EscapedStringToken extends com.aspose.grammar.recognizer.TokenBase
{
	public EscapedStringToken(com.aspose.grammar.recognizer.InputSource source, int type, int index, int start, int length)
	{
		super(source, type, index, start, length);
	}

	/**
	 * Copies the state, so later changes to the caller's ParseState, such as the decrements
	 * nextPendingToken makes, do not reach this token.
	 */
	public EscapedStringToken(int type, ParseState state)
	{
		super(type);
		this.state = new ParseState(state);
	}

	public EscapedStringToken(int type, ParseState state, int len, int pos)
	{
		super(type);
		this.state = new ParseState(state);
		this.length = len;
		this.position = pos;
	}

	/**
	 * Stores the given object itself rather than a copy, so later changes to it show through here;
	 * returns this for chaining.
	 */
	public EscapedStringToken setState(ParseState state)
	{
		this.state = state; return this;
	}

	public ParseState getState()
	{
		return state;
	}

	/**
	 * Drops the first and last character of the unescaped text, so "'ab'" gives "ab".
	 */
	public static String stripOuterChars(com.aspose.grammar.recognizer.tree.Tree t_)
	{
		String value = ((EscapedStringToken)(((com.aspose.grammar.recognizer.tree.TokenTree)t_).getToken())).getUnescaped();
		return StringHelper.substring(value, 1, value.length() - 1);
	}

	/**
	 * Drops four leading characters and the last one, then one outer pair if a quote starts the
	 * rest: "url('a.png')" gives "'a.png'", then "a.png". The length check keeps charAt off an
	 * empty result.
	 */
	public static String unwrapUrl(String p_)
	{
		String ret = StringHelper.substring(p_, 4, p_.length() - 1);
		return (ret.length() > 0 && (ret.charAt(0) == '\'' || ret.charAt(0) == '\"')) ? StringHelper.substring(ret, 1, ret.length() - 1) : ret;
	}

	public static String stripDelimiters(com.aspose.grammar.recognizer.tree.Tree t_)
	{
		String value = ((EscapedStringToken)(((com.aspose.grammar.recognizer.tree.TokenTree)t_).getToken())).getUnescaped();
		return StringHelper.substring(value, 1, value.length() - 1);
	}

	/**
	 * Drops only the first character, so an empty unescaped text throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String stripLeadingChar(com.aspose.grammar.recognizer.tree.Tree t_)
	{
		return ((EscapedStringToken)(((com.aspose.grammar.recognizer.tree.TokenTree)t_).getToken())).getUnescaped().substring(1);
	}

	public static String stripLeadingMarker(com.aspose.grammar.recognizer.tree.Tree t_)
	{
		return ((EscapedStringToken)(((com.aspose.grammar.recognizer.tree.TokenTree)t_).getToken())).getUnescaped().substring(1);
	}

	public static String getRawValue(com.aspose.grammar.recognizer.tree.Tree t_)
	{
		return ((EscapedStringToken)(((com.aspose.grammar.recognizer.tree.TokenTree)t_).getToken())).getUnescaped();
	}

	/**
	 * Matches a backslash, one to six hex digits or line-break characters, and any white space
	 * after them, which becomes part of the replaced text.
	 */
	static final com.aspose.slides.runtime.convert.text.regex.RegexPattern escapePattern = new com.aspose.slides.runtime.convert.text.regex.RegexPattern("\\\\([\\n\\r\\f0-9a-fA-F]{1,6})\\s*", 0);
	private static final char backslashChar = '\\';
	private static final String backslash = "\\";

	/**
	 * Cached result of getUnescaped; it stays null while getText returns null, so each call then
	 * tries again.
	 */
	private String unescaped;

	public String getUnescaped()
	{
		if (unescaped == null)
		{
			String unesc = getText();
			if (unesc != null)
			{
				String rv = unesc;

				// decode hex escapes first, then drop any remaining backslashes
				if (StringHelper.indexOf(rv, backslashChar) != -1)
				{
					String ret = new String(unesc);

					int startIndex = 0;
					com.aspose.slides.runtime.system.text.regex.RegexMatch m = escapePattern.match(unesc, startIndex);
					while (startIndex < unesc.length() && m.isSuccess())
					{
						String newStr = decodeHexEscape(m);
						// String.replace swaps every occurrence of the matched text, so an escape
						// that appears twice is fully decoded on its first match.
						ret = ret.replace(m.getValue(), newStr);

						// NOTE: go to the next match
						//
						startIndex += m.getLength();
						m = escapePattern.match(unesc, startIndex);
					}

					unesc = ret;
				}

				// Backslashes that were not part of a hex escape are removed and the character
				// after them is kept, so "a\:b" gives "a:b".
				if (StringHelper.indexOf(unesc, backslashChar) != -1)
					unesc = StringHelper.replace(unesc, backslash, StringHelper.EMPTY);

				unescaped = unesc;
			}
		}
		return unescaped;
	}



	/**
	 * For "\41 " the backslash is cut, "41 " parses to 65, and that value comes back as a
	 * one-character string; a failed parse returns an empty string, which deletes the escape.
	 */
	private static String decodeHexEscape(com.aspose.slides.runtime.system.text.regex.RegexMatch match)
	{
		// Remove backslash
		String hexChars = StringHelper.substringFrom(match.getValue(), 1);
		// Store the decoded value
		int[] hexOut = { 0 };
		// Try converting to an integer (number style 515: hex digits, leading and trailing white space)
		boolean result = IntConverter.tryParse(hexChars, 515,
			StyleResolver.DEFAULT_LOCALE, hexOut);
		int hex = hexOut[0];
		// If the conversion worked, parse the string into a character
		// and replace the escaped substring
		if (result)
		{
			char c = ValueConverter.toChar(hex, 9);
			// Return the correct string without the escaped code point.
			return StringHelper.repeat(c, 1);
		}
		else
		{
			// Otherwise return an empty string
			return StringHelper.EMPTY;
		}
	}

	@Override
	public String toString()
	{
		com.aspose.slides.ms.convert.text.TextBuilder sb = new com.aspose.slides.ms.convert.text.TextBuilder();

		sb.append("/").appendObject(state).append("/").append(super.toString());
		return sb.toString();
	}

	/**
	 * Stays null for tokens built by the source-based constructor, which never assigns it.
	 */
	protected ParseState state;
}
