/*
 * Splits a template string into tokens on demand, with each nextToken call dispatching on the
 * current mode: plain text, a tag opened by "<tp:" or "</tp:", a '#'-started expression, or a
 * quoted string. Modes nest through a stack. Entering a tag, expression or string pushes the
 * previous mode, and the closing marker pops it, so an expression inside a string goes back to
 * string scanning. Token text is sliced from the source between markTokenStart and the current
 * position, and line and column are tracked for error reporting. saveState and restoreState let a
 * caller back up to an earlier point; token types are plain integer codes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

//------------------------------------------------------------------------------
// TEMPLATE LEXER
//------------------------------------------------------------------------------

class TemplateLexer {
	/**
	 * Scanning modes held in mode and modeStack; nextToken picks a lexing method by these values.
	 */
	public static final class LexMode extends com.aspose.email.system.Enum {
		private LexMode() {}

		public static final int Text = 0;
		public static final int Tag = 1;
		public static final int Expression = 2;
		public static final int String = 3;


		static {
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(LexMode.class, Integer.class) {
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 3L);
				}

			});
		}
	}


	public TemplateLexer(String data) {
		if (data == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		source = data;
		reset();
	}

	/**
	 * The previous mode is saved so the matching popMode returns to it, e.g. Text, then '#' pushes
	 * Expression, and the closing '#' pops back to Text.
	 */
	private void pushMode(int newMode) {
		modeStack.push(mode);
		mode = newMode;
	}

	private void popMode() {
		mode = modeStack.pop();
	}

	private void reset() {
		modeStack = new com.aspose.email.internal.d.ValueStack<Integer>();
		mode = LexMode.Text;
		modeStack.push(mode);
		line = 1;
		column = 1;
		position = 0;
	}

	public final void restoreState(LexerPosition state) {
		// Pops the stack back down to the depth it had when the state was saved, discarding modes
		// pushed since then.
		while (modeStack.size() > state.length && modeStack.size() > 0) {
			modeStack.pop();
		}
		line = state.offset;
		column = state.line;
		position = state.column;
		mode = state.nesting;
	}

	public final LexerPosition saveState() {
		return new LexerPosition(line, column, position, modeStack.size(), mode);
	}

	/**
	 * Returns 0 past the end of the source, and every lex method treats 0 as end of input, so a
	 * NUL character in the source also ends scanning.
	 */
	protected final char peek(int offset) {
		if (position + offset >= source.length()) {
			return 0;
		}
		return source.charAt(position + offset);
	}

	/**
	 * Has no bounds check, so callers only advance after peek has shown a character is there.
	 */
	protected final char advance() {
		char ch = source.charAt(position);
		position += 1;
		column += 1;
		return ch;
	}

	/**
	 * n must be positive; it returns the last character consumed.
	 */
	protected final char skip(int n) {
		if (n <= 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		char ch = ' ';
		while (n > 0) {
			ch = advance();
			n -= 1;
		}
		return ch;
	}

	private void newLine() {
		line += 1;
		column = 1;
	}

	protected final Token newToken(int type, String value) {
		return new Token(type, value, line, column);
	}

	/**
	 * Doubled "##" collapses to a single '#' in text and string content, e.g. "a##b" yields "a#b".
	 */
	protected final Token finishToken(int type) {
		String s = StringHelper.substring(source, tokenStart, position - tokenStart);
		// 29: string content, 3: plain text
		if (type == 29) {
			s = StringHelper.replace(s, StringDecoder.decode(new byte[]{}), "\"");
		}
		if (type == 29 || type == 3) {
			s = StringHelper.replace(s, "##", "#");
		}
		return new Token(type, s, tokenLine, tokenColumn);
	}

	protected final void skipWhitespace() {
		// A CR LF pair counts as one line break, and a lone CR or LF counts as one as well.
		for (;;) switch (peek(0)) {
			case '\r':
			advance();
			if (peek(0) == '\n') {
				advance();
			}
			newLine();
			break;
			case '\n':
			advance();
			newLine();
			break;
			case '\t':
			case ' ':
			advance();
			break;
			default:
			return;
		}
	}

	/**
	 * Records where the next token begins, so that finishToken can slice its text and report its
	 * starting line and column.
	 */
	private void markTokenStart() {
		tokenLine = line;
		tokenColumn = column;
		tokenStart = position;
	}

	public final Token nextToken() {
		switch (mode) {
			case LexMode.Text:
				return lexText();
			case LexMode.Tag:
				return lexTag();
			case LexMode.Expression:
				return lexExpression();
			case LexMode.String:
				return lexString();
			default:
				// A mode outside the four known values throws LexerException with the current
				// position.
				throw new LexerException(StringHelper.concat(new String[]{}), line, column, position);
		}
	}

	private Token lexExpression() {
		markTokenStart();
		char ch = peek(0);
		switch (ch) {
			case 0:
				return finishToken(0);
			case '\r':
			case '\n':
			case ' ':
			case '\t':
			skipWhitespace();
			// After whitespace is skipped, the method recurses so the token starts at the next
			// significant character.
			return lexExpression();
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
			case ',':
			advance();
			return finishToken(14);
			case '.':
			advance();
			return finishToken(13);
			case '-':
			// A '-' only starts a number when a digit follows it; otherwise it falls through to
			// the letter check and throws.
			if (com.aspose.email.internal.b.CharHelper.isDigit(peek(1))) {
				return lexNumber();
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
			return lexNumber();
			case '"':
			advance();
			pushMode(LexMode.String);
			return finishToken(27);
			case '#':
			advance();
			// A '#' closes the expression and returns to whichever mode opened it.
			popMode();
			return finishToken(10);
			default:
			break;
		}
		if (com.aspose.email.internal.b.CharHelper.isLetter(ch) || ch == '_') {
			return lexWord();
		}
		throw new LexerException(StringHelper.concat(new Object[]{}), line, column, position);
	}

	private Token lexTag() {
		markTokenStart();
		for (;;) {
			char ch = peek(0);
			switch (ch) {
				case 0:
				return finishToken(0);
				case '\r':
				case '\n':
				case '\t':
				case ' ':
				skipWhitespace();
				// Restarts the token after whitespace so the token text excludes it.
				markTokenStart();
				continue;
				case '>':
				advance();
				popMode();
				// Both '>' (type 5) and "/>" (type 6) end the tag and pop back to the enclosing
				// mode.
				return finishToken(5);
				case '=':
				advance();
				return finishToken(8);
				case '/':
				if (peek(1) == '>') {
					skip(2);
					popMode();
					return finishToken(6);
				}
				break;
				case '"':
				advance();
				pushMode(LexMode.String);
				return finishToken(27);
				default:
				if (com.aspose.email.internal.b.CharHelper.isLetter(ch) || ch == '_') {
					return lexWord();
				}
				break;
			}
			throw new LexerException(StringHelper.concat(new Object[]{}), line, column, position);
		}
	}

	private Token lexString() {
		markTokenStart();
		for (;;) switch (peek(0)) {
			case 0:
			return finishToken(0);
			// "##" is an escape kept inside the content. A lone '#' opens an expression only at
			// token start; otherwise the content read so far is returned first, and the next call
			// emits the expression opener.
			case '#':
			if (peek(1) == '#') {
				skip(2);
			} else if (tokenStart == position) {
				advance();
				pushMode(LexMode.Expression);
				return finishToken(9);
			} else {
				return finishToken(29);
			}
			break;
			case '"':
			// A doubled quote is kept as content. A lone quote at token start closes the string
			// with type 28; otherwise the pending content goes out first as type 29.
			if (peek(1) == '"') {
				skip(2);
			} else if (position == tokenStart) {
				advance();
				popMode();
				return finishToken(28);
			} else {
				return finishToken(29);
			}
			break;
			case '\r':
			case '\n':
			skipWhitespace();
			break;
			default:
			advance();
			break;
		}
	}

	private Token lexText() {
		markTokenStart();
		// Text runs until a marker. For "ab#x", the first call returns "ab" as type 3, and the
		// second, now at '#', returns type 9 and enters Expression mode.
		for (;;) switch (peek(0)) {
			case 0:
			if (tokenStart == position) {
				return finishToken(0);
			} else {
				return finishToken(3);
			}
			case '#':
			if (peek(1) == '#') {
				skip(2);
			} else if (tokenStart == position) {
				advance();
				pushMode(LexMode.Expression);
				return finishToken(9);
			} else {
				return finishToken(3);
			}
			break;
			case '<':
			// "<tp:" opens a tag (type 4) and "</tp:" opens a closing tag (type 7), both switching
			// to Tag mode; text before the marker is flushed first.
			if (peek(1) == 't' && peek(2) == 'p' && peek(3) == ':') {
				if (tokenStart == position) {
					skip(4);
					pushMode(LexMode.Tag);
					return finishToken(4);
				} else {
					return finishToken(3);
				}
			} else if (peek(1) == '/' && peek(2) == 't' && peek(3) == 'p' && peek(4) == ':') {
				if (tokenStart == position) {
					skip(5);
					pushMode(LexMode.Tag);
					return finishToken(7);
				} else {
					return finishToken(3);
				}
			} else {
				advance();
			}
			break;
			case '\r':
			case '\n':
			skipWhitespace();
			break;
			default:
			advance();
			break;
		}
	}

	protected final Token lexWord() {
		markTokenStart();
		advance();
		for (;;) {
			char ch = peek(0);
			// '=' and line breaks are consumed as part of the word and then stripped from its
			// text, e.g. "na=me" gives "name".
			if (com.aspose.email.internal.b.CharHelper.isLetterOrDigit(ch) || ch == '_' || ch == '=' || ch == '\r' || ch == '\n') {
				advance();
			} else {
				break;
			}
		}
		String s = StringHelper.substring(source, tokenStart, position - tokenStart);
		s = StringHelper.replace(s, "=", StringHelper.EMPTY);
		s = StringHelper.replace(s, "\r", StringHelper.EMPTY);
		s = StringHelper.replace(s, "\n", StringHelper.EMPTY);
		// Known keywords become their own token type; any other word becomes an identifier, type
		// 2.
		if (TemplateLexer.keywords.containsKey(s)) {
			return finishToken(TemplateLexer.keywords.get_Item(s));
		} else {
			return newToken(2, s);
		}
	}

	protected final Token lexNumber() {
		markTokenStart();
		// The first character, a digit or '-', is consumed unconditionally.
		advance();
		boolean hasPeriod = false;
		for (;;) {
			char ch = peek(0);
			if (com.aspose.email.internal.b.CharHelper.isNumber(ch)) {
				advance();
			} else if (ch == '.' && hasPeriod == false && com.aspose.email.internal.b.CharHelper.isNumber(peek(1))) {
				advance();
				hasPeriod = true;
			} else {
				break;
			}
		}
		if (hasPeriod) {
			return finishToken(16);
		} else {
			return finishToken(15);
		}
	}
	/**
	 * Maps keyword text to token types 19 through 26; lexWord looks words up here.
	 */
	static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

	static {
		keywords.set_Item("", 19);
		keywords.set_Item(StringDecoder.decode(new byte[]{}), 20);
		keywords.set_Item("", 21);
		keywords.set_Item(StringDecoder.decode(new byte[]{}), 22);
		keywords.set_Item("", 23);
		keywords.set_Item("", 24);
		keywords.set_Item(StringDecoder.decode(new byte[]{}), 25);
		keywords.set_Item(StringDecoder.decode(new byte[]{}), 26);
	}

	/**
	 * The current scanning mode; the stack below holds the modes to return to.
	 */
	private int mode;
	private com.aspose.email.internal.d.ValueStack<Integer> modeStack;
	private int line;
	private int column;
	/**
	 * Zero-based index into source of the next character to read.
	 */
	private int position;
	private final String source;
	private int tokenLine;
	private int tokenColumn;
	/**
	 * Index where the current token began; lexText and lexString compare it with position to tell
	 * whether any content is pending.
	 */
	private int tokenStart;
}
