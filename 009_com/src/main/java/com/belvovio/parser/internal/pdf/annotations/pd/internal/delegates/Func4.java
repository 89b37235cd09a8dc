/*
 * Four-argument callback returning a value, written as an abstract DelegateBase subclass like the
 * other delegate shapes.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DelegateBase;

public abstract class Func4<T1, T2, T3, T4, TResult> extends DelegateBase {
    public abstract TResult apply(T1 arg1, T2 arg2, T3 arg3, T4 arg4);
}
