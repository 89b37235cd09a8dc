package com.aspose.email.internal.regex;

/**
 * The groups of a match by number; a number past the last group gives an unsuccessful group.
 */
public class GroupCollection {
    private final Group[] groups;

    GroupCollection(Group[] groups) {
        this.groups = groups;
    }

    public Group get(int index) {
        if (index < 0 || index >= groups.length) {
            return new Group(null, 0);
        }
        return groups[index];
    }

    public int getCount() {
        return groups.length;
    }

    public int size() {
        return groups.length;
    }
}
