/*
 * Adapts a vCard contact to an OutputStreamAdapter around the given OutputStream; writeTo passes
 * the Stream it receives to contact.saveToStream.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class VCardContactStreamWriter extends OutputStreamAdapter
{
	final VCardContact contact;
    VCardContactStreamWriter(VCardContact c, OutputStream bos)
    {
        super(bos);
        contact = c;
    }

    @Override
    public void writeTo(Stream stream)
    {
        this.contact.saveToStream(stream);
    }


}
