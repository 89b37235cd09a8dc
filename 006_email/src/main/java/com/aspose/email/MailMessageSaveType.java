package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.util.StringUtils;

/**
* The class provides various formats to use for MailMessage
* objects when it is exported to and from the MailMessage.
 
 */
public final class MailMessageSaveType
{
    private static MailMessageSaveType mhtmlFormat;

    private static MailMessageSaveType emlFormat =
        new MailMessageSaveType(
            new Guid(XorStringDecoder.decode(new byte[] {})));

    private static MailMessageSaveType emlxFormat;
    private static MailMessageSaveType outlookMessageFormat;
    private static MailMessageSaveType outlookMessageFormatUnicode;
    private static MailMessageSaveType htmlFormat;

    private final Guid formatKey = new Guid();
    private MailMessageSaveType(Guid guid)
    {
        guid.copyTo(formatKey);
    }

    @Override
    public final boolean equals(Object obj)
    {
        MailMessageSaveType other;
        if ((other = (MailMessageSaveType) TypeCast.safeCast(obj, MailMessageSaveType.class)) == null)
        {
            return false;
        }

        return Guid.areEqual(formatKey, other.formatKey);
    }

    @Override
    public final int hashCode()
    {
        return formatKey.hashCode();
    }

    @Override
    public final String toString()
    {
        if ((this == outlookMessageFormat) || (this == outlookMessageFormatUnicode))
        {
            return XorStringDecoder.decode(new byte[] {});
        }

        if (this == emlFormat)
        {
            return XorStringDecoder.decode(new byte[] {});
        }

        if (this == mhtmlFormat)
        {
            return XorStringDecoder.decode(new byte[] {});
        }

        if (this == emlxFormat)
        {
            return XorStringDecoder.decode(new byte[] {});
        }

        if (this == htmlFormat)
        {
            return XorStringDecoder.decode(new byte[] {});
        }

        return StringUtils.concat(new Object[]{XorStringDecoder.decode(new byte[] {}), formatKey, "]"});
    }

    /** 
     Gets the RFC822 format to be used for a mail message
    */
    public static MailMessageSaveType getEmlFormat()
    {
        return emlFormat;
    }

    /** 
     Gets the EMLX format to be used for a mail message.
    */
    public static MailMessageSaveType getEmlxFormat()
    {
        return emlxFormat;
    }

    /** 
     Gets the MHTML format to be used for a mail message.
    */
    public static MailMessageSaveType getMHtmlFormat()
    {
        return mhtmlFormat;
    }

    /** 
     Gets the MSG format to be used for a mail message.
    */
    public static MailMessageSaveType getOutlookMessageFormat()
    {
        return outlookMessageFormat;
    }

    /** 
     Gets the unicode MSG format to be used for a mail message.
    */
    public static MailMessageSaveType getOutlookMessageFormatUnicode()
    {
        return outlookMessageFormatUnicode;
    }

    /** 
     Gets the HTML format to be used for a mail message.
    */
    public static MailMessageSaveType getHtmlFormat()
    {
        return htmlFormat;
    }

    static
    {
        mhtmlFormat = new MailMessageSaveType(
            new Guid(XorStringDecoder.decode(new byte[] {})));
        outlookMessageFormat = new MailMessageSaveType(
            new Guid(XorStringDecoder.decode(new byte[] {})));
        outlookMessageFormatUnicode = new MailMessageSaveType(
            new Guid(XorStringDecoder.decode(new byte[] {})));
        emlxFormat = new MailMessageSaveType(
            new Guid(XorStringDecoder.decode(new byte[] {})));
        htmlFormat = new MailMessageSaveType(
            new Guid(XorStringDecoder.decode(new byte[] {})));
    }
}
