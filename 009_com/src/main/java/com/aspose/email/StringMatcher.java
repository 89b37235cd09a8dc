/*
 * Checks, one character or one chunk at a time, whether a character stream equals a pattern once
 * surrounding whitespace is ignored. offset is the whole state: -1 means rejected, 0 means still
 * skipping leading whitespace, values in between count matched pattern characters, and
 * pattern.length means fully matched with only whitespace allowed after. begin must be called
 * before any write.
 */
package com.aspose.email;

class StringMatcher implements ICharSink {
    private String pattern;
    private int offset;

    public final void begin(String needle) {
        pattern = needle;
        offset = 0;
    }

    public final void abort() {
        offset = -1;
    }

    @Override
    public final void write(int ch) {
        // Any character that RangeCoderBuffer.classify does not put in class 1 rejects the match
        // at once; the array overload has no such check.
        if (RangeCoderBuffer.classify(ch) != 1) {
            offset = -1;
        } else if (offset == 0) {
            if (!CharUtils.isWhitespace((char)ch))    // Skip whitespace
            {
                if ((char)ch != pattern.charAt(offset)) {
                    offset = -1;
                } else {
                    ++offset;
                }
            }
        } else if (offset == pattern.length()) {
            if (!CharUtils.isWhitespace((char)ch))    // Rest should be whitespace
                offset = -1;
        } else {
            // Inside the pattern whitespace is not skipped, so a space in the input fails unless
            // the pattern has a space at that point.
            if ((char)ch != pattern.charAt(offset))
                offset = -1;
            else
                ++offset;
        }
    }

    @Override
    public final void write(char[] chars, int index, int length) {
        if (isMatching())
            for (int end = index + length; index < end; ) {
                if (offset == 0) {
                    if (!CharUtils.isWhitespace(chars[index])) {
                        if (chars[index] != pattern.charAt(offset)) {
                            offset = -1;
                            break;
                        } else {
                            ++index;
                            ++offset;
                        }
                    } else {
                        ++index;
                    }
                } else if (offset == pattern.length()) {
                    if (!CharUtils.isWhitespace(chars[index])) {
                        offset = -1;
                        break;
                    }

                    ++index;
                } else {
                    if (chars[index] != pattern.charAt(offset)) {
                        offset = -1;
                        break;
                    } else {
                        ++index;
                        ++offset;
                    }
                }
            }
    }

    public final boolean isMatching() {
        return offset >= 0;
    }

    public final boolean isComplete() {
        return offset == pattern.length();
    }

    @Override
    public final boolean isRejected() {
        return offset < 0;
    }
}
