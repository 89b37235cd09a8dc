package com.aspose.email.private_.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents the results from a single regular expression match.
 */
public class Match {
    private Matcher matcher;
    private boolean found;
    private Groups groups;

    Match(Pattern pattern, String data) {
        matcher = pattern.matcher(data);
        // find() runs once here; when found is false, start() and group() throw
        // IllegalStateException.
        found = matcher.find();
    }
    Match(Pattern pattern, String data, int offset) {
        this.matcher = pattern.matcher(data);
        // find(offset) resets the matcher and searches from offset; an offset outside 0..length
        // throws IndexOutOfBoundsException.
        this.found = matcher.find(offset);
    }
    /**
     * retrieve details about the captures of the group within the match.
     * @return groups within the match
     */
    public Groups getGroups() {
        // Built on first call and shared by later calls.
        if (groups == null) {
            groups = new Groups(this);
        }
        return groups;
    }
    /**
     * returns true if the match succeeded.
     * @return true when match succeeded, false otherwise
     */
    public boolean isFound() {
        return this.found;
    }
    /**
     * returns the group starting point for a match.
     * @return start point
     */
    public int start() {
        return matcher.start();
    }

    /**
     * returns the matched substring.
     * @return matched substring
     */
    public String group() {
        return matcher.group();
    }

    /**
     * returns matcher object.
     * @return the matcher
     */
    public Matcher getMatcher() {
        return this.matcher;
    }
}
