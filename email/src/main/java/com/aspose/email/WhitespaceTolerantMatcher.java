/*
 * Checks, one char at a time, whether the written text equals a pattern, ignoring whitespace
 * before and after it. state counts the pattern chars matched so far, and -1 marks a failed or
 * stopped match. start must be called before any write, and isMatched holds once every pattern
 * char has been seen. Both write overloads move the same state.
 */
package com.aspose.email;

class WhitespaceTolerantMatcher implements CharWriter {
    private String pattern;

    public final void start(String pattern) {
        this.pattern = pattern;
        state = 0;
    }

    private int state;

    /**
     * Setting state to -1 makes isMatching and isMatched false, and later writes do nothing.
     */
    public final void stop() {
        state = -1;
    }

    @Override
    public final void write(int ch) {
        // A code point that needs two UTF-16 units can't equal a single pattern char, so it fails
        // the match.
        int charCount = Character.charCount(ch);
        if (charCount != 1) {
            state = -1;
            return;
        }
        // a failed match takes no more input
        if (state < 0) {
            return;
        }
        if (state == 0) { // lead whitespace
            if (CharUtils.isWhitespace((char) ch)) {
                // ignore whitespace
                return;
            }
        } else if (state == pattern.length()) {
            // Once the whole pattern has matched, only whitespace may follow, and any other char
            // fails the match.
            if (!CharUtils.isWhitespace((char) ch)) {
                state = -1;
            }
            // ignore trailing whitespace
            return;
        }

        // With pattern "ab", writing ' ', 'a', 'b', ' ' leaves state at 0, 1, 2, 2 after each
        // char, so isMatched holds. Writing 'x' in place of 'b' sets state to -1.
        if ((char) ch != pattern.charAt(state)) {
            state = -1;
            return;
        }

        // we matched the expected char, move to the next
        ++state;
    }

    @Override
    public final void write(char[] value, int offset, int charCount) {
        int iterations = offset + charCount;
        if (!isMatching()) {
            return;
        }

        // Runs the same steps as the single-char write inline, advancing offset until it reaches
        // offset + charCount.
        while (offset < iterations) {
            if (state == 0) { // lead whitespace
                if (!CharUtils.isWhitespace(value[offset])) {
                    if (value[offset] != pattern.charAt(state)) {
                        state = -1;
                        return;
                    }
                    offset++;
                    state++;
                    continue;
                }
                // ignore whitespace
                offset++;
                continue;
            }

            if (state == pattern.length()) {
                if (!CharUtils.isWhitespace(value[offset])) {
                    state = -1;
                    return;
                }
                // ignore trailing whitespace
                offset++;
                continue;
            }

            if (value[offset] != pattern.charAt(state)) {
                state = -1;
                return;
            }

            // we matched the expected char, move to the next
            ++offset;
            ++state;
        }
    }

    public final boolean isMatching() {
        return state >= 0;
    }

    @Override
    public final boolean isReady() {
        return state < 0;
    }

    public final boolean isMatched() {
        return state == pattern.length();
    }
}
