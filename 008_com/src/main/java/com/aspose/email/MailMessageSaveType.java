/*
 * Fixed set of save-format values, each identified by a ByteBlob token that the private
 * constructor copies into the instance's own blob. The six static instances, one per getter, are
 * the only ones created in this code; equals and hashCode work on token contents, while toString
 * picks a name by identity.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

public final class MailMessageSaveType
{
    private MailMessageSaveType(ByteBlob token)
    {
        // The token field initializer has already run when the body executes, so copyTo has a blob
        // to write into.
        token.copyTo(this.token);
    }

    private final ByteBlob token = new ByteBlob();

    @Override
    public boolean equals(Object obj)
    {
        // tryCast gives null for null or objects of another type, which makes equals return false.
        MailMessageSaveType endRange = ResponseCodeFormatter.tryCast(obj, MailMessageSaveType.class);
        if (endRange == null) {
            return false;
        }
        return ByteBlob.areEqual(token, endRange.token);
    }

    @Override
    public int hashCode()
    {
        return token.hashCode();
    }

    @Override
    public String toString()
    {
        // Both Outlook instances share this branch, so they print the same name.
        if (this == outlookMessageFormat || this == outlookMessageFormatUnicode)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == emlFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == mHtmlFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == emlxFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
        else if (this == htmlFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }

        // Any instance not matched above by identity falls back to a string built from its token
        // and a closing bracket.
        return StringHelper.concat(new Object[] { StringDecoder.decode(new byte[]{}), token, "]" });
    }

    /**
     * Built by a field initializer, which runs before the static block below.
     */
    private static MailMessageSaveType emlFormat = new MailMessageSaveType(new ByteBlob(StringDecoder.decode(new byte[]{})));

    public static MailMessageSaveType getEmlFormat()
    {
        return emlFormat;
    }

    private static MailMessageSaveType emlxFormat;

    public static MailMessageSaveType getEmlxFormat()
    {
        return emlxFormat;
    }

    private static MailMessageSaveType mHtmlFormat;

    public static MailMessageSaveType getMHtmlFormat()
    {
        return mHtmlFormat;
    }

    private static MailMessageSaveType outlookMessageFormat;

    public static MailMessageSaveType getOutlookMessageFormat()
    {
        return outlookMessageFormat;
    }

    private static MailMessageSaveType outlookMessageFormatUnicode;

    public static MailMessageSaveType getOutlookMessageFormatUnicode()
    {
        return outlookMessageFormatUnicode;
    }

    private static MailMessageSaveType htmlFormat;

    public static MailMessageSaveType getHtmlFormat()
    {
        return htmlFormat;
    }

    static
    {
        mHtmlFormat = new MailMessageSaveType(new ByteBlob(StringDecoder.decode(new byte[]{})));
        outlookMessageFormat = new MailMessageSaveType(new ByteBlob(StringDecoder.decode(new byte[]{})));
        outlookMessageFormatUnicode = new MailMessageSaveType(new ByteBlob(StringDecoder.decode(new byte[]{})));
        emlxFormat = new MailMessageSaveType(new ByteBlob(StringDecoder.decode(new byte[]{})));
        htmlFormat = new MailMessageSaveType(new ByteBlob(StringDecoder.decode(new byte[]{})));
    }
}
