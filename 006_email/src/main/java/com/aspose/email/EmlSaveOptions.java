package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>Options to be passed while saving MailMessage as eml or emlx format.</p>
*/
public class EmlSaveOptions extends SaveOptions
{
	
	/**
	 * Initializes new EmlSaveOption of the specified type.
	 *
	 * @param saveType The type of email format
	*/
	public EmlSaveOptions(MailMessageSaveType saveType)
	{
		if (saveType != MailMessageSaveType.getEmlFormat() && saveType !=
		MailMessageSaveType.getEmlxFormat())
		{
			throw new
			ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		this.setMailMessageSaveType(saveType);
	}
	
	private int fileCompatibilityMode = 0;
	
	/**
	 * Gets File Compatibility mode of eml document.
	*/
	public final int getFileCompatibilityMode()
	{
		return fileCompatibilityMode;
	}
	/**
	 * Sets File Compatibility mode of eml document.
	 *
	 * @param fileCompatibilityMode The fileCompatibilityMode value.
	*/
	public final void setFileCompatibilityMode(int fileCompatibilityMode)
	{
		this.fileCompatibilityMode = fileCompatibilityMode;
	}
	
	private boolean preserveOriginalBoundaries;
	
	/**
	 * Gets a value whether to preserve original boundaries of mime document or not.
	 *
	 * @return Boolean value of PreserveOriginalBoundaries.
	*/
	public final boolean getPreserveOriginalBoundaries()
	{
		return preserveOriginalBoundaries;
	}
	/**
	 * Sets a value whether to preserve original boundaries of mime document or not.
	 *
	 * @param preserveOriginalBoundaries The Boolean value of PreserveOriginalBoundaries.
	*/
	public final void setPreserveOriginalBoundaries(boolean preserveOriginalBoundaries)
	{
		this.preserveOriginalBoundaries = preserveOriginalBoundaries;
	}
	
	private boolean preserveSignedContent;
	
	/**
	 * Gets a value whether to preserve Signed MessageBody or not.
	 *
	 * @return Boolean value of PreserveSignedContent.
	*/
	public final boolean getPreserveSignedContent()
	{
		return preserveSignedContent;
	}
	/**
	 * Sets a value whether to preserve Signed MessageBody or not.
	 *
	 * @param preserveSignedContent The Boolean value of PreserveSignedContent.
	*/
	public final void setPreserveSignedContent(boolean preserveSignedContent)
	{
		this.preserveSignedContent = preserveSignedContent;
	}
	
	private boolean checkBodyContentEncoding;
	
	/**
	 * Gets a value whether to preserve boundaries of MessageBody if contentEncoding does not matches.
	 *
	 * @return Boolean value of CheckBodyContentEncoding.
	*/
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}
	/**
	 * Sets a value whether to preserve boundaries of MessageBody if contentEncoding does not matches.
	 *
	 * @param checkBodyContentEncoding The Boolean value of CheckBodyContentEncoding.
	*/
	public final void setCheckBodyContentEncoding(boolean checkBodyContentEncoding)
	{
		this.checkBodyContentEncoding = checkBodyContentEncoding;
	}
	
	private boolean preserveEmbeddedMessageFormat;
	
	/**
	 * <p>Gets a value whether to preserve original format of embedded message or not.
	 * By default, it is set to false. This means that the option will not work. Change the value to True
	 * in order to enable this feature.</p>
	*/
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}
	/**
	 * Sets a value whether to preserve original format of embedded message or not.
	 * By default, it is set to false. This means that the option will not work. Change the value to True
	 * in order to enable this feature.
	 *
	 * @param preserveEmbeddedMessageFormat The Boolean value of PreserveEmbeddedMessageFormat.
	*/
	public final void setPreserveEmbeddedMessageFormat(boolean preserveEmbeddedMessageFormat)
	{
		this.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
	}
}
