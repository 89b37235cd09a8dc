/*
 * Adapts a contact to an output stream using save options fixed at construction. writeTo passes
 * the stream and those same options to the contact's writeContent on every call.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ContactOptionsWriter extends com.aspose.email.internal.streams.OutputStreamAdapter
{
	final ContactSaveOptions options;
	final MapiContact contact;

	ContactOptionsWriter(MapiContact owner, OutputStream stream, ContactSaveOptions options)
	{
		super(stream);
		contact = owner;
		this.options = options;
	}

	@Override
	public void writeTo(Stream stream)
	{
		contact.writeContent(stream, options);
	}
}
