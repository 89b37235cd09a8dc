package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * A regular expression match under the name PatternMatcher's callers use (see ParseResult).
 */
public class PatternMatch extends ParseResult {
    PatternMatch() {
        super();
    }

    PatternMatch(Matcher m, String input) {
        super(m, input);
    }

    /**
     * The index just past the match.
     */
    public int getEnd() {
        return getIndex() + getLength();
    }

    public String getText() {
        return getValue();
    }

    /**
     * Completes the evaluation of the match; its value and groups are already read when it is made.
     */
    public void evaluate() {
    }
}
