package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Represents a mutable quadruple of values.
 @param <T1>  The first value.
 @param <T2>  The second value.
 @param <T3>  The third value.
 @param <T4>  The fourth value.
 */
public class Quadruple<T1, T2, T3, T4> {

    /**
     * Mutable: all setters are public and final.
     */
    public Quadruple(T1 first, T2 second, T3 third, T4 fourth) {
        setFirst(first);
        setSecond(second);
        setThird(third);
        setFourth(fourth);
    }

    /**
     The first value.
     */
    private T1 first;

    /**
     * Getters exist only for the first and fourth values.
     */
    public final T1 getFirst() {
        return this.first;
    }

    public final void setFirst(T1 value) {
        this.first = value;
    }

    /**
     The second value.
     */
    private T2 second;

    public final void setSecond(T2 value) {
        this.second = value;
    }

    /**
     The third value.
     */
    private T3 third;

    public final void setThird(T3 value) {
        this.third = value;
    }

    /**
     The fourth value.
     */
    private T4 fourth;

    public final T4 getFourth() {
        return this.fourth;
    }

    public final void setFourth(T4 value) {
        this.fourth = value;
    }
}
