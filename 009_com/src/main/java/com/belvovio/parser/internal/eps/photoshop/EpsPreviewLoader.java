/*
 * Detects which EPS subformat a stream holds by asking a binary parser first and then a text
 * preview reader, returning the first non-null metadata. Each reader is borrowed from
 * PreviewReaderPool and handed back in a finally block, so it returns to the pool and is reset
 * even when parsing throws. When neither attempt yields a document of the expected type, load
 * throws InvalidOperationException2.
 */
package com.belvovio.parser.internal.eps.photoshop;

import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsBinaryDocument;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsImage;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsMetadata;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EpsPreviewLoader {
    public EpsMetadata load(Stream stream) {
        // Rewinds so the binary attempt starts from the beginning wherever the caller left the
        // stream.
        stream.setPosition(0);
        EpsBinaryDocument preview = tryBinary(stream);
        EpsMetadata rawPreview = preview;
        if (rawPreview != null) {
            return rawPreview;
        }
        EpsImage preview2 = tryText(stream);
        rawPreview = preview2;
        if (rawPreview != null) {
            return rawPreview;
        }
        throw new InvalidOperationException2("Provided stream doesn't contain any supported EPS subformat data");
    }

    private EpsBinaryDocument tryBinary(Stream stream) {
        EpsBinaryParser binaryReader = PreviewReaderPool.acquireBinary();
        try {
            return TypeHelper.asType(binaryReader.parseDocument(stream), EpsBinaryDocument.class);
        } finally {
            PreviewReaderPool.releaseBinary(binaryReader);
        }
    }

    private EpsImage tryText(Stream stream) {
        EpsTextPreviewReader textReader = PreviewReaderPool.acquireText();
        try {
            return TypeHelper.asType(textReader.parseDocument(stream), EpsImage.class);
        } finally {
            PreviewReaderPool.releaseText(textReader);
        }
    }
}
