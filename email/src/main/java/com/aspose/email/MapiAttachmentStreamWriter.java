/*
 * Adapts an attachment to the stream write callback. The output stream goes to the base, and write
 * asks the attachment to write itself into the stream it is given.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiAttachmentStreamWriter extends com.aspose.email.internal.io.StreamWriteCallback
{
	final MapiAttachment attachment;

	MapiAttachmentStreamWriter(MapiAttachment attachment, OutputStream output)
	{
		super(output);
		this.attachment = attachment;
	}

	@Override
	public void write(Stream s)
	{
		this.attachment.writeTo(s);
	}
}
