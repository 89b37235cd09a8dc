/*
 * Adapts a vCard contact to an OutputStreamAdapter around the given OutputStream. writeTo passes
 * the Stream it receives, together with the index fixed at construction, to
 * contact.saveToStreamWithFormat.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class VCardContactIndexedWriter extends OutputStreamAdapter
{
	final int index;
	final VCardContact contact;
    VCardContactIndexedWriter(VCardContact c, OutputStream bos, int i)
    {
        super(bos);
        contact = c;
        index = i;
    }

    @Override
    public void writeTo(Stream stream)
    {
        this.contact.saveToStreamWithFormat(stream, this.index);
    }


}
