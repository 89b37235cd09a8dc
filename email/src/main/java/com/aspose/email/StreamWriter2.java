/*
 * Declares writing a VCardPropertyList into a given Stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface StreamWriter2 {
	void writeTo(Stream stream, VCardPropertyList properties);
}
