/*
 * On save(Stream), calls saveMessageBySequence with the stored connection and index, the given
 * Stream, and null for both callback and state. It stores the returned IAsyncResult in results[0],
 * which must hold at least one element.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3ConnectionIntWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final IConnection connection;
    final int index;
    final Pop3Client client;

    Pop3ConnectionIntWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, IConnection connection, int index) {
        super(stream);
        this.client = client;
        this.results = results;
        this.connection = connection;
        this.index = index;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageBySequence(this.connection, index, stream, null, null);
    }
}
