/*
 * Splits one IMAP response line into tokens, with CR, LF, space, parentheses and square brackets
 * treated as delimiters. The start and end fields mark the current token: hasNext advances them,
 * and currentToken, next and readTokens read the marked range. readNextToken looks at the
 * following token using locals only, so the position does not move. Quoted tokens run to the next
 * unescaped quote, and extractToken strips an enclosing pair of quotes or parentheses.
 * skipParenthesized marks a whole balanced parenthesized group as the current token, and reset
 * rewinds to the start.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.concurrent.atomic.AtomicInteger;

class ImapTokenizer implements IGenericEnumerator
{
    /**
     * start and end bound the current token as the range [start, end) of source, and end is also
     * where the next scan begins.
     */
    private final String source;
    private final AtomicInteger start = new AtomicInteger();
    private final AtomicInteger end = new AtomicInteger();

    /**
     Initializes new instance of the {@link ImapTokenizer} class.
     */
    public ImapTokenizer(String source)
    {
        this.source = source;
    }

    public final String currentToken()
    {
        return extractToken(start.get(), end.get());
    }

    private String extractToken(int from, int to)
    {
        // Strips one enclosing pair only when the token is longer than one character, so a lone
        // quote or parenthesis is returned unchanged. Example: the five-character token "a b"
        // (with its quotes) becomes a b, and (FLAGS) becomes FLAGS.
        String token = StringHelper.substring(source, from, to - from);

        if (token.length() > 1 && token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"')
            return StringHelper.replace(StringHelper.substring(token, 1, token.length() - 2), ResourceStringDecoder.decode(new byte[]{}), "\"");
        else if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
            return StringHelper.substring(token, 1, token.length() - 2);

        return token;
    }

    public final boolean currentTokenMatchesMarker()
    {
        // Compares the raw current range, before any quote or parenthesis stripping, with a
        // decoded constant.
        return StringHelper.isEqual(StringHelper.substring(source, start.get(), end.get() - start.get()), ResourceStringDecoder.decode(new byte[]{}));
    }

    public final String nextValue()
    {
        // Advances one token and returns it, or returns null when no token remains, because the
        // array slot is then never assigned.
        String[] ss = new String[1];
        readTokens(ss.length, ss);
        return ss[0];
    }

    public final int readTokens(int count, String[] ss)
    {
        // Stores up to count tokens into ss starting at index 0, advancing once per token, and
        // returns how many were stored. It stops early at the end of input, leaving later slots
        // untouched, so ss needs at least count slots.
        Checks.requireNonNull(ss, ResourceStringDecoder.decode(new byte[]{}));

        int index = 0;
        while (count > 0 && this.hasNext())
        {
            ss[index] = this.currentToken();
            --count;
            ++index;
        }
        return index;
    }

    @Override
    public final boolean hasNext()
    {
        // Scanning resumes where the previous token ended. The increment only matters when false
        // is returned, because end is reassigned on every path that returns true.
        start.set(end.getAndIncrement());
        while (start.get() < source.length() && isDelimiter(source.charAt(start.get())))
            start.incrementAndGet();

        if (start.get() >= source.length())
            return false;

        end.set(start.get());
        // A quoted token ends just after the first quote that is not escaped, and an unterminated
        // quote runs to the end of the line. Example: in "a\"b" x the quote at index 3 is escaped,
        // the one at 5 is not, so end becomes 6 and the token is the first six characters.
        if (source.charAt(start.get()) == '"')
        {
            do
            {
                // indexOf returns -1 when no quote follows, which ends the loop through the end >
                // 0 test.
                end.set(StringHelper.indexOf(source, '"', end.get() + 1));
            } while (end.get() > 0 && isEscapedQuote(source, end.get()));

            if (end.get() < 0)
                end.set(source.length());
            else
                end.incrementAndGet();
        }
        else
        {
            char[] cs = new char[]
            {};
            // An unquoted token runs from start to the index indexOfAny returns, or to the end of
            // the line when that index is -1.
            end.set(StringHelper.indexOfAny(source, cs, end.get() + 1));
            if (end.get() < 0)
                end.set(source.length());
        }
        return true;
    }

    public final String readNextToken()
    {
        // Works from the current end with local variables, leaving the tokenizer position
        // unchanged. It returns null when only delimiters remain, otherwise the unquoted token
        // with its surrounding whitespace stripped.
        int start = end.get();
        while (start < source.length() && isDelimiter(source.charAt(start)))
            start++;

        if (start >= source.length())
            return null;

        int tokenEnd = start;
        if (this.source.charAt(start) == '"')
        {
            do
            {
                tokenEnd = StringHelper.indexOf(this.source, '"', tokenEnd + 1);
            } while (tokenEnd > 0 && isEscapedQuote(this.source, tokenEnd));

            if (tokenEnd < 0)
                tokenEnd = this.source.length();
            else
                tokenEnd++;

            return StringHelper.strip(extractToken(start, tokenEnd));
        }
        else
        {
            char[] cs = new char[]
            {};
            tokenEnd = StringHelper.indexOfAny(this.source, cs, tokenEnd + 1);
            if (tokenEnd < 0)
                tokenEnd = this.source.length();

            return StringHelper.strip(extractToken(start, tokenEnd));
        }
    }

    /**
     Move to next parenthesized string.
     Be careful about current token. If current token is parenthesized string,
     this method will skip to next parenthesized string.
     */
    public final boolean skipParenthesized()
    {
        boolean isQuote = false;
        int start = end.get();

        // skip to parenthesized string
        while (start < source.length() && isDelimiter(source.charAt(start)))
        {
            if (source.charAt(start) == '(')
            {
                break;
            }
            start++;
        }

        // not found parenthesized string.
        if (start >= source.length() || source.charAt(start) != '(')
        {
            return false;
        }

        // These locals shadow the fields, which is why the fields are later set through this.
        // nesting counts the open parentheses, starting at 1 for the one at start.
        int end = start + 1;
        int nesting = 1;


        // find the end of parenthesized string..
        while (nesting > 0)
        {
            // If the line ends while parentheses are still open, the method returns false and the
            // position is left unchanged.
            if (end >= source.length())
            {
                return false;
            }

            // While inside a quoted string only the next quote is searched for, so parentheses in
            // quoted text do not change nesting.
            end = isQuote ? StringHelper.indexOf(source, '"', end) : StringHelper.indexOfAny(source, new char[]
                    {}, end);

            // something is wrong in imap stream?
            if (end < 0)
            {
                return false;
            }

            switch (source.charAt(end))
            {
                case '"':
                    if (!isEscapedQuote(source, end))
                    {
                        isQuote = !isQuote;
                    }
                    break;
                case '(':
                    nesting++;
                    break;
                case ')':
                    nesting--;
                    break;
                default:
                    break;
            }

            // Moves past the character just handled, so after the closing parenthesis end points
            // one past it.
            end++;
        }

        // The position is updated only on success, and currentToken then returns the group's
        // contents without the outer parentheses.
        this.start.set(start);
        this.end.set(end);
        return true;
    }

    @Override
    public final void reset()
    {
        // Rewinds so that the next hasNext scans from the first character.
        start.set(0);
        end.set(0);
    }

    @Override
    public final void dispose()
    {
    }

    private boolean isDelimiter(char c)
    {
        switch (c)
        {
            case '\r':
            case '\n':
            case ' ':
            case '(':
            case ')':
            case '[':
            case ']':
                return true;
        }
        return false;
    }

    // A quote is escaped when it is preceded by an odd number of backslashes.
    private static boolean isEscapedQuote(String s, int i)
    {
        // Precondition: s[i] is a double quote and i is at least 1; callers ensure this through
        // their end > 0 checks, and any other character throws ImapException.
        if (s.charAt(i) != '"')
        {
            throw new ImapException("Error in processing.");
        }
        if (s.charAt(i - 1) != '\\')
        {
            return false;
        }

        // count is the run of backslashes just before the quote. Example: with three backslashes
        // count reaches 3, which is odd, so the quote is escaped; with two backslashes it is not.
        int count = 1;
        int pos = i - 2;
        while (s.charAt(pos) == '\\' && pos > 0)
        {
            count++;
            pos--;
        }

        return count % 2 != 0;
    }

    @Override
    public void remove() {throw new UnsupportedOperationException();}

    /**
     * Returns the current token without advancing, so hasNext must be called first.
     */
    @Override
    public Object next() {return currentToken();}
}
