/*
 * Splits a string into tokens separated by parentheses, square brackets, spaces, CR and LF,
 * treating a double-quoted run as one token even if it contains delimiters. hasNext both tests and
 * advances: it moves tokenStart and tokenEnd onto the next token. nextToken and next only read
 * that span. So hasNext must run exactly once before each read, and calling it twice skips a
 * token.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class TokenEnumerator implements IGenericEnumerator {
    private final String text;
    private int tokenStart = 0;
    private int tokenEnd = 0;

    public TokenEnumerator(String text) {
        this.text = text;
    }

    /**
     * Fills tokens from index 0 and returns how many were written; the array needs room for
     * maxCount entries, and a maxCount of 0 or less reads nothing.
     */
    public int readTokens(int maxCount, String[] tokens) {
        int count = 0;
        while (maxCount > 0 && hasNext()) {
            tokens[count++] = nextToken();
            maxCount--;
        }
        return count;
    }

    private boolean isDelimiter(char c) {
        switch (c) {
        case '(':
        case ')':
        case ' ':
        case '\r':
        case '\n':
        case '[':
        case ']':
            return true;
        }
        return false;
    }


    @Override
    public boolean hasNext() {
        // Scanning resumes at the previous token's end. For "(FLAGS "a b")" the first call gives
        // span 1..6, "FLAGS", and the second finds the quote at 7 and ends at 12.
        for (tokenStart = tokenEnd++; tokenStart < text.length(); tokenStart++) {
            if (isDelimiter(text.charAt(tokenStart))) {
                continue;
            }
            tokenEnd = tokenStart + 1;
            if (text.charAt(tokenStart) == '"') {
                // Quoted string: find the closing quote
                while (tokenEnd < text.length()) {
                    if (text.charAt(tokenEnd) == '"') {
                        // We found the end.
                        tokenEnd++;
                        break;
                    }
                    tokenEnd++;
                }
                return true;
            }
            // An unquoted token ends at the first delimiter or at end of text; a quote inside it
            // does not end it.
            while (tokenEnd < text.length() && !isDelimiter(text.charAt(tokenEnd))) {
                tokenEnd++;
            }
            return true;
        }
        return false;
    }


    @Override
    public void reset() {
        tokenStart = 0;
        tokenEnd = 0;
    }

    public String nextToken() {
        String token = StringHelper.substring(text, tokenStart, tokenEnd - tokenStart);
        // Only spans longer than 2 with quotes at both ends are stripped, so "a b" becomes a b,
        // while "" and an unclosed "ab keep their quotes.
        if (token.length() > 2 && token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"') {
            // return the string without quotes
            token = StringHelper.substring(token, 1, token.length() - 2);
        }
        return token;
    }


    @Override
    public void dispose() {

    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextToken();
    }
}
