/*
 * Base for records whose single parameter is a 16-bit word read right after the header.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.io.ByteReader;
import java.io.IOException;

abstract class WordRecord extends Record {
    /**
     * Signed, so a word above 32767 reads as negative; subclasses in this package use it directly.
     */
    short value; /*WORD*/

    @Override
    public void read(byte[] data, int headerSize, int length) throws ImageCodecException, IOException {
        this.value = ByteReader.readShort(data, headerSize);
    }
}
