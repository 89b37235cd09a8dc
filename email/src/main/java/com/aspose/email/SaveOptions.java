package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Provides methods and properties for specifying the output format of mail message file.
 * 
 */
public abstract class SaveOptions
{
	private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();

	protected SaveOptions()
	{
	}

	/**
	 * Gets or sets a value of custom handler that reports the progress of an operation.
	 * 
	 */
	private ConversionProgressEventHandler customProgressHandler;
	public final ConversionProgressEventHandler getCustomProgressHandler()
	{
		return customProgressHandler;
	}
	public final void setCustomProgressHandler(ConversionProgressEventHandler value)
	{
		customProgressHandler = value;
	}

	/**
	 * Gets or sets value that indicates the save type of mail message file.
	 * 
	 */
	public final MailMessageSaveType getMailMessageSaveType()
	{
		return mailMessageSaveType;
	}
	public final void setMailMessageSaveType(MailMessageSaveType value)
	{
		// Checks if message save type corresponds to save options type.
		if ((TypeHelper.isOfType(this, MsgSaveOptions.class) && (value != MailMessageSaveType.getOutlookMessageFormat() && value != MailMessageSaveType.getOutlookMessageFormatUnicode() && value != MailMessageSaveType.getOutlookTemplateFormat())) || (TypeHelper.isOfType(this, EmlSaveOptions.class) && (value != MailMessageSaveType.getEmlFormat() && value != MailMessageSaveType.getEmlxFormat())))
			throw new ArgumentException(zblm.a(new byte[]{}));

		mailMessageSaveType = value;
	}

	/**
	 * Returns a new instance of the EmlSaveOptions with {@link MailMessageSaveType#getEmlFormat()} type.
	 * 
	 * @return New default instance of the EML save options.
	 */
	public static EmlSaveOptions getDefaultEml()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
	}

	/**
	 * Returns a new instance of the EmlSaveOptions with {@link MailMessageSaveType#getEmlxFormat()} type.
	 * 
	 * @return New default instance of the EMLX save options.
	 */
	public static EmlSaveOptions getDefaultEmlx()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
	}

	/**
	 * Returns a new instance of the MsgSaveOptions with {@link MailMessageSaveType#getOutlookMessageFormat()} type.
	 * 
	 * @return New default instance of the MSG save options.
	 */
	public static MsgSaveOptions getDefaultMsg()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
	}

	/**
	 * Returns a new instance of the MsgSaveOptions with {@link MailMessageSaveType#getOutlookMessageFormatUnicode()} type.
	 * 
	 * @return New default instance of the MSG Unicode save options.
	 */
	public static MsgSaveOptions getDefaultMsgUnicode()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
	}

	/**
	 * Returns a new instance of the MsgSaveOptions with {@link MailMessageSaveType#getOutlookTemplateFormat()} type.
	 * 
	 * @return New default instance of the OFT save options.
	 */
	public static MsgSaveOptions getDefaultOft()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookTemplateFormat());
	}

	/**
	 * Returns a new instance of the MhtSaveOptions.
	 * 
	 * @return New default instance of the MHTML save options.
	 */
	public static MhtSaveOptions getDefaultMhtml()
	{
		return new MhtSaveOptions();
	}

	/**
	 * Returns a new instance of the HtmlSaveOptions.
	 * 
	 * @return New default instance of the HTML save options.
	 */
	public static HtmlSaveOptions getDefaultHtml()
	{
		return new HtmlSaveOptions();
	}

	/**
	 * Creates a new instance of the SaveOptions corresponded to passed save type.
	 * @param saveType The type of SaveOptions to create.
	 * @return SaveOptions reference.
	 */
	public static SaveOptions createSaveOptions(MailMessageSaveType saveType)
	{
		switch (saveTypeLookup.indexOf(saveType.toString()))
		{
			case 0:
			case 1:
			{
				return new EmlSaveOptions(saveType);
			}
			case 2:
			case 3:
			{
				return new MsgSaveOptions(saveType);
			}
			case 4:
			{
				return new MhtSaveOptions();
			}
			case 5:
			{
				return new HtmlSaveOptions();
			}
			default:
			{
				throw new NotSupportedException(zblm.a(new byte[]{}));
			}
		}
	}

	private static final ContactSchema saveTypeLookup = new ContactSchema(
		zblm.a(new byte[]{}),
		zblm.a(new byte[]{}),
		zblm.a(new byte[]{}),
		zblm.a(new byte[]{}),
		zblm.a(new byte[]{}),
		zblm.a(new byte[]{}));
}
