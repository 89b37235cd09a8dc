/*
 * Callback taking two arguments and returning nothing; FunctionBinding uses it for host setters
 * and void methods.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DelegateBase;

public abstract class Action2<T1, T2> extends DelegateBase {
    public abstract void accept(T1 arg1, T2 arg2);
}
