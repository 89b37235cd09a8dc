/*
 * save(Stream) hands the stored index and the Stream to writeMessageBySequence with a null
 * connection; nothing is kept from the call.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3IntVoidWriter extends com.aspose.email.internal.ht.OutputStreamSaver {
    final int index;
    final Pop3Client client;

    Pop3IntVoidWriter(Pop3Client client, OutputStream stream, int index) {
        super(stream);
        this.client = client;
        this.index = index;
    }

    @Override
    public void save(Stream stream) {
        this.client.writeMessageBySequence(null, index, stream);
    }
}
