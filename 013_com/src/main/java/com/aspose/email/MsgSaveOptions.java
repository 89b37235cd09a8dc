package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Provides save option for MSG format.
 
*/
public class MsgSaveOptions extends SaveOptions
{

	/** 
	 Initializes new instances of the class.
	 
	 @param saveType MailMessageSaveType.
	*/
	public MsgSaveOptions(MailMessageSaveType saveType)
	{
		if (saveType != MailMessageSaveType.getOutlookMessageFormat() && saveType != MailMessageSaveType.getOutlookMessageFormatUnicode() && saveType != MailMessageSaveType.getOutlookTemplateFormat())
		{
			throw new ArgumentException(zbpb.a(new byte[]{}));
		}

		this.setMailMessageSaveType(saveType);
	}

	private boolean preserveOriginalDates = true;
	/** 
	 Identifies whether to keep the DateTimeSent property unchanged.
	 Setting this property to true does not help preserving the time zone of the email date.
	 
	*/
	public final boolean getPreserveOriginalDates()
	{
		return preserveOriginalDates;
	}
	/**
	 * Identifies whether to keep the DateTimeSent property unchanged.
	 * Setting this property to true does not help preserving the time zone of the email date.
	 * 
	 * @param value Whether to keep the DateTimeSent property unchanged.
	 */
	public final void setPreserveOriginalDates(boolean value)
	{
		preserveOriginalDates = value;
	}
}
