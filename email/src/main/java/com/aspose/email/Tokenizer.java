/*
 * Splits a string into tokens at any of a set of delimiter characters, keeping a cursor that
 * advances across calls. nextToken returns null at the end. In skipMode, a delimiter at the cursor
 * comes back as a one-character token; otherwise readUntil skips delimiters and gathers characters
 * up to the next one. hasNext probes with nextToken and restores the cursor. For example, with
 * source "a,b" and delimiter ',', tokens are "a" and "b", or "a", "," and "b" in skipMode.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;

class Tokenizer {
    private final char[] source;
    private char[] delimiters;
    private long position;
    private boolean skipMode;

    public Tokenizer(String source) {
        // The default delimiters are set before the null check, and the two- and three-argument
        // constructors replace them.
        this.delimiters = StringUtil.toCharArray(StringDecoder.decode(new byte[]{}));
        Preconditions.requireNonNull(source, StringDecoder.decode(new byte[]{}));
        this.source = StringUtil.toCharArray(source);
    }

    public Tokenizer(String source, String delimiters) {
        this(source);
        Preconditions.requireNonNull(delimiters, StringDecoder.decode(new byte[]{}));
        this.delimiters = StringUtil.toCharArray(delimiters);
    }

    public Tokenizer(String source, String delimiters, boolean skipMode) {
        this(source, delimiters);
        this.skipMode = skipMode;
    }

    public final String nextToken() {
        if (this.position == (long) this.source.length) {
            return null;
        } else {
            // The int casts truncate the long cursor.
            if (Array.indexOf(this.delimiters, this.source[(int) ((long) ((int) this.position))]) != -1 && this.skipMode) {
                return StringUtil.concatObjects(new Object[]{"", Character.valueOf(this.source[(int) ((long) ((int) (this.position++)))])});
            } else {
                char[] delim = this.delimiters;
                return this.readUntil(delim);
            }
        }
    }

    /**
     * If only delimiters remain, the cursor is reset to where it started and null is returned.
     * After "a" in "a,", each further call therefore returns null without moving.
     */
    private String readUntil(char[] delim) {
        TextBuilder sb = new TextBuilder();
        long start = this.position;

        while (Array.indexOf(delim, this.source[(int) ((long) ((int) this.position))]) != -1) {
            ++this.position;
            if (this.position == (long) this.source.length) {
                this.position = start;
                return null;
            }
        }

        while (Array.indexOf(delim, this.source[(int) ((long) ((int) this.position))]) == -1) {
            sb.append(this.source[(int) ((long) ((int) this.position))]);
            ++this.position;
            if (this.position == (long) this.source.length) {
                break;
            }
        }

        return sb.toString();
    }

    /**
     * The finally block puts the cursor back even if nextToken throws, so checking never consumes
     * a token.
     */
    public final boolean hasNext() {
        long start = this.position;

        boolean result;
        try {
            result = this.nextToken() != null;
        } finally {
            this.position = start;
        }

        return result;
    }
}
