/*
 * A multipart entity built over a caller's header collection, whose content can be swapped without
 * touching any header.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class HeaderedMimeBody extends MultipartEntity
{
	HeaderedMimeBody(HeaderCollection headers)
	{
		// A null collection throws ArgumentNullException instead of being stored.
		if (headers == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		this.headers = headers;
	}

	HeaderedMimeBody(HeaderCollection headers, List parts)
	{
		super(headers, parts);
	}

	void setContent2(Stream value)
	{
		// Any previous stream is closed and dropped before value, which may be null, is stored
		// unchanged.
		if (this.content != null)
		{
			this.content.close();
			this.content = null;
		}
		this.content = value;
	}
}
