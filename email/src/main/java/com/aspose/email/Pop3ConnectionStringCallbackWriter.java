/*
 * When save(Stream) runs, forwards a connection, string and callback, with a null state argument,
 * to saveMessageByUid. It stores the returned IAsyncResult in results[0], so that array needs a
 * length of at least one.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3ConnectionStringCallbackWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final IConnection connection;
    final String text;
    final AsyncCallback callback;
    final Pop3Client client;

    Pop3ConnectionStringCallbackWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, IConnection connection, String text, AsyncCallback callback) {
        super(stream);
        this.client = client;
        this.results = results;
        this.connection = connection;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageByUid(connection, text, stream, callback, null);
    }
}
