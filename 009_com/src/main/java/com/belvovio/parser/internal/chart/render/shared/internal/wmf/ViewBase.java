/*
 * Converts q[0] into a PaletteRecord holding one Palette read through PaletteReader from the
 * stream and writes it back to q[0]; no value is checked here and there is no false return.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objectreaders.PaletteReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.Palette;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.PaletteRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class ViewBase extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        PaletteRecord paletteRecord = new PaletteRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The cast requires PaletteReader.read to yield a Palette; otherwise ClassCastException is
        // thrown before q[0] changes.
        paletteRecord.setPalette((Palette) new PaletteReader().read(r));

        q[0] = paletteRecord;
        return true;
    }
}
