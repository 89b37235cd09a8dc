/*
 * Abstract delegate base whose single method, invoke, receives one value of type T.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class Callback<T> extends DelegateBase {
    public abstract void invoke(T stream);
}
