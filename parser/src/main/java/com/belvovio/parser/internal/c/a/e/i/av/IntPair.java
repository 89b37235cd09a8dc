package com.belvovio.parser.internal.c.a.e.i.av;

/**
 * Class for holding two int values
 */
public class IntPair {
    private int first;
    private int second;

    /**
     * Initializes the IntPair
     *
     * @param f The first int
     * @param s The second int
     */
    public IntPair(int f, int s) {
        first = f;
        second = s;
    }

    /**
     * Gets the first int value
     *
     * @return The first int
     */
    public int getFirst() {
        return first;
    }

    /**
     * Gets the second int value
     *
     * @return The second int
     */
    public int getSecond() {
        return second;
    }
}
