/*
 * Declares abstract delegate types whose invoke method returns nothing and takes zero, two, three
 * or five typed arguments. Each extends DelegateBase, so an instance is a callable object whose
 * invoke body a subclass supplies.
 */
package com.belvovio.parser.internal.c.a.i.t.delegates;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class Actions
{
    public static abstract class Action5<T1, T2, T3, T4, T5> extends DelegateBase
    {
        public abstract void invoke(T1 p1, T2 p2, T3 p3, T4 p4, T5 p5);
    }

    public static abstract class Action3<T1, T2, T3> extends DelegateBase
    {
        public abstract void invoke(T1 p1, T2 p2, T3 p3);
    }

    public static abstract class Action2<T1, T2> extends DelegateBase
    {
        public abstract void invoke(T1 p1, T2 p2);
    }

    public static abstract class Action0 extends DelegateBase
    {
        public abstract void invoke();
    }

}
