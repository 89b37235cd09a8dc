package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Holds a vCard URL and its type. urlType starts at -1, 1 and 2 come from the two lookup keywords,
 * and typeName keeps a custom type that is written back when urlType is not a defined non-zero
 * code.
 */
public final class VCardUrl {
    private int urlType = -1;
    private String url;
    private String typeName;
    private static final KeywordLookup typeLookup = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    public VCardUrl() {
    }

    VCardUrl(VCardProperty prop) {
        if (prop == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        url = prop.getDecodedValue();
        // With no values, the constructor returns before the final check, so urlType stays -1.
        if (prop.getValues() == null)
            return;

        for (String row : prop.getValues()) {
            if (row != null) {
                String type = StringHelper.EMPTY;
                if (StringHelper.startsWith(row, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    int idx;
                    // A prefixed value without '=' leaves type empty and keeps any typeName found
                    // earlier.
                    if ((idx = StringHelper.indexOf(row, '=')) >= 0) {
                        type = (typeName = StringHelper.substring(row, idx + 1));
                    }
                } else
                    type = row;

                // The first value matching a keyword sets urlType, drops any custom name and ends
                // parsing. Later values are ignored.
                switch (typeLookup.lookup(StringHelper.toUpperCase(type))) {
                    case 0:
                        urlType = 1;
                        typeName = null;
                        return;
                    case 1:
                        urlType = 2;
                        typeName = null;
                        return;
                }
            }
        }

        // Example: unprefixed values that match nothing leave typeName null, so urlType becomes 0.
        // A prefixed "p=custom" leaves urlType at -1 with typeName "custom".
        if (StringHelper.isNullOrEmpty(typeName))
            urlType = 0;
    }

    public final int getUrlType() {
        return urlType;
    }

    public final void setUrlType(int value) {
        urlType = value;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String value) {
        url = value;
    }

    final VCardProperty toVCardProperty() {
        VCardProperty prop = new VCardProperty();
        prop.setName(StringDecoder.decode(new byte[]{}));
        // A defined non-zero urlType takes precedence. Otherwise a non-empty typeName is used.
        // With neither, no type value is written.
        if ((Enum.isDefined(ResponseCodeFormatter.getUnderlyingType(VCardUrlType.class), urlType) && urlType != 0) || !StringHelper.isNullOrEmpty(typeName)) {
            String type = (Enum.isDefined(ResponseCodeFormatter.getUnderlyingType(VCardUrlType.class), urlType) && urlType != 0) ? EnumExtensions.toString(VCardUrlType.class, urlType) : typeName;
            prop.setValues(new String[]
                    {
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{type})
                    });
        }

        prop.setDecodedValue(getUrl());
        return prop;
    }
}
