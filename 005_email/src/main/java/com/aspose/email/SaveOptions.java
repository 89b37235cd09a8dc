package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.ExtTypeInfo;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

public abstract class SaveOptions {
    private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();

    protected SaveOptions() {
    }

    private ConversionProgressEventHandler customProgressHandler;

    /**
     * Gets and sets custom progress handler for generic saving operations of converting in new format.
     */
    public final ConversionProgressEventHandler getCustomProgressHandler() {
        return customProgressHandler;
    }

    /**
     * Gets and sets custom progress handler for generic saving operations of converting in new format.
     */
    public final void setCustomProgressHandler(ConversionProgressEventHandler value) {
        customProgressHandler = value;
    }

    /**
     * Gets and sets mailMessage format.
     */
    public final MailMessageSaveType getMailMessageSaveType() {
        return mailMessageSaveType;
    }

    /**
     * Gets and sets mailMessage format.
     */
    public final void setMailMessageSaveType(MailMessageSaveType value) {
        if ((ExtTypeInfo.isInstanceOf(this, MsgSaveOptions.class)
                && value != MailMessageSaveType.getOutlookMessageFormat()
                && value != MailMessageSaveType.getOutlookMessageFormatUnicode())
                || (ExtTypeInfo.isInstanceOf(this, EmlSaveOptions.class) && value != MailMessageSaveType.getEmlFormat() && value != MailMessageSaveType.getEmlxFormat())) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        mailMessageSaveType = value;
    }

    /**
     * Defines default options for saving format saving in EML format
     */
    public static EmlSaveOptions getDefaultEml() {
        return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
    }

    /**
     * Defines default options for saving format saving in MSG format
     */
    public static MsgSaveOptions getDefaultMsg() {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
    }

    /**
     * Defines Unicode options  for saving format saving in MSG format
     */
    public static MsgSaveOptions getDefaultMsgUnicode() {
        return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
    }

    /**
     * Defines default options for saving format saving in MHTML format
     */
    public static MhtSaveOptions getDefaultMhtml() {
        return new MhtSaveOptions();
    }

    /**
     * Defines default options for saving format saving in HTML format
     */
    public static HtmlSaveOptions getDefaultHtml() {
        return new HtmlSaveOptions();
    }

    /**
     * Instantiates instance of save options by {@link MailMessage} format.
     */
    public static SaveOptions createSaveOptions(MailMessageSaveType saveType) {
        switch (saveTypeLookup.lookup(saveType.toString())) {
            case 0:
            case 1:
                return new EmlSaveOptions(saveType);
            case 2:
                return new MsgSaveOptions(saveType);
            case 3:
                return new MhtSaveOptions();
            case 4:
                return new HtmlSaveOptions();
            default:
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private static final CategoryMapper saveTypeLookup = new CategoryMapper(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
