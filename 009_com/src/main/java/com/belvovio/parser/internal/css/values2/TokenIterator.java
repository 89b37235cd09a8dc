/*
 * Walks the children of one token, skipping those the filter matches; with no filter, every child
 * is returned.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.css.tokens.Token;
import com.belvovio.parser.internal.runtime.collections.Generic.GenericEnumerator;

class TokenIterator implements GenericEnumerator {
    private Token tokens;
    private int index;
    private final TokenFilter filter;
    private Token current;

    public TokenIterator(Token tokens, TokenFilter filter) {
        this.tokens = tokens;
        this.filter = filter;
    }

    @Override
    public void dispose() {
        tokens = null;
    }

    @Override
    public boolean hasNext() {
        if (index >= tokens.getChildCount()) {
            return false;
        }

        // hasNext does the advancing: it stores the child it finds in current and moves index past
        // it. Each call must therefore come before next, and calling next twice returns the same
        // child.
        while (index < tokens.getChildCount()) {
            Token next = tokens.getChild(index++);
            if (filter == null) {
                current = next;
                return true;
            } else if (!filter.matches(next)) {
                current = next;
                return true;
            }
        }

        return false;
    }

    public Token getCurrent() {
        return current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
