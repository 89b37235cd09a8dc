package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

public abstract class SaveOptions
{
	private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();
	private static final com.aspose.email.internal.collections.ValueMapper formatNames = new com.aspose.email.internal.collections.ValueMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	protected SaveOptions()
	{
	}

	/** 
	 Gets Mail message save format.
	*/
	public final MailMessageSaveType getMailMessageSaveType()
	{
		return mailMessageSaveType;
	}

	/** 
	 Sets Mail message save format.
	*/
	public final void setMailMessageSaveType(MailMessageSaveType value)
	{
		if (((com.aspose.email.internal.lang.TypeCast.isInstance(this, MsgSaveOptions.class) && value != MailMessageSaveType.getOutlookMessageFormat() && value != MailMessageSaveType.getOutlookMessageFormatUnicode()) || (com.aspose.email.internal.lang.TypeCast.isInstance(this, EmlSaveOptions.class) && value != MailMessageSaveType.getEmlFormat() && value != MailMessageSaveType.getEmlxFormat())))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		mailMessageSaveType = value;
	}

	/** 
	 Gets default save options for EML format.
	*/
	public static EmlSaveOptions getDefaultEml()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
	}

	/** 
	 Gets default save options for Msg format.
	 Default format for Msg.
	*/
	public static MsgSaveOptions getDefaultMsg()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
	}

	/** 
	 Gets default save options for Msg format.
	 Default format for Unicode saving.
	*/
	public static MsgSaveOptions getDefaultMsgUnicode()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
	}

	/** 
	 Gets default save options for Mht format.
	*/
	public static MhtSaveOptions getDefaultMhtml()
	{
		return new MhtSaveOptions();
	}

	/** 
	 Gets default save options for Html format.
	*/
	public static HtmlSaveOptions getDefaultHtml()
	{
		return new HtmlSaveOptions();
	}

	public static SaveOptions createSaveOptions(MailMessageSaveType messageFormat)
	{
		switch (formatNames.lookup(messageFormat.toString()))
		{
			case 0:
			case 1:
				return new EmlSaveOptions(messageFormat);
			case 2:
				return new MsgSaveOptions(messageFormat);
			case 3:
				return new MhtSaveOptions();
			case 4:
				return new HtmlSaveOptions();
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

}
