package com.aspose.email;

/** 
 Load options class for Outlook MSG format.
*/
public class MsgLoadOptions extends LoadOptions
{
	/** 
	 Indicates whether TNEF atachment files must remain in the original form or if they must be 
	 converted to normal attachments. This property useful only when using MsgLoadOptions during
	 loading message.
	 Default value is false (original in Microsoft TNEF (winmail.dat) file format)
	 
	 @see MessageInfo
	*/
	private boolean preserveTnefAttachments;
	/** 
	 Indicates whether MessageInfo.BodyText is decoded from signed content body part. If True, then
	 MessageInfo.BodyText returns the clear text part of the signed content body part.
	 Default value is False which means MessageInfo.BodyText returns byte[] representation of the
	 whole body part, including information about the signature.
	 
	 @see MessageInfo
	*/
	private boolean decodeClearSignedContent;

	/** 
	 Initializes new instance with MSG file format.
	*/
	public MsgLoadOptions()
	{
		messageFormat = MessageFormat.getMsg();
		decodeClearSignedContent = false;
	}

	/** 
	 Gets a value indicating whether TNEF atachment files must remain in the original form or if they must be 
	 converted to normal attachments. This property useful only when using MsgLoadOptions during
	 loading message.
	 Default value is false (original in Microsoft TNEF (winmail.dat) file format)
	 
	 @see MsgLoadOptions
	*/
	public final boolean getPreserveTnefAttachments()
	{
		return this.preserveTnefAttachments;
	}

	/** 
	 Sets a value indicating whether TNEF atachment files must remain in the original form or if they must be 
	 converted to normal attachments. This property useful only when using MsgLoadOptions during
	 loading message.
	 Default value is false (original in Microsoft TNEF (winmail.dat) file format)
	 
	 @see MsgLoadOptions
	*/
	public final void setPreserveTnefAttachments(boolean value)
	{
		this.preserveTnefAttachments = value;
	}

	/** 
	 Controls decoding of the clear signed content body part in messages loaded by MessageInfo. If set to 
	 True, then MessageInfo.BodyText returns the clear text part of the signed content body part.
	 Default value is False which means MessageInfo.BodyText returns byte[] representation of the
	 whole body part, including information about the signature.
	 
	 @see MsgLoadOptions
	*/
	public final boolean getDecodeClearSignedContent()
	{
		return this.decodeClearSignedContent;
	}

	/** 
	 Controls decoding of the clear signed content body part in messages loaded by MessageInfo. If set to 
	 True, then MessageInfo.BodyText returns the clear text part of the signed content body part.
	 Default value is False which means MessageInfo.BodyText returns byte[] representation of the
	 whole body part, including information about the signature.
	 
	 @see MsgLoadOptions
	*/
	public final void setDecodeClearSignedContent(boolean value)
	{
		this.decodeClearSignedContent = value;
	}
}
