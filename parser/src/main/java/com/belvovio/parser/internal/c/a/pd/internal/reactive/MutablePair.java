package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Represents a mutable couple of values.
 @param <T1>  The first value.
 @param <T2>  The second value.
 */
public class MutablePair<T1, T2> {
    /**
     * Both values can be replaced later through the public setters.
     */
    public MutablePair(T1 first, T2 second) {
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

    public void setFirst(T1 value) {
        this.first = value;
    }

    /**
     The second value.
     */
    private T2 second;

    public T2 getSecond() {
        return this.second;
    }

    public void setSecond(T2 value) {
        this.second = value;
    }

    /**
     Converts this object to {@link Pair} type.
     */
    public Pair<T1, T2> toPair() {
        // Copies the current values; later set calls do not affect the returned Pair.
        return new Pair<T1, T2>(getFirst(), getSecond());
    }

}
