/*
 * Searches a character stream for a pattern, comparing each input character after lowercasing it
 * and keeping the length of the partial match across calls. Both write methods move the position
 * forward on a match and, on a mismatch, fall back through restart to the longest pattern prefix
 * that still fits. setPattern must be called before any write and resets the progress. isClosed
 * and isFound both report whether the whole pattern has been seen.
 */
package com.aspose.email;

final class PatternMatcher implements CharSink {

    private String pattern;
    private int position;
    private boolean matched;

    final void setPattern(String value) {
        this.pattern = value;
        this.position = 0;
        this.matched = false;
    }

    public final void writeByte(int c) {
        // Input is lowercased before comparison, so the pattern must be lowercase to match.
        if ((Token.charCount(c) == 1) && (this.pattern.charAt(position) == CharTables.toLowerAscii((char) c))) {
            this.position += 1;
            if (this.position == this.pattern.length()) {
                this.matched = true;
            }
        } else {
            // A character for which Token.charCount is not 1 resets the match to the start.
            this.position = (Token.charCount(c) == 1) ? restart(CharTables.toLowerAscii((char) c)) : 0;
        }
    }

    public final void write(char[] buffer, int start, int count) {
        int end = start + count;
        // Stops consuming once the whole pattern has matched, so later characters in the buffer
        // are ignored.
        while (start < end && this.position < this.pattern.length()) {
            if (CharTables.toLowerAscii(buffer[start]) == this.pattern.charAt(this.position)) {
                this.position += 1;
            } else {
                this.position = restart(CharTables.toLowerAscii(buffer[start]));
            }
            start += 1;
        }
        if (this.position == this.pattern.length()) {
            this.matched = true;
        }
    }

    /**
     * After a mismatch, the longest start of the pattern that ends the text matched so far
     * followed by c; for "-->" after "--" and another '-', that is 2.
     */
    private int restart(char c) {
        for (int k = this.position; k > 0; k--) {
            if ((this.pattern.charAt(k - 1) == c) && this.pattern.regionMatches(0, this.pattern, this.position - k + 1, k - 1)) {
                return k;
            }
        }
        return 0;
    }

    public final boolean isClosed() {
        return this.matched;
    }


    final boolean isFound() {
        return matched;
    }

}
