package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * The top entity of a parsed message (MessageParser): its headers, its parts and the body text that stands
 * outside the parts. A boundary is only made up for a multipart content type that lacks one.
 */
class MimeMessage extends MultipartPart
{
	MimeMessage(HeaderCollection headers)
	{
		if (headers == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[0]));
		this.headers = headers;
		if (getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(), ByteStringHelper.decode(new byte[0]))
				&& StringHelper.isNullOrEmpty(getContentType().getBoundary()))
			ensureBoundary(false);
	}

	MimeMessage(HeaderCollection headers, List<HeaderValueCodec> parts)
	{
		super(headers, parts);
	}

	/**
	 * The body text that stands outside the parts.
	 */
	final void setBodyStream(Stream value)
	{
		if (content != null)
			content.close();
		content = value;
	}
}
