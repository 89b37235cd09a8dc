/*
 * Holds the details of one attachment part, filled in through package-private setters.
 * getTransferEncodingKind is the only method that interprets a field: it turns the stored
 * transfer-encoding text into a small integer code through a four-entry lookup table.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;

class AttachmentInfo
{
	private ContentType contentType;
	private ContentDisposition contentDisposition;
	private String fileName;
	private String description;
	private String transferEncoding;
	private String charset;
	private long size;
	private int partIndex;
	private int depth;

    /**
     * getTransferEncodingKind compares the lowercased encoding text against these four entries.
     */
    private static final KeywordLookup transferEncodingLookup = new KeywordLookup(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
	
	final ContentType getContentType()
	{
		return contentType;
	}

	final void setContentType(ContentType value)
	{
		contentType = value;
	}

	final ContentDisposition getContentDisposition()
	{
		return contentDisposition;
	}

	final void setContentDisposition(ContentDisposition value)
	{
		contentDisposition = value;
	}

	final String getFileName()
	{
		return this.fileName;
	}

	final void setFileName(String fn)
	{
		this.fileName = fn;
	}

	final String getDescription()
	{
		return this.description;
	}

	final void setDescription(String desc)
	{
		this.description = desc;
	}

	final void setCharset(java.lang.String value) {
		charset = value;
	}

	final void setTransferEncoding(java.lang.String value) {
		transferEncoding = value;
	}

	final void setSize(long value) {
		size = value;
	}

	final void setPartIndex(int value) {
		partIndex = value;
	}

	final void setDepth(int value) {
		depth = value;
	}

	/**
	 * Null or empty text gives 3. Table position 1 gives 0, position 2 gives 2 and position 0
	 * gives 1. Position 3, or a value that is not in the table, also gives 3.
	 */
	final int getTransferEncodingKind() {
		final int ENCODING_UNKNOWN = 3;	    
	    
		if (StringHelper.isNullOrEmpty(transferEncoding))
        {
			return ENCODING_UNKNOWN;
        }

		// The text is lowercased before the lookup, so the same encoding written in a different
		// case finds the same entry.
		switch (transferEncodingLookup.indexOf(StringHelper.toLower(transferEncoding)))
        {
			case 1:
				return 0;
			case 2:
				return 2;
			case 0:
				return 1;
			default:
				return ENCODING_UNKNOWN;
        }
	}
};
