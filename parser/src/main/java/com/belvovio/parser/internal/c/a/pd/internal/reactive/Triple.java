package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Represents an immutable triple of values.
 @param <T1>  The first value.
 @param <T2>  The second value.
 @param <T3>  The third value.
 */
public class Triple<T1, T2, T3> {
    /**
     * Setters are private, so all three values are fixed once this constructor returns.
     */
    public Triple(T1 first, T2 second, T3 third) {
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

    /**
     The third value.
     */
    private T3 third;

    public T3 getThird() {
        return this.third;
    }

    private void setThird(T3 value) {
        this.third = value;
    }

}
