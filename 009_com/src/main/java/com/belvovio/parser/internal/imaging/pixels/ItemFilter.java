/*
 * Abstract delegate whose test method decides whether an item passes.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class ItemFilter<T> extends DelegateBase {
    public abstract boolean test(T item);
}
