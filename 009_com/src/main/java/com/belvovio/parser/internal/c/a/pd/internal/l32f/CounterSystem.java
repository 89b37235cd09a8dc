package com.belvovio.parser.internal.c.a.pd.internal.l32f;

import com.belvovio.parser.internal.c.a.pd.internal.l89k.EnumBase;

/**
 * The CounterSystem enumeration.
 */
public final class CounterSystem extends EnumBase<CounterSystem> {
    /**
     * The repeating-symbols system.
     */
    public static final CounterSystem REPEATING = new CounterSystem(0);
    /**
     * The numeric system.
     */
    public static final CounterSystem NUMERIC = new CounterSystem(1);
    /**
     * The alphabetic system.
     */
    public static final CounterSystem ALPHABETIC = new CounterSystem(2);
    /**
     * The symbolic system.
     */
    public static final CounterSystem SYMBOLIC = new CounterSystem(3);
    /**
     * The additive system.
     */
    public static final CounterSystem ADDITIVE = new CounterSystem(4);
    /**
     * The non-repeating-symbols system.
     */
    public static final CounterSystem NON_REPEATING = new CounterSystem(5);
    /**
     * The override system.
     */
    public static final CounterSystem OVERRIDE = new CounterSystem(6);

    static {
        // Runs after the seven static fields above are built, because Java initialises statics in
        // textual order, so every constant exists when the class is registered.
        register(CounterSystem.class);
    }

    protected CounterSystem() {
    }

    /**
     * Values 0 to 6 follow declaration order; CounterSystemParser.toKeyword switches on exactly
     * these numbers.
     */
    protected CounterSystem(int value) {
        super(value);
    }

}
