/*
 * save(Stream) passes a null connection, the stored string and callback, the Stream and a null
 * state to saveMessageByUid. It keeps the returned IAsyncResult in results[0], so the array needs
 * a length of at least one.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3StringCallbackWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final String text;
    final AsyncCallback callback;
    final Pop3Client client;

    Pop3StringCallbackWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, String text, AsyncCallback callback) {
        super(stream);
        this.client = client;
        this.results = results;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageByUid(null, text, stream, callback, null);
    }
}
