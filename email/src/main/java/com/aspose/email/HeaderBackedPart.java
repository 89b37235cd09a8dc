package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class HeaderBackedPart extends MultipartEntity
{
	/**
		Initializes a new instance of the <see cref="T:HeaderBackedPart"/> class.

		@param headers A collection of headers.

	*/
	HeaderBackedPart(HeaderCollection headers)
	{
		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		this.headers = headers;
	}
	
	/**
		Initializes a new instance of the <see cref="T:HeaderBackedPart"/> class.

		@param headers A collection of headers.

		@param options A list of parts to include in this part.

	*/
	HeaderBackedPart(HeaderCollection headers, List options)
	{
		super(headers, options);
	}
	
	/**
		Replaces the body stream, closing the previous one.
	*/
	final void setStream(Stream options)
	{
		if (content != null)
		{
			content.close();
			content = null;
		}
		
		content = options;
	}
}
