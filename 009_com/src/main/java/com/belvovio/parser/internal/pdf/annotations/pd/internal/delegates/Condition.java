/*
 * Callback with no arguments that yields a value; Lazy uses it as its factory.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DelegateBase;

public abstract class Condition<TResult> extends DelegateBase {
    public abstract TResult invoke();
}
