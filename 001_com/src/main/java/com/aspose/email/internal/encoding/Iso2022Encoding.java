/*
 * Sets up a codec under code page number 50227 that caps buffer sizes and supplies its encoder and
 * decoder objects. The codec keeps no state of its own.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Decoder2;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class Iso2022Encoding extends BaseCodec {

    public Iso2022Encoding() {
        super(50227);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.get(""));
        }

        // This allows two bytes per character plus two spare bytes. For example, 5 characters give
        // 5 * 2 + 2 = 12 bytes.
        return charCount * 2 + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.get(""));
        }

        // At most one character per byte, plus one more, which covers the '?' the decoder writes
        // for a lead byte left over at flush.
        return byteCount + 1;
    }

    @Override
    public Decoder2 createEncoder() {
        return new DoubleByteEncoder();
    }

    @Override
    public Decoder createDecoder() {
        return new Iso2022KrDecoder();
    }
}
