/*
 * Reads and writes an EmfPlusFont: header, float size, style and unit integers, one ignored
 * integer, then a family name prefixed by its length. readFont and writeFont must keep the same
 * field order for a font to round-trip.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusFont;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;

public final class FontCodec {
    public static EmfPlusFont readFont(final BinaryReader reader) {
        final EmfPlusFont font = new EmfPlusFont();

        font.setHeader(HeaderCodec.readHeader(reader));

        font.setFontSize(reader.readSingle());
        font.setFontStyle(reader.readInt32());
        font.setFontUnit(reader.readInt32());
        // skipped field, written back as 0
        reader.readInt32();

        // The prefix read here goes straight to readString as its length; writeFont stores half
        // the encoded byte length, so 10 encoded bytes give a prefix of 5.
        font.setFamilyName(BinaryArrayIo.readString(reader.readInt32(), reader));

        return font;
    }

    public static void writeFont(final EmfPlusFont font, final BinaryWriter writer) {
        HeaderCodec.writeHeader(font.getHeader(), writer);

        writer.writeSingle(font.getFontSize());
        writer.writeInt32(font.getFontStyle());
        writer.writeInt32(font.getFontUnit());
        writer.writeInt32(0);

        final byte[] familyNameBinary = BinaryArrayIo.encodeUnicode(font.getFamilyName());
        // The halving below only describes the name exactly when the encoded byte count is even,
        // which is the condition checked here.
        DebugLog.checkCondition(familyNameBinary.length % 2 == 0);
        writer.writeInt32(familyNameBinary.length / 2);

        writer.writeBytes(familyNameBinary, 0, familyNameBinary.length);
    }
}
