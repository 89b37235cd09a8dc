/*
 * Wraps an output stream so that writing goes to the storage's writeMessageToStream for the
 * message named at construction, with the target stream supplied by each writeTo call.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MessageStreamWriter extends OutputStreamAdapter
{
    final String name;
    
    final PersonalStorage storage;
    
    MessageStreamWriter(PersonalStorage personalStorage, OutputStream outputStream, String t)
    {
        super(outputStream);
        this.storage = personalStorage;
        this.name = t;
    }
    
    @Override
    public void writeTo(Stream stream)
    {
        storage.writeMessageToStream(name, stream);
    }
}
