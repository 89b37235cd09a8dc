/*
 * Package-private DoubleCache subclass that adds no behaviour of its own.
 */
package com.aspose.email.internal.defaultcache;

import com.aspose.email.internal.valuecache.DoubleCache;

class DefaultDoubleCache extends DoubleCache {
}
