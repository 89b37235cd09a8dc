/*
 * Holds a count that starts at zero; isReferenced is true once the count is one or more.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.concurrent.atomic.AtomicReference;

public class ReferenceCounter {
    private AtomicReference<Integer> refCount = new AtomicReference<>(0);

    public final boolean isReferenced() {
        return (refCount).get() >= 1;
    }
}
