package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 A MIME entity that contains child parts.
*/
class MultipartEntity extends MultipartContent
{
	/**
	 Creates the entity from the given headers.
	
	 @param headers HeaderCollection which defines headers for new entity.
	*/
	MultipartEntity(HeaderCollection headers)
	{
		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

		super.headers = headers;
		// ensure a boundary when the media type matches and none is set
		if (getContentType() != null && StringHelper.matches(getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}))
            && StringHelper.isNullOrEmpty(getContentType().getBoundary()))
        {
            super.ensureBoundary(false);
        }
	}		

	/**
	 Creates the entity from the given headers and child parts.
	
	 @param headers HeaderCollection which defines headers for new entity.
     @param value Child parts
	*/
	MultipartEntity(HeaderCollection headers, List<MimeContentItem> value)
	{
		super(headers, value);
	}
	
	/**
	 Replaces the data stream, closing the previous one.
	*/
	final void replaceContentStream(Stream value)
	{
		if (contentStream != null)
		{
			contentStream.close();
			contentStream = null;
		}
		contentStream = value;            
	}
}
