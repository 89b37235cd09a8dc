package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 *  Encapsulates options that allow the developer to control EML/EMLX-specific operations such as controlling the content to retain.
 */
public class EmlSaveOptions extends SaveOptions {
	private int fileCompatibilityMode = 0;
	/**
	 * 
	 *  Flags of the file compatibility mode for the loaded EML/EMLX.
	 */
	public final int getFileCompatibilityMode(){
		return fileCompatibilityMode;
	}
	
	public final void setFileCompatibilityMode(int value){
		fileCompatibilityMode = value;
	}
	
	private boolean preserveOriginalBoundaries;
	/**
	 * 
	 * Attempt to preserve original boundary strings.
	 */
	public final boolean getPreserveOriginalBoundaries(){
		return preserveOriginalBoundaries;
	}
	
	public final void setPreserveOriginalBoundaries(boolean value){
		preserveOriginalBoundaries = value;
	}
	
	private boolean preserveSignedContent;
	/**
	 *  Preserve signed content.
	 */
	public final boolean getPreserveSignedContent(){
		return preserveSignedContent;
	}
	
	public final void setPreserveSignedContent(boolean value){
		preserveSignedContent = value;
	}
	
	private boolean checkBodyContentEncoding;
	/**
	 *  Check body content encoding.
	 */
	public final boolean getCheckBodyContentEncoding(){
		return checkBodyContentEncoding;
	}
	
	public final void setCheckBodyContentEncoding(boolean value){
		checkBodyContentEncoding = value;
	}
	
	private boolean preserveEmbeddedMessageFormat;
	/**
	 *  Preserve original format of embedded messages.
	 */
	public final boolean getPreserveEmbeddedMessageFormat(){
		return preserveEmbeddedMessageFormat;
	}
	
	public final void setPreserveEmbeddedMessageFormat(boolean value){
		preserveEmbeddedMessageFormat = value;
	}

	/**
	 *  Initializes a new instance of the {@link com.aspose.email.EmlSaveOptions} class.
	 * 
	 */
	public EmlSaveOptions(MailMessageSaveType saveType)
	{
		if (saveType != MailMessageSaveType.getEmlFormat() && saveType != MailMessageSaveType.getEmlxFormat())
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		setMailMessageSaveType(saveType);
	}

}
