/*
 * Splits one response line into tokens by scanning indices, keeping only the tokenStart and
 * tokenEnd pair as state. hasNext moves to the next token: either a double-quoted string up to its
 * closing quote that has no backslash before it, or a run that ends at the next delimiter.
 * getToken returns that slice with outer quotes or parentheses removed. skipParenthesized takes a
 * whole balanced group as the current token. readString and readStrings pull successive tokens,
 * and reset returns to the start.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ResponseTokenizer
        implements IGenericEnumerator
{

    public ResponseTokenizer(String text)
    {
        this.text = text;
    }

    /** 
     Gets the current token.
    */
    public final String getToken()
    {
        String token = StringHelper.substring(text, tokenStart, tokenEnd - tokenStart);
        // For a quoted token the outer quotes are dropped and a decoded escape sequence is
        // replaced by a plain quote. A parenthesised token only loses its outer parentheses. A
        // one-character token is returned as is.
        if (token.length() > 1 && token.charAt(0) == '\"' && token.charAt(token.length() - 1) == '\"')
            return StringHelper.replace(StringHelper.substring(token, 1, token.length() - 2),
                    ResourceStringDecoder.decode(new byte[]{}), "\"");
        else if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
            return StringHelper.substring(token, 1, token.length() - 2);
        else
            return token;
    }

    /** 
     Gets whether the current token equals, ignoring case, the marker that callers skip.
    */
    public final boolean isIgnoredToken()
    {
        // Compares the raw slice, so a quoted form of the marker does not count as a match.
        return StringHelper.equalsIgnoreCase(StringHelper.substring(text, tokenStart, tokenEnd - tokenStart),
                ResourceStringDecoder.decode(new byte[]{}));
    }

    /** 
     Reads a string from the response buffer.

     @return Resulting string.
    */
    public final String readString()
    {
        String[] values = new String[1];
        // Reads a single token; the result stays null when no token is left.
        readStrings(values.length, values);
        return values[0];
    }

    /** 
     Reads values from the response buffer.

     @param values Output array.
    */
    public final int readStrings(int count, String values[])
    {
        Preconditions.requireNonNull(values,
                ResourceStringDecoder.decode(new byte[]{}));
        // Stops early when tokens run out and returns how many slots were filled. Example: count 3
        // with two tokens left returns 2, and values[2] is not written.
        int index = 0;
        for (; count > 0; count--)
        {
            if (!hasNext())
                break;
            values[index] = getToken();
            index++;
        }
        return index;
    }

    /** 
     Tries to move the enumerator to the next token.

     @return True if such token exists.
    */
    @Override
    public final boolean hasNext()
    {
        // The search starts one past the previous end, which steps over the character that ended
        // the previous token, and then skips delimiters.
        tokenStart = tokenEnd++;
        while (tokenStart < text.length() && isDelimiter(text.charAt(tokenStart)))
            tokenStart++;

        // Returns false at end of text and does not move tokenEnd back; a later getToken still
        // reads the slice last set.
        if (tokenStart >= text.length())
            return false;

        tokenEnd = tokenStart;
        if (text.charAt(tokenStart) == '"')
        {
            do
            {
                // The loop repeats while the quote found has a backslash before it, so escaped
                // quotes stay inside the token. An unterminated string runs to the end of the
                // text.
                tokenEnd = StringHelper.indexOf(text, '"', tokenEnd + 1);
            }
            while (tokenEnd > 0 && text.charAt(tokenEnd - 1) == '\\');
            if (tokenEnd < 0)
                tokenEnd = text.length();
            else
                tokenEnd++;
        }
        else
        {
            char[] delimiters = {};
            // Without a quote, the token ends at the next match from the delimiters array, or at
            // the end of the text when there is none.
            tokenEnd = StringHelper.indexOfAny(text, delimiters, tokenEnd + 1);
            if (tokenEnd < 0)
                tokenEnd = text.length();
        }

        return true;
    }

    /** 
     Skips tokens till the parenthesis comply.

     @return False if no parenthesis were found.
    */
    public final boolean skipParenthesized()
    {
        // Starts at the current end and skips delimiter characters, stopping at the first '('.
        int myTokenStart = tokenEnd;
        while (myTokenStart < text.length() && isDelimiter(text.charAt(myTokenStart)) && text.charAt(
                myTokenStart) != '(')
            myTokenStart++;
        if (myTokenStart < text.length() && text.charAt(myTokenStart) == '(')
        {
            int parentheses = 1;
            int myTokenEnd = myTokenStart + 1;
            boolean seekingDelim = true;
            char[] delimiters = {};
            // depth counts open parentheses. While outside quotes the scan looks for delimiters,
            // and inside quotes it looks only for '"', so parentheses in quoted text are not
            // counted.
            while (parentheses > 0)
            {
                // On an unbalanced group the method returns false and tokenStart and tokenEnd are
                // left unchanged.
                if (myTokenEnd >= text.length())
                    return false;
                int i = seekingDelim
                        ? StringHelper.indexOfAny(text, delimiters, myTokenEnd)
                        : StringHelper.indexOf(text, '"', myTokenEnd);
                if (i < 0)
                    return false;
                switch (text.charAt(i))
                {
                    case '(':
                        parentheses++;
                        break;
                    case ')':
                        parentheses--;
                        break;
                    case '"':
                        if (text.charAt(i - 1) != '\\')
                            seekingDelim = !seekingDelim;
                        break;
                }

                myTokenEnd = i + 1;
            }

            // On success the whole group, outer parentheses included, becomes the current token,
            // so getToken returns its inside.
            tokenStart = myTokenStart;
            this.tokenEnd = myTokenEnd;
            return true;
        }
        else
        {
            return false;
        }
    }

    /** 
     Resets the enumerator to its initial position.
    */
    @Override
    public final void reset()
    {
        tokenStart = tokenEnd = 0;
    }

    /** 
     Releases all resources used by the enumerator.
    */
    @Override
    public final void dispose()
    {
        // Do nothing
    }

    /**
     * Space, CR, LF, parentheses and square brackets separate tokens outside quotes.
     */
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
            default:
                return false;
        }
    }

    private final String text;
    /**
     * Both indices start at 0. Because hasNext begins one past tokenEnd, the first character of
     * the text is always skipped.
     */
    private volatile int tokenStart = 0;
    private volatile int tokenEnd = 0;

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Returns the current token without moving; callers must call hasNext first.
        return getToken();
    }
}
