/*
 * On save(Stream), calls saveMessageByUid with a null connection, the stored string, callback and
 * state, and the given Stream. It stores the returned IAsyncResult in results[0], which needs at
 * least one element.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3StringCallbackStateWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final String text;
    final AsyncCallback callback;
    final Object state;
    final Pop3Client client;

    Pop3StringCallbackStateWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, String text, AsyncCallback callback, Object state) {
        super(stream);
        this.client = client;
        this.results = results;
        this.text = text;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageByUid(null, text, stream, callback, state);
    }
}
