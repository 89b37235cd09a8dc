/*
 * Represents a message file format through six shared instances, each built once in the static
 * block from a PropertyGroup and exposed through its own getter. The private constructor copies
 * the supplied group into the instance's options, so equality and hashing depend only on those
 * copied properties. toString picks a fixed name for each of the six instances by reference
 * identity.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

public final class MessageFormat
{
    private final PropertyGroup options = new PropertyGroup();

    private MessageFormat(PropertyGroup value)
    {
        // Copying rather than keeping the reference means the group built in the static block is
        // not shared with the format, so later changes to that group cannot alter it.
        value.copyTo(options);
    }

    public static MessageFormat getTnef()
    {
        return tnef;
    }

    public static MessageFormat getHtml()
    {
        return html;
    }

    public static MessageFormat getEml()
    {
        return eml;
    }

    public static MessageFormat getEmlx()
    {
        return emlx;
    }


    public static MessageFormat getMht()
    {
        return mht;
    }


    public static MessageFormat getMsg()
    {
        return msg;
    }


    @Override
    public final boolean equals(Object other)
    {
        MessageFormat instance;
        // When tryCast yields null because the argument is not a MessageFormat, the formats are
        // unequal; otherwise only the two option groups are compared.
        if ((instance = (MessageFormat) ResponseCodeFormatter.tryCast(other, MessageFormat.class)) == null)
            return false;
        return PropertyGroup.areEqual(options, instance.options);
    }


    @Override
    public final int hashCode()
    {
        return options.hashCode();
    }


    @Override
    public final String toString()
    {
        // The comparison is by reference, so only the six shared instances get their fixed names.
        if (this == msg)
            return StringDecoder.decode(new byte[]{});
        else if (this == eml)
            return StringDecoder.decode(new byte[]{});
        else if (this == mht)
            return StringDecoder.decode(new byte[]{});
        else if (this == emlx)
            return StringDecoder.decode(new byte[]{});
        else if (this == html)
            return StringDecoder.decode(new byte[]{});
        else if (this == tnef)
            return StringDecoder.decode(new byte[]{});
        else
            return StringHelper.concat(new Object[]{StringDecoder.decode(new byte[]{}), options, "]"});
    }


    private static MessageFormat tnef;

    private static MessageFormat html;

    private static MessageFormat eml;

    private static MessageFormat emlx;

    private static MessageFormat mht;

    private static MessageFormat msg;

    /**
     * The fields are assigned here rather than at declaration; class initialisation finishes
     * before any getter runs, so callers always receive the built instances.
     */
    static
    {
        mht = new MessageFormat(new PropertyGroup(StringDecoder.decode(new byte[]{})));
        eml = new MessageFormat(new PropertyGroup(StringDecoder.decode(new byte[]{})));
        msg = new MessageFormat(new PropertyGroup(StringDecoder.decode(new byte[]{})));
        html = new MessageFormat(new PropertyGroup(StringDecoder.decode(new byte[]{})));
        tnef = new MessageFormat(new PropertyGroup(StringDecoder.decode(new byte[]{})));
        // emlx is the only format whose options start from a clone of PropertyGroup.EMPTY rather
        // than from a group built from a decoded string.
        emlx = new MessageFormat(PropertyGroup.EMPTY.cloneValue());
    }
}
