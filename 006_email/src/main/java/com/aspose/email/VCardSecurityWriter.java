/*
 * Adapts a VCardSecurity to ContentOutputStream: when writeContent is given a stream, the security
 * object writes itself to it in PEM form.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.ContentOutputStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class VCardSecurityWriter extends ContentOutputStream {
	final VCardSecurity security;

	VCardSecurityWriter(VCardSecurity security, OutputStream stream) {
		super(stream);
		this.security = security;
	}

	@Override
	public void writeContent(Stream stream) {
		this.security.writePem(stream);
	}
}
