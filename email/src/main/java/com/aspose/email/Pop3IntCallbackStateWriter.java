/*
 * On save(Stream), calls saveMessageBySequence with a null connection, the stored index, callback
 * and state, and the given Stream. It stores the returned IAsyncResult in results[0], which needs
 * at least one element.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3IntCallbackStateWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final int index;
    final AsyncCallback callback;
    final Object state;
    final Pop3Client client;

    Pop3IntCallbackStateWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, int index, AsyncCallback callback, Object state) {
        super(stream);
        this.client = client;
        this.results = results;
        this.index = index;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageBySequence(null, index, stream, callback, state);
    }
}
