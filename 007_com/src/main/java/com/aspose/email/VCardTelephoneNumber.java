package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Holds a vCard telephone number and a bit mask of its types, and converts to and from a
 * VCardProperty.
 */
public final class VCardTelephoneNumber {
    private String telephoneNumber;
    private int telephoneType;
    /**
     * Fourteen keywords, one per lookup position from 0 to 13. The lookup order differs from the
     * bit order: position 5 sets 8192, and positions 6 to 13 set 32 through 4096.
     */
    private static final KeywordLookup typeLookup = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    public VCardTelephoneNumber() {
    }

    /**
     * Lets the loop below run over a property that has no values.
     */
    private String[] emptyIfNull(String[] array) {
        if (array == null)
            return new String[0];

        return array;
    }

    VCardTelephoneNumber(VCardProperty prop) {
        if (prop == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        setTelephoneNumber(prop.getDecodedValue());

        List<String> types = new List<String>();

        // Null and empty values are skipped. A value starting with the fixed prefix contributes
        // each comma-separated word after its first '='. Any other value contributes itself.
        // Example: "p=a,b" adds "a" and "b". If the value has no '=', indexOf returns -1, so
        // splitting starts at position 0.
        for (String row : emptyIfNull(prop.getValues())) {
            if (!StringHelper.isNullOrEmpty(row)) {
                if (StringHelper.startsWith(row, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    types.addRange(Array.toGenericList(StringHelper.split(StringHelper.substring(row, StringHelper.indexOf(row, "=") + 1), ',')));
                } else
                    types.addItem(row);
            }
        }

        for (String type : types) {
            // Keywords are upper-cased before lookup. A result with no matching case leaves the
            // mask unchanged, and because bits are ORed in, a repeated keyword has no further
            // effect.
            switch (typeLookup.lookup(StringHelper.toUpperCase(type))) {
                case 0:
                    telephoneType |= 1;
                    break;

                case 1:
                    telephoneType |= 2;
                    break;

                case 2:
                    telephoneType |= 4;
                    break;

                case 3:
                    telephoneType |= 8;
                    break;

                case 4:
                    telephoneType |= 16;
                    break;

                case 5:
                    telephoneType |= 8192;
                    break;

                case 6:
                    telephoneType |= 32;
                    break;

                case 7:
                    telephoneType |= 64;
                    break;

                case 8:
                    telephoneType |= 128;
                    break;

                case 9:
                    telephoneType |= 256;
                    break;

                case 10:
                    telephoneType |= 512;
                    break;

                case 11:
                    telephoneType |= 1024;
                    break;

                case 12:
                    telephoneType |= 2048;
                    break;

                case 13:
                    telephoneType |= 4096;
                    break;
            }
        }
    }

    public final String getTelephoneNumber() {
        return telephoneNumber;
    }

    public final void setTelephoneNumber(String value) {
        telephoneNumber = value;
    }

    public final int getTelephoneType() {
        return telephoneType;
    }

    public final void setTelephoneType(int value) {
        telephoneType = value;
    }

    final VCardProperty toVCardProperty() {
        VCardProperty prop = new VCardProperty();
        prop.setName(StringDecoder.decode(new byte[]{}));
        prop.setDecodedValue(telephoneNumber);

        // Only masks from 1 to 8192 are written. For example, 4|8 = 12 is written, but 0 and
        // 8192|1 = 8193 produce no type value.
        if (telephoneType > 0 && telephoneType <= 8192) {
            // The names of the set flags are formatted into a single parameter value.
            String types = EnumExtensions.toString(VCardTelephoneType.class, telephoneType);
            prop.setValues(new String[]
                    {
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.concat(types, " ", StringHelper.EMPTY)})
                    });
        }

        return prop;
    }
}
