/*
 * When save(Stream) runs, forwards a connection, index and callback, with null for the state
 * argument, to saveMessageBySequence. It stores the returned IAsyncResult in results[0], so that
 * array needs a length of at least one.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3ConnectionIntCallbackWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final IConnection connection;
    final int index;
    final AsyncCallback callback;
    final Pop3Client client;

    Pop3ConnectionIntCallbackWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, IConnection connection, int index, AsyncCallback callback) {
        super(stream);
        this.client = client;
        this.results = results;
        this.connection = connection;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageBySequence(connection, index, stream, callback, null);
    }
}
