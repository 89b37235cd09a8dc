/*
 * Reads a GetPsFeatureSetting escape record whose payload is one signed 32-bit value, and returns
 * it in a GetPsFeatureSettingRecord through record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.GetPsFeatureSettingRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

public class GetPsFeatureSettingEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        GetPsFeatureSettingRecord getPsFeatureSettingRecord = new GetPsFeatureSettingRecord(record[0]);

        // A ByteCount other than 4 only logs a warning. Four bytes are read next regardless, with
        // no skip or rewind for the difference.
        if ((getPsFeatureSettingRecord.getByteCount() & 0xFFFF) != 4) {
            Logger.warning("Warning: Invalid ByteCount for WmfGetPsFeatureSettingEscape record. MUST be 0x0004");
        }

        getPsFeatureSettingRecord.setValue(reader.readInt32());
        record[0] = getPsFeatureSettingRecord;
        return true;
    }
}
