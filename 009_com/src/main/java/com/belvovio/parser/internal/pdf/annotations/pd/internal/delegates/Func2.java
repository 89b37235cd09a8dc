/*
 * Two-argument callback returning a value; addMethod receives the host object and the argument
 * array through it.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DelegateBase;

public abstract class Func2<T1, T2, TResult> extends DelegateBase {
    public abstract TResult apply(T1 arg1, T2 arg2);
}
