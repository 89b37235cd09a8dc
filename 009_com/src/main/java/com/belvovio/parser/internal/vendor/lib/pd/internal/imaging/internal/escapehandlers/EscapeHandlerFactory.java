/*
 * Maps escape numbers to handler types in a static table filled once at class load. create looks a
 * number up and otherwise falls back to the base EscapeHandler, which reads entries as raw
 * length-prefixed bytes.
 */
package com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.escapehandlers;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.ccitt.CcittReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.collections.ObjectTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Casts;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.TypeKey;

public final class EscapeHandlerFactory {
    public static final ObjectTable<TypeKey> handlers = new ObjectTable<>();

    static {
        handlers.put(15, ImageHelper.typeKeyOf(EnhancedMetafileEscapeHandler.class));
        handlers.put(37, ImageHelper.typeKeyOf(CcittReader.class));
    }

    public static EscapeHandler create(int key) {
        // Only keys 15 and 37 are registered by the static block; any other key, such as 0, gets a
        // new default handler.
        if (handlers.containsKey(key)) {
            return (EscapeHandler) Casts.cast(handlers.get(key));
        } else {
            return new EscapeHandler();
        }
    }
}
