/*
 * Splits a server response string into tokens separated by parentheses, square brackets, spaces,
 * CR and LF, and treats a double-quoted run as one token. State lives in tokenStart and tokenEnd.
 * Each hasNext call moves past the previous token and marks the next one, while nextToken only
 * cuts out the marked range. Callers must therefore alternate hasNext and nextToken, as readTokens
 * does, and reset rewinds to the start of the text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ResponseTokenizer
        implements IGenericEnumerator
{
    private int tokenStart = 0;
    private int tokenEnd = 0;

    public ResponseTokenizer(String context)
    {

        this.text = context;
    }
    final String text;

    /**
     Reads up to count tokens into the given array.

     @param count The maximum number of tokens to read.

     @param tokens The array that receives the tokens.

     @return The number of tokens read.

     */
    public int readTokens(int count, String[] tokens)
    {
        // Stops at count or at the end of the text, so tokens must have room for that many
        // entries; a count of zero or less reads nothing and returns 0.
        int index = 0;

        while (count > 0 && hasNext())
        {
            tokens[index] = nextToken();
            count--;
            index++;
        }

        return index;
    }

    /**
     * Character codes: 40 and 41 are parentheses, 91 and 93 square brackets, 32 space, 13 and 10
     * carriage return and line feed.
     */
    private boolean isDelimiter(char c)
    {
        switch (c)
        {
            case 40:
            case 41:
            case 91:
            case 93:
            case 32:
            case 13:
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasNext()
    {
        boolean result = false;
        // Scanning begins where the last token ended, so calling hasNext twice without nextToken
        // skips a token. Example: for "A (B)" the first call marks 0..1 ("A"), the second skips "
        // (" and marks 3..4 ("B"), and the third reaches the end and returns false.
        tokenStart = tokenEnd++;

        while (tokenStart < text.length())
        {

            if (isDelimiter(text.charAt(tokenStart)))
            {
                tokenStart++;
                continue;
            }

            tokenEnd = tokenStart + 1;
            // A leading double quote runs to the next quote inclusive, or to the end of the text
            // if none follows, and ignores delimiters inside.
            if (text.charAt(tokenStart) == (char) 0x22)
            {
                while (tokenEnd < text.length())
                {
                    if (text.charAt(tokenEnd) == (char) 0x22)
                    {
                        tokenEnd++;
                        break;
                    }
                    tokenEnd++;
                }

                result = true;
                break;
            }

            while (tokenEnd < text.length())
            {
                if (isDelimiter(text.charAt(tokenEnd)))
                {
                    result = true;
                    break;
                }
                tokenEnd++;
            }

            // A token that runs up to the end of the text also counts as found.
            if (tokenEnd >= text.length())
            {
                result = true;
            }
            break;
        }

        return result;
    }

    @Override
    public void reset()
    {
        tokenStart = 0;
        tokenEnd = 0;
    }

    public String nextToken()
    {
        String token = StringHelper.substring(text, tokenStart, tokenEnd - tokenStart);
        // Surrounding quotes are stripped only from tokens longer than two characters;
        // StringHelper.substring takes a start and a length, so "\"ab\"" becomes "ab" while "\"\""
        // is kept as is.
        if (token.length() > 2 && token.charAt(0) == (char) 0x22 && token.charAt(token.length() - 1) == (char) 0x22)
        {
            token = StringHelper.substring(token, 1, token.length() - 2);
        }

        return token;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Returns the current token without advancing; hasNext must be called first.
        return nextToken();
    }
}
