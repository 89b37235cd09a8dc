/*
 * Enum-like descriptor for cache strategies; its constants 0 and 1 match
 * ArrayCacheBase.createStrategy's choice of KeyedArrayCache and GrowableArrayCache.
 */
package com.belvovio.parser.internal.runtime.cache;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Describes strategy of the internal cache.
 */
public final class StrategyKind extends EnumHelper {
    static {
        register(new Descriptor());
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private StrategyKind() {
    }

    private static final class Descriptor extends EnumInfo {

        Descriptor() {
            super(StrategyKind.class, Integer.class);

            addConstant("ExactSize", 0L);
            addConstant("ExactOrGreaterSize", 1L);
        }
    }
}
