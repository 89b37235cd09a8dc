/*
 * Pairs a part name with its byte content; getData and setData hand over the array itself, not a
 * copy.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

class ContentPart {
	private String name;
	private byte[] data;

	public ContentPart(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public final String getName() {
		return name;
	}

	public final byte[] getData() {
		return data;
	}

	public final void setData(byte[] value) {
		data = value;
	}

	static boolean isValidName(ContentPart contentPart) {
		String name = contentPart.getName();
		// True when the name equals entry 8 of NameTable, ignoring case.
		return StringHelper.matches(name, NameTable.nameAt(8), StringComparison.OrdinalIgnoreCase);
	}
}
