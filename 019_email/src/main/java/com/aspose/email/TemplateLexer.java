/*
 * Splits a template string into tokens, one per nextToken call, using a stack of lexing modes.
 * Text mode collects literal text until "<tp:", "</tp:" or a single '#'. Those push Tag or
 * Expression mode, and '>', "/>" or a closing '#' pop back to the enclosing mode. A double quote
 * in tag or expression mode pushes String mode, whose content can itself open an expression with
 * '#'. Every scanner shares the position, line and column cursor and calls markTokenStart before
 * consuming, so finishToken can slice the token from tokenStart.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.text.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TemplateLexer
{
    /**
     * Modes the lexer can be in. nextToken picks a scanner from the current mode, and the values
     * are plain ints held in mode and modeStack.
     */
    public final static class LexMode extends com.aspose.email.system.Enum
    {
        public static final int Text = 0;
        public static final int Tag = 1;
        public static final int Expression = 2;
        public static final int String = 3;

        static
        {
            // Registers the four values 0 to 3 with the enum helper, pairing each with a name
            // string.
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(LexMode.class, Integer.class)
            {
                {
                    addConstant(zblm.a(new byte[]{}), 0L);
                    addConstant(zblm.a(new byte[]{}), 1L);
                    addConstant(zblm.a(new byte[]{}), 2L);
                    addConstant(zblm.a(new byte[]{}), 3L);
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
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        source = data;
        reset();
    }

    /**
     * Saves the current mode so popMode can return to it; this runs when a tag opener, '#' or
     * quote enters a nested mode.
     */
    private void pushMode(int newMode)
    {
        modeStack.push(mode);
        mode = newMode;
    }

    private void popMode()
    {
        mode = modeStack.pop();
    }

    /**
     * Text is both the current mode and the bottom stack entry, so one pop made while already in
     * Text mode still leaves the lexer in Text.
     */
    private void reset()
    {
        modeStack = new Stack<Integer>();
        mode = LexMode.Text;
        modeStack.push(mode);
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

        this.line = state.position;
        this.column = state.line;
        this.position = state.column;
        this.mode = state.mode;
    }

    /**
     * Records line, column, cursor, stack depth and mode; only the stack's size is kept, not its
     * entries.
     */
    public final LexerState saveState()
    {
        return new LexerState(line, column, position, modeStack.size(), mode);
    }

    /**
     * Looks ahead without consuming. Any index at or past the end reads as '\0', which the
     * scanners treat as end of input, so a '\0' inside the source acts the same way.
     */
    protected final char peekChar(int offset)
    {
        if (position + offset >= source.length())
        {
            return '\0';
        }
        else
        {
            return source.charAt(position + offset);
        }
    }

    /**
     * Consumes one char and moves only the column; only newLine changes line, and only
     * skipWhitespace calls it. There is no bounds check: String.charAt throws past the end, so
     * callers peek first.
     */
    protected final char advance()
    {
        char result = source.charAt(position);
        position++;
        column++;
        return result;
    }

    /**
     * Consumes count chars and returns the last one; for example, advanceChars(4) over "<tp:"
     * returns ':'. A count of zero or less throws ArgumentOutOfRangeException.
     */
    protected final char advanceChars(int count)
    {
        if (count <= 0)
        {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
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

    /**
     * Unlike finishToken, stamps the token with the lexer's current line and column, not those
     * saved by markTokenStart.
     */
    protected final Token newToken(int type, String value)
    {
        return new Token(type, value, line, column);
    }

    /**
     * Slices source from tokenStart to the cursor and stamps the token with the start line and
     * column saved by markTokenStart.
     */
    protected final Token finishToken(int type)
    {
        String value = StringHelper.substring(source, tokenStart, position - tokenStart);

        // Type 29 is the string-content token from lexString; its value gets one extra replacement
        // that yields a double quote before the '#' unescape.
        if (type == 29)
        {
            value = StringHelper.replace(value, zblm.a(new byte[]{}), "\"");
        }

        // If the token is a string or text we unescape #'s.
        if (type == 29
                || type == 3)
        {
            // For example, "a##b" becomes "a#b". lexText and lexString keep "##" in the slice, so
            // undoing it here is what makes "##" a literal '#'.
            value = StringHelper.replace(value, "##", "#");
        }

        return new Token(type, value, tokenLine, tokenColumn);
    }

    /**
     * Consumes spaces, tabs and line breaks, counting "\r\n" as one line break, so line advances
     * once per Windows line end. Stops at any other char, including the '\0' read at the end.
     */
    protected final void skipWhitespace()
    {
        while (true)
        {
            switch (peekChar(0))
            {
                case ' ':
                case '\t':
                    advance();
                    break;
                case '\n':
                    advance();
                    newLine();
                    break;
                case '\r':
                    advance();
                    if (peekChar(0) == '\n')
                    {
                        advance();
                    }
                    newLine();
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Must run before a scanner consumes anything, since finishToken measures the token from
     * tokenStart.
     */
    private void markTokenStart()
    {
        tokenLine = line;
        tokenColumn = column;
        tokenStart = position;
    }

    /**
     * Returns one token from the scanner for the current mode. Once input is exhausted, each
     * scanner returns type 0 without advancing, so repeated calls keep yielding it.
     */
    public final Token nextToken()
    {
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
            default:
                // Reached only if mode holds an int outside the four LexMode values.
                throw new TemplateSyntaxException(StringHelper.concat(new String[]{}),
					line, column, position);
        }
    }

    /**
     * Scans one expression token: punctuation, a number, an identifier or keyword, an opening
     * quote or the closing '#'.
     */
    private Token lexExpression()
    {
        markTokenStart();
        char current = peekChar(0);
        switch (current)
        {
            case '.':
                advance();
                return finishToken(13);
            case ',':
                advance();
                return finishToken(14);
            case '[':
                advance();
                return finishToken(17);
            case '(':
                advance();
                return finishToken(11);
            case ']':
                advance();
                return finishToken(18);
            case ')':
                advance();
                return finishToken(12);
            case '_':
                return lexIdentifier();
            case '\t':
            case '\r':
            case '\n':
            case ' ':
                // The method re-enters after skipping whitespace, which marks the token start
                // again past the gap.
                skipWhitespace();
                return lexExpression();
            case '\0':
                return finishToken(0);
            case '"':
                advance();
                // The quote itself is the token 27 value; the string content comes on the next
                // call, in String mode.
                pushMode(LexMode.String);
                return finishToken(27);
            case '-':
                // A minus is valid only as the sign of a number, so "-3" lexes as the single
                // number token "-3". Otherwise it breaks out and, not being a letter, throws.
                if (CharHelper.isDigit(peekChar(1)))
                {
                    return lexNumber();
                }
                break;
            case '#':
                advance();
                // A single '#' ends the expression and returns to the mode that opened it, Text or
                // String.
                popMode();
                return finishToken(10);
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
        }

        if (CharHelper.isLetter(current) || current == '_')
        {
            return lexIdentifier();
        }

        // Any other char, such as '+' or a lone '-', is a syntax error.
        throw new TemplateSyntaxException(StringHelper.concatObjects(new Object[]{}), line,
				column, position);
    }

    /**
     * Scans one token inside a tp tag: a name, '=', a quoted value's opening quote, or '>' or
     * "/>", which pop back to the enclosing mode.
     */
    private Token lexTag()
    {
        markTokenStart();
        while (true)
        {
            char current = peekChar(0);
            switch (current)
            {
                case '\0':
                    return finishToken(0);

                case ' ':
                case '\r':
                case '\n':
                case '\t':
                    skipWhitespace();
                    // Re-marks the start so the skipped whitespace is not part of the next token.
                    markTokenStart();
                    continue;

                case '"':
                    advance();
                    pushMode(LexMode.String);
                    return finishToken(27);

                case '/':
                    // '/' is valid only as part of "/>"; alone it breaks to the throw below.
                    if (peekChar(1) == '>')
                    {
                        advanceChars(2);
                        popMode();
                        return finishToken(6);
                    }
                    break;

                // lexIdentifier swallows an '=' that directly follows a name, so this branch only
                // sees an '=' after whitespace or a closing quote.
                case '=':
                    advance();
                    return finishToken(8);

                case '>':
                    advance();
                    popMode();
                    return finishToken(5);

                default:
                    if (CharHelper.isLetter(current)
                            || current == '_')
                    {
                        return lexIdentifier();
                    }
                    break;
            }

            // Also reached for digits and any other non-letter that opens no token here.
            throw new TemplateSyntaxException(StringHelper.concatObjects(new Object[]{}),
				line, column, position);
        }
    }

    /**
     * Scans string content after an opening quote, up to the closing quote or a single '#'.
     * Pending text is returned as type 29 without consuming that char, so the next call sees it at
     * tokenStart and emits the closing token 28 or the expression opener 9. For example, "ab"
     * yields 27, then 29 "ab", then 28.
     */
    private Token lexString()
    {
        markTokenStart();
        while (true)
        {
            switch (peekChar(0))
            {
                case '"':
                    // A doubled quote does not end the string; both chars stay in the slice.
                    if (peekChar(1) == '"')
                    {
                        advanceChars(2);
                    }
                    else if (position == tokenStart) //Empty string case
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
                case '#':
                    if (peekChar(1) == '#')
                    {
                        advanceChars(2);
                    }
                    else
                    {
                        if (tokenStart == position) //Empty String with combined '#'
                        { 
                            advance();
                            pushMode(LexMode.Expression);
                            return finishToken(9);
                        }
						return finishToken(29);
                    }
                    break;
                // Line breaks go through skipWhitespace so line and column stay right; any
                // indentation after them remains in the string.
                case '\n':
                case '\r':
                    skipWhitespace();
                    break;
                case '\0':
                    // For an unterminated string, the end token carries whatever content was
                    // scanned.
                    return finishToken(0);
                default:
                    advance();
                    break;
            }
        }
    }

    /**
     * Collects literal text until a tag opener, a single '#' or the end. As in lexString, pending
     * text is returned first as type 3, and the marker is handled on the next call. For example,
     * "hi <tp:x>" yields 3 "hi ", then 4 "<tp:", then the tag tokens.
     */
    private Token lexText()
    {
        markTokenStart();
        while (true)
        {
            switch (peekChar(0))
            {
                case '<': 
                {                    
					if (peekChar(1) == 't' && peekChar(2) == 'p' && peekChar(3) == ':')
                    {
                        if (tokenStart == position)
                        {
                            advanceChars(4);
                            pushMode(LexMode.Tag);
                            return finishToken(4);
                        }
                        return finishToken(3);
                    }
                    // A closing tag also pushes Tag mode, so its '>' pops back to Text.
                    if (peekChar(1) == '/' && peekChar(2) == 't' && peekChar(3) == 'p' && peekChar(4) == ':')
                    {
                        if (tokenStart == position)
                        {
                            advanceChars(5);
                            pushMode(LexMode.Tag);
                            return finishToken(7);
                        }
						return finishToken(3);
                    }
                    // A '<' that starts neither marker is ordinary text.
                    advance();
                    break;
                }
                case '#':
                    // "##" stays in the text and is unescaped later by finishToken.
                    if (peekChar(1) == '#')
                    {
                        advanceChars(2);
                    }
                    else
                    {
                        if (tokenStart == position)
                        {
                            advance();
                            pushMode(LexMode.Expression);
                            return finishToken(9);
                        }
						return finishToken(3);
                    }
                    break;
                case '\n':
                case '\r':
                    skipWhitespace();
                    break;
                case '\0':
                    // End of input flushes pending text first; the next call then returns type 0.
                    if (tokenStart != position)
                    {
                       return finishToken(3);
                    }
                    return finishToken(0);
                default:
                    advance();
                    break;
            }
        }
    }

    /**
     * Consumes the first char unconditionally, since callers have already seen a letter or '_'. It
     * then takes letters, digits, '_', '=' and line breaks.
     */
    protected final Token lexIdentifier()
    {
        markTokenStart();

        advance();
        while (true)
        {
            char cp = peekChar(0);			
            if (CharHelper.isLetterOrDigit(cp) || cp == '_'  || cp == '=' || cp == '\r' || cp == '\n')
            {
                advance();
            }
            else
            {
                // '=' and line breaks are consumed as part of the identifier but dropped from its value
                String tokenValue = StringHelper.substring(source, tokenStart, position - tokenStart);
				tokenValue = StringHelper.replace(tokenValue, "=", StringHelper.EMPTY);
				tokenValue = StringHelper.replace(tokenValue, "\r", StringHelper.EMPTY);
				tokenValue = StringHelper.replace(tokenValue, "\n", StringHelper.EMPTY);
                // Keyword lookup uses the stripped value, so "name=" looks up "name". A match goes
                // through finishToken, whose value is the raw slice with '=' still in it. Any
                // other name becomes type 2 with the stripped value.
                if (keywords.containsKey(tokenValue))
                {
                    return finishToken(keywords.get_Item(tokenValue));
                }
                return newToken(2, tokenValue);
            }
        }
    }

    /**
     * Scans digits with at most one '.', and only a '.' followed by a digit. "3.14" gives type 16
     * and "42" type 15, while "1.2.3" gives 16 "1.2", then the '.' token and 3. The first char is
     * consumed unconditionally, which is how a leading '-' gets in.
     */
    protected final Token lexNumber()
    {
        markTokenStart();
        boolean dotMet = false;
        advance();
        while (true)
        {
            char cp = peekChar(0);
            if (CharHelper.isNumber(cp))
            {
                advance();
            }
            else if (cp == '.' && !dotMet && CharHelper.isNumber(peekChar(1)))
            {
                dotMet = true;
                advance();
            }
            else
            {
                if (dotMet)
                {
                    return finishToken(16);
                }
                return finishToken(15);
            }
        }
    }

    /**
     * Maps keyword spellings to token types 19 through 26; lexIdentifier consults it to turn a
     * matching name into a keyword token.
     */
    final static com.aspose.email.system.collections.generic.Dictionary<String, java.lang.Integer> keywords = new Dictionary<String, java.lang.Integer>()
    {
        {
            set_Item("", 19);
            set_Item(zblm.a(new byte[]{}), 20);
            set_Item("", 21);
            set_Item(zblm.a(new byte[]{}), 22);
            set_Item("", 23);
            set_Item("", 24);
            set_Item(zblm.a(new byte[]{}), 25);
            set_Item(zblm.a(new byte[]{}), 26);
        }
    };
    /**
     * Current lexing mode, one of the LexMode values.
     */
    private int mode;
    private int line;
    private int column;
    /**
     * Index of the next unread char in source.
     */
    private int position;
    /**
     * With tokenColumn and tokenStart, where the token being scanned began, as set by
     * markTokenStart.
     */
    private int tokenLine;
    private int tokenColumn;
    private int tokenStart;
    /**
     * Modes to return to, kept by pushMode and popMode; its depth is what saveState records.
     */
    private Stack<java.lang.Integer> modeStack;
    private final String source;
}
