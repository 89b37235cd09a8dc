package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents the options, allowing to change Eml save logic (non-conventional way)

*/
public class EmlSaveOptions extends SaveOptions
{
	private int fileCompatibilityMode = 0;

	/** 
	 Default value: 0

	*/
	public final int getFileCompatibilityMode()
	{
		return fileCompatibilityMode;
	}

	public final void setFileCompatibilityMode(int value)
	{
		fileCompatibilityMode = value;
	}

	private boolean preserveSignedContent;

	/** 
	 Default value: false

	*/
	public final boolean getPreserveSignedContent()
	{
		return preserveSignedContent;
	}

	public final void setPreserveSignedContent(boolean value)
	{
		preserveSignedContent = value;
	}

	private boolean checkBodyContentEncoding;

	/** 
	 Default value: false

	*/
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}

	public final void setCheckBodyContentEncoding(boolean value)
	{
		checkBodyContentEncoding = value;
	}

	private boolean preserveEmbeddedMessageFormat;

	/** 
	 Default value: false

	*/
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}

	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}

	private String boundariesTemplate;

	/** 
	 Allows to customize boundaries provides pattern-like line. This allows to provision boundaries anywhere.   For Example: &#34;PART_BOUNDARY_{delimiter}&#34;, &#34;some_text_before_{delimiter}some_text_after&#34; Default value: null

	*/
	public final String getBoundariesTemplate()
	{
		return boundariesTemplate;
	}

	public final void setBoundariesTemplate(String value)
	{
		boundariesTemplate = value;
	}


	/** 
	 Initialize instance of EmlSaveOptions class.
	 @param saveType The save type.
	*/
	public EmlSaveOptions(MailMessageSaveType saveType)
	{
		if (saveType != MailMessageSaveType.getEmlFormat() && saveType != MailMessageSaveType.getEmlxFormat())
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		setMailMessageSaveType(saveType);
	}
}
