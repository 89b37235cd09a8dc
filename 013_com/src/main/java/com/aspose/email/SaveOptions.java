package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

public abstract class SaveOptions
{
    private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();

	private ConversionProgressEventHandler privateCustomProgressHandler;

	protected SaveOptions()
	{
	}
	
	/**
	 * Gets the custom conversion progress event handler.
	 * @return The progress event handler.
	 */
	public final ConversionProgressEventHandler getCustomProgressHandler()
	{
		return this.privateCustomProgressHandler;
	}
	
	/**
	 * Sets the custom conversion progress event handler.
	 * @param value The progress event handler.
	 */
	public final void setCustomProgressHandler(ConversionProgressEventHandler value)
	{
		this.privateCustomProgressHandler = value;
	}

 
    /**
     * Gets the MailMessage save format.
     * @return The MailMessage save format.
     */
    public final MailMessageSaveType getMailMessageSaveType(){
        return mailMessageSaveType;
    }

    public final void setMailMessageSaveType(MailMessageSaveType value){

            if ((TypeConverter.isInstance(this, MsgSaveOptions.class))
                            && (value != MailMessageSaveType.getOutlookMessageFormat())
                            && (value != MailMessageSaveType.getOutlookMessageFormatUnicode())
                            && (value != MailMessageSaveType.getOutlookTemplateFormat())
                    ||
                    (TypeConverter.isInstance(this, EmlSaveOptions.class))
                            && (value != MailMessageSaveType.getEmlFormat())
                            && (value != MailMessageSaveType.getEmlxFormat()))
            {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }
            else{
                mailMessageSaveType = value;
            }

    }

    /// <summary>
    /// Gets default <see cref="EmlSaveOptions"/> with Eml save format
    /// </summary>
    /// <value>New instance of <see cref="EmlSaveOptions"/> with Eml save format</value>
    public static EmlSaveOptions getDefaultEml()
    {
        return  new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
    }

    /// <summary>
    /// Gets default <see cref="EmlSaveOptions"/> with Emlx save format
    /// </summary>
    /// <value>New instance of <see cref="EmlSaveOptions"/> with Emlx save format</value>
    public static EmlSaveOptions getDefaultEmlx()
    {
        return new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
    }

    /// <summary>
    /// Gets default <see cref="MsgSaveOptions"/> with OutlookMessageFormat save format
    /// </summary>
    /// <value>New instance of<see cref="MsgSaveOptions"/> with OutlookMessageFormat save format</value>
    public static MsgSaveOptions getDefaultMsg()
    {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
    }

    public static MsgSaveOptions getDefaultMsgUnicode(){
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
    }

    ///  <summary>
    /// Gets default <see cref="MsgSaveOptions"/> with OutlookTemplateFormat save format
    /// </summary>
    /// <value>New instance of<see cref="MsgSaveOptions"/> with OutlookTemplateFormat save format</value>
    public static MsgSaveOptions getDefaultOft()
    {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookTemplateFormat());
    }

    /// <summary>
    /// Gets default <see cref="MhtSaveOptions"/> with MhtFormat save format
    /// </summary>
    /// <value>New instance of<see cref="MhtSaveOptions"/> with MhtFormat save format</value>
    public static MhtSaveOptions getDefaultMhtml(){
        return new MhtSaveOptions();
    }

    /// <summary>
    /// Gets default <see cref="HtmlSaveOptions"/> with Html save format
    /// </summary>
    /// <value>New instance of<see cref="HtmlSaveOptions"/> with HtmlFormat save format</value>
    public static HtmlSaveOptions getDefaultHtml()
    {
        return new HtmlSaveOptions();
    }

    /// <summary>
    /// Creates  <see cref="SaveOptions"/> with a specified SaveType.     
    /// </summary>
    /// <param name="saveType">The save type.</param>
    /// <returns><see cref="SaveOptions"/> instance with specified type </returns>
    public static SaveOptions createSaveOptions(MailMessageSaveType saveType)
    {
        switch (formatNameLookup.indexOf(saveType.toString()))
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
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private static final FieldMap formatNameLookup =
            new FieldMap(
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
}
