/*
 * Wraps a VCardContact as a StreamWriteAction over an OutputStream, and write(Stream) saves the
 * contact to the given stream without options.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriteAction;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ContactWriteAction extends StreamWriteAction {
	final VCardContact contact;

	ContactWriteAction(VCardContact contact, OutputStream output) {
		super(output);
		this.contact = contact;
	}
	
	@Override
	public void write(Stream output) {		
		contact.saveToStream(output);		
	}
}
