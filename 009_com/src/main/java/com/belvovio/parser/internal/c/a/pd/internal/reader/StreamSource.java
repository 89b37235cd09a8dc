/*
 * Contract for an opened document source: trailer entries, a context dictionary, block reads keyed
 * by an int, and the streams it reads from and writes to. DocumentSession compares getSourceStream
 * with a save target to choose incremental saving.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.Trailer;

public interface StreamSource extends PdfCatalog, Disposable {
    Future2<Trailer> getEntries();

    PdfDictionary getContext();

    int readBlock(byte[] buffer, int offset, int length, int key);

    Stream getSourceStream();

    Stream getTargetStream();
}
