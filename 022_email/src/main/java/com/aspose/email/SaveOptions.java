package com.aspose.email;

/** 
 Represents options which specifies format for saving.
*/
public abstract class SaveOptions
{
    private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();
    private ConversionProgressEventHandler customProgressHandler;
    
    protected SaveOptions()
    {
    }
    
    /** 
     Custom progress handler.
    */
    public final ConversionProgressEventHandler getCustomProgressHandler()
    {
        return customProgressHandler;
    }
    public final void setCustomProgressHandler(ConversionProgressEventHandler value)
    {
        customProgressHandler = value;
    }
    
    /** 
     Format for saving mail message in emails collection. 
    */
    public final MailMessageSaveType getMailMessageSaveType()
    {
        return mailMessageSaveType;
    }
    public final void setMailMessageSaveType(MailMessageSaveType value)
    {
        if ((com.aspose.email.internal.util.TypeCaster.isInstanceOf(this, MsgSaveOptions.class) && ((value != MailMessageSaveType.getOutlookMessageFormat()) && ((value != MailMessageSaveType.getOutlookMessageFormatUnicode()) && (value != MailMessageSaveType.getOutlookTemplateFormat())))) || (com.aspose.email.internal.util.TypeCaster.isInstanceOf(this, EmlSaveOptions.class) && ((value != MailMessageSaveType.getEmlFormat()) && (value != MailMessageSaveType.getEmlxFormat()))))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        mailMessageSaveType = value;
    }
    
    /** 
     Returns instance of <see cref="EmlSaveOptions" /> class with Eml type saving.
    */
    public static EmlSaveOptions getDefaultEml()
    {
        return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
    }
    
    /** 
     Returns instance of <see cref="EmlSaveOptions" /> class with Emlx type saving.
    */
    public static EmlSaveOptions getDefaultEmlx()
    {
        return new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
    }
    
    /** 
     Returns instance of <see cref="MsgSaveOptions" /> class with Msg type saving.
    */
    public static MsgSaveOptions getDefaultMsg()
    {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
    }
    
    /** 
     Returns instance of <see cref="MsgSaveOptions" /> class with MsgUnicode type saving.
    */
    public static MsgSaveOptions getDefaultMsgUnicode()
    {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
    }
    
    /** 
     Returns instance of <see cref="MsgSaveOptions" /> class with Oft type saving.
    */
    public static MsgSaveOptions getDefaultOft()
    {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookTemplateFormat());
    }
    
    /** 
     Returns instance of <see cref="MhtSaveOptions" /> class with Mht type saving.
    */
    public static MhtSaveOptions getDefaultMhtml()
    {
        return new MhtSaveOptions();
    }
    
    /** 
     Returns instance of <see cref="HtmlSaveOptions" /> class with Html type saving.
    */
    public static HtmlSaveOptions getDefaultHtml()
    {
        return new HtmlSaveOptions();
    }
    
    /** 
     Create SaveOptions instance by SaveType.
     Can create non-default save options
    */
    public static SaveOptions createSaveOptions(MailMessageSaveType saveType)
    {
        switch (saveTypeNames.indexOf(saveType.toString()))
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
                throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }
    
    private static final com.aspose.email.internal.collections.ColorIndex saveTypeNames = new com.aspose.email.internal.collections.ColorIndex(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
