/*
 * Tests, character by character, whether the text written to it equals the started literal, with
 * whitespace allowed before and after. state counts the pattern characters matched so far, and -1
 * marks failure, after which all input is ignored. start must run before any text is written; the
 * caller then feeds text through writeCode or write and reads isComplete.
 */
package com.aspose.email;

class LiteralMatcher implements ITextWriter {
    public void start(String literal) {
        pattern = literal;
        // Setting state back to 0 also reactivates a matcher that failed earlier.
        state = 0;
    }

    public void fail() {
        state = -1;
    }

    @Override
    public void writeCode(int c) {
        if (!isActive()) {
            return;
        }

        // Only writeCode checks ByteClassifier: a code not classified as 1 fails the match, while
        // write skips this check.
        if (ByteClassifier.classify(c) != 1) {
            fail();
            return;
        }

        // Whitespace is skipped only before the first matched character, and after a full match
        // only whitespace may follow. For pattern OK, the text " OK " completes but OKAY fails.
        if (state == 0) {
            if (CharUtils.isSpaceCategory(CharUtils.getCategory((char)c))) {
                return;
            }
        } else if (state == pattern.length()) {
            if (!CharUtils.isSpaceCategory(CharUtils.getCategory((char)c))) {
                fail();
            }

            return;
        }

        if ((char)c != pattern.charAt(state)) {
            fail();
            return;
        }

        ++state;
    }

    @Override
    public void write(char[] buf, int index, int count) {
        if (!isActive()) {
            return;
        }

        for (int i = index, limit = index + count; i < limit; ) {
            if (state == 0) {
                if (CharUtils.isSpaceCategory(CharUtils.getCategory((char)buf[i]))) {
                    ++i;
                    continue;
                }
            } else if (state == pattern.length()) {
                if (!CharUtils.isSpaceCategory(CharUtils.getCategory((char)buf[i]))) {
                    fail();
                    break;
                }

                ++i;
                continue;
            }

            if (buf[i] != pattern.charAt(state)) {
                fail();
                break;
            }

            ++i;
            ++state;
        }
    }

    public boolean isActive() {
        return state >= 0;
    }

    @Override
    public boolean isClosed() {
        return !isActive();
    }

    public boolean isComplete() {
        return state == pattern.length();
    }

    private String pattern;
    private int state;
}
