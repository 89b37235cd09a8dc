package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Class which is used as an argument of MailMessage.Save.
*/
public class MsgSaveOptions extends SaveOptions
{
	/** 
	 Get or sets the preserve original dates. If true, all date information (such as sent or received dates) is preserved. Otherwise, it is not preserved. Default is false.
	*/
	private boolean preserveOriginalDates;
	/** 
	 Get or sets the preserve signature. If true, then signature is preserved. Otherwise, it is not preserved.
	*/
	private boolean preserveSignature;
	/** 
	 Get or sets the save as template. If true, then message will be saved as template. Otherwise, it will not be saved as template.
	*/
	private boolean saveAsTemplate;

	/** 
	 Initializes a new instance of the MsgSaveOptions.
	 
	 @param saveType Type of mail saving format. Values for this parameter are MailMessageSaveType.OutlookMessageFormat and MailMessageSaveType.OutlookMessageFormatUnicode;.
	*/
	public MsgSaveOptions(MailMessageSaveType saveType)
	{
		if (saveType != MailMessageSaveType.getOutlookMessageFormat() && saveType != MailMessageSaveType.getOutlookMessageFormatUnicode())
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		setMailMessageSaveType(saveType);
	}

	/** 
	 Gets the preserve original dates. If true, all date information (such as sent or received dates) is preserved. Otherwise, it is not preserved.
	 Default is false.
	*/
	public final boolean getPreserveOriginalDates()
	{
		return preserveOriginalDates;
	}

	/** 
	 Sets the preserve original dates. If true, all date information (such as sent or received dates) is preserved. Otherwise, it is not preserved.
	*/
	public final void setPreserveOriginalDates(boolean value)
	{
		preserveOriginalDates = value;
	}

	/** 
	 Gets the preserve signature. If true, then signature is preserved. Otherwise, it is not preserved.
	*/
	public final boolean getPreserveSignature()
	{
		return preserveSignature;
	}

	/** 
	 Sets the preserve signature. If true, then signature is preserved. Otherwise, it is not preserved.
	*/
	public final void setPreserveSignature(boolean value)
	{
		preserveSignature = value;
	}

	/** 
	 Gets the save as template. If true, then message will be saved as template. Otherwise, it will not be saved as template.
	*/
	public final boolean getSaveAsTemplate()
	{
		return saveAsTemplate;
	}

	/** 
	 Sets the save as template. If true, then message will be saved as template. Otherwise, it will not be saved as template.
	*/
	public final void setSaveAsTemplate(boolean value)
	{
		saveAsTemplate = value;
	}
}
