package com.aspose.email;

/** 
 Represents MsgLoadOptions object to be used to load Msg files with corresponding features enabled or disabled
*/
public class MsgLoadOptions extends LoadOptions
{
	/** 
	 Initializes a new instance of MsgLoadOptions class.
	*/
	public MsgLoadOptions()
	{
		super();
		this.messageFormat = MessageFormat.getMsg();
		this.decodeClearSignedContent = false;
	}


	private boolean preserveTnefAttachments;
	/** 
	 Gets value indicating whether TNEF attachments should be saved as items.
	*/
	public final boolean getPreserveTnefAttachments()
	{
		return preserveTnefAttachments;
	}
	/** 
	 Sets value indicating whether TNEF attachments should be saved as items.
	*/
	public final void setPreserveTnefAttachments(boolean value)
	{
		preserveTnefAttachments = value;
	}

	private boolean decodeClearSignedContent;

	/** 
	 Gets value indicating whether message content should be decoded if it is clear signed.
	*/
	public final boolean getDecodeClearSignedContent()
	{
		return decodeClearSignedContent;
	}
	/** 
	 Sets value indicating whether message content should be decoded if it is clear signed.
	*/
	public final void setDecodeClearSignedContent(boolean value)
	{
		decodeClearSignedContent = value;
	}
}
