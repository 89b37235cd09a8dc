/*
 * Package-private map from string keys to arbitrary objects, holding ten entries with the oldest
 * evicted first.
 */
package com.belvovio.parser.internal.cache;

class ObjectStore extends CacheRegistry.BaseCache<String, Object> {
    public ObjectStore(CacheRegistry owner) {
        super(owner);
    }
}
