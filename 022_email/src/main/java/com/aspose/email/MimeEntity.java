package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;

/** 
 Defines MIME content entity, either attached or inlined with the message body.
*/
class MimeEntity
{
	/** 
	 Gets node content type.
	*/
	private ContentType contentType;
	final ContentType getContentType()
	{
		return contentType;
	}
	final void setContentType(ContentType value)
	{
		contentType = value;
	}

	/** 
	 Gets node content disposition.
	*/
	private ContentDisposition disposition;
	final ContentDisposition getContentDisposition()
	{
		return disposition;
	}
	final void setContentDisposition(ContentDisposition value)
	{
		disposition = value;
	}

	/** 
	 Gets node content id (if specified).
	*/
	private String contentId;
	final String getContentId()
	{
		return contentId;
	}
	final void setContentId(String value)
	{
		contentId = value;
	}

	/** 
	 Gets node file name (if specified).
	*/
	private String name;
	final String getName()
	{
		return name;
	}
	final void setName(String value)
	{
		name = value;
	}

	/** 
	 Gets node encoding.
	*/
	private String encoding;
	final void setEncoding(String value)
	{
		encoding = value;
	}

	/** 
	 Gets the value used to determine the transfer encoding type.
	*/
	private String filename;
	final String getFilename()
	{
		return filename;
	}
	final void setFilename(String value)
	{
		filename = value;
	}

	/** 
	 Gets the entry (encoded) size.
	*/
	private long size;
	final long getSize()
	{
		return size;
	}
	final void setSize(long value)
	{
		size = value;
	}

	/** 
	 Gets the starting offset for the current MIME PART in the text. This offset starts at MIME headers.
	*/
	private int headerOffset;
	final void setHeaderOffset(int value)
	{
		headerOffset = value;
	}

	/** 
	 Gets the starting offset for the PART data in the text. This offset starts at the PART data.
	*/
	private int dataOffset;
	final void setDataOffset(int value)
	{
		dataOffset = value;
	}

	final int getTransferEncodingType()
	{
		if (StringUtil.isNullOrEmpty(filename))
		{
			return 3;
		}
		switch (encodingLookup.indexOf(StringUtil.toLowerInvariant(filename)))
		{
			case 0:
				return 1;
			case 2:
				return 2;
			case 1:
				return 0;
			default:
				return 3;
		}
	}

	private static final ColorIndex encodingLookup = new ColorIndex(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
}
