package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * One match of an {@link ImageTagPattern} (a {@link Match} whose next match is again of this type).
 */
public class ImageTagMatch extends Match {
    private final Matcher matcher;
    private final String input;

    /** An unsuccessful match. */
    ImageTagMatch() {
        super();
        this.matcher = null;
        this.input = null;
    }

    ImageTagMatch(Matcher m, String input) {
        super(m, input);
        this.matcher = m.pattern().matcher(input);
        this.input = input;
    }

    /** Whether the match succeeded (another name of isSuccess). */
    public boolean isFound() {
        return isSuccess();
    }

    /** The groups of the match (another name of getGroups). */
    public GroupCollection getMatchGroups() {
        return getGroups();
    }

    /** The next match of the same expression after this one (an unsuccessful match when there is none). */
    @Override
    public ImageTagMatch nextMatch() {
        if (!isSuccess()) {
            return new ImageTagMatch();
        }
        int start = getLength() == 0 ? getIndex() + 1 : getIndex() + getLength();
        if (start > input.length() || !matcher.find(start)) {
            return new ImageTagMatch();
        }
        return new ImageTagMatch(matcher, input);
    }
}
