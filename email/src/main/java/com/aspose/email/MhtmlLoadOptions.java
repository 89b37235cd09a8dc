package com.aspose.email;

/** 
 Represents a MhtmlLoadOptions object.
*/
public class MhtmlLoadOptions extends LoadOptions
{
	/** 
	 Instantiate a MhtmlLoadOptions object.
	*/
	public MhtmlLoadOptions()
	{
		this.messageFormat = MessageFormat.getMht();
	}

	private boolean preserveTnefAttachments;

	/** 
	 Gets the value determining whether TNEF attachments are to be saved as items.
	*/
	public final boolean getPreserveTnefAttachments()
	{
		return preserveTnefAttachments;
	}

	/** 
	 Sets the value determining whether TNEF attachments are to be saved as items.
	*/
	public final void setPreserveTnefAttachments(boolean value)
	{
		preserveTnefAttachments = value;
	}
}
