/*
 * Splits a response line into tokens for enumeration. hasNext finds the next token and records its
 * bounds in tokenStart and position, then getCurrentToken or next returns it, so hasNext must come
 * before each read. Spaces, brackets, parentheses, CR and LF separate tokens, while a token that
 * opens with a double quote runs to the closing quote.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ResponseTokenizer implements IGenericEnumerator {

    final String text;
    private int tokenStart = 0;
    private int position = 0;

    public ResponseTokenizer(String commandLine) {
        text = commandLine;
    }

    /**
     * Fills tokens from index 0 with up to length further tokens and returns how many it stored,
     * fewer when the text runs out; the array needs room for length entries.
     */
    public int nextTokens(int length, String[] tokens) {
        int i = 0;
        while (length > 0 && hasNext()) {
            tokens[i] = getCurrentToken();
            length--;
            i++;
        }
        return i;
    }

    private boolean isDelimiter(char c) {
        // we should treat the following symbols as delimiters
        switch (c) {
            case ' ':
            case '[':
            case ']':
            case '(':
            case ')':
            case '\r':
            case '\n':
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasNext() {
        // Scanning resumes at the previous token's end and moves position one past it.
        tokenStart = position++;
        while (tokenStart < text.length()) {
            // skip delimiters
            if (isDelimiter(text.charAt(tokenStart))) {
                tokenStart++;
                continue;
            }

            position = tokenStart + 1;
            // A quote that is never closed runs the token to the end of the text.
            if (text.charAt(tokenStart) == '"') {
                // we don't treat space as delimiter inside 'quoted string' token
                while (position < text.length()) {
                    if (text.charAt(position) == '"') {
                        position++;
                        break;
                    }
                    position++;
                }
            } else {
                // search for the start of a delimiter sequence
                while (position < text.length() && !isDelimiter(text.charAt(position))) {
                    position++;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        tokenStart = 0;
        position = 0;
    }

    public String getCurrentToken() {
        String res = StringHelper.substring(text, tokenStart, position - tokenStart);
        // For +OK [x] "a b" the third token is "a b" with its quotes removed; a bare "" pair is
        // only two characters and is returned as is.
        if (res.length() > 2 && res.charAt(0) == '"' && res.charAt(res.length() - 1) == '"') {
            // we remove double quotes that only were used to prevent whitespace from being treated as delimited when tokenizing
            return StringHelper.substring(res, 1, res.length() - 2);
        }

        return res;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void remove() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrentToken();
    }
}
