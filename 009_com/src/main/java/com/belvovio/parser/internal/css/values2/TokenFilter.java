/*
 * Decides whether a token matches; the one implementation here tests the token's type against a
 * set of type codes.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.css.tokens.Token;

import java.util.Arrays;

abstract class TokenFilter {
    public abstract boolean matches(Token token);

    public static TokenFilter ofTypes(int... types) {
        return new TypeFilter(types);
    }

    private static class TypeFilter extends TokenFilter {
        private final int[] types;

        public TypeFilter(int... types) {
            this.types = types;
            // Binary search needs sorted input; the array passed in is sorted in place, not
            // copied.
            Arrays.sort(this.types);
        }

        @Override
        public boolean matches(Token token) {
            return Arrays.binarySearch(types, token.getType()) >= 0;
        }
    }
}
