/*
 * Wraps a caller-supplied header collection as the top-level multipart entity, adding a boundary
 * when the content type's media type starts with the expected prefix and none is set; setContent2
 * swaps the content stream, closing any previous one.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/** 
 <p>Represents a root mime multipart entity.</p>
*/
class RootMultipartEntity extends MultipartEntity
{		
	RootMultipartEntity(HeaderCollection headers)
	{
		if (headers == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// The collection is stored by reference, so later edits through this entity change the
		// caller's headers.
		this.headers = headers;

		// Ensure a boundary when the media type matches and none is set
		if (getContentType() != null && com.aspose.email.internal.convert.StringUtil.startsWith(
			getContentType().getMediaType(), ByteStringDecoder.decode(new byte[]{}))
			&& com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(getContentType().getBoundary()))
		{
			super.ensureBoundary(false);
		}
	}

	RootMultipartEntity(HeaderCollection headers, List<HeaderValueCodec> parts)
	{
		super(headers, parts);
	}

	final void setContent2(Stream stream)
	{
		if ((content) != null)
		{
			content.close();
			content = null;
		}

		content = stream;
	}
}
