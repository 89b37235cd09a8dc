/*
 * Splits a string into tokens separated by any of a set of delimiter characters, keeping one
 * cursor that `nextToken` advances and `hasNextToken` restores after peeking. Runs of delimiters
 * are skipped before a token is read. When `skipDelimiter` is set, each delimiter is instead
 * returned as a one-character token.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;

class Tokenizer {
    private final char[] chars;
    private char[] delimiters;
    private long position;
    private boolean skipDelimiter;

    public Tokenizer(String source) {
        this.delimiters = StringHelper.toCharArray(StringDecoder.decode(new byte[]{}));

        Preconditions.requireNonNull(source, StringDecoder.decode(new byte[]{}));

        this.chars = StringHelper.toCharArray(source);
    }

    public Tokenizer(String source, String delimiters) {
        this(source);

        Preconditions.requireNonNull(delimiters, StringDecoder.decode(new byte[]{}));

        this.delimiters = StringHelper.toCharArray(delimiters);
    }

    public Tokenizer(String source, String delimiters, boolean skipDelimiter) {
        this(source, delimiters);

        this.skipDelimiter = skipDelimiter;
    }

    public final String nextToken() {
        if (position == chars.length)
            return null;

        // With source "a,,b", delimiter "," and `skipDelimiter` set, the calls yield "a", ",",
        // ",", "b", then null. Without it they yield "a", "b", then null.
        if (Array.indexOf(Array.boxing(delimiters), Character.valueOf(chars[(int)position])) != -1) {
            if (skipDelimiter) {
                return StringHelper.concatObjects(new Object[]{"", Character.valueOf(chars[(int)position++])});
            }
        }
        return readToken(delimiters);
    }

    private String readToken(char[] stops) {
        TextBuilder buffer = new TextBuilder();
        long start = position;

        // When only delimiters remain, the cursor goes back to where this call started and null is
        // returned, so trailing delimiters never produce an empty token.
        while (Array.indexOf(Array.boxing(stops), Character.valueOf(chars[(int)position])) != -1) {
            if (++position == chars.length) {
                position = start;
                return null;
            }
        }
        // Collects characters up to the next delimiter or the end, leaving the cursor on that
        // delimiter for the next call.
        while (Array.indexOf(Array.boxing(stops), Character.valueOf(chars[(int)position])) == -1) {
            buffer.append(chars[(int)position]);
            if (++position == chars.length) {
                break;
            }
        }

        return buffer.toString();
    }

    /**
     * Peeks by reading a token and always restoring the cursor in `finally`, so the call does not
     * consume input.
     */
    public final boolean hasNextToken() {
        long start = position;
        try {
            return nextToken() != null;
        } finally {
            position = start;
        }
    }
}
