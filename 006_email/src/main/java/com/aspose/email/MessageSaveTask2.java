/*
 * Defers saving one Exchange message until a stream is supplied: writeTo passes the stored message
 * id and the given stream to the client's saveMessageInternal.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MessageSaveTask2 extends com.aspose.email.internal.ht.StreamContentWriter
{
    /**
     * Identifies which message saveMessageInternal writes.
     */
    final String messageId;
    final ExchangeClient client;
    
    MessageSaveTask2(ExchangeClient client, OutputStream stream, String messageId)
    {
        super(stream);
        this.client = client;
        this.messageId = messageId;
    }
    
    @Override
    public void writeTo(Stream stream)
    {
        this.client.saveMessageInternal(this.messageId, stream);
    }
}
