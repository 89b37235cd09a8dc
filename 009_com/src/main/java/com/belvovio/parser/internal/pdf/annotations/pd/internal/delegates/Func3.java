/*
 * Three-argument callback returning a value; BoundMethod calls it with the function name, the
 * receiver and the arguments.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DelegateBase;

public abstract class Func3<T1, T2, T3, TResult> extends DelegateBase {
    public abstract TResult apply(T1 arg1, T2 arg2, T3 arg3);
}
