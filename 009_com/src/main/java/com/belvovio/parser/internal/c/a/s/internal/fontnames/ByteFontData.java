/*
 * Wraps a raw font byte array as a font descriptor: getFontSource passes the stored array to a new
 * ByteArrayFontSource on each call, and isCompatible is true only when the array is not null.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.internal.fontsources.ByteArrayFontSource;
import com.belvovio.parser.internal.c.a.s.internal.fontnames.FontSource;

public class ByteFontData extends FontDescriptor {
final private byte[] data;

    public final byte[] getData() {
        return this.data;
    }

    public ByteFontData(byte[] data) {
        this.data = data;
    }

    @Override
    public FontSource getFontSource() {
        return new ByteArrayFontSource(getData());
    }

    @Override
    public boolean isCompatible() {
        return getData() != null;
    }
}
