/*
 * Holds the header-derived properties of one MIME part: content type, disposition, location,
 * content id, transfer encoding and size. It also turns the transfer encoding name into a numeric
 * encoding code, and MimeEntityContainer extends it to hold child parts.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.util.ItemFieldLookup;

class MimeEntity {
	private static final ItemFieldLookup knownEncodings = new ItemFieldLookup(
		"base64", "quoted-printable", "7bit", "8bit");

	private ContentType contentType;

	ContentType getContentType() {
		return this.contentType;
	}

	void setContentType(ContentType value) {
		this.contentType = value;
	}

	private ContentDisposition contentDisposition;

	ContentDisposition getContentDisposition() {
		return this.contentDisposition;
	}

	void setContentDisposition(ContentDisposition value) {
		this.contentDisposition = value;
	}

	private String location;

	String getLocation() {
		return this.location;
	}

	void setLocation(String value) {
		this.location = value;
	}

	private String contentId;

	String getContentId() {
		return this.contentId;
	}

	void setContentId(String value) {
		this.contentId = value;
	}

	private String transferEncoding;

	void setTransferEncoding(String value) {
		this.transferEncoding = value;
	}

	private long size;

	void setSize(long value) {
		this.size = value;
	}

	// Maps the transfer encoding name to an encoding type code
	int getEncodingType() {
		// A null or empty encoding gives 3, the same code as an unrecognised name.
		if (StringExtensions.isNullOrEmpty(transferEncoding)) {
			return 3;
		}

		// The name is lowercased first, so BASE64 gives 1. The lookup knows 8bit, but there is no
		// case for it, so it also falls through to 3.
		switch (knownEncodings.lookup(StringExtensions.toLower(transferEncoding))) {
			case 0:
				return 1;
			case 1:
				return 0;
			case 2:
				return 2;
			default:
				return 3;
		}
	}
}
