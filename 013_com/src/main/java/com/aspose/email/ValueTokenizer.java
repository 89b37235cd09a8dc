/*
 * Splits a string into tokens at any of a set of delimiter characters, keeping a read position
 * that each nextToken call advances. Runs of delimiters are skipped. In quoted mode, each
 * delimiter comes back as its own one-character token instead. For a,,b with a comma delimiter,
 * plain mode yields a then b, and quoted mode yields a, comma, comma, b.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

class ValueTokenizer {
    public ValueTokenizer(String value) {
        Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
        chars_ = StringHelper.toCharArray(value);
        delimiters_ = StringHelper.toCharArray(ResourceStringDecoder.decode(new byte[]{}));
    }

    public ValueTokenizer(String value, String delims) {
        this(value);
        Checks.requireNonNull(delims, ResourceStringDecoder.decode(new byte[]{}));
        delimiters_ = StringHelper.toCharArray(delims);
    }

    public ValueTokenizer(String value, String delims, boolean quoted) {
        this(value, delims);
        quoted_ = quoted;
    }

    public final String nextToken() {
        // Empty input, or a position already at the end, gives null at once.
        if (pos_ == chars_.length)
            return null;

        if (Array.indexOf(delimiters_, chars_[(int) (pos_)]) != -1) {
            if (quoted_)
                return StringHelper.concat(new Object[]{"", chars_[(int) pos_++]});
        }

        return readToken(delimiters_);
    }

    private String readToken(char[] delims) {
        TextBuffer sb = new TextBuffer();
        long pos = pos_;

        // Skips leading delimiters. If only delimiters remain, the position is put back and null
        // is returned, so later calls keep returning null.
        while (Array.indexOf(delims, chars_[(int) pos_]) != -1) {
            pos_++;
            if (pos_ == chars_.length) {
                pos_ = pos;
                return null;
            }
        }

        while (Array.indexOf(delims, chars_[(int) pos_]) == -1) {
            sb.append(chars_[(int) pos_]);
            pos_++;
            if (pos_ == chars_.length)
                break;
        }

        return sb.toString();
    }

    public final boolean hasMoreTokens() {
        long pos = pos_;
        try {
            return nextToken() != null;
        } finally {
            // Restoring the position in finally makes this a look-ahead that consumes nothing.
            pos_ = pos;
        }
    }

    private final char[] chars_;
    private char[] delimiters_;
    private long pos_;
    private boolean quoted_;
}
