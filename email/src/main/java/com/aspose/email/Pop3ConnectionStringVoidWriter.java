/*
 * Keeps a client, connection and string so save(Stream) can pass them with the Stream to
 * writeMessageByUniqueId; nothing from that call is stored.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3ConnectionStringVoidWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IConnection connection;
    final String text;
    final Pop3Client client;

    Pop3ConnectionStringVoidWriter(Pop3Client client, OutputStream stream, IConnection connection, String text) {
        super(stream);
        this.client = client;
        this.connection = connection;
        this.text = text;
    }

    @Override
    public void save(Stream stream) {
        this.client.writeMessageByUniqueId(this.connection, text, stream);
    }
}
