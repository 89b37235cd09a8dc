/*
 * Splits a search string into tokens separated by spaces, CR, LF, parentheses and square brackets.
 * A double-quoted run stays one token, and its quotes are stripped. hasNext finds the next token
 * and records its bounds in tokenStart and tokenEnd; nextToken or next then returns that slice.
 * Each read therefore needs a preceding hasNext call.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class SearchTokenizer implements IGenericEnumerator {
    private int tokenStart = 0;
    private int tokenEnd = 0;
    final String text;

    public SearchTokenizer(String text) {
        this.text = text;
    }

    /**
     * Fills tokens from index 0 and returns how many were read; for example count 2 on "a b c"
     * stores "a" and "b" and returns 2. The array must hold at least count entries.
     */
    public int readTokens(int count, String[] tokens) {
        int read = 0;
        while (count > 0 && hasNext()) {
            tokens[read] = nextToken();
            count--;
            read++;
        }
        return read;
    }

    private boolean isDelimiter(char c) {
        switch (c) {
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

    @Override
    public boolean hasNext() {
        // Scanning resumes one character past the previous token's end.
        tokenStart = tokenEnd++;
        // Skip delimiters
        while (tokenStart < text.length()) {
            if (isDelimiter(text.charAt(tokenStart))) {
                tokenStart++;
                continue;
            }
            tokenEnd = tokenStart + 1;
            // An unclosed quote extends the token to the end of the text.
            if (text.charAt(tokenStart) == '"') {
                // Handle quotation
                while (tokenEnd < text.length()) {
                    if (text.charAt(tokenEnd) == '"') {
                        tokenEnd++;
                        break;
                    }
                    tokenEnd++;
                }
            } else {
                while (tokenEnd < text.length()) {
                    if (isDelimiter(text.charAt(tokenEnd))) {
                        break;
                    }
                    tokenEnd++;
                }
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
        String result = StringHelper.substring(text, tokenStart, tokenEnd - tokenStart);
        // Quotes are stripped only when the token has more than two characters, so a bare pair of
        // quotes is returned as is.
        if (result.length() > 2 && result.charAt(0) == '"' &&
                result.charAt(result.length() - 1) == '"') {
            result = StringHelper.substring(result, 1, result.length() - 2);
        }
        return result;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void remove() {
        // Not supported
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextToken();
    }
}
