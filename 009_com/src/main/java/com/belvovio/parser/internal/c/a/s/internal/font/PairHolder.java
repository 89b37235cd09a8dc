/*
 * Holds two LazyRef references set at construction; this class offers no way to read or replace
 * them.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class PairHolder {
    private LazyRef first;
    private LazyRef second;

    public PairHolder(LazyRef first, LazyRef second) {
        this.first = first;
        this.second = second;
    }
}
