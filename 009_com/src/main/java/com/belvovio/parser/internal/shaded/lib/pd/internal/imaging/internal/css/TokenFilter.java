/*
 * Tests whether a token's type belongs to a fixed set. The set is sorted once when the filter is
 * built, so each matches call is a binary search.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css;

abstract class TokenFilter {
    public abstract boolean matches(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token);

    public static TokenFilter of(int... tokenTypes) {
        return new IntSetFilter(tokenTypes);
    }

    private static class IntSetFilter extends TokenFilter {
        private final int[] types;

        public IntSetFilter(int... tokenTypes) {
            this.types = tokenTypes;
            // Sorting happens in place on the varargs array, so an array passed in explicitly by a
            // caller is reordered.
            java.util.Arrays.sort(this.types);
        }

        @Override
        public boolean matches(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token) {
            return java.util.Arrays.binarySearch(types, token.getType()) >= 0;
        }
    }
}
