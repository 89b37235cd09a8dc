/*
 * Base type for the per-record codecs. read fills an existing record from a reader, with the
 * record's header available for layouts that depend on size. write emits that record to a writer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.ObjectHeader;

public abstract class RecordHandler {
    public abstract void read(CosObject record, WmfReader r, ObjectHeader recordHeader);

    public abstract void write(CosObject record, WmfWriter w);
}
