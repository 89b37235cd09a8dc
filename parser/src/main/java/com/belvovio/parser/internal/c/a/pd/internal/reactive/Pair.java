package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Represents an immutable couple of values.
 @param <T1>  The first value.
 @param <T2>  The second value.
 */
public class Pair<T1, T2> {
    /**
     * Setters are private, so the values are fixed once this constructor returns.
     */
    public Pair(T1 first, T2 second) {
        setFirst(first);
        setSecond(second);
    }

    /**
     The first value.
     */
    private T1 first;

    public T1 getFirst() {
        return this.first;
    }

    private void setFirst(T1 value) {
        this.first = value;
    }

    /**
     The second value.
     */
    private T2 second;

    public T2 getSecond() {
        return this.second;
    }

    private void setSecond(T2 value) {
        this.second = value;
    }

}
