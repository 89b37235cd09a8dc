/*
 * Writes a vCard property as one line: name, charset, a non-zero value location, parameters not in
 * its own known list, a marker for encoding types 0 and 1, then a text-encoding parameter unless
 * the encoding is ASCII. The line ends with ':' and the raw value. Parsing and value conversion
 * are inherited unchanged from VCardProperty. Instances come from copyToTyped, which copies the
 * encoding field, so the text-encoding parameter reflects the source property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/**
 Property written together with its value location and text encoding parameters.
*/
class VCardTypedProperty extends VCardProperty
{
    /**
     * The implicit base constructor has already filled knownParams; this replaces that list, and
     * isUnknownParam in toString reads whichever list the instance holds.
     */
    public VCardTypedProperty()
    {
        setEncodingType(-1);
        knownParams = new List<String>();
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownParams.addItem("");
    }

    @Override
    public String toString()
    {
        TextBuilder result = new TextBuilder(getName());

        // CharSet
        if (!StringHelper.isNullOrEmpty(getCharset()))
        {
            // The charset is written as stored; the base toString turns its commas into semicolons
            // first.
            result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { getCharset() });
        }

        // Value type
        if (com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
        {
            result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { EnumExtensions.toString(VCardValueLocation.class, getValueLocation()) });
        }

        // Params that are not among the known ones
        if (getParams() != null)
        {
            for (String param : getParams())
            {
                // Parameters matching a prefix in this class's knownParams are left out.
                if (isUnknownParam(param))
                {
                    result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { param });
                }
            }
        }

        // Encoding=
        switch (getEncodingType())
        {
            case 0:
                result.append(ResourceStringReader.decodeString(new byte[]{}));
                break;
            case 1:
                result.append(ResourceStringReader.decodeString(new byte[]{}));
                break;
            default:
                break;
        }

        // getEncoding falls back to UTF-8 when the field is null, so the parameter is written
        // unless an ASCII encoding was set.
        if (getEncoding() != null && !TypeHelper.isInstanceOf(getEncoding(), AsciiEncoding.class))
        {
            result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { getEncoding().getBodyName() });
        }

        // Value
        result.append(":");
        result.append(getValue());

        String tempName = getName();
        if (tempName == null)
        {
            tempName = "";
        }

        // A trailing resource string is appended unless the name, with null counted as empty,
        // equals a particular resource name.
        if (!StringHelper.areEqual(tempName, ResourceStringReader.decodeString(new byte[]{}), (short) 5))
        {
            result.append(ResourceStringReader.decodeString(new byte[]{}));
        }

        return result.toString();
    }
}
