/*
 * Splits an IMAP response line into tokens, treating spaces, line breaks, parentheses and brackets
 * as separators and a quoted string as one token. Two cursors mark the current token as the
 * half-open range [tokenStart, tokenEnd) of source. hasNext moves them forward, getToken and next
 * read the range in place, readNextToken peeks past it, and readParenthesized widens it to a whole
 * balanced group. reset puts both cursors back to zero.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.concurrent.atomic.AtomicInteger;

class ImapTokenReader implements IGenericEnumerator
{
    private final String source;
    private final AtomicInteger tokenStart = new AtomicInteger(0);
    private final AtomicInteger tokenEnd = new AtomicInteger(0);

    public ImapTokenReader(String source)
    {
        this.source = source;
    }

    public final String getToken()
    {
        return extractToken(tokenStart.get(), tokenEnd.get());
    }

    // strips surrounding quotes or parentheses from the token
    private String extractToken(int start, int end)
    {
        // For the token "a b" (length 5), the substring from 1 of length 3 gives a b, and in that
        // result the decoded escape sequence is then replaced by a plain quote. A single character
        // such as a lone quote fails the length check and is returned unchanged.
        String token = StringHelper.substring(source, start, end - start);
        if (token.length() > 1 && token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"')
            return StringHelper.replace(StringHelper.substring(token, 1, token.length() - 2),
                    StringDecoder.decode(new byte[] {}),
                    "\"");
        if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
            return StringHelper.substring(token, 1, token.length() - 2);
        return token;
    }

    public final boolean isMarkerToken()
    {
        // Compares the raw range before any quote or parenthesis stripping, so a quoted form of
        // the marker does not match.
        return StringHelper.areEqual(StringHelper.substring(source, tokenStart.get(), tokenEnd.get() - tokenStart.get()),
                StringDecoder.decode(new byte[] {}));
    }

    /**
     * Whether the current token is the NIL marker (the name the IMAP commands use for isMarkerToken).
     */
    public final boolean isNil()
    {
        return isMarkerToken();
    }

    public final String readString()
    {
        // Returns null when no token remains, since the array slot is never filled.
        String[] tokens = new String[1];
        this.readTokens(tokens.length, tokens);
        return tokens[0];
    }

    public final int readTokens(int cnt, String[] tokens)
    {
        // tokens must have at least cnt slots. The return value is the number filled, which is
        // fewer than cnt when the source runs out; slots after that keep their old contents.
        ArgumentChecks.requireNonNull(tokens, StringDecoder.decode(new byte[] {}));
        int index = 0;
        while (cnt > 0 && hasNext())
        {
            tokens[index] = getToken();
            cnt--;
            index++;
        }
        return index;
    }

    @Override
    public final boolean hasNext()
    {
        // The scan resumes at the previous end, which is on a delimiter or just past a closing
        // quote, and then skips leading delimiters. The increment of tokenEnd is overwritten
        // below.
        tokenStart.set(tokenEnd.getAndIncrement());
        while (tokenStart.get() < source.length() && isDelimiter(source.charAt(tokenStart.get())))
            tokenStart.incrementAndGet();
        if (tokenStart.get() >= source.length())
            return false;
        tokenEnd.set(tokenStart.get());
        if (source.charAt(tokenStart.get()) == '"')
        {
            // quoted token: runs up to the first unescaped closing quote
            do
            {
                // For ab "x\"y" z, the search first stops at the escaped quote; isEscapedQuote
                // reports true, so the search moves on to the real closing quote. tokenEnd then
                // steps past that quote, and the quotes stay inside the range. An unterminated
                // quote runs to the end of source.
                tokenEnd.set(StringHelper.indexOf(source, '"', tokenEnd.get() + 1));
            } while (tokenEnd.get() > 0 && isEscapedQuote(source, tokenEnd.get()));
            if (tokenEnd.get() < 0)
            {
                tokenEnd.set(source.length());
            }
            else
            {
                tokenEnd.incrementAndGet();
            }
            return true;
        }

        final char[] DELIMITERS = {};
        // The search starts one past the token's first character, so every token is at least one
        // character long; with no later match the token runs to the end of source.
        tokenEnd.set(StringHelper.indexOfAny(source, DELIMITERS, tokenEnd.get() + 1));
        if (tokenEnd.get() < 0)
            tokenEnd.set(source.length());

        return true;
    }

    // looks at the next token without moving the reader
    public final String readNextToken()
    {
        // Repeats the scan of hasNext on local variables, returns null where hasNext returns
        // false, and passes the stripped token through StringHelper.normalize.
        int start, end = tokenEnd.get();
        for (start = end++; start < source.length() && isDelimiter(source.charAt(start)); start++) {}
        if (start >= source.length())
        {
            return null;
        }

        end = start;
        if (source.charAt(start) == '"')
        {
            do
            {
                end = StringHelper.indexOf(source, '"', end + 1);
            } while (end > 0 && isEscapedQuote(source, end));
            if (end < 0)
            {
                end = source.length();
            }
            else
            {
                end++;
            }
            return StringHelper.normalize(extractToken(start, end));
        }

        final char[] DELIMITERS = {};
        end = StringHelper.indexOfAny(source, DELIMITERS, end + 1);
        if (end < 0)
            end = source.length();
        return StringHelper.normalize(extractToken(start, end));
    }

    public final boolean readParenthesized()
    {
        int open = 0;
        // Skips every delimiter except '(' from the current end. If anything else comes first, or
        // the source ends, no group is read and the cursors stay as they were.
        for (open = tokenEnd.get(); open < source.length() && ((isDelimiter(source.charAt(open)) == true && source.charAt(open) != '('));
             open++) {}

        if (open >= source.length() || source.charAt(open) != '(')
        {
            return false;
        }

        int next = open + 1;
        // level counts each '(' and ')' found outside quotes. Inside quotes, only the closing
        // quote is searched for, so parentheses there are ignored.
        int level = 1;
        // outside quotes the search stops at delimiters, inside only at a quote
        boolean outsideQuote = true;
        final char[] DELIMITERS = {};
        // When a ')' brings level to zero, the loop increment moves next one past it. tokenEnd is
        // therefore an exclusive end, and getToken returns the group without its outer
        // parentheses.
        for (; level > 0; next = next + 1)
        {
            if (next >= source.length())
            {
                return false;
            }

            next = outsideQuote ? StringHelper.indexOfAny(source, DELIMITERS, next) : StringHelper.indexOf(source, '"', next);
            if (next < 0)
            {
                return false;
            }

            switch (source.charAt(next))
            {
                case '"':
                    if (!isEscapedQuote(source, next))
                    {
                        outsideQuote = !outsideQuote;
                    }
                    break;
                case '(':
                    level++;
                    break;
                case ')':
                    level--;
                    break;
            }
        }

        tokenStart.set(open);
        tokenEnd.set(next);
        return true;
    }

    @Override
    public final void reset()
    {
        tokenStart.set(0);
        tokenEnd.set(0);
    }

    @Override
    public final void dispose() {}

    private boolean isDelimiter(char c)
    {
        switch (c)
        {
            case ' ':
            case '\r':
            case '\n':
            case '(':
            case ')':
            case '[':
            case ']':
                return true;
        }
        return false;
    }

    // a quote is escaped when an odd number of backslashes precede it
    private static boolean isEscapedQuote(String s, int ind)
    {
        if (s.charAt(ind) != '"')
            throw new ImapException("Error in processing.");
        if (s.charAt(ind - 1) != '\\')
            return false;
        // Three backslashes before the quote give cnt 3, which is odd, so the quote is escaped;
        // two give cnt 2, and the quote closes the string.
        int cnt = 1;
        for (int i = ind - 2; s.charAt(i) == '\\' && i > 0; i--)
            cnt++;
        return (cnt % 2) != 0;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getToken();
    }
}
