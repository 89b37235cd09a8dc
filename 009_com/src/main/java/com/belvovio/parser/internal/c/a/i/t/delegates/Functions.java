/*
 * Declares abstract delegate types whose invoke returns a TResult from zero, one or two typed
 * arguments. Like the void Action types, each extends DelegateBase and a subclass gives the body.
 */
package com.belvovio.parser.internal.c.a.i.t.delegates;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class Functions
{
    public static abstract class Func2<T1, T2, TResult> extends DelegateBase
    {
        public abstract TResult invoke(T1 p1, T2 p2);
    }

    public static abstract class Func1<T, TResult> extends DelegateBase
    {
        public abstract TResult invoke(T p1);
    }

    public static abstract class Func0<TResult> extends DelegateBase
    {
        public abstract TResult invoke();
    }

}
