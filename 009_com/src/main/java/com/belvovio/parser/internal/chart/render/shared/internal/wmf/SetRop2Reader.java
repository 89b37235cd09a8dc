/*
 * Reads a WmfSetRop2 record, checking the 32-bit mode against the TiffEmptyFrame enumeration and
 * keeping its low 16 bits. A size above four words also pulls one signed 16-bit value into the
 * reserved field. An undefined mode logs a warning and returns false, leaving q[0] as it was.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.chart.render.shared.internal.diagnostics.Log;
import com.belvovio.parser.internal.chart.render.shared.internal.enums.TiffEmptyFrame;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WmfSetRop2;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Enum;

public class SetRop2Reader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WmfSetRop2 drawMode = new WmfSetRop2(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        int mode = r.readInt32();
        if (Enum.isDefined(TypeHelper.typeOf(TiffEmptyFrame.class), mode)) {

            // The enumeration check sees the full 32-bit value, but only the low 16 bits are kept;
            // the size check below looks at the record's word count, not at the mode.
            drawMode.setDrawMode(mode & 0xffff);

            // a longer record carries an extra reserved word
            if ((drawMode.getSizeInWords() & 0xffffffffL) > 4L) {
                drawMode.setReserved(r.readInt16());
            }
        }
        else
        {
            Log.warning("Invalid DrawMode for WmfSetRop2");
            return false;
        }

        q[0] = drawMode;
        return true;
    }
}
