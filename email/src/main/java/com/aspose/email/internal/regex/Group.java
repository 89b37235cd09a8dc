package com.aspose.email.internal.regex;

/**
 * One captured group of a match; a group that took part in no match has success false and empty value.
 */
public class Group implements MatchGroup, RegexGroup {
    private final String value;
    private final int index;

    Group(String value, int index) {
        this.value = value;
        this.index = index;
    }

    public boolean isSuccess() {
        return value != null;
    }

    public boolean success() {
        return isSuccess();
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public String value() {
        return getValue();
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return value == null ? 0 : value.length();
    }

    public String toString() {
        return getValue();
    }
}
