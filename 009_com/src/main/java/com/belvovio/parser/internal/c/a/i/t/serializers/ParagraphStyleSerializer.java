/*
 * Saves and restores a ParagraphStyle as a presence flag, four single-precision floats (space
 * before, space after, indent and line spacing) and an Int32 horizontal alignment. The fields
 * carry no tags, so deserialize must read them in the same order serialize writes them.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ParagraphStyle;

public class ParagraphStyleSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryWriter binaryWriter) {
        // A null style becomes a lone false flag, and reading that flag yields null without
        // consuming anything else.
        binaryWriter.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }
        ParagraphStyle style = (ParagraphStyle) obj;

        binaryWriter.writeSingle(style.getSpaceBefore());
        binaryWriter.writeSingle(style.getSpaceAfter());
        binaryWriter.writeSingle(style.getIndent());
        binaryWriter.writeSingle(style.getLineSpacing());
        binaryWriter.writeInt32(style.getHorizontalAlignment());
    }

    @Override
    public final Object deserialize(BinaryReader binaryReader) {
        if (!binaryReader.readBoolean()) {
            return null;
        }

        // Each value is read into a local in stream order before the style is built, so the setter
        // order below does not affect the byte layout.
        float spaceBefore = binaryReader.readSingle();
        float spaceAfter = binaryReader.readSingle();
        float indent = binaryReader.readSingle();
        float lineSpacing = binaryReader.readSingle();

        int alignment = binaryReader.readInt32();

        ParagraphStyle style = new ParagraphStyle();
        style.setSpaceBefore(spaceBefore);
        style.setSpaceAfter(spaceAfter);
        style.setIndent(indent);
        style.setLineSpacing(lineSpacing);
        style.setHorizontalAlignment(alignment);

        return style;
    }
}
