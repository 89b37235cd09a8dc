/*
 * Checks whether streamed text equals a fixed pattern, ignoring whitespace before and after it.
 * start sets the pattern and must be called before any write. Each character then advances or
 * fails a single position counter, which isActive, isFull and isMatched read.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;

class TextPatternMatcher implements TextWriterBase {
    private String pattern;

    /**
     * The state is -1 after a failure, 0 before the first pattern character, k after k matched
     * characters, and the pattern length once fully matched. At that point only whitespace may
     * follow.
     */
    private int state;

    public final void start(String pattern) {
        this.pattern = pattern;
        this.state = 0;
    }

    public final void fail() {
        this.state = -1;
    }

    @Override
    public final void writeChar(int ch) {
        // A code point that needs two chars can never match, so it fails the match at once.
        if (Character.charCount(ch) != 1) {
            this.state = -1;
        } else {
            // Leading whitespace is skipped only before the first character matches. For pattern
            // "OK", input "  OK " moves the state through 0, 0, 1, 2, 2 and ends matched.
            if (this.state == 0) {
                if (CharHelper.isWhiteSpace((char) ch)){
                    return;
                }
            } else if (this.state == this.pattern.length()) {
                if (!CharHelper.isWhiteSpace((char) ch)){
                    this.state = -1;
                }
                return;
            }
            if ((char) ch != this.pattern.charAt(this.state)) {
                this.state = -1;
            } else {
                this.state++;
            }
        }
    }

    @Override
    public final void writeChars(char[] chars, int offset, int count) {
        // Once the match has failed, later chunks are ignored. Within a chunk, the method applies
        // the same rules as writeChar one char at a time and returns as soon as a mismatch occurs.
        if (isActive()) {
            for (int len = offset + count, i = offset; i < len; ) {
                if (this.state == 0) {
                    if (!CharHelper.isWhiteSpace(chars[i])){
                        if (chars[i] != this.pattern.charAt(this.state)) {
                            this.state = -1;
                            return;
                        }
                        i++;
                        this.state++;
                        continue;
                    }
                    ++i;
                    continue;
                }
                // Whitespace inside the text is accepted only where the pattern itself has
                // whitespace. The middle states compare chars exactly.
                if (this.state == this.pattern.length()) {
                    if (!CharHelper.isWhiteSpace(chars[i])){
                        this.state = -1;
                        return;
                    }
                    ++i;
                    continue;
                }
                if (chars[i] != this.pattern.charAt(this.state)) {
                    this.state = -1;
                    return;
                }
                i++;
                this.state++;
            }
        }
    }

    public final boolean isActive() {
        return (this.state >= 0);
    }

    /**
     * isFull is true exactly when the match has failed, so it is always the opposite of isActive.
     */
    @Override
    public final boolean isFull() {
        return (this.state < 0);
    }

    public final boolean isMatched() {
        return (this.state == this.pattern.length());
    }
}
