/*
 * Fixed set of save types, each a shared instance identified by a GuidGenerator value and created
 * only by the private constructor for the static fields below. Callers obtain instances through
 * the static getters. equals compares guid values rather than references and hashCode follows the
 * guid, so the two agree. toString matches the known instances by reference to a fixed name and
 * falls back to a bracketed form containing the guid for any other instance.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;

/**
 *  This class enumerates mail message save types.
 */
public final class MailMessageSaveType
{
    private MailMessageSaveType(GuidGenerator guid)
    {
        // Copies the argument's value into this instance's guid; the field initializer below runs
        // before this body, so the target already exists.
        guid.assignTo(this.guid);
    }

    private final GuidGenerator guid = new GuidGenerator();

    @Override
    public boolean equals(Object obj)
    {
        MailMessageSaveType value = TypeCaster.cast(obj, MailMessageSaveType.class);
        // When the cast yields null, the objects are treated as unequal.
        if (value == null)
            return false;

        return com.aspose.email.internal.b.GuidGenerator.sameValue(guid, value.guid);
    }

    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }

    @Override
    public String toString()
    {
        // Reference checks suffice because each known type is a single shared instance.
        if (this == outlookMessageFormat)
            return StringDecoder.decode(new byte[] {});

        // Later checks run only when earlier ones fail; an unrecognized instance reaches the final
        // bracketed form.
        if (this == outlookMessageFormatUnicode)
            return StringDecoder.decode(new byte[] {});
        else if (this == emlFormat)
            return StringDecoder.decode(new byte[] {});

        else if (this == mHtmlFormat)
            return StringDecoder.decode(new byte[] {});

        else if (this == emlxFormat)
            return StringDecoder.decode(new byte[] {});

        else if (this == htmlFormat)
            return StringDecoder.decode(new byte[] {});

        else if (this == outlookTemplateFormat)
            return StringDecoder.decode(new byte[] {});

        else
            return StringUtil.concat(new Object[] {StringDecoder.decode(new byte[] {}), guid, "]"});
    }

    ///<summary>
    /// Save message as Eml format (eml file)
    ///</summary>
    private static MailMessageSaveType emlFormat = new MailMessageSaveType(new GuidGenerator(StringDecoder.decode(new byte[] {})));
    public static MailMessageSaveType getEmlFormat()
    {
        return emlFormat;
    }

    /**
     * Static fields are initialized in textual order when the class loads, so every getter returns
     * an already built instance.
     */
    private static MailMessageSaveType mHtmlFormat = new MailMessageSaveType(new GuidGenerator(StringDecoder.decode(new byte[] {})));
    private static MailMessageSaveType outlookMessageFormat = new MailMessageSaveType(new GuidGenerator(StringDecoder.decode(new byte[] {})));
    private static MailMessageSaveType outlookMessageFormatUnicode = new MailMessageSaveType(new GuidGenerator(StringDecoder.decode(new byte[] {})));
    private static MailMessageSaveType emlxFormat = new MailMessageSaveType(new GuidGenerator(StringDecoder.decode(new byte[] {})));
    private static MailMessageSaveType htmlFormat = new MailMessageSaveType(new GuidGenerator(StringDecoder.decode(new byte[] {})));
    private static MailMessageSaveType outlookTemplateFormat = new MailMessageSaveType(new GuidGenerator(StringDecoder.decode(new byte[] {})));
    public static MailMessageSaveType getEmlxFormat()
    {
        return emlxFormat;
    }
    ///<summary>
    /// Save message as MHtml format (mhtml file)
    ///</summary>

    public static MailMessageSaveType getMHtmlFormat()
    {
        return mHtmlFormat;
    }

    public static MailMessageSaveType getOutlookMessageFormat()
    {
        return outlookMessageFormat;
    }

    public static MailMessageSaveType getOutlookMessageFormatUnicode()
    {
        return outlookMessageFormatUnicode;
    }

    public static MailMessageSaveType getOutlookTemplateFormat()
    {
        return outlookTemplateFormat;
    }
    public static MailMessageSaveType getHtmlFormat()
    {
        return htmlFormat;
    }

}
