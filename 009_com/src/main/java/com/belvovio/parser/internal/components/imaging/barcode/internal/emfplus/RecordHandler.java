/*
 * Base for per-record parsers, plus the shared routine that reads the fixed 12-byte header: 16-bit
 * type, 16-bit flags, 32-bit size, 32-bit data size. handle takes a one-element array so a handler
 * can replace the instruction in slot 0, and its result decides whether the record is kept.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus;

import com.belvovio.parser.internal.components.imaging.barcode.internal.enums.EmfPlusRecordType;
import com.belvovio.parser.internal.components.imaging.barcode.internal.instructions.Instruction;
import com.belvovio.parser.internal.components.imaging.barcode.internal.io.BinaryReader;
import com.belvovio.parser.internal.components.imaging.barcode.internal.io.BinaryStream;
import com.belvovio.parser.internal.components.imaging.barcode.internal.system.ArrayUtil;
import com.belvovio.parser.internal.components.imaging.barcode.internal.types.ArrayTypes;

public abstract class RecordHandler
{
    public abstract boolean handle(Instruction[] rr, BinaryStream reader);

    public static boolean readHeader(Instruction instruction, BinaryStream reader)
    {
        boolean look = true;
        BinaryReader dataReader = new BinaryReader(reader);
        short type = dataReader.readInt16();
        if (ArrayUtil.contains(ArrayTypes.getValues(EmfPlusRecordType.class), type))
        {
            instruction.setType(type);
        }
        else
        {
            // All 12 bytes are still read, so the stream stays aligned even for an unknown type.
            look = false;
        }
        instruction.setFlags(dataReader.readInt16());
        instruction.setSize(dataReader.readInt32());
        instruction.setDataSize(dataReader.readInt32());
        return look;
    }
}
