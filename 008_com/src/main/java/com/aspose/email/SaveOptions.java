package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * 
 * Represents the save options while saving a MailMessage.
 * 
 */
public abstract class SaveOptions {
    protected SaveOptions() {
        mailMessageSaveType = MailMessageSaveType.getEmlFormat();
    }

    private MailMessageSaveType mailMessageSaveType;

    /**
     * Gets the MailMessageSaveType enumeration which specifies the format to save the message.
     * 
     * @return The MailMessageSaveType enumeration which specifies the format to save the message.
     */
    public final MailMessageSaveType getMailMessageSaveType() {
        return mailMessageSaveType;
    }

    /**
     * Sets the MailMessageSaveType enumeration which specifies the format to save the message.
     * 
     * @param value The MailMessageSaveType enumeration which specifies the format to save the message.
     */
    public final void setMailMessageSaveType(MailMessageSaveType value) {
        if ((com.aspose.email.internal.hu.ResponseCodeFormatter.isOfType(this, MsgSaveOptions.class)) &&
                (value != MailMessageSaveType.getOutlookMessageFormat() && value != MailMessageSaveType.getOutlookMessageFormatUnicode()) ||
                (com.aspose.email.internal.hu.ResponseCodeFormatter.isOfType(this, EmlSaveOptions.class)) && (value != MailMessageSaveType.getEmlFormat() && value != MailMessageSaveType.getEmlxFormat())) {
            throw new ArgumentException(zbfb.a(new byte[]{}));
        }

        mailMessageSaveType = value;
    }

    /**
     * Gets the default options to save message as an .eml or .emlx file.
     */
    public static EmlSaveOptions getDefaultEml() {
        return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
    }

    /**
     * Gets the default options to save a message as an .msg file.
     * 
     * @return the default msg save options.
     */
    public static MsgSaveOptions getDefaultMsg() {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
    }

    /**
     * Gets the default options to save message in Unicode format as msg file.
     * 
     * @return the default MsgUnicode save options.
     */
    public static MsgSaveOptions getDefaultMsgUnicode() {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
    }

    /**
     * Gets the default options to save message as an .mht file.
     * 
     * @return the default mhtml save options.
     */
    public static MhtSaveOptions getDefaultMhtml() {
        return new MhtSaveOptions();
    }

    /**
     * Gets the default options to save message as an .html file.
     * 
     * @return the defalt html save options.
     */
    public static HtmlSaveOptions getDefaultHtml() {
        return new HtmlSaveOptions();
    }

    public static SaveOptions createSaveOptions(MailMessageSaveType saveType) {
        switch (saveTypeNames.getIndex(saveType.toString())) {
            case 0:
            case 1:
                return new EmlSaveOptions(saveType);

            case 2:
                return new MsgSaveOptions(saveType);

            case 3:
                return new MhtSaveOptions();

            case 4:
                return new HtmlSaveOptions();
        }

        throw new NotSupportedException(zbfb.a(new byte[]{}));
    }

    private static final CategoryMapping saveTypeNames
            = new CategoryMapping(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}));
}
