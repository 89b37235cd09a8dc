/*
 * Reads one colour specification box, resolving its length through readBoxLength and parsing the
 * content as a ColorSpecBox.
 */
package com.belvovio.parser.internal.jpeg2000.boxreaders;

import com.belvovio.parser.internal.jpeg2000.boxes.Box;
import com.belvovio.parser.internal.jpeg2000.boxes.ColorSpecBox;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Color specification box reader.
 */
public class ColorSpecBoxReader extends BoxReader {
    @Override
    protected Box readBoxContent(Stream stream) {
        // The array lets readBoxLength return the resolved total length, which is copied back into
        // the field afterwards.
        long[] boxLength = new long[]{this.boxLength};

        long length = readBoxLength(stream, boxLength);
        this.boxLength = boxLength[0];

        // readBoxLength caps the content at Integer.MAX_VALUE, so this cast cannot truncate.
        byte[] boxData = new byte[(int) length];
        stream.read(boxData, 0, boxData.length);
        return new ColorSpecBox(1668246642, boxData);
    }
}
