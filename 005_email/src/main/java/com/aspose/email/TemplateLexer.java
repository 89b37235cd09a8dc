/*
 * Turns a template string into tokens, one per call. nextToken dispatches on the current mode to
 * scanText, scanTag, scanExpression or scanString. Each scanner marks where its token starts,
 * consumes characters and returns a Token carrying a numeric type, its text and a line and column.
 * Mode changes go through a stack: "<tp:" or "</tp:" pushes Tag mode, a lone '#' pushes Expression
 * mode and a double quote pushes String mode, and the matching closer pops back, so nested
 * constructs unwind in order. All scanners share position, line and column, peekChar returns '\0'
 * past the end as the end-of-input signal, and saveState/restoreState let a caller rewind the
 * scan.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ElementStack;
import com.aspose.email.internal.lang.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Lexer for templates.
/// Breaks down a template into a sequence of token.
/// </summary>
class TemplateLexer {
    //region Nested types

    /// <summary>
    /// Scanner modes.
    /// </summary>
    public static final class LexMode extends com.aspose.email.system.Enum {
        /**
         * These values are what mode holds and what nextToken switches on; pushMode and popMode
         * keep them in modeStack as Integer.
         */
        public static final int Text = 0;
        public static final int Tag = 1;
        public static final int Expression = 2;
        public static final int String = 3;

        static {
            // Registers a name for each of the four values with the shared Enum helper; the lexer
            // itself only compares the int constants.
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(LexMode.class,
                    Integer.class) {
                {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                }
            });
        }

        /**
         * Private so the class serves only as a holder of int constants.
         */
        private LexMode() {}
    }

    //endregion

    //region Public constructor

    public TemplateLexer(String data) {
        // A null template is rejected up front because every scanner reads source directly; an
        // empty string is accepted and yields type 0 on the first nextToken call.
        if (data == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        source = data;
        // Sets Text mode, line and column 1 and position 0, and creates the mode stack that
        // pushMode and popMode need.
        initialize();
    }

    //endregion

    private void pushMode(int newMode) {
        // The mode being left is saved so the matching popMode can return to it; for example text
        // followed by "<tp:" puts Text on the stack and sets Tag, and the '>' closing the tag pops
        // Text back.
        modeStack.push((int)mode);
        mode = newMode;
    }

    private void popMode() {
        // Balance comes from the scanners pairing each push with a pop, with the Text value pushed
        // in initialize sitting underneath.
        mode = modeStack.pop().intValue();
    }

    private void initialize() {
        modeStack = new ElementStack<>();
        mode = LexMode.Text;
        // Seeds the stack with Text so it starts with one entry beneath any mode pushed later;
        // saveState records this size as well.
        modeStack.push((int)mode);
        line = 1;
        column = 1;
        position = 0;
    }

    public final void restoreState(IntQuintuple state) {
        while (state.fourth > modeStack.size() && modeStack.size() > 0) {
            modeStack.pop();
        }

        // Puts back line, column, offset and mode from the tuple written by saveState (its first,
        // second, third and fifth fields), so the next nextToken resumes scanning there.
        line = state.first;
        column = state.second;
        position = state.third;
        mode = state.fifth;
    }

    public final IntQuintuple saveState() {
        // Tuple order is line, column, position, mode stack depth, mode; restoreState reads the
        // fields in that order.
        return new IntQuintuple(line, column, position, modeStack.size(), mode);
    }

    protected final char peekChar(int offset) {
        // Reading past the end returns '\0' instead of throwing, so lookahead such as peekChar(4)
        // near the end stays in range, and every scanner treats '\0' as end of input.
        if (position + offset >= source.length()) {
            return '\0';
        }

        return source.charAt(position + offset);
    }

    protected final char advance() {
        // No bounds check here: callers advance only after peekChar has shown a real character at
        // this position. Line breaks still bump column; skipWhitespace calls nextLine to reset it.
        char result = source.charAt(position);
        position++;
        column++;
        return result;
    }

    protected final char advanceBy(int count) {
        // Zero or negative counts are rejected, so the loop always consumes at least one
        // character.
        if (count <= 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        // Placeholder only; the loop runs at least once and overwrites it, so the result is the
        // last character consumed, e.g. '>' for advanceBy(2) over "/>".
        char result = ' ';

        while (count > 0) {
            result = advance();
            count--;
        }

        return result;
    }

    private void nextLine() {
        // Called after a line break has been consumed, so the next character sits at column 1 of
        // the following line.
        line++;
        column = 1;
    }

    protected final Token createToken(int type, String text) {
        // Uses the current line and column, where scanning stopped, not the marked token start;
        // scanName uses this for plain names.
        return new Token(type, text, line, column);
    }

    /// <summary>
    /// Creates a token from the text scanned since the token start, undoing escapes in string and text tokens.
    /// </summary>
    protected final Token createTextToken(int type) {
        // Text is the raw slice from the marked start to the current position, so characters
        // consumed by skipWhitespace inside text or strings stay in the token.
        String text = StringHelper.substring(source, tokenStart, position - tokenStart);

        if (type == 29) {
            // Only string content (type 29, as returned by scanString) gets this replacement,
            // turning the matched sequence into a single double quote.
            text = StringHelper.replace(text, ResourceStringDecoder.decode(new byte[]{}), "\"");
        }

        if (type == 29 || type == 3) {
            // Both string content and text (type 3) collapse the doubled hash that the scanners
            // stepped over as an escape, so "a##b" becomes "a#b".
            text = StringHelper.replace(text, "##", "#");
        }

        // Line and column come from markTokenStart, so the token reports where it began.
        return new Token(type, text, tokenLine, tokenColumn);
    }

    protected final void skipWhitespace() {
        while (true) {
            char currentChar = peekChar(0);
            switch (currentChar) {
                // A CR followed by LF counts as one line break; a lone CR also counts as one.
                case '\r':
                    advance();
                    if (peekChar(0) == '\n') {
                        advance();
                    }
                    nextLine();
                    break;

                case '\n':
                    advance();
                    nextLine();
                    break;

                // Spaces and tabs only move the column.
                case ' ':
                case '\t':
                    advance();
                    break;

                default:
                    // Stops at the first non-blank character, leaving it unconsumed for the
                    // caller.
                    return;
            }
        }
    }

    //region Methods

    private void markTokenStart() {
        tokenLine = line;
        tokenColumn = column;
        tokenStart = position;
    }

    //region Lexer methods

    /// <summary>
    /// Scans template content.    
    /// </summary>    
    /// <returns>Token</returns>
    public final Token nextToken() {
        // Each call scans exactly one token in the current mode; a mode change made by the scanner
        // takes effect on the next call.
        switch (mode) {
            case LexMode.Text:
                return scanText();

            case LexMode.Tag:
                return scanTag();

            case LexMode.Expression:
                return scanExpression();

            case LexMode.String:
                return scanString();
        }

        // Reached only if mode holds a value outside the four constants.
        throw new ParseFailureException(StringHelper.concat(new String[]{}), line, column,
                position
        );
    }

    /// <summary>
    /// Scans an expression. This could be one of:
    /// - punctuation
    /// - a string, number or name
    /// Whitespace before the token is skipped.
    /// </summary>
    /// <returns>Token</returns>
    private Token scanExpression() {
        // The whitespace case below re-enters this method, which marks the start again after the
        // blanks.
        markTokenStart();

        char currentChar = peekChar(0);
        switch (currentChar) {
            case '\0':
                // End of input inside an expression yields type 0 without popping the mode.
                return createTextToken(0);

            case '.':
                advance();
                return createTextToken(13);

            case '(':
                advance();
                return createTextToken(11);

            case ')':
                advance();
                return createTextToken(12);

            case '#':
                advance();
                // A '#' closes the expression and returns to the mode that opened it, such as Text
                // or String.
                popMode();
                return createTextToken(10);

            case '[':
                advance();
                return createTextToken(17);

            case ']':
                advance();
                return createTextToken(18);

            case ',':
                advance();
                return createTextToken(14);

            case '"':
                advance();
                // The opening quote is its own token (type 27); the string body is read by
                // scanString on later calls.
                pushMode(LexMode.String);
                return createTextToken(27);

            case ' ':
            case '\t':
            case '\n':
            case '\r':
                skipWhitespace();
                // Recursion re-marks the token start so the returned token excludes the skipped
                // whitespace.
                return scanExpression();

            case '-':
                // A minus is a sign only when a digit follows, e.g. "-5"; otherwise it falls
                // through to the name check and, not being a letter, ends in
                // ParseFailureException.
                if (CharClassifier.isDigit(peekChar(1))) {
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
        }

        // Names start with a letter or underscore; leading digits were already taken as numbers
        // above.
        if (CharClassifier.isLetter(currentChar) || currentChar == '_') {
            return scanName();
        }

        // Any other character cannot appear here in an expression.
        throw new ParseFailureException(StringHelper.concat(new Object[]{}), line, column, position
        );
    }

    /// <summary>
    /// Scans the inside of a tag, i.e. after &lt;tp: or &lt;/tp:.
    /// </summary>
    /// <returns>Token</returns>
    private Token scanTag() {
        markTokenStart();

        // Loops only to skip whitespace; every other branch returns a token or throws.
        while (true) {
            char currentChar = peekChar(0);
            switch (currentChar) {
                case '\0':
                    return createTextToken(0);

                case '\r':
                case '\n':
                case '\t':
                case ' ':
                    skipWhitespace();

                    // Move start to beginning of next token, continue the loop
                    markTokenStart();
                    // Restarting the loop re-checks the first non-blank character with the new
                    // start.
                    continue;

                case '>':
                    advance();
                    // '>' ends the tag and pops back to the mode that was in force before "<tp:"
                    // or "</tp:" was read.
                    popMode();
                    return createTextToken(5);

                case '/':
                    // Only "/>" is accepted; a '/' followed by anything else leaves the switch and
                    // reaches the exception.
                    if (peekChar(1) == '>') {
                        advanceBy(2);
                        popMode();
                        return createTextToken(6);
                    }

                    break;

                case '"':
                    advance();
                    pushMode(LexMode.String);
                    return createTextToken(27);

                case '=':
                    advance();
                    // '=' is its own token only when it does not directly follow a name, since
                    // scanName consumes '=' characters after a name.
                    return createTextToken(8);

                default:
                    if (CharClassifier.isLetter(currentChar) || currentChar == '_') {
                        return scanName();
                    }

                    break;
            }

            // Reached through the break branches: a '/' not followed by '>' or a character that
            // cannot start a name.
            throw new ParseFailureException(StringHelper.concat(new Object[]{}), line, column,
                    position
            );
        }
    }

    /// <summary>
    /// Scans quoted string content.
    /// Ends the scan at the closing quote or at an expression start (#); doubled quotes and ## are escapes.
    /// </summary>
    /// <returns>Token</returns>
    private Token scanString() {
        // The start is marked on each call, so content, quote and hash tokens each begin where the
        // previous one ended.
        markTokenStart();

        while (true) {
            char currentChar = peekChar(0);

            switch (currentChar) {
                case '\0':
                    // Input that ends inside a string returns type 0, with whatever was scanned as
                    // its text.
                    return createTextToken(0);

                case '"':
                    // A doubled quote is an escaped quote: both characters are consumed into the
                    // content and scanning continues.
                    if (peekChar(1) == '"') {
                        advanceBy(2);
                    } else if (position == tokenStart) {
                        // A lone quote at the token start closes the string: it is consumed,
                        // String mode is popped, and type 28 is returned.
                        advance();
                        popMode();
                        return createTextToken(28);
                    } else {
                        // A lone quote after some content first returns that content as type 29
                        // without consuming the quote, so the next call meets it at the token
                        // start and closes the string.
                        return createTextToken(29);
                    }

                    break;

                case '#':
                    // "##" is an escaped hash kept in the content; createTextToken later reduces
                    // it to one '#'.
                    if (peekChar(1) == '#') {
                        advanceBy(2);
                    } else if (tokenStart == position) {
                        // A lone '#' at the start opens an embedded expression whose closing '#'
                        // pops back to String; e.g. a#x#b inside quotes yields content "a", type
                        // 9, name x, type 10, content "b", then type 28 at the closing quote.
                        advance();
                        pushMode(LexMode.Expression);
                        return createTextToken(9);
                    } else {
                        // Content before a lone '#' is returned first, leaving the '#' for the
                        // next call.
                        return createTextToken(29);
                    }

                    break;

                case '\r':
                case '\n':
                    // Line breaks are consumed through skipWhitespace so line and column are
                    // updated; the breaks and any blanks after them stay in the content text.
                    skipWhitespace();
                    break;

                default:
                    advance();
                    break;
            }
        }
    }

    /// <summary>
    /// Scans text content, i.e. not expressions nor tags.
    /// Ends the scan when &lt;tp: or &lt;/tp: tag are reached, or at an unescaped #.
    /// </summary>
    /// <returns>Token</returns>
    private Token scanText() {
        markTokenStart();

        while (true) {
            char currentChar = peekChar(0);

            switch (currentChar) {
                case '\0':
                    // When text ends at end of input it is returned as type 3 first; the next
                    // call, starting at the end, returns type 0.
                    if (tokenStart == position) {
                        return createTextToken(0);
                    } else {
                        return createTextToken(3);
                    }

                case '<':
                    // Five characters are compared for "</tp:" and four for "<tp:"; since peekChar
                    // gives '\0' past the end, a short tail cannot match.
                    if (peekChar(1) == '/' && peekChar(2) == 't' && peekChar(3) == 'p' && peekChar(4) == ':') {
                        // Text before the tag is returned first as type 3, leaving '<' unconsumed
                        // so the next call produces the tag token.
                        if (tokenStart == position) {
                            advanceBy(5);
                            pushMode(LexMode.Tag);
                            // "</tp:" yields type 7 and "<tp:" below yields type 4; both push Tag
                            // mode so scanTag reads the rest of the tag.
                            return createTextToken(7);
                        } else {
                            return createTextToken(3);
                        }
                    } else if (peekChar(1) == 't' && peekChar(2) == 'p' && peekChar(3) == ':') {
                        if (tokenStart == position) {
                            advanceBy(4);
                            pushMode(LexMode.Tag);
                            return createTextToken(4);
                        } else {
                            return createTextToken(3);
                        }
                    }

                    // Any other '<' is ordinary text.
                    advance();
                    break;

                // Hash handling matches scanString: "##" stays as an escape, a lone '#' opens an
                // expression, and text before it is returned first as type 3.
                case '#':
                    if (peekChar(1) == '#') {
                        advanceBy(2);
                    } else if (tokenStart == position) {
                        advance();
                        pushMode(LexMode.Expression);
                        return createTextToken(9);
                    } else {
                        return createTextToken(3);
                    }

                    break;

                case '\r':
                case '\n':
                    // Line breaks go through skipWhitespace so line and column are updated; blanks
                    // after a break stay in the text token.
                    skipWhitespace();
                    break;

                default:
                    advance();
                    break;
            }
        }
    }

    /// <summary>
    /// Scans an identifier.
    /// Ends the scan at any character that cannot continue a name. '=' and line breaks are consumed but removed from the name.
    /// </summary>
    /// <returns></returns>
    protected final Token scanName() {
        // Marks again; when called from scanTag or scanExpression the position has not moved, so
        // the mark is the same.
        markTokenStart();
        // The first character was already checked by the caller to be a letter or underscore.
        advance();

        while (true) {
            char currentChar = peekChar(0);
            // Besides letters, digits and underscore, '=', CR and LF are consumed here as part of
            // the name.
            if (CharClassifier.isLetterOrDigit(currentChar)
                    || currentChar == '_'
                    || currentChar == '='
                    || currentChar == '\r'
                    || currentChar == '\n') {
                advance();
            } else {
                // The cleaned text, the slice with every '=', CR and LF removed, is used both for
                // the keyword lookup and as the name text.
                String text = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.substring(source, tokenStart, position - tokenStart),
                        "=", StringHelper.empty),
                        "\r", StringHelper.empty),
                        "\n", StringHelper.empty);

                if (keywords.containsKey(text)) {
                    // Keyword tokens go through createTextToken, so they carry the raw slice and
                    // the start position rather than the cleaned text.
                    return createTextToken(keywords.get_Item(text).intValue());
                }

                // Other names become type 2 with the cleaned text and the position where the name
                // ended.
                return createToken(2, text);
            }
        }
    }

    /// <summary>
    /// Scans a number.
    /// </summary>
    /// <returns></returns>
    protected final Token scanNumber() {
        markTokenStart();
        // Consumes the first character, a digit or the '-' sign that scanExpression checked.
        advance();

        boolean isDecimal = false;

        while (true) {
            char currentChar = peekChar(0);
            if (CharClassifier.isDecimalDigit(currentChar)) {
                advance();
            } else if (currentChar != '.' || isDecimal || !CharClassifier.isDecimalDigit(peekChar(1))) {
                // Stops at any non-digit unless it is the first '.' with a digit after it:
                // "12.5.3" yields "12.5" as type 16 and leaves ".3" for later calls, while "7."
                // yields "7" as type 15 followed by a '.' token.
                return createTextToken(isDecimal ? 16 : 15);
            } else {
                advance();
                // Only one decimal point is taken; a second '.' ends the number.
                isDecimal = true;
            }
        }
    }

    //endregion

    //endregion

    //region Fields

    static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

    static {
        // scanName looks each cleaned name up in this map, and a hit replaces type 2 with the
        // stored type.
        keywords.set_Item("", 19);
        keywords.set_Item(ResourceStringDecoder.decode(new byte[]{}), 20);
        keywords.set_Item("", 21);
        keywords.set_Item(ResourceStringDecoder.decode(new byte[]{}), 22);
        keywords.set_Item("", 23);
        keywords.set_Item("", 24);
        keywords.set_Item(ResourceStringDecoder.decode(new byte[]{}), 25);
        keywords.set_Item(ResourceStringDecoder.decode(new byte[]{}), 26);
    }

    /// <summary>
    /// Tracks current scanner mode text, tag, expression or string mode
    /// </summary>    
    private int mode;

    /// <summary>
    /// Determines a stack of the scanner's modes, to deal with nested tags.
    /// </summary>    
    private ElementStack<Integer> modeStack;

    /// <summary>
    /// Current line.  Incremented when a line break is read.
    /// </summary>    
    private int line;

    /// <summary>
    /// Current column.  Incremented by advance() and reset to 1 when a new line is read.
    /// </summary>    
    private int column;

    /// <summary>
    /// Current position in the scanner data.
    /// </summary>    
    private int position;

    /// <summary>
    /// The template data to be scanned.
    /// </summary>    
    private final String source;

    /// <summary>
    /// The row where the last token scan started
    /// </summary>
    private int tokenLine;

    /// <summary>    
    /// The column where the last token scan started
    /// </summary>
    private int tokenColumn;

    /// <summary>   
    /// The start of the last token
    /// </summary>
    private int tokenStart;

    //endregion
}
