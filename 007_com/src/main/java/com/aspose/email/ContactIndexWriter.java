/*
 * Adapts a contact to an output stream using an index fixed at construction. writeTo passes the
 * stream and that index to the contact's writeFormat.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ContactIndexWriter extends com.aspose.email.internal.streams.OutputStreamAdapter
{
	final int index;
	final MapiContact contact;

	ContactIndexWriter(MapiContact owner, OutputStream stream, int index)
	{
		super(stream);
		contact = owner;
		this.index = index;
	}

	@Override
	public void writeTo(Stream stream)
	{
		contact.writeFormat(stream, index);
	}
}
