package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * One match of an {@link CharsetProbe} (a {@link Match} whose next match is again of this type).
 */
public class CharsetMatch extends Match {
    private final Matcher matcher;
    private final String input;

    /** An unsuccessful match. */
    CharsetMatch() {
        super();
        this.matcher = null;
        this.input = null;
    }

    CharsetMatch(Matcher m, String input) {
        super(m, input);
        this.matcher = m.pattern().matcher(input);
        this.input = input;
    }

    /** Whether the match succeeded (another name of isSuccess). */
    public boolean isFound() {
        return isSuccess();
    }

    /** The next match of the same expression after this one (an unsuccessful match when there is none). */
    @Override
    public CharsetMatch nextMatch() {
        if (!isSuccess()) {
            return new CharsetMatch();
        }
        int start = getLength() == 0 ? getIndex() + 1 : getIndex() + getLength();
        if (start > input.length() || !matcher.find(start)) {
            return new CharsetMatch();
        }
        return new CharsetMatch(matcher, input);
    }
}
