package com.aspose.email;
import com.aspose.email.internal.convert.CharClassifier;

// <summary>
// A simple matcher for strict matching of a character sequence, optionally surrounded by whitespace,
// against incoming character data.
// </summary>
class CharSequenceMatcher implements CharSink {
    // <summary>
    // Pattern currently being matched.
    // </summary>
    private String pattern;
    // <summary>
    // Index denoting progress of the current match.
    // The following values are special:
    // -1 The input does not align with the pattern;
    // 0 The matcher is in the initial "any whitespace" state and expects character sequence.
    // n The matcher has absorbed the character sequence up to pattern[n].
    // length The matcher has absorbed (an optional tail of) whitespace after the matched character sequence.
    // </summary>
    private int matchState;

    // <summary>
    // Reset the matching state for the given pattern.
    // </summary>
    // <param name="pattern">The character sequence to be matched.</param>
    public final void reset(String pattern) {
        this.pattern = pattern;
        matchState = 0;
    }

    // <summary>
    // Sets the matcher in a state of having no match attempt.
    // </summary>
    public final void setMismatched() {
        matchState = -1;
    }

    public final boolean isComplete() {
        return matchState == pattern.length();
    }

    @Override
    public final boolean hasRoom() {
        return matchState < 0;
    }

    @Override
    public final void writeChars(char[] chars, int index, int count) {
        if (isMatching()) {
            int limit = index + count;

            for (; index < limit; ) {
                if (matchState == 0)
                // initial state: consume whitespace, attempt to match first char
                {
                    if (CharClassifier.isWhitespace(chars[index])) {
                        ++index;
                        continue;
                    }

                    if (chars[index] == pattern.charAt(matchState)) {
                        ++matchState;
                        ++index;
                    } else {
                        // sequence mismatch
                        setMismatched();
                        break;
                    }
                } else if (matchState == pattern.length())
                // post-pattern state: consume whitespace, move to end of string
                {
                    if (CharClassifier.isWhitespace(chars[index])) {
                        ++index;
                    } else {
                        // junk after end of pattern
                        setMismatched();
                        break;
                    }
                } else if (chars[index] == pattern.charAt(matchState)) {
                    ++matchState;
                    ++index;
                } else {
                    // sequence mismatch
                    setMismatched();
                    break;
                }
            }
        }
    }

    // <summary>
    // Determines whether this instance is matching.
    // </summary>
    // <returns>
    // {@code true} if it is matching; otherwise, {@code false}.
    // </returns>
    public final boolean isMatching() {
        return matchState >= 0;
    }

    @Override
    public final void writeCodePoint(int codePoint) {
        if (Character.charCount(codePoint) != 1) {
            setMismatched();
        } else {
            if (matchState == 0) // initial state: skip whitespace, try to match first char
            {
                if (CharClassifier.isWhitespace((char) codePoint)) {
                    return; // wait for char sequence
                }
            } else if (matchState == pattern.length()) // post-pattern state: only whitespace may follow
            {
                if (!CharClassifier.isWhitespace((char) codePoint)) {
                    // junk after end of pattern
                    setMismatched();
                }

                return;
            }

            if ((char) codePoint == pattern.charAt(matchState)) {
                ++matchState;
            } else {
                // sequence mismatch
                setMismatched();
            }
        }
    }
}
