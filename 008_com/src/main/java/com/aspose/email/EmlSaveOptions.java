package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Plain Email message save options.
*/
public class EmlSaveOptions extends SaveOptions
{
	private int fileCompatibilityMode = 0;
	private boolean preserveOriginalBoundaries;
	private boolean preserveSignedContent;
	private boolean checkBodyContentEncoding;
	private boolean preserveEmbeddedMessageFormat;

	/** 
	 Initializes a new instance of the "EmlSaveOptions" class.
	 
	 @param saveType The file saving type, either MailMessageSaveType.EmlFormat or MailMessageSaveType.EmlxFormat.
	*/
	public EmlSaveOptions(MailMessageSaveType saveType)
	{
		if ((saveType != MailMessageSaveType.getEmlFormat()) && (saveType != MailMessageSaveType.getEmlxFormat()))
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}

		setMailMessageSaveType(saveType);
	}

	/** 
	 Gets or sets the requirements for file usage.
	*/
	public final int getFileCompatibilityMode()
	{
		return fileCompatibilityMode;
	}

	public final void setFileCompatibilityMode(int value)
	{
		fileCompatibilityMode = value;
	}

	/** Makes the message preserve original boundaries. 
	 When this property is set to <b>true</b>, the original boundaries that came with the loaded message are preserved.
	 When set to <b>false</b>, the original boundaries are ignored even if they came with the loaded message,
	 and new boundaries are generated.
	  
	 Default is <b>false</b>.
	*/
	public final boolean getPreserveOriginalBoundaries()
	{
		return preserveOriginalBoundaries;
	}
	public final void setPreserveOriginalBoundaries(boolean value)
	{
		preserveOriginalBoundaries = value;
	}
	
	/** Keeps original message signatures. 
	 
	 Default is <b>false</b>.
	*/
	public final boolean getPreserveSignedContent()
	{
		return preserveSignedContent;
	}
	public final void setPreserveSignedContent(boolean value)
	{
		preserveSignedContent = value;
	}
        
        /** Checks the encoding of partial body content of a message. 
	 
	 Default is <b>false</b>.
	*/
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}
	public final void setCheckBodyContentEncoding(boolean value)
	{
		checkBodyContentEncoding = value;
	}
        
        /** Preserves the original format of embedded message attachments.
	 
	 Default is <b>false</b>.
	*/
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}
	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}
}
