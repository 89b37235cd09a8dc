/*
 * Integer constants for compression strategies; DeflateStream and DeflateOutputStream both set
 * DEFAULT_STRATEGY (0) on the deflater.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.EnumUtil;

final class StrategyKind extends EnumUtil {
    public static final int DEFAULT_STRATEGY = 0;
    public static final int FILTERED = 1;
    public static final int HUFFMAN_ONLY = 2;

    static {
        register(new SymbolType(StrategyKind.class, Integer.class));
    }

    private StrategyKind() {
    }
}
