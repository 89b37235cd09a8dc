/*
 * Breaks a character stream into tokens. Each call to nextToken resets the shared state, records
 * where the token starts, and runs the subclass's ruleAction. That rule consumes characters
 * through matchChar, matchString, matchRange and matchAny, and it may set a token or ask for a
 * skip. If the rule leaves no token, emit builds one from the recorded start up to the last
 * consumed character. Mismatches either set state.failed while backtracking or consume a character
 * and throw. nextToken catches what the rule throws and reports it through listeners, with
 * messages built by getErrorMessage and getCharErrorDisplay.
 */
package com.aspose.grammar.recognizer;

import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public abstract class ParserBase extends BaseRecognizer implements Lexer {

	protected CharStream input;
	private final static int EOF = -1;

	public ParserBase() {}

	public ParserBase(CharStream input) {
		this.input = input;
	}

	public ParserBase(CharStream input, Argument state) {
		super(state);
		this.input = input;
	}

	public CharStream getInput() {
		return input;
	}

	public void setInput(CharStream input) {
		// Input is cleared before reset so that reset skips rewinding the outgoing stream; only
		// the state is cleared, and the new stream is attached afterwards without being rewound.
		this.input = null;
		reset();
		this.input = input;
	}

	@Override
	public String getText() {
		return input.getText();
	}

	@Override
	public IntStream getCharStream() {
		return input;
	}

	public int getLine() {
		return input.getLine();
	}

	public int getCharPositionInLine() {
		return input.getCharPositionInLine();
	}

	public int getIndex() {
		return input.getIndex();
	}

	/** Return the override text of the current token if one was set, else the input text matched so far. */
	public String getTokenText() {
		if (state.text != null) {
			return state.text;
		}
		// getIndex() points at the next unread character, so getIndex() - 1 is the last consumed
		// one; a token started at index 3 with the index now at 6 takes the text from 3 to 5.
		return input.substring(state.tokenStartCharIndex, getIndex() - 1);
	}

	public void setTokenText(String text) {
		state.text = text;
	}

	/** reset the lexer to the first token location on the next invocation */
	@Override
	public void reset() {
		super.reset();
		if (input != null) {
			// rewind the input stream, too
			input.rewind(0);
		}

		// The base reset ran first, so this only handles the lexer-specific fields of the shared
		// state.
		if (state == null) {
			return; // no shared state work to do
		}
		state.token = null;
		state.type = 0;
		state.channel = 0;
		// -1 marks that no token has been started.
		state.tokenStartCharIndex = -1;
		state.tokenStartCharPositionInLine = -1;
		state.tokenStartLine = -1;
		state.text = null;
	}

	/** Return a token from this source; i.e., match a token on the char stream. */
	@Override
	public Token nextToken() {
		while (true) {
			// Every pass starts from a clean slate, so a skipped token leaves no text, channel or
			// token behind for the next rule.
			state.token = null;
			state.channel = 0;
			state.tokenStartCharIndex = input.getIndex();
			state.tokenStartCharPositionInLine = input.getCharPositionInLine();
			state.tokenStartLine = input.getLine();
			state.text = null;
			// End of input is checked before ruleAction runs, so rules are never invoked with
			// nothing left to match.
			if (input.LA(1) == EOF) {
				return Tokens.EOF_TOKEN;
			}

			try {
				ruleAction();
				// A rule that set no token gets a default one from emit; a rule that called
				// setSkip makes the loop start a new token at the current position.
				if (state.token == null) {
					emit();
				} else if (state.token == Tokens.SKIP_TOKEN) {
					continue;
				}

				return state.token;
			} catch (ColorPointRecord nva) {
				reportError(nva);
				// A character is consumed here so that the next pass does not fail again at the
				// same spot.
				consume(nva);
			} catch (RenderKind re) {
				// Other errors are only reported; the match methods below have already consumed
				// the offending character before throwing.
				reportError(re);
			}
		}
	}

	/** Instruct the lexer to skip creating a token for current lexer rule and look for another
	 * token. nextToken() knows to keep looking when a lexer rule finishes with token set to
	 * SKIP_TOKEN. Recall that if token==null at end of any token rule, it creates one for you and
	 * emits it. */
	public void setSkip() {
		state.token = Tokens.SKIP_TOKEN;
	}

	public abstract void ruleAction();

	/** Set the token that nextToken() returns for the current rule. */
	public void setToken(Token token) {
		state.token = token;
	}

	public Token emit() {
		// The token's stop index is the last consumed character, and its start is where nextToken
		// recorded it; the text stays null unless the rule set it through setTokenText.
		Token token = new CommonToken(input, state.type, state.channel, state.tokenStartCharIndex, getIndex() - 1);
		token.setLine(state.tokenStartLine);
		token.setText(state.text);
		token.setCharPositionInLine(state.tokenStartCharPositionInLine);
		setToken(token);
		return token;
	}

	public void matchString(String s) {
		int i = 0;
		// Characters are consumed as they match, so a failure part way through leaves the matched
		// prefix consumed; "if" against "ix" consumes 'i' and then fails on 'x'.
		while (i < s.length()) {
			if (input.LA(1) != s.charAt(i)) {
				// While backtracking, a mismatch only sets failed and returns, consuming nothing
				// and throwing nothing, so the caller can try another alternative.
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}

				MismatchedCharException mce = new MismatchedCharException(s.charAt(i), input);
				// One character is consumed before throwing so that nextToken, which only reports
				// this exception, still moves forward.
				consume(mce);
				throw mce;
			}

			i++;
			input.consume();
			state.failed = false;
		}
	}

	public void matchAny() {
		input.consume();
	}

	public void matchChar(int c) {
		if (input.LA(1) != c) {
			if (state.backtracking > 0) {
				state.failed = true;
				return;
			}

			MismatchedCharException mce = new MismatchedCharException(c, input);
			consume(mce);
			throw mce;
		}

		input.consume();
		state.failed = false;
	}

	public void matchRange(int a, int b) {
		// Both bounds are inclusive: matchRange('a', 'z') accepts 'a' and 'z'.
		if (input.LA(1) < a || input.LA(1) > b) {
			if (state.backtracking > 0) {
				state.failed = true;
				return;
			}

			MismatchedRangeException mre = new MismatchedRangeException(a, b, input);
			consume(mre);
			throw mre;
		}

		input.consume();
		state.failed = false;
	}

	public void consume(RenderKind exception) {
		input.consume();
	}

	@Override
	public void reportError(RenderKind error) {
		notifyListeners(getErrorIndex(), error);
	}

	@Override
	public String getErrorMessage(RenderKind error, String[] tokenNames) {
		String msg = null;
		if (error instanceof MismatchedCharException) {
			MismatchedCharException mce = (MismatchedCharException) error;
			String expecting = getCharErrorDisplay(mce.getExpecting());
			// The found character comes from the exception, and the expected one from the
			// mismatched-char exception itself.
			String found = getCharErrorDisplay(error.getCharacter());
			msg = StringHelper.concat("mismatched character ", found, " expecting ", expecting);
		} else if (error instanceof ColorPointRecord) {
			ColorPointRecord nvae = (ColorPointRecord) error;
			msg = StringHelper.concat("no viable alternative at character ", getCharErrorDisplay(nvae.getCharacter()));
		} else if (error instanceof FailedLoopException) {
			FailedLoopException eee = (FailedLoopException) error;
			msg = StringHelper.concat("required (...)+ loop did not match anything at character ",
					getCharErrorDisplay(eee.getCharacter()));
		} else if (error instanceof PathRange) {
			MismatchedSetException mse = (MismatchedSetException) error;
			msg = StringHelper.concat("mismatched character ", getCharErrorDisplay(mse.getCharacter()),
					" expecting set ")
					+ mse.expectedSet;
		} else if (error instanceof MismatchedSetException) {
			MismatchedSetException mse = (MismatchedSetException) error;
			msg = StringHelper.concat(
					"mismatched character ", getCharErrorDisplay(mse.getCharacter()), " expecting set ") + mse.expectedSet;
		} else if (error instanceof MismatchedRangeException) {
			MismatchedRangeException mre = (MismatchedRangeException) error;
			msg = StringHelper.concat("mismatched character ", getCharErrorDisplay(mre.getCharacter()), " expecting set ",
					getCharErrorDisplay(mre.getLower()), "..", getCharErrorDisplay(mre.getUpper()));
		} else {
			msg = super.getErrorMessage(error, tokenNames);
		}
		return msg;
	}

	/**
	 * Makes a character printable in a message: EOF becomes <EOF>, and newline, tab and carriage
	 * return become their backslash escapes; the result is always quoted, so 'a' yields "'a'".
	 */
	public static String getCharErrorDisplay(int c) {
		String s;
		switch (c) {
		case EOF:
			s = "<EOF>";
			break;
		case '\n':
			s = "\\n";
			break;
		case '\t':
			s = "\\t";
			break;
		case '\r':
			s = "\\r";
			break;
		default:
			s = CultureUtil.charToString((char) c);
			break;
		}
		return StringHelper.concat("'", s, "'");
	}

	public void reportLexerError(String fileName, int line) {
		// The message is the next input character followed by the current line and column, and it
		// goes to the base class with the caller's file name and line.
		super.notifyLexerError(fileName, line, StringHelper.concat(
				((char) input.peek(1)), " line=", getLine(), ":", getCharPositionInLine()));
	}

	public void emitLexerMessage(String fileName, int line) {
		super.emitMessage(fileName, line, StringHelper.concat(
				((char) input.peek(1)), " line=", getLine(), ":", getCharPositionInLine()));
	}

}
