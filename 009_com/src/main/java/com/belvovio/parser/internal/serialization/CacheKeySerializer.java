/*
 * Keeps ImageInfo values out of the serialized data. The handler stores a deep copy in a static
 * in-memory map under a key from Context.createKey(), and writes only that key to the PropertyBag
 * as StorageKey. Reading looks the key up and then removes the entry, so each stored copy can be
 * read back once, and only in the same process that wrote it. The constructor registers the
 * handler for ImageInfo with the AbstractObjectSerializer base.
 */
package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.core.common.imaging.tools.memory.SynchronizedMap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.PropertyBag;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.ReadOptions;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.SerializationContext;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.persistence.ValueHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.serialization.AbstractObjectSerializer;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Serializes ImageInfo instances using a temporary in-memory cache key.
 */
public class CacheKeySerializer extends AbstractObjectSerializer
{
    private static class CacheHandler implements ValueHandler
    {
        /**
         * Shared by every handler instance. An entry lives from write until a read with its key
         * removes it, so values that are written but never read stay in memory.
         */
        static final SynchronizedMap<String, ImageInfo> keyCache = new SynchronizedMap<String, ImageInfo>();

        /**
         * Stores a deep copy of the instance under a generated key.
         */
        @Override
        public final void write(Object instance, PropertyBag storage, SerializationContext context)
        {
            ImageInfo value = TypeHelper.CastTo(instance, ImageInfo.class);
            // When the cast yields null, nothing is cached and the bag is left unchanged.
            if (value == null)
                return;

            String cacheKey = Context.createKey().toString();
            // If tryPut rejects the key, no StorageKey is written for this value.
            if (keyCache.tryPut(cacheKey, (ImageInfo) value.deepClone()))
                storage.put("StorageKey", cacheKey);
        }

        /**
         * Loads the cached instance by key and removes it from the cache.
         */
        @Override
        public final Object read(Object instance, PropertyBag storage, SerializationContext context, ReadOptions options)
        {
            String cacheKey = storage.getString("StorageKey");
            if (StringHelper.isNullOrEmpty(cacheKey))
                return null;

            ImageInfo value = keyCache.get(cacheKey);
            // Removing the entry right after the lookup makes each key single-use and keeps
            // entries that have been read from piling up in the static map.
            keyCache.remove(cacheKey);
            return value;
        }
    }

    /**
     * Installs ImageInfo support into the serializer.
     */
    public CacheKeySerializer()
    {
        registerType(ImageInfo.class, new CacheHandler());
    }
}
