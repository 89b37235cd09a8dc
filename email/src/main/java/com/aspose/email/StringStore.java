package com.aspose.email;

/**
 * Holder of string literals that callers name as {@code StringStore.Block.literal(...)}.
 * Stands in for a decoder that stands nowhere: the literal is returned as it is given.
 */
final class StringStore {
    private StringStore() {
    }

    static final class Block {
        private Block() {
        }

        static String literal(String value) {
            return value;
        }
    }
}
