package com.aspose.email.private_.regex;

/**
 * A class represents an individual captures by a matching group within a match.
 */
public class Group {

    /**
     * Represent an empty group
     */
    static Group EMPTY = new Group("", false);

    private String value;
    private boolean matched;

    /**
     * Groups creates matched groups with true and hands out the shared EMPTY for any miss.
     */
    public Group(String value, boolean state) {
        this.value = value;
        this.matched = state;
    }
    /**
     * returns true if the match succeeded.
     * @return true if matched, false otherwise
     */
    public boolean isMatched() {
        return this.matched;
    }
    /**
     * returns the matched substring.
     * @return the substring
     */
    public String getValue() {
        return this.value;
    }
}
