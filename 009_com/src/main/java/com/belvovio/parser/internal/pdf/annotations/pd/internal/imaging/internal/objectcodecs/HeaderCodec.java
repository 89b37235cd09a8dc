/*
 * Reads three 32-bit integers in the fixed order flags, version, size into a new Header, with no
 * range checks on any of them.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.Header;

public final class HeaderCodec {
    public static Header readHeader(DataReader dataReader) {
        Header header = new Header();
        header.setFlags(dataReader.readInt32());
        header.setVersion(dataReader.readInt32());
        header.setSize(dataReader.readInt32());
        return header;
    }
}
