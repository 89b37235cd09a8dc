/*
 * Reads a SetLineJoin escape record's 32-bit join value and accepts it only when it is a defined
 * LineJoinType value, returning the typed record through record[0]. An undefined value fails the
 * record.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.drawing.LineJoinType;
import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.SetLineJoinRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.lib.imaging.core.internal.reflection.TypeHelper;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;
import com.belvovio.parser.internal.lib.imaging.core.ms.System.EnumHelper;

public class SetLineJoinEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        SetLineJoinRecord setLineJoinRecord = new SetLineJoinRecord(record[0]);

        // A ByteCount other than 4 only warns. Four bytes are read whatever the count.
        if ((setLineJoinRecord.getByteCount() & 0xFFFF) != 4) {
            Logger.warning("Warning: Invalid ByteCount for WmfSetLineJoinEscape record. MUST be 0x0004");
        }
        int value = reader.readInt32();
        // An undefined value returns false after its four bytes were already consumed. record[0]
        // is left as the base record, and setValue is never called.
        if (EnumHelper.isDefined(TypeHelper.typeOf(LineJoinType.class), value)) {
            setLineJoinRecord.setValue(value);
        } else {
            Logger.warning("Invalid Join value for WmfSetLineJoinEscape.");
            return false;
        }
        record[0] = setLineJoinRecord;
        return true;
    }
}
