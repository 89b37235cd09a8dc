/*
 * One-argument callback returning a value; FunctionBinding uses it for host getters and for
 * construction.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DelegateBase;

public abstract class Func1<T, TResult> extends DelegateBase {
    public abstract TResult apply(T arg1);
}
