package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Represents a mutable triple of values.
 @param <T1>  The first value.
 @param <T2>  The second value.
 @param <T3>  The third value.
 */
public class MutableTriple<T1, T2, T3> {
    /**
     * All three values can be replaced later through the public setters.
     */
    public MutableTriple(T1 first, T2 second, T3 third) {
        setFirst(first);
        setSecond(second);
        setThird(third);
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
     The third value.
     */
    private T3 third;

    public T3 getThird() {
        return this.third;
    }

    public void setThird(T3 value) {
        this.third = value;
    }

}
