/*
 * Splits a template string into tokens, one per nextToken call, using a stack of modes. Text mode
 * gathers literal text until a '#' or a '<tp:' or '</tp:' marker. Tag mode reads names, '=',
 * quoted values and the closing '>' or '/>'. Expression mode reads punctuation, numbers,
 * identifiers and strings until a closing '#'. String mode reads quoted text that may embed '#'
 * expressions. Each opener pushes the current mode and each closer pops it, so modes nest, and
 * every method shares the position, line and column cursor and the token-start mark that saveState
 * and restoreState capture.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Not thread-safe: all scanning state lives in instance fields that every lex method mutates.
 */
class TemplateLexer
{
    // Lexer modes.
    public static final class LexMode extends Enum
    {
        public static final int Text = 0;
        public static final int Tag = 1;
        public static final int Expression = 2;
        public static final int String = 3;

        static {
            // Registers the four mode values with the Enum helper so they can be handled by name
            // as well as by number.
            Enum.register(new Enum.SimpleEnum(LexMode.class, Integer.class) {{
                    addConstant(zbpb.a(new byte[]{}), 0L);
                    addConstant(zbpb.a(new byte[]{}), 1L);
                    addConstant(zbpb.a(new byte[]{}), 2L);
                    addConstant(zbpb.a(new byte[]{}), 3L);
                }});
        }

        private LexMode() {
        }
    }

    public TemplateLexer(String data)
    {
        if (data == null) throw new ArgumentNullException(zbpb.a(new byte[]{}));
        input = data;
        reset();
    }

    /**
     Saves the current mode on the stack and switches to a new mode.
     */
    private void pushMode(int mode)
    {
        // The outgoing mode is saved, so a later popMode returns to whichever mode opened the
        // nested construct, whether Text, Tag or String.
        modeStack.push(this.mode);
        this.mode = mode;
    }

    /**
     Restores the previous mode from the stack.
     */
    private void popMode()
    {
        // reset seeds the stack with Text, so after one push and one pop the lexer is back in Text
        // with that seed still on the stack.
        mode = modeStack.pop();
    }

    /**
     Prepares the lexer for scanning by resetting the mode stack, line, column and position.
     */
    private void reset()
    {
        modeStack = new GenericStack<Integer>();
        mode = LexMode.Text;
        // The seed entry keeps the stack from being empty right after reset.
        modeStack.push(mode);
        line = 1;
        column = 1;
        position = 0;
    }

    /**
     returns lexer to saved state;
     */
    public final void restoreState(MultiIntStruct state)
    {
        // Pops entries while the saved stack size is above the current size. When the stack is
        // empty it stops instead of popping. The saved mode is restored separately, below.
        while (state.fourth > modeStack.size())
        {
            if (modeStack.size() > 0)
                modeStack.pop();
            else break;
        }

        line = state.first;
        column = state.second;
        position = state.third;
        mode = state.fifth;
    }

    /**
     returns saved state;
     */
    public final MultiIntStruct saveState()
    {
        // Captures the cursor, the stack depth and the current mode, in the order restoreState
        // reads them back: first line, second column, third position, fourth depth, fifth mode.
        return new MultiIntStruct(line, column, position, modeStack.size(), mode);
    }

    /**
     Returns the character at the given offset from the current position, or '\0' past the end of input.
     */
    protected final char peek(int offset)
    {
        // The '\0' value is the end-of-input sentinel that every lex method checks for. A literal
        // NUL character in the input is therefore also read as the end.
        if (position + offset >= input.length())
            return 0;

        return input.charAt(position + offset);
    }

    /**
     Moves forward in the input data and returns the character passed.
     */
    protected final char advance()
    {
        // No bounds check is made here. Callers advance only after peek has shown a real
        // character, otherwise charAt throws.
        char ch = input.charAt(position);
        position++;
        // The column grows even for line-break characters. skipWhitespace then calls newLine,
        // which resets it to 1.
        column++;
        return ch;
    }

    protected final char advanceBy(int count)
    {
        // A count of zero or less is rejected, so the loop runs at least once and the placeholder
        // ' ' is never returned.
        if (count <= 0) throw new ArgumentOutOfRangeException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));

        char ch = ' ';
        while (count > 0)
        {
            ch = advance();
            count--;
        }

        return ch;
    }

    /**
     Advances to a new line in the input
     */
    private void newLine()
    {
        line++;
        column = 1;
    }

    /**
     Creates a new token at the current line and column
     */
    protected final Token newToken(int tokenType, String tokenData)
    {
        // Unlike finishToken, this uses the current cursor rather than the marked token start, so
        // the token's position is where reading stopped.
        return new Token(tokenType, tokenData, line, column);
    }

    /**
     Creates a token from the text read since the token start
     */
    protected final Token finishToken(int tokenType)
    {
        // The token text is the raw input between the markTokenStart mark and the cursor, so any
        // whitespace skipped inside that span is kept.
        String text = StringHelper.substring(input, tokenStart, position - tokenStart);
        // For type 29, text inside a quoted string, a fixed sequence is replaced with a double
        // quote before the '##' collapsing below.
        if (tokenType == 29)
            text = StringHelper.replace(text, zbpb.a(new byte[]{}), "\"");

        //Replace all double # with # (29: text inside a quoted string, 3: plain text)
        if (tokenType == 29 || tokenType == 3)
            text = StringHelper.replace(text, "##", "#");

        // Position comes from the mark, so the token reports where it began, not where it ended.
        return new Token(tokenType, text, tokenLine, tokenColumn);
    }

    /**
     Skips any whitespace characters.
     */
    protected final void skipWhitespace()
    {
        while (true)
        {
            switch (peek(0))
            {
                // A "\r\n" pair counts as one line break and a lone '\r' counts as one as well.
                // For example, "\r\n\n" advances the line by 2.
                case '\r':
                    advance();
                    if (peek(0) == '\n')
                        advance();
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
    }

    /**
     Marks the beginning of a token.
     */
    private void markTokenStart()
    {
        tokenLine = line;
        tokenColumn = column;
        tokenStart = position;
    }

    /**
     Returns the next token.
     */
    public final Token nextToken()
    {
        // Dispatches on the current mode, which the lex methods change through pushMode and
        // popMode as they meet openers and closers.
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
                // Reached only if mode holds a value outside the four LexMode constants.
                throw new HeaderParseException(StringHelper.concat(new String[]{}), line, column, position);
        }
    }

    /**
     Returns the next token in the Expression mode.
     */
    private Token lexExpression()
    {
        markTokenStart();
        char ch = peek(0);

        switch (ch)
        {
            case '\0':
                return finishToken(0);

            case '\t':
            case '\r':
            case ' ':
            case '\n':
                skipWhitespace();
                // Recurses after skipping whitespace, so the next call re-marks the token start at
                // the first non-blank character.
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

            case '.':
                advance();
                return finishToken(13);

            case ',':
                advance();
                return finishToken(14);

            case '"':
                advance();
                pushMode(LexMode.String);
                // An opening quote inside an expression starts a nested string. Its closing quote
                // pops back to Expression.
                return finishToken(27);

            case '#':
                advance();
                // The closing '#' returns to the mode that opened the expression, which is Text or
                // String.
                popMode();
                return finishToken(10);

            case '-':
                // A '-' is valid only directly before a digit. For example, "-5" becomes one
                // number token, while "-x" raises an error.
                if (CharUtil.isDigit(peek(1)))
                    return readNumber();
                throw new HeaderParseException(StringHelper.concat(new Object[]{}), line, column, position);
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
                return readNumber();

            default:
            {
                if (CharUtil.isLetter(ch) || ch == '_')
                    return readIdentifier();
                else
                {
                    throw new HeaderParseException(StringHelper.concat(new Object[]{}), line, column, position);
                }
            }
        }
    }

    /**
     Returns the next token in the Tag mode.
     */
    private Token lexTag()
    {
        markTokenStart();

        while (true)
        {
            char ch;
            switch (ch = peek(0))
            {
                case '\t':
                case '\r':
                case ' ':
                case '\n':
                    skipWhitespace();
                    // After whitespace the mark is moved, so the next token does not start with
                    // blanks.
                    markTokenStart();
                    break;

                case '=':
                    advance();
                    return finishToken(8);

                case '"':
                    advance();
                    pushMode(LexMode.String);
                    return finishToken(27);

                case '/':
                    if (peek(1) == '>')
                    {
                        advanceBy(2);
                        // Both '/>' (type 6) and '>' (type 5) end the tag and pop back to the mode
                        // that pushed Tag, which is Text.
                        popMode();
                        return finishToken(6);
                    }
                    throw new HeaderParseException(StringHelper.concat(new Object[]{}), line, column, position);

                case '\0':
                    return finishToken(0);

                case '>':
                    advance();
                    popMode();
                    return finishToken(5);

                default:
                {
                    if (CharUtil.isLetter(ch) || ch == '_')
                        return readIdentifier();
                    else
                    {
                        throw new HeaderParseException(StringHelper.concat(new Object[]{}), line, column, position);
                    }
                }
            }
        }
    }

    /**
     Returns the next token in the String mode.
     */
    private Token lexString()
    {
        markTokenStart();
        while (true)
        {
            switch (peek(0))
            {
                case '"':
                    // A doubled quote stays inside the text run and is rewritten later by
                    // finishToken.
                    if (peek(1) == '"')
                        advanceBy(2);
                    else
                    {
                        // A lone quote at the start of a run is the closing quote, returned as
                        // type 28. Otherwise the pending text is returned first as type 29,
                        // without consuming the quote, so the next call yields the 28.
                        if (position == tokenStart)
                        {
                            advance();
                            popMode();
                            return finishToken(28);
                        }
                        else
                            return finishToken(29);
                    }
                    break;
                case '#':
                    // A doubled '#' stays in the run and is collapsed to one '#' by finishToken.
                    if (peek(1) == '#')
                        advanceBy(2);
                    else
                    {
                        // A lone '#' at the start of a run opens an embedded expression (type 9).
                        // If text is pending, it is flushed first and the '#' is read on the next
                        // call.
                        if (tokenStart == position)
                        {
                            advance();
                            pushMode(LexMode.Expression);
                            return finishToken(9);
                        }
                        else
                            return finishToken(29);
                    }
                    break;
                case '\0':
                    return finishToken(0);

                case '\r':
                case '\n':
                    // Line breaks go through skipWhitespace so line counting stays right. Any
                    // spaces it also consumes remain part of the string text.
                    skipWhitespace();
                    break;
                default:
                    advance();
                    break;
            }
        }
    }

    /**
     Returns the next token in the Text mode.
     */
    private Token lexText()
    {
        markTokenStart();
        while (true)
        {
            switch (peek(0))
            {
                case '#':
                    if (peek(1) == '#')
                        advanceBy(2);
                    else
                    {
                        // Trace for "ab#x#": the first call returns text "ab" (3); the next
                        // returns '#' (9) and pushes Expression; then identifier x (2); then '#'
                        // (10) pops back to Text; then end (0).
                        if (tokenStart == position)
                        {
                            advance();
                            pushMode(LexMode.Expression);
                            return finishToken(9);
                        }
                        else
                            return finishToken(3);
                    }
                    break;
                case '<':
                    // "<tp:" opens a tag (type 4) and "</tp:" opens a closing tag (type 7). Both
                    // push Tag, and pending text is flushed first as type 3.
                    if (peek(1) == 't' && peek(2) == 'p' && peek(3) == ':')
                    {
                        if (tokenStart == position)
                        {
                            advanceBy(4);
                            pushMode(LexMode.Tag);
                            return finishToken(4);
                        }
                        else
                            return finishToken(3);
                    }
                    if (peek(1) == '/' && peek(2) == 't' && peek(3) == 'p' && peek(4) == ':')
                    {
                        if (tokenStart == position)
                        {
                            advanceBy(5);
                            pushMode(LexMode.Tag);
                            return finishToken(7);
                        }
                        else
                            return finishToken(3);
                    }
                    // A '<' that starts neither marker is ordinary text.
                    advance();
                    break;
                case '\r':
                case '\n':
                    skipWhitespace();
                    break;
                case '\0':
                    // Pending text at the end of input is returned first, and the end token (0)
                    // comes on the following call.
                    if (tokenStart == position)
                        return finishToken(0);
                    else
                        return finishToken(3);
                default:
                    advance();
                    break;
            }
        }
    }

    /**
     Reads a token that could either be an identifier, block name or a data modifier.
     */
    protected final Token readIdentifier()
    {
        // The mark is set again here, so the first character consumed is the one the caller
        // peeked, a letter or '_'.
        markTokenStart();
        advance();
        while (true)
        {
            char ch = peek(0);
            // '=' and line breaks are consumed into the run and then removed from the text. For
            // example, "na\nme=" yields "name".
            if (CharUtil.isLetterOrDigit(ch) || ch == '_' || ch == '=' || ch == '\r' || ch == '\n')
            {
                advance();
            }
            else
            {
                // strip '=' and line breaks, then look up reserved keywords
                String data = StringHelper.substring(input, tokenStart, position - tokenStart);
                data = StringHelper.replace(data, "=", StringHelper.EMPTY);
                data = StringHelper.replace(data, "\r", StringHelper.EMPTY);
                data = StringHelper.replace(data, "\n", StringHelper.EMPTY);
                // Keyword tokens are built by finishToken and carry the raw, unstripped text and
                // the start position. Other names become type 2 with the stripped text.
                if (keywords.containsKey(data))
                    return finishToken(keywords.get_Item(data));

                return newToken(2, data);
            }
        }
    }

    /**
     Reads a number.
     */
    protected final Token readNumber()
    {
        // The first character consumed may be a leading '-' or a digit.
        markTokenStart();
        advance();
        boolean foundDecimalSeparator = false;

        while (true)
        {
            char ch = peek(0);
            if (CharUtil.isDecimalDigit(ch))
                advance();
            else if (ch == '.' && !foundDecimalSeparator && CharUtil.isDecimalDigit(peek(1)))
            {
                advance();
                foundDecimalSeparator = true;
            }
            else
                break;
        }

        return finishToken(foundDecimalSeparator ? 16 : 15);
    }

    /**
     * Maps keyword text to the token types 19 through 26. readIdentifier looks names up here after
     * stripping them.
     */
    static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

    static
    {
        keywords.set_Item("", 19);
        keywords.set_Item(zbpb.a(new byte[]{}), 20);
        keywords.set_Item("", 21);
        keywords.set_Item(zbpb.a(new byte[]{}), 22);
        keywords.set_Item("", 23);
        keywords.set_Item("", 24);
        keywords.set_Item(zbpb.a(new byte[]{}), 25);
        keywords.set_Item(zbpb.a(new byte[]{}), 26);
    }

    /**
     The current line.
     */
    private int line;

    /**
     The current column.
     */
    private int column;

    /**
     The position of the current character in the input.
     */
    private int position;

    /**
     The current mode of lexer.
     */
    private int mode;

    /**
     The mode stack.
     */
    private GenericStack<Integer> modeStack;

    /**
     The input data.
     */
    private final String input;

    /**
     The line of the current token's first character.
     */
    private int tokenLine;

    /**
     The column of the current token's first character.
     */
    private int tokenColumn;

    /**
     The position of the first character in the input of the current token.
     */
    private int tokenStart;
}
