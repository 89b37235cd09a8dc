package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * The result of one regular expression search: the matched text, where it stands, and its groups
 * (group 0 is the whole match). An unsuccessful result has success false, index 0 and empty value.
 * RegexMatch and Match are the same result under the names their callers use.
 */
public class ParseResult implements MatchItem, com.aspose.email.internal.text.MatchResult {
    private final boolean success;
    private final int index;
    private final String value;
    private final GroupCollection groups;
    private final Matcher matcher;
    private final String input;

    ParseResult() {
        this.success = false;
        this.index = 0;
        this.value = "";
        this.groups = new GroupCollection(new Group[]{new Group(null, 0)});
        this.matcher = null;
        this.input = null;
    }

    ParseResult(Matcher m, String input) {
        this.success = true;
        this.index = m.start();
        this.value = m.group();
        Group[] g = new Group[m.groupCount() + 1];
        for (int i = 0; i < g.length; i++) {
            g[i] = new Group(m.group(i), m.group(i) == null ? 0 : m.start(i));
        }
        this.groups = new GroupCollection(g);
        this.matcher = m.pattern().matcher(input);
        this.input = input;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isMatch() {
        return success;
    }

    public boolean isFailed() {
        return !success;
    }

    public boolean success() {
        return success;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return index;
    }

    public int index() {
        return index;
    }

    public int getLength() {
        return value.length();
    }

    public String getValue() {
        return value;
    }

    public String value() {
        return value;
    }

    public String group() {
        return value;
    }

    public GroupCollection getGroups() {
        return groups;
    }

    public GroupCollection groups() {
        return groups;
    }

    public Group getGroup(int index) {
        return groups.get(index);
    }

    /**
     * The next match of the same expression after this one (an unsuccessful match when there is none).
     */
    public Match nextMatch() {
        if (!success) {
            return Match.empty();
        }
        int start = value.length() == 0 ? index + 1 : index + value.length();
        if (start > input.length() || !matcher.find(start)) {
            return Match.empty();
        }
        return new Match(matcher, input);
    }

    public String toString() {
        return value;
    }
}
