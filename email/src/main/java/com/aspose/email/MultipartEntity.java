/*
 * Keeps a multipart body part's header collection and content stream. The header-taking
 * constructor rejects null headers and may fill in a missing boundary through the superclass.
 * setContentStream2 closes any existing content before storing the new stream.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/** 
 MIME message multipart body part.
 
*/
class MultipartEntity extends MultipartPart
{
	MultipartEntity()
	{
	}

	MultipartEntity(HeaderCollection headers)
	{
		if(headers==null)
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		this.headers = headers;
		// A boundary is generated only when a content type exists, its media type starts with the
		// given prefix, and no boundary is set yet.
		if (this.getContentType() != null && StringHelper.startsWith(this.getContentType().getMediaType(), zblm.a(new byte[]{})))
		{
			if (StringHelper.isNullOrEmpty(this.getContentType().getBoundary()))
			{
				super.ensureBoundary(false);
			}
		}
	}

	MultipartEntity(HeaderCollection headers, List<HeaderValueCodec> attachments)
	{
		super(headers, attachments);
	}

    final void setContentStream2(Stream value)
    {
        // The old stream is closed before it is replaced, so passing null just releases the
        // current content.
        if (this.content != null)
        {
            this.content.close();
            this.content = null;
        }
        this.content = value;
    }

}
