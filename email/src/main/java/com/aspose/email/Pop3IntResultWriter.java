/*
 * save(Stream) calls saveMessageBySequence with null connection, callback and state around the
 * stored index and the given Stream, and writes the returned IAsyncResult to results[0].
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3IntResultWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final int index;
    final Pop3Client client;

    Pop3IntResultWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, int index) {
        super(stream);
        this.client = client;
        this.results = results;
        this.index = index;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageBySequence(null, index, stream, null, null);
    }
}
