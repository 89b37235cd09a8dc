/*
 * Multipart container built from a header collection, optionally with existing body parts, whose
 * raw stream can later be swapped.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.e;

class MultipartEntity extends MultipartContainer
{
	MultipartEntity(HeaderCollection headers)
	{
		super();
		if (headers == null)
			throw new e(StringDecoder.decode(new byte[] {}));
		this.headers = headers;
		// When the media type passes the r.b test and the boundary is flagged by r.a,
		// ensureBoundary(false) is called.
		if (getContentType() != null && (r.b(getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) && r.a(getContentType().getBoundary())))
		{
			super.ensureBoundary(false);
		}
	}

	MultipartEntity(HeaderCollection headers, i<MimeEntityBase> bodyParts)
	{
		super(headers, bodyParts);
	}

	/**
	 * The previous stream is closed before it is replaced.
	 */
	final void setStream(com.belvovio.parser.internal.c.a.e.s.io.e stream)
	{
		if (contentStream != null)
		{
			contentStream.close();
			contentStream = null;
		}
		contentStream = stream;
	}
}
