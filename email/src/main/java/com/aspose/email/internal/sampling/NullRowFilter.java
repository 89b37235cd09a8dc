/*
 * Row filter that leaves the buffer unchanged, used for full-resolution components.
 */
package com.aspose.email.internal.sampling;

class NullRowFilter implements ShortRowFilter {
    @Override
    public final void filter(short[] source, int sourceStride) {
        // do nothing
    }
}
