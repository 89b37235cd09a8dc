/*
 * Subclass produced by VCardProperty.toLocatedProperty, whose toString writes the value location
 * as well. It writes the name, the type list from getTypes, and a location part when the location
 * is a defined constant other than INLINE. Then come the non-empty parameters, a marker for
 * encoding types 0 and 1 only, a charset part unless the encoding is ASCII, a colon and the stored
 * value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.EnumExtensions;

class VCardLocatedProperty extends VCardProperty
{
    /**
     * Format a value to the string
     */
    @Override
    public String toString()
    {
        MessageBuilder builder = new MessageBuilder(getName());

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getTypes())) builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getTypes()});
        // A location outside VCardValueLocation is silently omitted rather than rejected;
        // EnumExtensions supplies the constant's name.
        if (com.aspose.email.system.Enum.isDefined(TypeCaster.toType(VCardValueLocation.class), getValueLocation()) && getValueLocation() != VCardValueLocation.INLINE) builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, getValueLocation())});
        if (getParameters() != null)
        {
            for (String text : getParameters())
            {
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(text)) builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{text});
            }
        }
        switch (getEncodingType())
        {
            case 0:
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
            case 1:
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
        }

        // As in the base class, a null encoding field still yields a UTF-8 charset part.
        if (getEncoding() != null && !TypeCaster.isInstance(getEncoding(), AsciiEncoding.class)) builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getEncoding().getCharsetName()});
        builder.append(":");
        builder.append(getValue());

        String tempVar = getName();
        // Unlike the base class, the ending appended here for other names is a decoded string, not
        // the platform line separator.
        if (com.aspose.ms.System.StringHelper.areEqual(tempVar != null ? tempVar : "", ResourceStringDecoder.decode(new byte[]{}), (short)5) == false)
            builder.append(ResourceStringDecoder.decode(new byte[]{}));

        return builder.toString();
    }
}
