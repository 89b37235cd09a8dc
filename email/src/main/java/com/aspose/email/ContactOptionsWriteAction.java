/*
 * Wraps a VCardContact and its ContactSaveOptions as a StreamWriteAction over an OutputStream, and
 * write(Stream) passes the given stream and options to writeContact.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriteAction;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ContactOptionsWriteAction extends StreamWriteAction {
	
	final ContactSaveOptions options;
	final VCardContact contact;

	ContactOptionsWriteAction(VCardContact contact, OutputStream output, ContactSaveOptions options) {
		super(output);
		this.contact= contact;
		this.options = options;
	}
	
	@Override
	public void write(Stream output) {
		contact.writeContact(output, options);
	}
}
