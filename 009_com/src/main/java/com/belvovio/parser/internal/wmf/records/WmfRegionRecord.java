/*
 * Reads a region structure through RegionReader and attaches it to a WmfRegionSelection built from
 * the incoming record, which replaces recordArr[0]. RegionReader decides how many bytes are
 * consumed. This reader adds no checks and always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.ported.office.slides.internal.graphics.Region;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.ported.office.slides.internal.objectreaders.RegionReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfRegionSelection;

public class WmfRegionRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfRegionSelection regionSelection = new WmfRegionSelection(recordArr[0]);
    regionSelection.setRegion((Region) new RegionReader()
        .read(new BinaryRecordReader(baseStream)));
    recordArr[0] = regionSelection;
    return true;
  }
}
