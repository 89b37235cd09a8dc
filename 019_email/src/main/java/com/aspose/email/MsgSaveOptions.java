package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Class contains saving options for Msg format. Use this setting while converting
 * from EML to MSG.
 * 
 */
public class MsgSaveOptions extends SaveOptions
{
    private boolean preserveOriginalDates = true;
    private boolean preserveSignature;
    private boolean saveAsTemplate;

    /**
     * Initializes the {@link com.aspose.email.MsgSaveOptions} class.
     * 
     * @param saveType The type of the output format. Value can be OutlookMessage,
     * OutlookUnicodeMessage or OutlookTemplate.
     */
    public MsgSaveOptions(MailMessageSaveType saveType)
    {
        super();

        if (saveType != MailMessageSaveType.getOutlookMessageFormat()
            && saveType != MailMessageSaveType.getOutlookMessageFormatUnicode()
            && saveType != MailMessageSaveType.getOutlookTemplateFormat())
        {
            
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        this.setMailMessageSaveType(saveType);
    }

    /**
     * Gets or sets the flag indicating whether to keep original dates. Default
     * value is true.
     */
    public final boolean getPreserveOriginalDates()
    {
        return preserveOriginalDates;
    }
    public final void setPreserveOriginalDates(boolean value)
    {
        preserveOriginalDates = value;
    }

    /**
     * Gets or sets the flag indicating whether to keep the signature of the email.
     * Default value is false. Deprecated.
     */
    @Deprecated
    public final boolean getPreserveSignature()
    {
        return preserveSignature;
    }
    @Deprecated
    public final void setPreserveSignature(boolean value)
    {
        preserveSignature = value;
    }

    /**
     * Gets or sets the flag indicating if saving the messages as .oft template.
     * Default value is false. Deprecated.
     */
    @Deprecated
    public final boolean getSaveAsTemplate()
    {
        return saveAsTemplate;
    }
    @Deprecated
    public final void setSaveAsTemplate(boolean value)
    {
        saveAsTemplate = value;
    }
}
