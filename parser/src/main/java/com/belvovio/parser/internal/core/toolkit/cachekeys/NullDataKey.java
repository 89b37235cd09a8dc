/*
 * Key used when there is no usable target; it points at one shared private sentinel object.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

class NullDataKey extends CacheKey {

    private final static Object sentinel = new Object();

    public NullDataKey(final int key, final int offset) {
        super(sentinel, key, offset);
    }
}
