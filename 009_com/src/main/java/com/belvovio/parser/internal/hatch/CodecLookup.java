/*
 * Builds a static table of every CodecInfo from CodecInfo.loadAll when the class loads, keyed by
 * getProps, and find looks an image format up by its getGuid.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.CodecInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;

public final class CodecLookup {
    private static final Hashtable2 registry = new Hashtable2();

    public static CodecInfo find(ImageFormat imageFormat) {
        return (CodecInfo) registry.get(imageFormat.getGuid());
    }

    static {
        for (CodecInfo info : CodecInfo.loadAll()) {
            // A later entry with an equal getProps key replaces the earlier one.
            registry.put(info.getProps(), info);
        }
    }
}
