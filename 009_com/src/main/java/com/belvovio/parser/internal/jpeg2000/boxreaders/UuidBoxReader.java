/*
 * Reads a uuid box and checks whether its leading bytes equal the XMP UUID, returning an XmpBox
 * when they do and a plain UuidBox otherwise.
 */
package com.belvovio.parser.internal.jpeg2000.boxreaders;

import com.belvovio.parser.internal.jpeg2000.boxes.Box;
import com.belvovio.parser.internal.jpeg2000.boxes.UuidBox;
import com.belvovio.parser.internal.jpeg2000.boxes.XmpBox;
import com.belvovio.parser.internal.vendor.media.imaging.engine.decoder.Jp2Constants;
import com.belvovio.parser.internal.imaging.pixels.Helpers;
import com.belvovio.parser.internal.io2.Stream;

/**
 * UUID box reader.
 */
public class UuidBoxReader extends BoxReader {
    @Override
    protected Box readBoxContent(Stream stream) {
        long[] boxLength = new long[]{this.boxLength};

        long length = readBoxLength(stream, boxLength);
        this.boxLength = boxLength[0];

        long position = stream.getPosition();
        boolean isXmpBox = false;
        // Content shorter than the XMP UUID skips the comparison and always becomes a plain
        // UuidBox.
        if (length >= Jp2Constants.XMP_UUID.length) {
            byte[] buffer = new byte[Jp2Constants.XMP_UUID.length];
            stream.read(buffer, 0, buffer.length);
            if (Helpers.equalBytes(buffer, Jp2Constants.XMP_UUID)) {
                isXmpBox = true;
            }
        }

        // Rewinding is required because the box constructors expect the whole content, UUID
        // included, and split off the first 16 bytes themselves.
        stream.setPosition(position);
        byte[] data = new byte[(int) length];
        stream.read(data, 0, data.length);

        return isXmpBox ? new XmpBox(1970628964, data)
                : new UuidBox(1970628964, data);
    }
}
