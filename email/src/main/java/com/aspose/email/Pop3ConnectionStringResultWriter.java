/*
 * On save(Stream), calls saveMessageByUid with the stored connection and string, the given Stream,
 * and null for callback and state. It places the returned IAsyncResult in results[0], which must
 * have room for it.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3ConnectionStringResultWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IAsyncResult[] results;
    final IConnection connection;
    final String text;
    final Pop3Client client;

    Pop3ConnectionStringResultWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, IConnection connection, String text) {
        super(stream);
        this.client = client;
        this.results = results;
        this.connection = connection;
        this.text = text;
    }

    @Override
    public void save(Stream stream) {
        this.results[0] = this.client.saveMessageByUid(connection, text, stream, null, null);
    }
}
