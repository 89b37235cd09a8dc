/*
 * Pairs an attachment with the Java OutputStream given to the adapter base. writeTo passes the
 * Stream it receives to the attachment's saveTo, so the attachment writes its own content.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class AttachmentStreamWriter extends OutputStreamAdapter
{
    final AttachmentBase attachment;
    
    AttachmentStreamWriter(final AttachmentBase attachment, final OutputStream stream) {
        super(stream);
        this.attachment = attachment;
    }
    
    @Override
    public void writeTo(final Stream stream) {
        this.attachment.saveTo(stream);
    }
}
