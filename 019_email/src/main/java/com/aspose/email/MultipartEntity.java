package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/** 
 Represents a MIME multipart body entity.
 
*/
class MultipartEntity extends CompositeMimeEntity
{
	MultipartEntity(HeaderCollection headers)
	{
		if (headers == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		this.headers = headers;
		if (getContentType() != null && StringHelper.contains(getContentType().getMediaType(), StringDecoder.decode(new byte[] {})))
		{
			if (StringHelper.isNullOrEmpty(getContentType().getBoundary()))
			{
				super.ensureBoundary(false);
			}
		}
	}
	
	/** 
	 Initializes a new instance of the <see cref="com.aspose.email.MultipartEntity"  /> class.
	 
	 @param headers The entity header.
	 @param parts Parts embedded within a multipart entity.
	*/
	MultipartEntity(HeaderCollection headers, List<MimeHeaderCodec> parts)
	{
		super(headers, parts);
	}
	
	/** 
	 Sets the content of the entity from the given stream.
	 
	 @param source Input stream that contains the body of a part.
	*/
	final void setContent2(Stream source)
	{
		if (content != null)
		{
			content.close();
			content = null;
		}
		
		content = source;
	}
}
