/*
 * Reads a WmfSetBkMode record. A 32-bit value is checked against the BkMode enumeration and its
 * low 16 bits are stored. When the record's size exceeds four words, one more 16-bit value fills
 * the reserved field. An undefined mode logs a warning and returns false with q[0] unchanged.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.chart.render.shared.internal.diagnostics.Log;
import com.belvovio.parser.internal.chart.render.shared.internal.enums.BkMode;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WmfSetBkMode;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Enum;

public class SetBkModeReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WmfSetBkMode wmfSetBkMode = new WmfSetBkMode(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        int mode = r.readInt32();
        if (Enum.isDefined(TypeHelper.typeOf(BkMode.class), mode))
        {
            int bkMode = mode & 0xffff;

            wmfSetBkMode.setBkMode(bkMode);

            // a longer record carries an extra reserved word
            if ((wmfSetBkMode.getSizeInWords() & 0xffffffffL) > 4L) {
                // For example, a size of 5 words passes the check and consumes two more bytes
                // here, while a 4-word record stops right after the mode.
                wmfSetBkMode.setReserved(r.readInt16());
            }
        }
        else
        {
            Log.warning("Invalid BkMode for WmfSetBkMode");
            return false;
        }

        q[0] = wmfSetBkMode;
        return true;
    }
}
