/*
 * Wraps a VCardContact and an int format version as a StreamWriteAction over an OutputStream, and
 * write(Stream) saves the contact to the given stream in that format.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriteAction;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class ContactVersionWriteAction extends StreamWriteAction {
	
	final int formatVersion;
	final VCardContact contact;

	ContactVersionWriteAction(VCardContact contact, OutputStream output, int formatVersion) {
		super(output);
		this.contact= contact;
		this.formatVersion = formatVersion;
	}
	
	@Override
	public void write(Stream output) {
		contact.saveToStreamWithFormat(output, formatVersion);
	}
}
