/*
 * Adapts a contact to an output stream. writeTo renders the contact onto the given stream through
 * its writeVCard method.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ContactWriter extends com.aspose.email.internal.streams.OutputStreamAdapter
{
	final MapiContact contact;

	ContactWriter(MapiContact owner, OutputStream stream)
	{
		super(stream);
		contact = owner;
	}

	@Override
	public void writeTo(Stream stream)
	{
		contact.writeVCard(stream);
	}

}
