/*
 * save(Stream) hands the stored string and the Stream to writeMessageByUniqueId with a null
 * connection; nothing is kept from that call.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3StringVoidWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final String text;
    final Pop3Client client;

    Pop3StringVoidWriter(Pop3Client client, OutputStream stream, String text) {
        super(stream);
        this.client = client;
        this.text = text;
    }

    @Override
    public void save(Stream stream) {
        this.client.writeMessageByUniqueId(null, text, stream);
    }
}
