/*
 * Splits a string into tokens at spaces, line breaks, parentheses and square brackets, and treats
 * a double-quoted run as a single token. hasNext both tests and advances: it finds the next token
 * and stores its bounds in start and end, and nextToken or next then reads that span. Each read
 * therefore needs exactly one hasNext call before it. nextTokens combines the two to fill an
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class TokenEnumerator implements IGenericEnumerator {
    private int start = 0;
    private int end = 0;
    final String text;

    public TokenEnumerator(String text) {
        this.text = text;
    }

    /**
     * Reads at most count tokens into the array from index 0 and returns how many were read; the
     * array needs room for count entries.
     */
    public int nextTokens(int count, String[] tokens) {
        int read;
        for(read = 0; count > 0 && this.hasNext(); --count) {
            tokens[read] = this.nextToken();
            ++read;
        }

        return read;
    }

    private boolean isSeparator(char ch) {
        switch(ch) {
        case '\n':
        case '\r':
        case ' ':
        case '(':
        case ')':
        case '[':
        case ']':
            return true;
        default:
            return false;
        }
    }

    @Override
    public boolean hasNext() {
        // Scanning resumes at the previous token's end; end is set again once a token is found.
        this.start = this.end++;

        do {
            if(this.start >= this.text.length()) {
                return false;
            }

            if(!this.isSeparator(this.text.charAt(this.start))) {
                this.end = this.start + 1;
                // a quoted token runs up to the closing quote
                if(this.text.charAt(this.start) == 34) {
                    // An unclosed quote makes the token run to the end of the text.
                    while(this.end < this.text.length()) {
                        if(this.text.charAt(this.end) == 34) {
                            ++this.end;
                            break;
                        }

                        ++this.end;
                    }

                    return true;
                }

                while(this.end < this.text.length() && !this.isSeparator(this.text.charAt(this.end))) {
                    ++this.end;
                }

                return true;
            }

            ++this.start;
        } while(true);
    }

    @Override
    public void reset() {
        this.start = 0;
        this.end = 0;
    }

    public String nextToken() {
        // The span is taken as a start plus a length of end - start.
        String token = StringUtils.substring(this.text, this.start, this.end - this.start);
        // A token such as "b c", five characters long, loses its outer quotes and becomes b c; a
        // bare pair of quotes is only two characters long and is returned unchanged.
        if(token.length() > 2 && token.charAt(0) == 34 && token.charAt(token.length() - 1) == 34) {
            token = StringUtils.substring(token, 1, token.length() - 2);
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
        // Does not advance; it returns the span found by the last hasNext call.
        return this.nextToken();
    }
}
