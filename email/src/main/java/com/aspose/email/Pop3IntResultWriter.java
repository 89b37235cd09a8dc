package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class Pop3IntResultWriter extends com.aspose.email.internal.ht.za {
    final IAsyncResult[] results;
    final int index;
    final Pop3Client client;

    Pop3IntResultWriter(Pop3Client client, OutputStream stream, IAsyncResult[] results, int index) {
        super(stream);
        this.client = client;
        this.results = results;
        this.index = index;
    }

    @Override
    public void a(Stream stream) {
        this.results[0] = this.client.saveMessageBySequence(null, index, stream, null, null);
    }
}
