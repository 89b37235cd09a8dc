package com.aspose.email.private_.regex;

/**
 * Retrieve details about the captures of the group within a match, as individual {@link com.aspose.email.private_.regex.Group} objects.
 */
public class Groups {

    private Match match;

    Groups(Match match){
        this.match = match;
    }

    /**
     * returns the group with specific index.
     * @param i the index of the group
     * @return the group
     */
    public Group getGroup(int i) {
        String value = null;
        // Group 0 is the whole match, so valid indexes run 0 to groupCount2() inclusive; any other
        // index yields EMPTY.
        if (match.isFound() && i>=0 && i <= groupCount2()) {
            value = match.getMatcher().group(i);
        }
        // Matcher returns null for a group that did not take part in the match.
        if (value == null) {
            return Group.EMPTY;
        }
        return new Group(value, true);
    }
    /**
     * returns the number of groups.
     * @return number of capturing groups in the pattern
     */
    public int groupCount2() {
        return this.match.getMatcher().groupCount();
    }
}
