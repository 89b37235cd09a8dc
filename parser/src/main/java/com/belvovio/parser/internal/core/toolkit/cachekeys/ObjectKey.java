/*
 * Cache key around a non-null object. After the base constructor stores the values, the
 * constructor rejects a null target and a negative key or offset.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

class ObjectKey<T> extends CacheKey {

    public ObjectKey(final T data, final int key, final int offset) {
        super(data, key, offset);

        // A key or offset of zero passes these checks.
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (key < 0) {
            throw new ArgumentException("key should be positive");
        }
        if (offset < 0) {
            throw new ArgumentException("offset should be positive");
        }
    }
}
