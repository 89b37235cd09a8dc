/*
 * Chooses the reader for a stream: byte order 0x4D4D gets a StreamArrayReader, and any other value
 * gets the base TiffDataReader.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.io.Stream;

class TiffReaderFactory {

    public static TiffDataReader create(Stream stream, int byteOrder) {
        TiffDataReader reader;
        if (byteOrder == 0x4D4D) {
            reader = new StreamArrayReader(stream);
        }
        else {
            reader = new TiffDataReader(stream);
        }

        return reader;
    }

}
