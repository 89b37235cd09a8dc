package com.belvovio.parser.internal.jpeg2000.boxreaders;

import com.belvovio.parser.internal.jpeg2000.boxes.Box;
import com.belvovio.parser.internal.jpeg2000.boxes.DataBox;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Default box reader.
 */
public class DefaultBoxReader extends BoxReader {
    /**
     * Reads the box contents.
     *
     * @param stream The stream to read from.
     * @return Read box.
     */
    @Override
    protected Box readBoxContent(Stream stream) {
        // readBoxLength may rewrite the length for extended or open-ended boxes, so it goes in
        // through an array and is stored back.
        long[] boxLength = new long[]{this.boxLength};

        long length = readBoxLength(stream, boxLength);
        this.boxLength = boxLength[0];

        byte[] boxData = new byte[(int) length];
        stream.read(boxData, 0, boxData.length);

        // The box is created with type 0, whatever type the stream held.
        return new DataBox(0, boxData);
    }
}
