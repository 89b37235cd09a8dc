/*
 * save(Stream) calls saveMessageByUid with null connection, callback and state around the stored
 * string and the given Stream, and writes the returned IAsyncResult to results[0].
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3StringWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final String text;
    final Pop3Client client;

    Pop3StringWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, String text) {
        super(stream);
        this.client = client;
        this.results = results;
        this.text = text;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageByUid(null, this.text, stream, null, null);
    }
}
