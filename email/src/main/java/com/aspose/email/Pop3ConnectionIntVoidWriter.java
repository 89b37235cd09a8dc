/*
 * Keeps a client, connection and index so save(Stream) can forward them with the Stream to
 * writeMessageBySequence; nothing from that call is stored.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3ConnectionIntVoidWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final IConnection connection;
    final int index;
    final Pop3Client client;

    Pop3ConnectionIntVoidWriter(Pop3Client client, OutputStream stream, IConnection connection, int index) {
        super(stream);
        this.client = client;
        this.connection = connection;
        this.index = index;
    }

    @Override
    public void save(Stream stream) {
        this.client.writeMessageBySequence(connection, index, stream);
    }
}
