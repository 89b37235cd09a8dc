/*
 * Declares a single accessor that supplies a Stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface StreamSource {
	Stream getStream();
}
