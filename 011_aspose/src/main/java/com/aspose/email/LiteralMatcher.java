/*
 * Matches a stream of characters against a literal without regard to case. Characters can arrive
 * one at a time or in array chunks. Characters whose CharTables flags carry bit 4 may appear
 * before and after the literal, but not inside it. reset sets the literal and clears progress, and
 * each write moves position forward. The first mismatch sets a failure flag that stays set;
 * isClosed reports it so the feeder can stop early. isMatched is true only once the whole literal
 * has been consumed without failure.
 */
package com.aspose.email;

final class LiteralMatcher implements CharSink {
    private String literal;
    private int position;
    private boolean failed;

    /**
     * Must run before any write, since literal starts out null and both write methods read it.
     */
    final void reset(String newLiteral) {
        literal = newLiteral;
        position = 0;
        failed = false;
    }

    public final void writeByte(int ch) {
        // Any value that Token.charCount does not report as a single char fails the match
        // outright.
        if (Token.charCount(ch) != 1) {
            failed = true;
            return;
        }
        if (position == 0) {
            if (CharTables.hasBit4(CharTables.charFlags((char) ch))) {
                return;
            }
        } else if (position == literal.length()) {
            if (!CharTables.hasBit4(CharTables.charFlags((char) ch))) {
                failed = true;
            }
            return;
        }
        // Input is lowered with toLowerAscii before the comparison, so only a lowercase literal
        // can match. For example, the literal "to" accepts "TO".
        if (literal.charAt(position) != CharTables.toLowerAscii((char) ch)) {
            failed = true;
            return;
        }
        position++;
    }

    public final void write(char[] buffer, int index, int count) {
        int end = index + count;
        while (index < end) {
            if (position == 0) {
                if (CharTables.hasBit4(CharTables.charFlags(buffer[index]))) {
                    index++;
                    continue;
                }
            } else if (position == literal.length()) {
                if (CharTables.hasBit4(CharTables.charFlags(buffer[index]))) {
                    index++;
                    continue;
                } else {
                    failed = true;
                    return;
                }
            }
            if (CharTables.toLowerAscii(buffer[index]) != literal.charAt(position)) {
                failed = true;
                return;
            }
            index++;
            position++;
        }
    }

    public final boolean isClosed() {
        return failed;
    }

    /**
     * After literal "abc", the input "ABC" followed by a bit-4 character matches, while "ABCD"
     * fails at D.
     */
    final boolean isMatched() {
        if (!failed) {
            if (position == literal.length()) {
                return true;
            }
        }
        return false;
    }

    private LiteralMatcher(byte fb) {
    }

    LiteralMatcher() {
        this((byte) 0);
    }
}
