/*
 * Steps through the children of one parent token. hasNext moves to the next child the filter does
 * not match and stores it; a null filter lets every child through. current and next return that
 * stored child without moving, so hasNext must be called before each next.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css;

class TokenIterator implements com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerator {
    private com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token tokens;
    private final TokenFilter filter;
    private int index;
    private com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token currentToken;

    public TokenIterator(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token tokens, TokenFilter filter) {
        this.tokens = tokens;
        this.filter = filter;
    }

    @Override
    public void dispose() {
        tokens = null;
    }

    // Advances to the next child that the filter does not exclude
    @Override
    public boolean hasNext() {
        // Once the index has passed the last child, this returns false without touching
        // currentToken.
        if (index >= tokens.getChildCount())
            return false;

        while (index < tokens.getChildCount()) {
            com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token = tokens.getChild(index++);
            if (filter == null) {
                currentToken = token;
                return true;
            }
            // A child the filter matches is skipped, so the filter lists the types to leave out,
            // not the ones to keep.
            if (!filter.matches(token)) {
                currentToken = token;
                return true;
            }
        }

        return false;
    }

    public com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token current() {
        return currentToken;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Calling next twice without hasNext in between returns the same child both times.
        return current();
    }
}
