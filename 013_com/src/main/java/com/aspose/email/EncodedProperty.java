/*
 * Holds a property handle with its raw bytes, splits the handle into kind and subtype, and turns
 * both into a MapiProperty, optionally reporting metered usage when built.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zar;

class EncodedProperty {
    private final long handle;
    private final byte[] data;

    EncodedProperty(long handle, byte[] data, boolean metered) {
        this.handle = handle;
        this.data = data;
        if (metered) {
            if (data != null && data.length > 0 && zaon.c()) {
                Metered.reportUsage(8 + data.length);
            }
        }
    }

    public final long getHandle() {
        return handle;
    }

    /**
     * The kind is the upper 16 bits of the low 32 bits: 0x37010102 yields 0x3701.
     */
    public final int getKind() {
        return (int) (((0xFFFFFFFFL & handle) & 0xFFFF0000L) >> 16);
    }

    public final long getSubtype() {
        return (0xFFFFL & handle);
    }

    public final byte[] getData() {
        return data;
    }

    final MapiProperty toMapiProperty() {
        return toProperty(zar.a, (long) 0x06);
    }

    final MapiProperty toProperty(String name, long flags) {
        // These three subtypes go through a separate builder instead of wrapping the raw bytes.
        if ((getSubtype() == 0x1102) ||
            (getSubtype() == 0x101F) ||
            (getSubtype() == 0x101E)) {
            return zawx.a(handle, getData());
        } else {
            // A null payload for this one handle becomes an empty array.
            if (data == null && handle == 0x37010102L) {
                return new MapiProperty(name, handle, flags, new byte[]{});
            }
            return new MapiProperty(name, handle, flags, this.data);
        }
    }
}
