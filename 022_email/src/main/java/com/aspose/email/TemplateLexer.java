/*
 * Splits a template string into typed tokens. nextToken picks the text, tag, expression or string
 * scanner from the current mode. Modes nest on a stack: text pushes tag mode at "<tp:" or "</tp:"
 * and expression mode at a lone '#', tags and expressions push string mode at '"', and '>', "/>",
 * '#' or a closing quote pop back to the enclosing mode. All scanners share the cursor fields and
 * the token start set by markTokenStart, and finishToken slices text from that start. saveState
 * and restoreState snapshot and rewind the cursor and mode for backtracking.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CharClass;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TemplateLexer
{

	public static final class LexMode extends Enum
	{
		public static final int Text = 0;
		public static final int Tag = 1;
		public static final int Expression = 2;
		public static final int String = 3;
		static
		{
			Enum.register(new Enum.SimpleEnum(LexMode.class, Integer.class)
			{
				{
					addConstant(ByteStringDecoder.charset(new byte[] {}), 0L);
					addConstant(ByteStringDecoder.charset(new byte[] {}), 1L);
					addConstant(ByteStringDecoder.charset(new byte[] {}), 2L);
					addConstant(ByteStringDecoder.charset(new byte[] {}), 3L);
				}
			});
		}

		private LexMode()
		{
		}
	}

	public TemplateLexer(String data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.charset(new byte[] {}));
		}
		source = data;
		reset();
	}

	/**
	 * Saves the current mode so popMode returns to it; a '#' inside a string pushes Expression,
	 * and the closing '#' restores String rather than Text.
	 */
	private void pushMode(int newMode)
	{
		modeStack.push(((mode)));
		mode = newMode;
	}

	private void popMode()
	{
		mode = modeStack.pop();
	}

	private void reset()
	{
		modeStack = new com.aspose.email.internal.collections.Stack<Integer>();
		mode = LexMode.Text;
		// The initial Text mode is also pushed, leaving a base entry beneath any later pushMode.
		modeStack.push(((mode)));
		line = 1;
		column = 1;
		position = 0;
	}

	/**
	 * Pops modes until the stack is no deeper than state.column or is empty, so modes pushed after
	 * the snapshot are dropped, then copies the saved cursor and mode back.
	 */
	public final void restoreState(MatchState state)
	{
		// drop the modes pushed after the state was saved
		while (modeStack.size() > state.column && modeStack.size() > 0)
		{
			modeStack.pop();
		}
		line = state.start;
		column = state.length;
		position = state.line;
		mode = state.flags;
	}

	public final MatchState saveState()
	{
		return new MatchState(line, column, position, modeStack.size(), mode);
	}

	/**
	 * Returns 0 past the end of source; the scanners treat that 0 as end of input and emit a type
	 * 0 token.
	 */
	protected final char peek(int offset)
	{
		if (position + offset >= source.length())
		{
			return 0;
		}
		return source.charAt(position + offset);
	}

	/**
	 * Does not update line; line breaks are counted by skipWhitespace through newLine.
	 */
	protected final char advance()
	{
		char charAt = source.charAt(position);
		position++;
		column++;
		return charAt;
	}

	protected final char advance(int count)
	{
		if (count <= 0)
		{
			throw new ArgumentOutOfRangeException(ByteStringDecoder.charset(new byte[] {}), ByteStringDecoder.charset(new byte[] {}));
		}
		char result = ' ';
		for (; count > 0; count--)
		{
			result = advance();
		}
		return result;
	}

	private void newLine()
	{
		line++;
		column = 1;
	}

	protected final Token2 newToken(int type, String str)
	{
		return new Token2(type, str, line, column);
	}

	/**
	 * Slices from the marked token start to the cursor and stamps the token with the start line
	 * and column. Type 29 also has one sequence replaced by a double quote, and types 29 and 3
	 * collapse "##" to "#", so raw "a##b" becomes "a#b".
	 */
	protected final Token2 finishToken(int type)
	{
		String str = StringUtil.substring(source, tokenPosition, position - tokenPosition);
		if (type == 29)
		{
			str = StringUtil.replace(str, ByteStringDecoder.charset(new byte[] {}), "\"");
		}
		if (type == 29 || type == 3)
		{
			str = StringUtil.replace(str, "##", "#");
		}
		return new Token2(type, str, tokenLine, tokenColumn);
	}

	/**
	 * A "\r\n" pair counts as one line, and a lone '\r' also starts a new line.
	 */
	protected final void skipWhitespace()
	{
		while (true)
		{
			switch (peek(0))
			{
				case ' ':
				case '\t':
					advance();
					continue;
				case '\n':
					advance();
					newLine();
					continue;
				case '\r':
					advance();
					if (peek(0) == '\n')
					{
						advance();
					}
					newLine();
					continue;
			}
			return;
		}
	}

	private void markTokenStart()
	{
		tokenLine = line;
		tokenColumn = column;
		tokenPosition = position;
	}

	public final Token2 nextToken()
	{
		// Throws TemplateSyntaxException if mode holds none of the four LexMode values.
		switch (mode)
		{
			case LexMode.Text:
				return lexText();
			case LexMode.Tag:
				return lexTag();
			case LexMode.Expression:
				return lexExpression();
			case LexMode.String:
				return lexString();
		}
		throw new TemplateSyntaxException(StringUtil.concat(new String[] {}), line, column, position);
	}

	private Token2 lexExpression()
	{
		markTokenStart();
		char ch = peek(0);
		switch (ch)
		{
			case '.':
				advance();
				return finishToken(13);
			case '#':
				advance();
				popMode();
				return finishToken(10);
			case '(':
				advance();
				return finishToken(11);
			case ')':
				advance();
				return finishToken(12);
			case ',':
				advance();
				return finishToken(14);
			case '[':
				advance();
				return finishToken(17);
			case ']':
				advance();
				return finishToken(18);
			case '"':
				advance();
				pushMode(LexMode.String);
				return finishToken(27);
			case ' ':
			case '\t':
			case '\r':
			case '\n':
				skipWhitespace();
				return lexExpression();
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				return lexNumber();
			// A '-' starts a number only when a digit follows; otherwise it leaves the switch and,
			// not being a letter, raises a syntax error.
			case '-':
				if (CharClass.isDigit(peek(1)))
				{
					return lexNumber();
				}
				else
					break;
			case 0:
				return finishToken(0);
		}
		if (CharClass.isLetter(ch) || ch == '_')
		{
			return lexIdentifier();
		}

		throw new TemplateSyntaxException(StringUtil.concat(new Object[] {}), line, column, position);
	}

	private Token2 lexTag()
	{
		markTokenStart();
		while (true)
		{
			char ch = peek(0);
			switch (ch)
			{
				case ' ':
				case '\t':
				case '\r':
				case '\n':
					// The start is marked again so the next token's text excludes the skipped
					// whitespace.
					skipWhitespace();
					markTokenStart();
					continue;
				case '"':
					advance();
					pushMode(LexMode.String);
					return finishToken(27);
				case '\0':
					return finishToken(0);
				case '=':
					advance();
					return finishToken(8);
				case '>':
					advance();
					popMode();
					return finishToken(5);
				// A '/' not followed by '>' falls through to default, fails the letter test and
				// raises a syntax error.
				case '/':
					if (peek(1) == '>')
					{
						advance(2);
						popMode();
						return finishToken(6);
					}
				default:
					if (CharClass.isLetter(ch) || ch == '_')
					{
						return lexIdentifier();
					}
					break;

			}
			throw new TemplateSyntaxException(StringUtil.concat(new Object[] {}), line, column, position);
		}
	}

	private Token2 lexString()
	{
		markTokenStart();
		while (true)
		{
			switch (peek(0))
			{
				// End of input closes the string as type 0, carrying any pending text.
				case '\0':
					return finishToken(0);
				case '\r':
				case '\n':
					// skipWhitespace keeps the line count and also consumes spaces after the
					// break; they stay in the token because finishToken slices by position.
					skipWhitespace();
					continue;
				case '"':
					// a doubled quote stays part of the string
					if (peek(1) == '"')
					{
						advance(2);
						continue;
					}
					// A quote closes the string only at token start; with text pending the loop
					// breaks, that text is emitted as type 29, and the quote is handled on the
					// next call.
					if (position == tokenPosition)
					{
						advance();
						popMode();
						return finishToken(28);
					}
					break;
				case '#':
					// "##" is an escaped '#', a single one opens an expression
					if (peek(1) == '#')
					{
						advance(2);
						continue;
					}
					if (tokenPosition == position)
					{
						advance();
						pushMode(LexMode.Expression);
						return finishToken(9);
					}
					break;
				default:
					advance();
					continue;
			}
			return finishToken(29);
		}
	}

	private Token2 lexText()
	{
		markTokenStart();
		while (true)
		{
			switch (peek(0))
			{
				// With text pending, end of input first yields that text as type 3, and the next
				// call returns type 0.
				case '\0':
					if (tokenPosition == position)
					{
						return finishToken(0);
					}
					break;
				case '\r':
				case '\n':
					skipWhitespace();
					continue;
				case '#':
					// "##" is an escaped '#', a single one opens an expression
					if (peek(1) == '#')
					{
						advance(2);
						continue;
					}
					if (tokenPosition == position)
					{
						advance();
						pushMode(LexMode.Expression);
						return finishToken(9);
					}
					break;
				case '<':
					// "<tp:" opens a template tag, "</tp:" closes one
					if (peek(1) == 't' && peek(2) == 'p' && peek(3) == ':')
					{
						// The opener is its own token only at token start; "hi<tp:x" gives "hi" as
						// type 3, then "<tp:" as type 4 in Tag mode.
						if (position == tokenPosition)
						{
							advance(4);
							pushMode(LexMode.Tag);
							return finishToken(4);
						}
						break;
					}
					if (peek(1) == '/' && peek(2) == 't' && peek(3) == 'p' && peek(4) == ':')
					{
						if (position == tokenPosition)
						{
							advance(5);
							pushMode(LexMode.Tag);
							return finishToken(7);
						}
						break;
					}
					advance();
					continue;
				default:
					advance();
					continue;
			}
			return finishToken(3);
		}
	}

	/**
	 * '=', '\r' and '\n' are consumed into the word and stripped afterwards, so in a tag "name="
	 * yields the word "name" with no separate '=' token. A keyword match returns the raw slice
	 * through finishToken, while other words use newToken with the stripped text and the cursor's
	 * current line and column.
	 */
	protected final Token2 lexIdentifier()
	{
		markTokenStart();
		advance();

		while (true)
		{
			char ch = peek(0);
			if (CharClass.isLetterOrDigit(ch) || (ch == '_') || (ch == '=') || (ch == '\r') || (ch == '\n'))
			{
				advance();
			}
			else
			{
				String word = StringUtil.substring(source, tokenPosition, position - tokenPosition);
				word = StringUtil.replace(word, "=", StringUtil.EMPTY); //$NON-NLS-1$
				word = StringUtil.replace(word, "\r", StringUtil.EMPTY); //$NON-NLS-1$
				word = StringUtil.replace(word, "\n", StringUtil.EMPTY); //$NON-NLS-1$
				if (keywords.containsKey(word))
				{
					return finishToken(keywords.get_Item(word));
				}
				return newToken(2, word);
			}
		}
	}

	/**
	 * The first advance takes a digit or leading '-'; one '.' is accepted only when a digit
	 * follows, giving type 16, else type 15. "-3.14.5" yields "-3.14" as type 16 and leaves ".5",
	 * which the next call begins with the '.' token.
	 */
	protected final Token2 lexNumber()
	{
		markTokenStart();
		advance();
		boolean decimal = false;
		while (true)
		{
			char ch = peek(0);
			if (CharClass.isNumber(ch))
			{
				advance();
			}
			else
			{
				if (ch == '.' && !decimal && CharClass.isNumber(peek(1)))
				{
					advance();
					decimal = true;
				}
				else
				{
					return finishToken(decimal ? 16 : 15);
				}
			}
		}
	}

	/**
	 * Maps keyword spellings to token types 19 through 26; lexIdentifier looks words up here after
	 * stripping.
	 */
	static final Dictionary<String, Integer> keywords;
	static
	{
		Dictionary<String, Integer> tempVar = new Dictionary<String, Integer>();
		tempVar.set_Item("", 19);
		tempVar.set_Item(ByteStringDecoder.charset(new byte[] {}), 20);
		tempVar.set_Item("", 21);
		tempVar.set_Item(ByteStringDecoder.charset(new byte[] {}), 22);
		tempVar.set_Item("", 23);
		tempVar.set_Item("", 24);
		tempVar.set_Item(ByteStringDecoder.charset(new byte[] {}), 25);
		tempVar.set_Item(ByteStringDecoder.charset(new byte[] {}), 26);
		keywords = tempVar;
	}
	private int mode;
	private com.aspose.email.internal.collections.Stack<Integer> modeStack;
	private int line;
	private int column;
	private int position;

	private final String source;
	private int tokenLine;
	private int tokenColumn;
	/**
	 * Used by finishToken and by the scanners' checks for being at token start.
	 */
	private int tokenPosition;
	
}
