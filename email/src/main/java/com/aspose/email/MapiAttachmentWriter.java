/*
 * Adapts an attachment to an output stream. writeTo has the attachment write itself to the given
 * stream through its own writeTo.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiAttachmentWriter extends com.aspose.email.internal.streams.OutputStreamAdapter
{
	final MapiAttachment attachment;

	MapiAttachmentWriter(MapiAttachment owner, OutputStream stream)
	{
		super(stream);
		attachment = owner;
	}

	@Override
	public void writeTo(Stream stream)
	{
		attachment.writeTo(stream);
	}
}
