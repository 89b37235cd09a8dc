/*
 * Default handling for an escape entry, which treats the payload as opaque bytes preceded by a
 * 32-bit length; subclasses override both methods for entries with structured content.
 */
package com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.escapehandlers;

import com.belvovio.parser.internal.vendor.lib.pd.internal.escapedata.EscapeData;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;

public class EscapeHandler {
    public EscapeData readEntry(WmfReader wmfReader, ObjectHeader objectHeader) {
        EscapeData data = new EscapeData();
        data.setLength(wmfReader.readInt32());
        data.setData(wmfReader.readBytes(data.getLength()));
        return data;
    }

    public void writeEntry(EscapeData escapeData, WmfWriter wmfWriter) {
        byte[] bs = escapeData.getData();
        // The length prefix is taken from the array itself, so it always matches the number of
        // bytes written.
        wmfWriter.writeInt32(bs.length);
        wmfWriter.writeBytes(bs);
    }
}
