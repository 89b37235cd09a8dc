/*
 * Reads a WmfHeaderWriter using the same field order and description-length rule as
 * WmfHeaderIo.readHeader, but decodes the description as UTF-16. There is no write counterpart
 * here.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfHeaderWriter;

public final class WmfHeaderWriterIo {

    public static WmfHeaderWriter readHeader(BinaryReader reader) {
        final long start = reader.getStream().getPosition() - 8;
        WmfHeaderWriter res = new WmfHeaderWriter();
        res.setSignature(reader.readInt32());
        res.setVersion(reader.readInt32());
        res.setColorSpaceType(reader.readInt32());
        res.setHeightMm(reader.readInt32());
        res.setPalette(TransformIo.readTransform(reader));
        res.setWidthMm(reader.readInt32());
        res.setHeight(reader.readInt32());
        res.setWidth(reader.readInt32());
        // The length covers the 8 bytes before start plus the fields just read.
        final int len = (int) (reader.getStream().getPosition() - start);
        if (len > 0) {
            final byte[] data = reader.readBytes(len);
            res.setDescription(EncodingProvider.getUtf16().getString(data));
        }
        return res;
    }

}
