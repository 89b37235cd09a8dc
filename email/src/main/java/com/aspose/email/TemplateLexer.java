/*
 * Turns a template string into tokens one call at a time, using a stack of modes to decide how to
 * read the next characters. In text mode, scanText returns runs of plain text and switches to tag
 * mode at "<tp:" or "</tp:", or to expression mode at a single '#'. Tag and expression modes read
 * identifiers, keywords, punctuation and numbers, and a double quote in either of them pushes
 * string mode, which can itself open an expression. Constructs close by popping, so nextToken
 * always dispatches on the innermost mode. saveState and restoreState let a caller rewind
 * position, line, column and mode.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClass;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TemplateLexer
{
	/**
	 * Integer codes for the four scanners that nextToken dispatches to.
	 */
	public static final class LexMode extends com.aspose.email.system.Enum
	{
		public static final int Text = 0;
		public static final int Tag = 1;
		public static final int Expression = 2;
		public static final int String = 3;

		static
		{
			register(new SimpleEnum(LexMode.class, Integer.class)
			{
				{
						addConstant(ResourceStringReader.decodeString(new byte[] {}), 0);
						addConstant(ResourceStringReader.decodeString(new byte[] {}), 1);
						addConstant(ResourceStringReader.decodeString(new byte[] {}), 2);
						addConstant(ResourceStringReader.decodeString(new byte[] {}), 3);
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
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
		}

		source = data;
		reset();
	}

	// Saves the current mode on the stack and switches to another one.
	private void pushMode(int newMode)
	{
		// Pushing the current mode first lets popMode return to the mode that opened the
		// construct; for example, text, then tag, then string returns to tag at the closing quote.
		modeStack.push((Integer)mode);
		mode = newMode;
	}

	private void popMode()
	{
		mode = modeStack.pop();
	}

	private void reset()
	{
		modeStack = new com.aspose.email.internal.collections.Queue<Integer>();
		mode = LexMode.Text;
		// The initial text mode is pushed too, so closing an expression opened from plain text
		// pops back to text.
		modeStack.push((Integer)mode);
		line = 1;
		column = 1;
		position = 0;
	}

	public final void restoreState(LexerState state)
	{
		while (state.length > modeStack.size() && modeStack.size() > 0)
		{
			modeStack.pop();
		}

		line = state.line;
		column = state.column;
		position = state.position;
		mode = state.mode;
	}

	public final LexerState saveState()
	{
		// Only the stack depth is saved, not the stack's contents.
		return new LexerState(position, line, column, modeStack.size(), mode);
	}

	protected final char peek(int offset)
	{
		// Past the end this returns char 0, which is the value every scanner's case 0 branch
		// treats as end of input.
		if (position + offset >= source.length())
		{
			return 0;
		}
		return source.charAt(position + offset);
	}

	protected final char advance()
	{
		// No bounds check is made here, so callers peek before advancing; only newLine changes
		// line, and this only moves the column.
		char result = source.charAt(position);
		position++;
		column++;
		return result;
	}

	protected final char advance(int count)
	{
		// Returns the last character consumed; for example, advance(2) over "/>" returns '>'.
		if (count <= 0)
		{
			throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
		}

		char result = ' ';
		while (count > 0)
		{
			result = advance();
			count--;
		}

		return result;
	}

	private void newLine()
	{
		line++;
		column = 1;
	}

	protected final TemplateToken createToken(int type, String text)
	{
		return new TemplateToken(type, text, line, column);
	}

	// Builds a token from the text scanned since the last markTokenStart().
	protected final TemplateToken finishToken(int type)
	{
		// The text runs from tokenStart to the current position, and the token is placed at the
		// coordinates recorded by markTokenStart. For types 29 and 3, "##" collapses to "#", so
		// the text "a##b" becomes "a#b".
		String c = StringHelper.substring(source, tokenStart, position - tokenStart);
		if (type == 29)
		{
			c = StringHelper.replace(c, ResourceStringReader.decodeString(new byte[] {}), "\"");
		}

		if (type == 29 || type == 3)
		{
			c = StringHelper.replace(c, "##", "#");
		}

		return new TemplateToken(type, c, tokenLine, tokenColumn);
	}

	protected final void skipWhitespace()
	{
		while (true)
		{
			char c = peek(0);
			switch (c)
			{
				// CR, LF and CRLF each count as one line break, because a CRLF pair is consumed
				// whole before newLine runs once.
				case '\r':
					advance();
					if (peek(0) == '\n')
					{
						advance();
					}
					newLine();
					break;

				case '\n':
					advance();
					newLine();
					break;

				case ' ':
				case '\t':
					advance();
					break;

				default:
					return;
			}
		}
	}

	private void markTokenStart()
	{
		tokenLine = line;
		tokenColumn = column;
		tokenStart = position;
	}

	public final TemplateToken nextToken()
	{
		switch (mode)
		{
			case LexMode.Text:
				return scanText();

			case LexMode.Tag:
				return scanTag();

			case LexMode.Expression:
				return scanDefault();

			case LexMode.String:
				return scanString();

			default:
				// An unknown mode value fails with the current line, column and offset.
				throw new TemplateSyntaxException(StringHelper.concat(new String[] {}), line, column, position);
		}
	}

	private TemplateToken scanDefault()
	{
		markTokenStart();
		char c = peek(0);
		switch (c)
		{
			case 0:
				return finishToken(0);

			case '\r':
			case '\n':
			case ' ':
			case '\t':
				// skipWhitespace consumes the whole run, so the recursive call starts a fresh
				// token at the next visible character.
				skipWhitespace();
				return scanDefault();

			case ',':
				advance();
				return finishToken(14);

			case '.':
				advance();
				return finishToken(13);

			case '"':
				advance();
				pushMode(LexMode.String);
				return finishToken(27);

			case '(':
				advance();
				return finishToken(11);

			case ')':
				advance();
				return finishToken(12);

			case '[':
				advance();
				return finishToken(17);

			case ']':
				advance();
				return finishToken(18);

			// '-' starts a number only when a digit follows, as in "-5"; otherwise it falls
			// through to the identifier test, which fails, and a syntax exception is thrown.
			case '-':
				if (CharClass.isNumber(peek(1)))
				{
					return scanNumber();
				}
				break;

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
				return scanNumber();

			case '#':
				// A '#' ends the expression and pops back to whichever mode opened it, text or
				// string.
				advance();
				popMode();
				return finishToken(10);
		}

		if (CharClass.isLetter(c) || c == '_')
		{
			return scanIdentifier();
		}

		throw new TemplateSyntaxException(StringHelper.concat(new Object[] {}), line, column, position);
	}

	private TemplateToken scanTag()
	{
		markTokenStart();
		while (true)
		{
			char c = peek(0);
			switch (c)
			{
				case 0:
					return finishToken(0);

				case '\r':
				case '\n':
				case ' ':
				case '\t':
					skipWhitespace();
					// The start is re-marked after whitespace so the next token's text excludes
					// it.
					markTokenStart();
					continue;

				case '>':
					advance();
					popMode();
					return finishToken(5);

				case '/':
					// A lone '/' is invalid; only "/>" closes the tag, and it consumes both
					// characters.
					if (peek(1) == '>')
					{
						advance(2);
						popMode();
						return finishToken(6);
					}

					break;

				case '=':
					advance();
					return finishToken(8);

				case '"':
					advance();
					pushMode(LexMode.String);
					return finishToken(27);
			}

			if (CharClass.isLetter(c) || c == '_')
			{
				return scanIdentifier();
			}
			throw new TemplateSyntaxException(StringHelper.concat(new Object[] {}), line, column, position);
		}
	}

	private TemplateToken scanString()
	{
		markTokenStart();
		while (true)
		{
			char c = peek(0);
			switch (c)
			{
				case 0:
					return finishToken(0);

				case '\r':
				case '\n':
					// Line breaks stay in the string's text because the start is not re-marked;
					// skipWhitespace is used here so that line and column keep counting.
					skipWhitespace();
					continue;

				case '#':
					if (peek(1) == '#')
					{
						advance(2);
						continue;
					}

					// A '#' at the token start opens an expression, while a '#' after some text
					// first returns that text, so the next call sees the '#' at the start; for
					// example, "ab#x#" yields "ab" and then the expression opener.
					if (tokenStart == position)
					{
						advance();
						pushMode(LexMode.Expression);
						return finishToken(9);
					}

					return finishToken(29);

				case '"':
					// A doubled quote stays inside the text. A single quote closes the string only
					// at the token start; otherwise the text before it is returned first.
					if (peek(1) == '"')
					{
						advance(2);
					}
					else if (position == tokenStart)
					{
						advance();
						popMode();
						return finishToken(28);
					}
					else
					{
						return finishToken(29);
					}

					break;

				default:
					advance();
					break;
			}
		}
	}

	private TemplateToken scanText()
	{
		markTokenStart();
		while (true)
		{
			char c = peek(0);
			switch (c)
			{
				case 0:
					// Pending text is returned before the end token, so input ending in text needs
					// one more call to get type 0.
					if (tokenStart != position)
					{
						return finishToken(3);
					}
					return finishToken(0);

				case '\r':
				case '\n':
					skipWhitespace();
					continue;

				case '#':
					if (peek(1) == '#')
					{
						advance(2);
						continue;
					}
					if (tokenStart == position)
					{
						advance();
						pushMode(LexMode.Expression);
						return finishToken(9);
					}
					else
					{
						return finishToken(3);
					}

				case '<':
					// Any '<' that is not followed by "tp:" or "/tp:" is consumed as ordinary
					// text.
					if (peek(1) == 't' && peek(2) == 'p' && peek(3) == ':')
					{
						if (tokenStart == position)
						{
							advance(4);
							pushMode(LexMode.Tag);
							return finishToken(4);
						}
						else
						{
							return finishToken(3);
						}
					}

					if (peek(1) == '/' && peek(2) == 't' && peek(3) == 'p' && peek(4) == ':')
					{
						if (tokenStart == position)
						{
							advance(5);
							pushMode(LexMode.Tag);
							return finishToken(7);
						}
						else
						{
							return finishToken(3);
						}
					}

					advance();
					break;

				default:
					advance();
					break;
			}
		}
	}

	protected final TemplateToken scanIdentifier()
	{
		// The caller has already checked the first character. '=', CR and LF are accepted inside
		// the run and then stripped, so "name=" gives the text "name".
		markTokenStart();
		advance();
		while (true)
		{
			char c = peek(0);
			if (!CharClass.isLetterOrDigit(c) && c != '_' && c != '=' && c != '\r' && c != '\n')
			{
				break;
			}
			advance();
		}

		String text = StringHelper.substring(source, tokenStart, position - tokenStart);
		text = StringHelper.replace(text, "=", StringHelper.EMPTY);
		text = StringHelper.replace(text, "\r", StringHelper.EMPTY);
		text = StringHelper.replace(text, "\n", StringHelper.EMPTY);

		// Keywords take the type code stored in the keyword table; any other word becomes a type 2
		// token.
		if (keywords.containsKey(text))
		{
			return finishToken(keywords.get_Item(text));
		}

		return createToken(2, text);
	}

	protected final TemplateToken scanNumber()
	{
		markTokenStart();
		// The first character, a digit or '-', is taken unconditionally, and at most one '.' is
		// accepted, only before a digit. "3.14" gives type 16; "3." gives type 15 and leaves the
		// '.'; "1.2.3" stops after "1.2".
		advance();
		boolean hasDot = false;
		while (true)
		{
			char c = peek(0);
			if (CharClass.isDigit(c))
			{
				advance();
			}
			else if (c == '.' && !hasDot && CharClass.isDigit(peek(1)))
			{
				advance();
				hasDot = true;
			}
			else
			{
				break;
			}
		}

		return finishToken(hasDot ? 16 : 15);
	}

	/**
	 * Maps words to token type codes, filled once by the static block below and checked by
	 * scanIdentifier.
	 */
	static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

	static
	{
		keywords.set_Item("", 19);
		keywords.set_Item(ResourceStringReader.decodeString(new byte[] {}), 20);
		keywords.set_Item("", 21);
		keywords.set_Item(ResourceStringReader.decodeString(new byte[] {}), 22);
		keywords.set_Item("", 23);
		keywords.set_Item("", 24);
		keywords.set_Item(ResourceStringReader.decodeString(new byte[] {}), 25);
		keywords.set_Item(ResourceStringReader.decodeString(new byte[] {}), 26);
	}

	/**
	 * The innermost active mode; modeStack holds the outer modes that popMode returns to.
	 */
	private int mode;
	private com.aspose.email.internal.collections.Queue<Integer> modeStack;
	private int line;
	private int column;
	private int position;
	private final String source;
	/**
	 * Set by markTokenStart and read by finishToken, so they always describe the token currently
	 * being scanned.
	 */
	private int tokenLine;
	private int tokenColumn;
	private int tokenStart;
}
