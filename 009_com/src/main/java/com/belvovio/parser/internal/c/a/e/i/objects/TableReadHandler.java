/*
 * Wraps slot 0 as a TableObject and reads a table of GlyphRect entries, taking the entry count
 * from the object's low bits. The high bit selects how each entry is encoded: either four bytes,
 * each passed through TypeHelper.toBits with 6, or four shorts. The filled table is set on the
 * object, which then replaces slot 0.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.libs.graphics.engine.emfplus.geometry.GlyphRect;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.EmfPlusObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.model.TableObject;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.utils.TypeHelper;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class TableReadHandler extends RecordParser {

    @Override
    public boolean parse(EmfPlusObject[] objects, ByteStream stream) {
        TableObject obj = new TableObject(objects[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The array length equals getLowBits(), so that value fixes how many entries are read.
        // Zero gives an empty table and reads nothing.
        GlyphRect[] table = (GlyphRect[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeHelper.typeOf(GlyphRect.class),
                obj.getLowBits()));
        // Compact form: each entry takes four bytes, so three entries consume 12 bytes.
        if (obj.isHighBitSet()) {
            for (int i = 0; i < table.length; i++) {
                table[i].setX(TypeHelper.toBits(Byte.valueOf(reader.readByte()), 6));
                table[i].setY(TypeHelper.toBits(Byte.valueOf(reader.readByte()), 6));
                table[i].setWidth(TypeHelper.toBits(Byte.valueOf(reader.readByte()), 6));
                table[i].setHeight(TypeHelper.toBits(Byte.valueOf(reader.readByte()), 6));
            }
        } else {
            // Wide form: each entry takes four shorts, so three entries consume 24 bytes.
            for (int i = 0; i < table.length; i++) {
                table[i].setX(reader.readShort());
                table[i].setY(reader.readShort());
                table[i].setWidth(reader.readShort());
                table[i].setHeight(reader.readShort());
            }
        }
        obj.setGlyphs(table);
        objects[0] = obj;
        return true;
    }

}
