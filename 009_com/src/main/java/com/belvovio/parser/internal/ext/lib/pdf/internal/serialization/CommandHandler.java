/*
 * Contract for writing PDF objects to a ByteWriter, with or without a written-byte count, and for
 * handling a batch of objects from a ContentScanner.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ContentScanner;

public interface CommandHandler {

    /**
     * Serializer zeroes writtenBytes[0] before passing the array here.
     */
    void handle(ByteWriter writer, PdfObject object, long[] writtenBytes);

    void handleSimple(ByteWriter writer, PdfObject object);

    void handleBatch(ContentScanner scanner, PdfObject[] objects);
}
