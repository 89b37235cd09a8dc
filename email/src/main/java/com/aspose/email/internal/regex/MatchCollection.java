/*
 * Holds, in input order, the Match objects that Regex.matches adds after each find; add is
 * package-private. getCount, count and size give the same number, and get and getItem the same
 * element. A bad index throws from the list, whereas GroupCollection.get returns an unsuccessful
 * group.
 */
package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The successive matches of a regular expression in one input.
 */
public class MatchCollection implements RegexMatchCollection, MatchList {
    private final List<Match> matches = new ArrayList<Match>();

    MatchCollection() {
    }

    void add(Match match) {
        matches.add(match);
    }

    public int getCount() {
        return matches.size();
    }

    public int count() {
        return matches.size();
    }

    public int size() {
        return matches.size();
    }

    public Match get(int index) {
        return matches.get(index);
    }

    public Match getItem(int index) {
        return matches.get(index);
    }

    public Iterator<Match> iterator() {
        return matches.iterator();
    }
}
