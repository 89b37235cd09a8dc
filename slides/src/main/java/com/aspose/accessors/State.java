/*
 * Defines two instances of an EnumBase subtype, ITEM_0 and ITEM_1, with values 0 and 1.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class State extends EnumBase<State>
{
    public State() {
    }


    protected State(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final State ITEM_0 = new State(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final State ITEM_1 = new State(VALUE_1);


    /**
     * Must stay below both constants, since static initializers run in textual order.
     */
    static
    {
        EnumBase.register(State.class);
    }
}
