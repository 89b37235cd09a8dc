/*
 * Marks the top-level entity built by MimeParser; its body stream holds either a multipart
 * preamble or the single-part body.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class MultipartRoot extends MultipartContainer
{
	/**
	 * Creates a root multipart entity.
	 */

	MultipartRoot(HeaderCollection headers)
	{
		if (headers == null)
			throw new ArgumentNullException("headers");

		this.headers = headers;
	}

	MultipartRoot(HeaderCollection headers, Collection<MimeEntity> parts)
	{
		super(headers, parts);
	}

	/**
	 * Closes the old stream but, unlike MimePart, leaves Content-Transfer-Encoding unchanged.
	 */
	@Override
	void setBodyStream(Stream stream)
	{
		if (this.bodyStream != null)
		{
			this.bodyStream.close();
			this.bodyStream = null;
		}

		this.bodyStream = stream;
	}
}
