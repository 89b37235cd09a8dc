/*
 * Carries the parsed description of one body part, such as its content type, disposition, ID,
 * name, transfer encoding, size, boundary and start and end positions. It also maps the
 * transfer-encoding text to a small integer kind.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;

class BodyStructurePart
{
	private ContentType contentType;
	private ContentDisposition contentDisposition;
	private String id;
	private String name;
	private String transferEncoding;
	private String boundary;
	private long size;
	private int start;
	private int end;

	final ContentType getContentType() { return contentType; }
	final void setContentType(ContentType value) { contentType = value; }
		
	final ContentDisposition getContentDisposition() { return contentDisposition; }
	final void setContentDisposition(ContentDisposition value) { contentDisposition = value; }
		
	final String getId() { return id; }
	final void setId(String value) { id = value; }
		
	final String getName() { return name; }
	final void setName(String value) { name = value; }
		
	final String getTransferEncoding() { return transferEncoding; }
	final void setTransferEncoding(String value) { transferEncoding = value; }
		
	final long getSize() { return size; }
	final void setSize(long value) { size = value; }

	final void setBoundary(String value) 
	{ 
		boundary = value; 
	}
	
	final void setStart(int value) 
	{
		start = value; 
	}

	final void setEnd(int value) 
	{
		end = value;
	}

	final int getEncodingKind()
	{
		// With no transfer encoding set, the kind is 3, the same value an unrecognised encoding
		// gets.
		if (StringHelper.isNullOrEmpty(transferEncoding))
			return 3;
		// The encoding is normalized and looked up among the four entries of encodingLookup.
		// Positions 0 and 1 map to kinds 1 and 0, position 2 stays 2, and any other result,
		// including a miss, gives 3.
		switch (encodingLookup.indexOf(StringHelper.normalize(transferEncoding)))
		{
			case 0:
				return 1;
			case 1:
				return 0;
			case 2:
				return 2;
			default:
				return 3;
		}
	}
	
	private static final ContactSchema encodingLookup
		= new ContactSchema(XorStringDecoder.decode(new byte[]{}), XorStringDecoder
					.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder
					.decode(new byte[]{}));
}
