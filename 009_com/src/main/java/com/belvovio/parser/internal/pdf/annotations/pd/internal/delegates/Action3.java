/*
 * Callback taking three arguments and returning nothing, written as an abstract DelegateBase
 * subclass.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DelegateBase;

public abstract class Action3<T1, T2, T3> extends DelegateBase {
    public abstract void accept(T1 arg1, T2 arg2, T3 arg3);
}
