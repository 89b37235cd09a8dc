/*
 * Reads a WmfSetMapMode record. A 32-bit value is checked against the MapMode enumeration and, if
 * it is defined, stored in the record that replaces q[0]. An undefined value logs a warning and
 * returns false, leaving q[0] unchanged.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.chart.render.shared.internal.diagnostics.Log;
import com.belvovio.parser.internal.chart.render.shared.internal.enums.MapMode;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WmfSetMapMode;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Enum;

public class ISeriesElement extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WmfSetMapMode wmfSetMapMode = new WmfSetMapMode(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // All 32 bits take part in the enumeration check, but only the low 16 bits are stored, so
        // a value passes only when the full 32-bit number is defined.
        int mode = r.readInt32();
        if (Enum.isDefined(TypeHelper.typeOf(MapMode.class), mode)) {
            wmfSetMapMode.setMapMode(mode & 0xffff);
        } else {
            Log.warning("Invalid MapMode for WmfSetMapMode");
            return false;
        }

        q[0] = wmfSetMapMode;
        return true;
    }
}
