/*
 * Accepts a record without reading or writing any of its data, so these calls leave the reader,
 * the writer and the destination object as they were.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.CosObject;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;

/**
 * Can stand in for any object type because neither method inspects its arguments, not even for
 * null.
 */
public class NoOpRecordHandler extends RecordHandler {
    @Override
    public void read(CosObject destination, WmfReader reader, ObjectHeader header) {
        // No action.
    }

    @Override
    public void write(CosObject source, WmfWriter writer) {
        // No action.
    }
}
