package com.aspose.email.private_.regex;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents a list of match results.
 */
public class MatchList implements Iterable<Match> {
    private ArrayList<Match> matches;

    public MatchList() {
        this.matches = new ArrayList<Match>();
    }

    /**
     * Package-private, so results are added only inside this package; others read through size,
     * get and the iterator.
     */
    void add(Match match) {
        this.matches.add(match);
    }

    /**
     * @return number of match results.
     */
    public int size() {
        return this.matches.size();
    }

    /**
     * @param index the index of the match result to be returned
     * @return the match result at the specified position in the list
     */
    public Match get(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0..size()-1.
        return this.matches.get(index);
    }

    /**
     * @return iterator over the list of match result
     */
    @Override
    public Iterator<Match> iterator() {
        return this.matches.iterator();
    }
}
