package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Defines various Msg save options to be used during saving the Msg files.
*/
public class MsgSaveOptions extends SaveOptions
{
	/** 
	 Instantiate a MsgSaveOptions object

	 @param format One of the two possible save types supported. MessageFormatUnicode and MessageFormat.
	*/
	public MsgSaveOptions(MailMessageSaveType format)
	{
		if (format != MailMessageSaveType.getOutlookMessageFormat() && format != MailMessageSaveType.getOutlookMessageFormatUnicode())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.setMailMessageSaveType(format);
	}


	private boolean preserveOriginalDates;
	/** 
	 Gets the value determining whether Outlook messages are saved as messages with their original date properties.
	*/
	public final boolean getPreserveOriginalDates()
	{
		return preserveOriginalDates;
	}
	/** 
	 Sets the value determining whether Outlook messages are saved as messages with their original date properties.
	*/
	public final void setPreserveOriginalDates(boolean value)
	{
		preserveOriginalDates = value;
	}

	private boolean preserveSignature;

	/** 
	 Gets the value indicating whether signed messages should be saved as messages with signature.

	 Note : Enable this property to retain signature.
	*/

	public final boolean getPreserveSignature()
	{
		return preserveSignature;
	}

	/** 
	 Sets the value indicating whether signed messages should be saved as messages with signature.

	 Note : Enable this property to retain signature.
	*/

	public final void setPreserveSignature(boolean value)
	{
		preserveSignature = value;
	}

	private boolean saveAsTemplate;
	/** 
	 Get or sets whether the outlook message format file will be saved as a template(.oft) file.
	*/
	public final boolean getSaveAsTemplate()
	{
		return saveAsTemplate;
	}

	public final void setSaveAsTemplate(boolean value)
	{
		saveAsTemplate= value;
	}
}
