/*
 * Multipart body built around a header collection that can also hold one replaceable stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.util.ArrayList;

final class HeaderCollectionWrapper extends MultipartBody
{

	HeaderCollectionWrapper(HeaderCollection headers) {
		// The two-argument constructor passes its headers to the superclass without this check.
		if (headers == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("headers");
		}
		this.headers = headers;
	}

	HeaderCollectionWrapper(HeaderCollection headers, ArrayList parts) {
		super(headers, parts);
	}
	
	final void setStream(Stream stream)
	{
		// Closes any stream already held before keeping the new one. Passing null therefore just
		// closes the old stream.
		if (this.stream != null)
		{
			this.stream.close();
			this.stream = null;
		}

		this.stream = stream;

	}

}
