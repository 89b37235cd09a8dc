/*
 * Writes a font as a presence flag, its family name, its size as a single-precision float, and two
 * int32 values taken from its style and mode. Read takes those four values in the same order and
 * asks the shared font folder registry for a matching font instead of building one itself.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;

/** Binary serializer for fonts; a leading flag marks null values. */
public class FontSerializer implements Serializer {
    @Override
    public final void write(Object value, BinaryWriter bw) {
        bw.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        FontMetrics2 font = (FontMetrics2) value;
        bw.writeString(font.getFamilyName());
        bw.writeSingle(font.getSize());
        bw.writeInt32(font.getStyle());
        bw.writeInt32(font.getMode());
    }

    @Override
    public final Object read(BinaryReader br) {
        if (!br.readBoolean()) {
            return null;
        }

        String name = br.readString();
        float size = br.readSingle();
        int style = br.readInt32();
        int mode = br.readInt32();
        // The result comes from the registry lookup with name, size, style and mode, so it need
        // not be the instance that was written.
        return FontFolderRegistry.getInstance().getFont(name, size, style, mode);
    }
}
