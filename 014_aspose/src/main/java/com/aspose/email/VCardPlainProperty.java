/*
 * Writes a vCard property as one text line: the name, every non-empty parameter, the charset, a
 * non-zero value location and a marker for encoding types 0 and 1, then a colon and the raw value.
 * The reported text encoding is always UTF-8, whatever the inherited encoding field holds. As a
 * result, the inherited value conversions in VCardProperty read and write bytes as UTF-8 for this
 * type. Instances come from VCardProperty.copyToPlain, which does not carry the encoding field
 * over.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/**
 Property that always reports UTF-8 as its text encoding and writes all its non-empty parameters.
*/
class VCardPlainProperty extends VCardProperty
{
    /**
     * The implicit base constructor has already filled knownParams; this replaces it with an empty
     * list, and encoding type -1 means no encoding marker is written.
     */
    public VCardPlainProperty()
    {
        setEncodingType(-1);
        knownParams = new List<String>();
    }

    /**
     * The stored encoding field is ignored here, so setEncoding and detectEncoding change the
     * field but not what decodeValue and encodeValue use.
     */
    @Override
    public com.aspose.email.internal.text.Encoding getEncoding()
    {
        return com.aspose.email.internal.text.Encoding.getUTF8();
    }

    @Override
    public String toString()
    {
        TextBuilder result = new TextBuilder(getName());

        // Params
        if (getParams() != null)
        {
            for (String param : getParams())
            {
                // Only null or empty entries are skipped; unlike the base toString there is no
                // filtering against knownParams.
                if (!StringHelper.isNullOrEmpty(param))
                {
                    result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { param });
                }
            }
        }

        // CharSet
        if (!StringHelper.isNullOrEmpty(getCharset()))
        {
            result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { getCharset() });
        }

        // Value Type
        if (com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
        {
            result.appendFormat(ResourceStringReader.decodeString(new byte[]{}), new Object[] { EnumExtensions.toString(VCardValueLocation.class, getValueLocation()) });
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
