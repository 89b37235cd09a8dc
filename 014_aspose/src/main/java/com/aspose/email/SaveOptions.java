package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Provides properties which control saving of a single item.
 * 
 * 
 */
public abstract class SaveOptions
{
	/**
	 * Returns a instance of custom progress handler.
	 * 
	 * @return Returns the instance of custom progress handler.
	 */
	final public ConversionProgressEventHandler getCustomProgressHandler()
	{
		return customProgressHandler;
	}

	/**
	 * Sets a instance of custom progress handler.
	 * 
	 * @param value The instance of custom progress handler.
	 */
	final public void setCustomProgressHandler(ConversionProgressEventHandler value)
	{
		customProgressHandler = value;
	}

	/**
	 * Gets or sets the mail message save type.
	 */
	final public MailMessageSaveType getMailMessageSaveType()
	{
		return mailMessageSaveType;
	}

	final public void setMailMessageSaveType(MailMessageSaveType value)
	{
		if ((TypeHelper.b(this, MsgSaveOptions.class) &&
			(value != MailMessageSaveType.getOutlookMessageFormat() && value != MailMessageSaveType.getOutlookMessageFormatUnicode() && value != MailMessageSaveType.getOutlookTemplateFormat())) ||
			(TypeHelper.b(this, EmlSaveOptions.class) &&
			(value != MailMessageSaveType.getEmlFormat() && value != MailMessageSaveType.getEmlxFormat())))
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		mailMessageSaveType = value;
	}

	/**
	 * Gets the initialized instance of the SaveOptions for the type of EML. The only type of Eml save option that user can use is EmlFormat.
	 * 
	 * @return the EmlSaveOptions object for EML type.
	 */
	public static EmlSaveOptions getDefaultEml()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
	}

	/**
	 * Gets the initialized instance of the SaveOptions for the type of EMLX. The only type of Eml save option that user can use is EmlxFormat.
	 * 
	 * @return the EmlSaveOptions object for EMLX type.
	 */
	public static EmlSaveOptions getDefaultEmlx()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
	}

	/**
	 * Gets the initialized instance of the SaveOptions for the type of MSG.
	 * 
	 * @return the MsgSaveOptions object for MSG type.
	 */
	public static MsgSaveOptions getDefaultMsg()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
	}

	/**
	 * Gets the initialized instance of the SaveOptions for the type of UNICODEMSG.
	 * 
	 * @return the MsgSaveOptions object for UNICODEMSG type.
	 */
	public static MsgSaveOptions getDefaultMsgUnicode()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
	}

	/**
	 * Gets the initialized instance of the SaveOptions for the type of OFT (template).
	 * 
	 * @return the MsgSaveOptions object for OftFormat.
	 */
	public static MsgSaveOptions getDefaultOft()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookTemplateFormat());
	}

	/**
	 * Gets the initialized instance of the SaveOptions for the type of MHTML.
	 * 
	 * @return the MhtSaveOptions object for MHTML type.
	 */
	public static MhtSaveOptions getDefaultMhtml()
	{
		return new MhtSaveOptions();
	}

	/**
	 * Gets the initialized instance of the SaveOptions for the type of HTML.
	 * 
	 * @return the HtmlSaveOptions object for HTML type.
	 */
	public static HtmlSaveOptions getDefaultHtml()
	{
		return new HtmlSaveOptions();
	}

	/**
	 * Creates the SaveOptions object according to some predefined file format.
	 * 
	 * @param saveType Mail message save type
	 * @return SaveOptions object
	 */
	public static SaveOptions createSaveOptions(MailMessageSaveType saveType)
	{
		switch (saveTypeSwitchMap.a(saveType.toString()))
		{
			case 0:
			case 1:
				return new EmlSaveOptions(saveType);
			case 2:
			case 3:
				return new MsgSaveOptions(saveType);
			case 4:
				return new MhtSaveOptions();
			case 5:
				return new HtmlSaveOptions();
			default:
				throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
		}
	}
    
    protected SaveOptions()
    {
    }
    
    /**
     * Gets or sets the mail message save type.
     */
    private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();

    private ConversionProgressEventHandler customProgressHandler;

    // Maps save type names to switch indexes in createSaveOptions
    private static final DayNameTable saveTypeSwitchMap = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

}
