package com.belvovio.parser.internal.jpeg2000.boxreaders;

import com.belvovio.parser.internal.io2.Stream;

/**
 * Box reader factory.
 */
public final class BoxReaderFactory {
    /**
     * Creates a box reader to read box from the specified stream.
     *
     * @param stream The stream to create box reader for.
     * @return Instantiated box reader
     */
    public static BoxReader create(Stream stream) {
        // readBoxType advances the stream. The position is restored so the chosen reader starts at
        // the box header.
        long temp = stream.getPosition();
        int boxType = BoxReader.readBoxType(stream);
        stream.setPosition(temp);

        switch (boxType) {
            // 'uuid'
            case 1970628964:
                return new UuidBoxReader();
            // 'colr'
            case 1668246642:
                return new ColorSpecBoxReader();
            // Type 0 and any unlisted type are read as plain data boxes.
            case 0:
            default:
                return new DefaultBoxReader();
        }
    }
}
