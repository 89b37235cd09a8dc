/*
 * Splits text into tokens at newline, carriage return, space and round or square brackets, and
 * keeps double-quoted runs whole. hasNext moves the start and end indexes to the next token and
 * reports whether one exists. currentToken and next only read the current range and strip
 * surrounding quotes, so hasNext must be called before each read. reset rewinds to the beginning.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class TokenEnumerator implements IGenericEnumerator {
    // Start index of the current token.
    private int start = 0;

    // Index after the end of the current token.
    private int end = 0;

    final String text;

    /**
     * C'tor
     *
     * @param text
     */
    public TokenEnumerator(String text) {
        this.text = text;
    }

    /**
     * Returns next tokens.
     *
     * @param tokenCount token count.
     * @param tokens     token array.
     * @return number of tokens assigned to array.
     */
    public int nextTokens(int tokenCount, String[] tokens) {
        // tokens must have room for tokenCount entries. The return value is how many were filled,
        // which is fewer when the text runs out.
        int i = 0;
        while (tokenCount > 0 && hasNext()) {
            tokens[i++] = currentToken();
            tokenCount--;
        }
        return i;
    }

    /**
     * @param ch
     */
    private boolean isDelimiter(char ch) {
        switch (ch) {
            case '\n':
            case '\r':
            case ' ':
            case '(':
            case ')':
            case '[':
            case ']': {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasNext() {
        // start = end++ steps one position past the previous token's end, and the loop then skips
        // delimiters. For "(a b)" successive calls yield a, then b, then false.
        start = end++;
        while (start < text.length()) {
            if (isDelimiter(text.charAt(start))) {
                start++;
            } else {
                end = start + 1;
                break;
            }
        }
        if (start >= text.length())
            return false;
        // A quoted token runs to its closing quote inclusive, even across delimiters; an unclosed
        // quote runs to the end of the text.
        if (text.charAt(start) == '"') {
            while (end < text.length()) {
                if (text.charAt(end) != '"') {
                    end++;
                } else {
                    end++;
                    break;
                }
            }
        } else {
            while (end < text.length()) {
                if (!isDelimiter(text.charAt(end))) {
                    end++;
                } else
                    break;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {
        start = 0;
        end = 0;
    }

    /**
     * Gets the current element in the collection.
     */
    public String currentToken() {
        String result = StringHelper.substring(text, start, end - start);
        // Quotes are stripped only from tokens longer than 2 characters, so "" stays as two quote
        // characters while "x" becomes x.
        if (result.length() > 2 && result.charAt(0) == '"'
            && result.charAt(result.length() - 1) == '"')
            result = StringHelper.substring(result, 1, result.length() - 2);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Does not advance the position; hasNext must be called first.
        return currentToken();
    }
}
