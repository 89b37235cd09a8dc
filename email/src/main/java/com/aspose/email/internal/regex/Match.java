package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * A regular expression match, as Regex hands it out (see RegexMatch).
 */
public class Match extends RegexMatch {
    private static final Match EMPTY = new Match();

    Match() {
        super();
    }

    Match(Matcher m, String input) {
        super(m, input);
    }

    static Match empty() {
        return EMPTY;
    }
}
