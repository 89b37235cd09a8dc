/*
 * A mutable box that Parallelizer shares among all items of one call.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

public class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
