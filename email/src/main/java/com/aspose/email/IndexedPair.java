/*
 * Extends ExchangeRange with its own start and length, two further ExchangeRange references and an
 * index, all set once in the constructor.
 */
package com.aspose.email;

class IndexedPair extends ExchangeRange {

    private final ExchangeRange first;
    private final ExchangeRange second;
    private final int index;


    public IndexedPair(int start, int length, ExchangeRange first, int index, ExchangeRange second) {
        super(start, length);
        this.first = first;
        this.second = second;
        this.index = index;

    }

    public final ExchangeRange getFirst() {
        return first;
    }

    public final ExchangeRange getSecond() {
        return second;
    }

    public final int getIndex() {
        return index;
    }
}
